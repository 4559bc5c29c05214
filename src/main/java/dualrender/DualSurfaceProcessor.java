/*
 * Renders each frame that arrives on an input texture into every output surface in outputSurfaces,
 * which keeps outputs in insertion order. glExecutor posts its work to the same handler as
 * glHandler, and DualInputSurfaceCallback lowers inputCount when an input is released.
 */
package dualrender;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.view.Surface;

import camera.FrameRequest;

import exec.HandlerExecutor;

import render.OutputSurface;

import java.util.LinkedHashMap;
import java.util.Map;

/** Renders frames of its primary and secondary inputs into every output surface. */
public final class DualSurfaceProcessor implements SurfaceTexture.OnFrameAvailableListener {

    public final Handler glHandler;

    public final HandlerExecutor glExecutor;

    public final DualRenderer renderer;

    public final Map<OutputSurface, Surface> outputSurfaces = new LinkedHashMap<>();

    public int inputCount;

    public SurfaceTexture primaryTexture;

    public SurfaceTexture secondaryTexture;

    public DualSurfaceProcessor(DualRenderer renderer, Handler glHandler) {
        this.renderer = renderer;
        this.glHandler = glHandler;
        this.glExecutor = new HandlerExecutor(glHandler);
    }

    @Override
    public final void onFrameAvailable(SurfaceTexture texture) {
        // Latches the newest frame first, so render draws it and not the previous one.
        texture.updateTexImage();
        renderer.render(new FrameRequest(), outputSurfaces);
    }
}
