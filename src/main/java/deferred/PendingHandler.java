package deferred;

public interface PendingHandler {
}
