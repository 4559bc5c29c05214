/*
 * A marker interface with no methods, kept in the listener list of StateControls.
 */
package core;

public interface StateListener {
}
