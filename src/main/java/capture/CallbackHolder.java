/*
 * Wraps one capture callback object, kept untyped and fixed at construction.
 */
package capture;

public final class CallbackHolder {

    /** A {@code CameraCaptureSession.CaptureCallback}. */
    public final Object callback;

    public CallbackHolder(Object callback) {
        this.callback = callback;
    }
}
