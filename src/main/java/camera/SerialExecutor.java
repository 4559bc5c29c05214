package camera;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs tasks one at a time on a single-thread service. */
public final class SerialExecutor implements Executor {

    public final Object lock = new Object();

    public final ExecutorService service = Executors.newSingleThreadExecutor();

    @Override
    public final void execute(Runnable task) {
        service.execute(task);
    }
}
