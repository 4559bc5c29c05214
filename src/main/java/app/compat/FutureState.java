package app.compat;

/** The state of a future; its fields are public and volatile for field updaters. */
public final class FutureState {
  public volatile Object value;
  public volatile Listener listeners;
  public volatile Node waiters;
}
