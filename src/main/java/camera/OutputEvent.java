package camera;

import render.OutputSurface;

/** An event of an output surface. */
public final class OutputEvent {

    public final OutputSurface output;

    public OutputEvent(OutputSurface output) {
        this.output = output;
    }
}
