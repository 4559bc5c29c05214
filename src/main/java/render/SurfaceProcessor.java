/*
 * Receives frame-available callbacks from its input texture and passes each new frame to the
 * renderer together with the map of output surfaces. The GL handler is wrapped once as an
 * executor, so listeners and posted work run on the same thread as rendering.
 */
package render;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.view.Surface;

import camera.FrameRequest;
import camera.SurfaceInfo;

import exec.HandlerExecutor;

import java.util.LinkedHashMap;
import java.util.Map;

/** Renders each frame of its input surface into every output surface, on its GL handler. */
public final class SurfaceProcessor implements SurfaceTexture.OnFrameAvailableListener {

    public final Handler glHandler;

    public final HandlerExecutor glExecutor;

    public final GlRenderer renderer;

    /**
     * Maps each output wrapper to the surface handed out for it, kept in the order the outputs
     * were added.
     */
    public final Map<OutputSurface, Surface> outputSurfaces = new LinkedHashMap<>();

    public int inputCount;

    public SurfaceInfo inputInfo;

    public SurfaceProcessor(GlRenderer renderer, Handler glHandler) {
        this.renderer = renderer;
        this.glHandler = glHandler;
        this.glExecutor = new HandlerExecutor(glHandler);
    }

    @Override
    public final void onFrameAvailable(SurfaceTexture texture) {
        // The texture is latched before rendering so the renderer draws the newest frame.
        texture.updateTexImage();
        renderer.render(new FrameRequest(), outputSurfaces);
    }
}
