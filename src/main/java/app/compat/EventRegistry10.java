/*
 * Registers one EventType literal, number 1 with the default dispatch policy, with EventBus at
 * class initialization; reject throws for every event.
 */
package app.compat;

import common.EventBus;
import events.EventHandler;

public final class EventRegistry10 implements EventHandler {
    public static final EventRegistry10 INSTANCE = new EventRegistry10();

    static {
        EventBus.register(EventBus.describe(EventType.class, new EventTypeLiteral(1, DispatchPolicy.DEFAULT)));
    }

    @Override
    public final void reject(Object event, Object ignored) {
        throw EventBus.unexpected(event);
    }
}
