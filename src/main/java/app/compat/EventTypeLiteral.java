package app.compat;

/** One {@link EventType}: its number and how it is dispatched. */
public final class EventTypeLiteral implements EventType {
  public final int number;
  public final DispatchPolicy policy;

  public EventTypeLiteral(int number, DispatchPolicy policy) {
    this.number = number;
    this.policy = policy;
  }
}
