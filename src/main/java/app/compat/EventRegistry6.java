/*
 * Registers six EventType literals, numbered 1 to 6 under the default dispatch policy, with
 * EventBus during class initialization; reject throws for every event it is given.
 */
package app.compat;

import common.EventBus;
import events.EventHandler;

public final class EventRegistry6 implements EventHandler {
    /**
     * Declared first, so static initialization builds this instance before the six registrations.
     */
    public static final EventRegistry6 INSTANCE = new EventRegistry6();

    static {
        EventBus.register(EventBus.describe(EventType.class, new EventTypeLiteral(1, DispatchPolicy.DEFAULT)));
        EventBus.register(EventBus.describe(EventType.class, new EventTypeLiteral(2, DispatchPolicy.DEFAULT)));
        EventBus.register(EventBus.describe(EventType.class, new EventTypeLiteral(3, DispatchPolicy.DEFAULT)));
        EventBus.register(EventBus.describe(EventType.class, new EventTypeLiteral(4, DispatchPolicy.DEFAULT)));
        EventBus.register(EventBus.describe(EventType.class, new EventTypeLiteral(5, DispatchPolicy.DEFAULT)));
        EventBus.register(EventBus.describe(EventType.class, new EventTypeLiteral(6, DispatchPolicy.DEFAULT)));
    }

    /**
     * Only the event feeds the exception from EventBus.unexpected; the other argument is ignored.
     */
    @Override
    public final void reject(Object event, Object ignored) {
        throw EventBus.unexpected(event);
    }
}
