package tasks;

import camera.SurfaceInfo;

import functions.ValueConsumer;

import render.SurfaceProcessor;

/** Index 7: the {@link SurfaceProcessor} takes its input request's {@link SurfaceInfo} as current. */
public final class BoundAction implements ValueConsumer {

    public final Object owner;

    public final int index;

    public final Object arg;

    public BoundAction(Object owner, int index, Object arg) {
        this.owner = owner;
        this.index = index;
        this.arg = arg;
    }

    @Override
    public final void accept(Object value) {
        ((SurfaceProcessor) this.owner).inputInfo = (SurfaceInfo) value;
    }
}
