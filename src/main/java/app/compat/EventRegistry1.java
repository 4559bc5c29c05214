/*
 * Registers three EventType literals, numbered 1 to 3 with the default dispatch policy, with
 * EventBus when the class is initialized, and rejects any event handed to it by throwing.
 */
package app.compat;

import common.EventBus;
import events.EventHandler;

public final class EventRegistry1 implements EventHandler {
    public static final EventRegistry1 INSTANCE = new EventRegistry1();

    static {
        EventBus.register(EventBus.describe(EventType.class, new EventTypeLiteral(1, DispatchPolicy.DEFAULT)));
        EventBus.register(EventBus.describe(EventType.class, new EventTypeLiteral(2, DispatchPolicy.DEFAULT)));
        EventBus.register(EventBus.describe(EventType.class, new EventTypeLiteral(3, DispatchPolicy.DEFAULT)));
    }

    /**
     * The second argument is never read, and this method never returns normally.
     */
    @Override
    public final void reject(Object event, Object ignored) {
        throw EventBus.unexpected(event);
    }
}
