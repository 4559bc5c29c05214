package futures;

import java.util.concurrent.CompletableFuture;

/** A future completed by {@link #set} or {@link #setException}. */
public class ResultFuture extends CompletableFuture<Object> {

    public final boolean set(Object value) {
        return complete(value);
    }

    public final boolean setException(Throwable throwable) {
        return completeExceptionally(throwable);
    }
}
