package render;

import android.view.Surface;

import camera.FrameRequest;

import gl.GlChecks;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stand-in for an OpenGL renderer, which is not rebuilt here. It is initialized on the thread that
 * makes it, which becomes its GL thread; it keeps the registered output surfaces and, instead of
 * drawing, counts a frame for each output of a render.
 */
public final class GlRenderer {

    public final AtomicBoolean initialized = new AtomicBoolean(true);

    public Thread glThread = Thread.currentThread();

    public final int textureId;

    public final Set<Surface> surfaces = new HashSet<>();

    public int frames;

    public GlRenderer(int textureId) {
        this.textureId = textureId;
    }

    public final void registerOutputSurface(Surface surface) {
        surfaces.add(surface);
    }

    public final void unregisterOutputSurface(Surface surface) {
        surfaces.remove(surface);
    }

    public final void render(FrameRequest request, Map outputs) {
        GlChecks.checkState(initialized, true);
        GlChecks.checkThread(glThread);
        frames += outputs.size();
    }
}
