/*
 * Reacts to an output's event by taking that output out of a processor's map and unregistering its
 * surface from the processor's renderer. The index picks the cast of owner: 1 treats it as a
 * SurfaceProcessor, and any other value as a DualSurfaceProcessor.
 */
package consumers;

import android.view.Surface;

import dualrender.DualSurfaceProcessor;

import functions.ValueConsumer;

import render.SurfaceProcessor;

/**
 * Hears an output's event and drops that output from its processor: index 1 a
 * {@link SurfaceProcessor}, index 2 a {@link DualSurfaceProcessor}.
 */
public final class BoundConsumer implements ValueConsumer {

    public final Object owner;

    public final int index;

    public final Object arg;

    public BoundConsumer(Object owner, int index, Object arg) {
        this.owner = owner;
        this.index = index;
        this.arg = arg;
    }

    @Override
    public final void accept(Object event) {
        switch (index) {
            case 1:
                {
                    SurfaceProcessor processor = (SurfaceProcessor) this.owner;
                    // The removal comes first, so a second event for the same output gets null
                    // back and skips unregistering; a surface is unregistered at most once per
                    // entry.
                    Surface surface = processor.outputSurfaces.remove(this.arg);
                    if (surface != null) {
                        processor.renderer.unregisterOutputSurface(surface);
                    }
                    return;
                }
            default:
                {
                    DualSurfaceProcessor processor = (DualSurfaceProcessor) this.owner;
                    Surface surface = processor.outputSurfaces.remove(this.arg);
                    if (surface != null) {
                        processor.renderer.unregisterOutputSurface(surface);
                    }
                    return;
                }
        }
    }
}
