/*
 * Forwards reply callbacks to a ReplySink on the main thread: error, success and noResult each
 * post a task to a Handler on the main Looper instead of calling the delegate directly. The mode
 * picks which task id is posted, and non-zero modes add null checks. Error replies run as
 * CameraCallbackTask ids 0 or 1, and success replies as DispatchTask ids 0 or 6.
 */
package app.dispatch;

import plugin.ReplySink;

import channel.ReplyCallback;

import android.os.Handler;
import android.os.Looper;

import checks.NullChecks;

import tasks.IndexedTask;

import java.util.Objects;

public final class MainThreadResult implements ReplyCallback {

    public final int mode;

    public final Handler handler;

    public final ReplySink delegate;

    public MainThreadResult(ReplySink delegate, int mode) {
        this.mode = mode;
        // Both branches assign the same handler and delegate, so mode changes only which tasks the
        // reply methods post.
        switch (mode) {
            case 0:
                handler = new Handler(Looper.getMainLooper());
                this.delegate = delegate;
                return;
            default:
                this.delegate = delegate;
                handler = new Handler(Looper.getMainLooper());
                return;
        }
    }

    @Override
    public final void error(String errorCode, String errorMessage, Object errorDetails) {
        switch (mode) {
            case 0:
                handler.post(new CameraCallbackTask(this, errorCode, errorMessage, errorDetails, 0));
                return;
            default:
                // A null errorCode fails on the caller's thread before anything is posted.
                NullChecks.checkParameter(errorCode, "errorCode");
                handler.post(new CameraCallbackTask(this, errorCode, errorMessage, errorDetails, 1));
                return;
        }
    }

    @Override
    public final void success(Object obj) {
        switch (mode) {
            case 0:
                handler.post(new DispatchTask(this, 0, obj));
                return;
            default:
                handler.post(new DispatchTask(this, 6, obj));
                return;
        }
    }

    public final void noResult() {
        switch (mode) {
            case 0:
                // Mode 0 posts an IndexedTask built from the delegate, and a null delegate throws
                // here on the caller's thread; other modes build it from this instance.
                handler.post(new IndexedTask((Objects.requireNonNull(delegate)), 1));
                return;
            default:
                handler.post(new IndexedTask(this, 6));
                return;
        }
    }
}
