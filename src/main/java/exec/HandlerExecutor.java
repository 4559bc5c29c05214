package exec;

import android.os.Handler;

import java.util.concurrent.Executor;

/** Runs tasks by posting them to {@link #handler}. */
public final class HandlerExecutor implements Executor {

    public final Handler handler;

    public HandlerExecutor(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final void execute(Runnable task) {
        handler.post(task);
    }
}
