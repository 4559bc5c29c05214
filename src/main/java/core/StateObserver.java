/*
 * Is told each new state value through onChanged, and returns nothing.
 */
package core;

public interface StateObserver {

    void onChanged(Object value);
}
