/*
 * Bundles a capture session controller with the handler thread and executor it uses, as three
 * final references that the constructor sets once.
 */
package camera;

import android.os.HandlerThread;

import capture.SessionController;

import java.util.concurrent.Executor;

public final class CameraRuntime {

    public final SessionController session;

    public final HandlerThread handlerThread;

    public final Executor executor;

    public CameraRuntime(SessionController session, HandlerThread handlerThread, Executor executor) {
        this.session = session;
        this.handlerThread = handlerThread;
        this.executor = executor;
    }
}
