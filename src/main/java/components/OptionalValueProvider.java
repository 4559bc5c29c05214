package components;

import deferred.PendingHandler;

import inject.ValueProvider;

/** A provider whose value comes later: {@link #delegate} is {@link #EMPTY} until then. */
public final class OptionalValueProvider {

    public static final ValueProvider EMPTY = () -> null;

    public ValueProvider delegate = EMPTY;

    public PendingHandler handler;

    public OptionalValueProvider(PendingHandler handler) {
        this.handler = handler;
    }
}
