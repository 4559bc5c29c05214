package app.compat;

/** How an {@link EventTypeLiteral} is dispatched. */
public enum DispatchPolicy {
  DEFAULT
}
