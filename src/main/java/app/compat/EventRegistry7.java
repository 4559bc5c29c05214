/*
 * Registers four EventType literals, numbers 1 to 4 with the default dispatch policy, with
 * EventBus once the class initializes, and throws on any event handed to reject.
 */
package app.compat;

import common.EventBus;
import events.EventHandler;

public final class EventRegistry7 implements EventHandler {
  /**
   * Exists before the registrations, because it is declared ahead of the static block.
   */
  public static final EventRegistry7 INSTANCE = new EventRegistry7();

  static {
    EventBus.register(EventBus.describe(EventType.class, new EventTypeLiteral(1, DispatchPolicy.DEFAULT)));
    EventBus.register(EventBus.describe(EventType.class, new EventTypeLiteral(2, DispatchPolicy.DEFAULT)));
    EventBus.register(EventBus.describe(EventType.class, new EventTypeLiteral(3, DispatchPolicy.DEFAULT)));
    EventBus.register(EventBus.describe(EventType.class, new EventTypeLiteral(4, DispatchPolicy.DEFAULT)));
  }

  @Override
  public final void reject(Object event, Object ignored) {
    throw EventBus.unexpected(event);
  }
}
