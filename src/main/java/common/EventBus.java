package common;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;

/** Keeps the event types registered with it, in order. */
public abstract class EventBus {

    /** Every registration, in the order made; the same one may come more than once. */
    public static final List<Object> registrations = new ArrayList<>();

    /** Pairs an event type with one of its literals. */
    public static Object describe(Class type, Object literal) {
        return new AbstractMap.SimpleImmutableEntry<>(type, literal);
    }

    public static void register(Object registration) {
        registrations.add(registration);
    }

    /** Returns the exception for an event that no one expects, for the caller to throw. */
    public static IllegalArgumentException unexpected(Object event) {
        return new IllegalArgumentException("Unexpected event: " + event);
    }
}
