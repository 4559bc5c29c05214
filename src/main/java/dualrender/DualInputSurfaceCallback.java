package dualrender;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import functions.ValueConsumer;

/** When an input surface is no longer used, releases it and counts the input off. */
public final class DualInputSurfaceCallback implements ValueConsumer {

    public final DualSurfaceProcessor processor;

    public final SurfaceTexture texture;

    public final Surface surface;

    public DualInputSurfaceCallback(DualSurfaceProcessor processor, SurfaceTexture texture, Surface surface) {
        this.processor = processor;
        this.texture = texture;
        this.surface = surface;
    }

    @Override
    public final void accept(Object result) {
        texture.setOnFrameAvailableListener(null);
        texture.release();
        surface.release();
        processor.inputCount--;
    }
}
