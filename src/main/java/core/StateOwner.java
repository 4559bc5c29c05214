package core;

/** Owns the controls that state listeners are attached to. */
public final class StateOwner {

    private final StateControls controls = new StateControls();

    public final StateControls controls() {
        return controls;
    }
}
