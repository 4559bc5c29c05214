package camera;

import android.util.Size;
import android.view.Surface;

import functions.ValueConsumer;

import java.util.concurrent.Executor;

/**
 * A request for an input surface of a size. The provided surface is kept with the executor and
 * callback that hear when it is no longer used.
 */
public final class FrameSurfaceRequest {

    public final Size resolution;

    public final boolean primary;

    public final Object lock = new Object();

    public ValueConsumer infoListener;

    public Executor infoExecutor;

    public SurfaceInfo surfaceInfo;

    public Surface surface;

    public Executor surfaceExecutor;

    public ValueConsumer surfaceCallback;

    public FrameSurfaceRequest(Size resolution, boolean primary) {
        this.resolution = resolution;
        this.primary = primary;
    }

    public final void provideSurface(Surface surface, Executor executor, ValueConsumer callback) {
        this.surface = surface;
        this.surfaceExecutor = executor;
        this.surfaceCallback = callback;
    }
}
