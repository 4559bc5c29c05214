package deferred;

import inject.ValueProvider;

/** Waits for an {@code OptionalValueProvider}'s value and is handed it once it is provided. */
public interface PendingHandler {

    void handle(ValueProvider provider);
}
