/*
 * Registers twelve EventType literals, numbered 1 through 12 with the default dispatch policy,
 * with EventBus during class initialization, and exposes a single shared instance whose reject
 * always throws.
 */
package app.compat;

import common.EventBus;
import events.EventHandler;

public final class EventRegistry11 implements EventHandler {
    /**
     * Declared before the static block, so static initialization creates this instance before any
     * of the registrations run.
     */
    public static final EventRegistry11 INSTANCE = new EventRegistry11();

    static {
        // Each literal is described against EventType.class and registered in its own call; the
        // twelve calls run in ascending number order, once per class initialization.
        EventBus.register(EventBus.describe(EventType.class, new EventTypeLiteral(1, DispatchPolicy.DEFAULT)));
        EventBus.register(EventBus.describe(EventType.class, new EventTypeLiteral(2, DispatchPolicy.DEFAULT)));
        EventBus.register(EventBus.describe(EventType.class, new EventTypeLiteral(3, DispatchPolicy.DEFAULT)));
        EventBus.register(EventBus.describe(EventType.class, new EventTypeLiteral(4, DispatchPolicy.DEFAULT)));
        EventBus.register(EventBus.describe(EventType.class, new EventTypeLiteral(5, DispatchPolicy.DEFAULT)));
        EventBus.register(EventBus.describe(EventType.class, new EventTypeLiteral(6, DispatchPolicy.DEFAULT)));
        EventBus.register(EventBus.describe(EventType.class, new EventTypeLiteral(7, DispatchPolicy.DEFAULT)));
        EventBus.register(EventBus.describe(EventType.class, new EventTypeLiteral(8, DispatchPolicy.DEFAULT)));
        EventBus.register(EventBus.describe(EventType.class, new EventTypeLiteral(9, DispatchPolicy.DEFAULT)));
        EventBus.register(EventBus.describe(EventType.class, new EventTypeLiteral(10, DispatchPolicy.DEFAULT)));
        EventBus.register(EventBus.describe(EventType.class, new EventTypeLiteral(11, DispatchPolicy.DEFAULT)));
        EventBus.register(EventBus.describe(EventType.class, new EventTypeLiteral(12, DispatchPolicy.DEFAULT)));
    }

    /**
     * The ignored argument is never read; EventBus builds the thrown exception from the event
     * alone.
     */
    @Override
    public final void reject(Object event, Object ignored) {
        throw EventBus.unexpected(event);
    }
}
