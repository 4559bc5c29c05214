package dualrender;

import android.view.Surface;

import camera.FrameRequest;

import gl.GlChecks;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stand-in for an OpenGL renderer of two inputs, which is not rebuilt here. It is initialized on
 * the thread that makes it, which becomes its GL thread; it keeps the registered output surfaces
 * and, instead of drawing, counts a frame for each output of a render.
 */
public final class DualRenderer {

    public final AtomicBoolean initialized = new AtomicBoolean(true);

    public Thread glThread = Thread.currentThread();

    public final int primaryTextureId;

    public final int secondaryTextureId;

    public final Set<Surface> surfaces = new HashSet<>();

    public int frames;

    public DualRenderer(int primaryTextureId, int secondaryTextureId) {
        this.primaryTextureId = primaryTextureId;
        this.secondaryTextureId = secondaryTextureId;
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
