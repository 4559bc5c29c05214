/*
 * Registers EventType literals 1 to 3 under the default dispatch policy with EventBus at class
 * initialization; reject throws whatever event it is passed.
 */
package app.compat;

import common.EventBus;
import events.EventHandler;

public final class EventRegistry8 implements EventHandler {
    public static final EventRegistry8 INSTANCE = new EventRegistry8();

    static {
        EventBus.register(EventBus.describe(EventType.class, new EventTypeLiteral(1, DispatchPolicy.DEFAULT)));
        EventBus.register(EventBus.describe(EventType.class, new EventTypeLiteral(2, DispatchPolicy.DEFAULT)));
        EventBus.register(EventBus.describe(EventType.class, new EventTypeLiteral(3, DispatchPolicy.DEFAULT)));
    }

    /**
     * The second parameter is not used, and no call returns normally.
     */
    @Override
    public final void reject(Object event, Object ignored) {
        throw EventBus.unexpected(event);
    }
}
