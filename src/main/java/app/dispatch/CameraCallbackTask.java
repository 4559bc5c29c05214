/*
 * Runs one of several deferred callbacks chosen by taskId, reading owner and up to three
 * arguments. Ids 0 and 1 deliver an error reply to a MainThreadResult's delegate. Ids 2 and 3
 * render a frame through a SurfaceProcessor or DualSurfaceProcessor renderer and report the
 * outcome to a Completer. Ids 4 and 5 and every other id forward capture completed, progressed or
 * failed events to the camera2 CaptureCallback held in a CallbackHolder. Instances never change
 * after construction and are posted to run later, as MainThreadResult.error does on a main-thread
 * Handler.
 */
package app.dispatch;

import camera.FrameRequest;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

import futures.Completer;

import checks.NullChecks;

import java.util.Map;
import java.util.Objects;

import capture.CallbackHolder;

import render.SurfaceProcessor;

import dualrender.DualSurfaceProcessor;

/**
 * A {@link Runnable} that dispatches on {@link #taskId}: each case casts {@link #owner},
 * {@link #arg1}, {@link #arg2} and {@link #arg3} to its own types, then does a fixed piece of work.
 */
public final class CameraCallbackTask implements Runnable {

    /**
     * Selects the case in run(); any id outside 0 to 5 falls to the default, the capture-failed
     * callback.
     */
    public final int taskId;

    public final Object owner;

    public final Object arg1;

    public final Object arg2;

    public final Object arg3;

    /**
     * taskId comes last here, unlike the field order; an id that does not match the argument types
     * makes run() fail with ClassCastException.
     */
    public CameraCallbackTask(Object owner, Object arg1, Object arg2, Object arg3, int taskId) {
        this.taskId = taskId;
        this.owner = owner;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 0:
                ((MainThreadResult) this.owner).delegate.error(((String) this.arg1), ((String) this.arg2), this.arg3);
                return;
            case 1:
                {
                    MainThreadResult result = (MainThreadResult) this.owner;
                    NullChecks.checkParameter(result, "this$0");
                    // Unlike id 0, id 1 null-checks the receiver and errorCode before delivery;
                    // errorMessage and details pass through unchecked.
                    NullChecks.checkParameter(((String) this.arg1), "$errorCode");
                    result.delegate.error(((String) this.arg1), ((String) this.arg2), this.arg3);
                    return;
                }
            case 2:
                {
                    FrameRequest request = (FrameRequest) this.arg1;
                    Map outputs = (Map) this.arg2;
                    Completer completer = (Completer) this.arg3;
                    SurfaceProcessor processor = (SurfaceProcessor) this.owner;
                    Objects.requireNonNull(processor);
                    // Only a RuntimeException from render is caught and handed to the completer,
                    // and success completes it with null; an Error propagates out of run() and
                    // leaves the completer unset.
                    try {
                        processor.renderer.render(request, outputs);
                        completer.set(null);
                        return;
                    } catch (RuntimeException e) {
                        completer.setException(e);
                        return;
                    }
                }
            case 3:
                {
                    FrameRequest request = (FrameRequest) this.arg1;
                    Map outputs = (Map) this.arg2;
                    Completer completer = (Completer) this.arg3;
                    DualSurfaceProcessor processor = (DualSurfaceProcessor) this.owner;
                    Objects.requireNonNull(processor);
                    try {
                        // Same flow as id 2, using the dual processor's renderer.
                        processor.renderer.render(request, outputs);
                        completer.set(null);
                        return;
                    } catch (RuntimeException e) {
                        completer.setException(e);
                        return;
                    }
                }
            case 4:
                ((CameraCaptureSession.CaptureCallback) ((CallbackHolder) this.owner).callback).onCaptureCompleted(((CameraCaptureSession) this.arg1), ((CaptureRequest) this.arg2), ((TotalCaptureResult) this.arg3));
                return;
            case 5:
                ((CameraCaptureSession.CaptureCallback) ((CallbackHolder) this.owner).callback).onCaptureProgressed(((CameraCaptureSession) this.arg1), ((CaptureRequest) this.arg2), ((CaptureResult) this.arg3));
                return;
            // Every id other than 0 to 5 lands here, so arg3 must be a CaptureFailure.
            default:
                ((CameraCaptureSession.CaptureCallback) ((CallbackHolder) this.owner).callback).onCaptureFailed(((CameraCaptureSession) this.arg1), ((CaptureRequest) this.arg2), ((CaptureFailure) this.arg3));
                return;
        }
    }
}
