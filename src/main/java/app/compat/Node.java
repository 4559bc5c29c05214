package app.compat;

/** A waiting thread in the list at {@link FutureState#waiters}. */
public final class Node {
  public volatile Node next;
  public volatile Thread thread;
}
