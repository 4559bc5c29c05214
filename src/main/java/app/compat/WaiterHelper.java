/*
 * Declares compare-and-set operations and getters for a FutureState's value, listeners and
 * waiters, plus setters for a waiter Node's next link and thread, and leaves their implementation
 * to subclasses.
 */
package app.compat;

public abstract class WaiterHelper {

  public abstract boolean casValue(FutureState future, Object expect, Object update);

  public abstract boolean casListeners(FutureState future, Listener expect, Listener update);

  public abstract boolean casWaiters(FutureState future, Node expect, Node update);

  public abstract void setNext(Node node, Node newNext);

  public abstract void setThread(Node node, Thread newThread);

  public abstract Listener getListeners(FutureState future);

  public abstract Node getWaiters(FutureState future);
}
