package render;

import android.view.Surface;

import functions.ValueConsumer;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

/** An output's surface, and the listener (with its executor) that hears the output's events. */
public final class OutputSurface {

    public final Surface surface;

    public final AtomicReference<ValueConsumer> listener = new AtomicReference<>();

    public Executor executor;

    public OutputSurface(Surface surface) {
        this.surface = surface;
    }

    public final Surface acquireSurface(Executor executor, ValueConsumer listener) {
        this.executor = executor;
        this.listener.set(listener);
        return surface;
    }
}
