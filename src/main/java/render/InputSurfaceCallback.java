/*
 * Runs when a requested input surface is no longer in use. It detaches the frame listener,
 * releases the texture and then the surface, and finally lowers the input count of the processor.
 */
package render;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import camera.FrameSurfaceRequest;

import functions.ValueConsumer;

/** When the input surface is no longer used, releases it and counts the input off. */
public final class InputSurfaceCallback implements ValueConsumer {

    public final SurfaceProcessor processor;

    public final FrameSurfaceRequest request;

    public final SurfaceTexture texture;

    public final Surface surface;

    public InputSurfaceCallback(SurfaceProcessor processor, FrameSurfaceRequest request, SurfaceTexture texture, Surface surface) {
        this.processor = processor;
        this.request = request;
        this.texture = texture;
        this.surface = surface;
    }

    @Override
    public final void accept(Object result) {
        // Clearing the listener before the release stops further frame callbacks from reaching the
        // processor.
        texture.setOnFrameAvailableListener(null);
        texture.release();
        surface.release();
        processor.inputCount--;
    }
}
