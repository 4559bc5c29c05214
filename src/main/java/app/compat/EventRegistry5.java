/*
 * Registers five EventType literals, numbers 1 through 5 with the default dispatch policy, with
 * EventBus at class initialization, and throws on any event passed to reject.
 */
package app.compat;

import common.EventBus;
import events.EventHandler;

public final class EventRegistry5 implements EventHandler {
    /**
     * Created before the static block runs, since static initializers execute in declaration
     * order.
     */
    public static final EventRegistry5 INSTANCE = new EventRegistry5();

    static {
        EventBus.register(EventBus.describe(EventType.class, new EventTypeLiteral(1, DispatchPolicy.DEFAULT)));
        EventBus.register(EventBus.describe(EventType.class, new EventTypeLiteral(2, DispatchPolicy.DEFAULT)));
        EventBus.register(EventBus.describe(EventType.class, new EventTypeLiteral(3, DispatchPolicy.DEFAULT)));
        EventBus.register(EventBus.describe(EventType.class, new EventTypeLiteral(4, DispatchPolicy.DEFAULT)));
        EventBus.register(EventBus.describe(EventType.class, new EventTypeLiteral(5, DispatchPolicy.DEFAULT)));
    }

    /**
     * The second argument is unused.
     */
    @Override
    public final void reject(Object event, Object ignored) {
        throw EventBus.unexpected(event);
    }
}
