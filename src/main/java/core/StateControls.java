/*
 * Keeps listeners in a list; detach drops only the first equal entry, and detaching an absent
 * listener changes nothing.
 */
package core;

import java.util.ArrayList;
import java.util.List;

/** Keeps the attached state listeners. */
public final class StateControls {

    public final List<StateListener> listeners = new ArrayList<>();

    public final void detach(StateListener listener) {
        listeners.remove(listener);
    }
}
