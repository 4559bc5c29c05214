/*
 * Declares one callback through which a StateValue is applied to the host.
 */
package ui;

import core.StateValue;

public interface StateHost {

    void apply(StateValue value);
}
