/*
 * Robolectric tests for CameraCallbackTask, whose last constructor argument picks the action. Ids
 * 2 and 3 render a frame through a single or dual surface processor and then complete the given
 * Completer; ids 4 to 6 forward completed, progressed and failed capture callbacks to a held
 * callback. A render failure must reach the future as an exception instead of escaping run.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Handler;
import android.os.Looper;

import camera.FrameRequest;

import capture.CallbackHolder;

import dualrender.DualRenderer;
import dualrender.DualSurfaceProcessor;

import futures.Completer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import render.GlRenderer;
import render.SurfaceProcessor;

@RunWith(RobolectricTestRunner.class)
public class CameraCallbackTaskTest {

    @Test
    public void rendersAFrameThenCompletes() throws Exception {
        GlRenderer renderer = new GlRenderer(1);
        Completer done = new Completer();
        // The frame count follows the size of the output map passed in: two entries give 2 here,
        // and one entry gives 1 in the dual case below.
        new CameraCallbackTask(new SurfaceProcessor(renderer, new Handler(Looper.getMainLooper())), new FrameRequest(), Map.of("a", 1, "b", 2), done, 2).run();
        assertEquals(2, renderer.frames);
        assertTrue(done.future.isDone() && !done.future.isCompletedExceptionally());

        DualRenderer dual = new DualRenderer(1, 2);
        Completer dualDone = new Completer();
        new CameraCallbackTask(new DualSurfaceProcessor(dual, new Handler(Looper.getMainLooper())), new FrameRequest(), Map.of("a", 1), dualDone, 3).run();
        assertEquals(1, dual.frames);
        assertTrue(dualDone.future.isDone());
    }

    @Test
    public void aRenderFailureCompletesExceptionally() {
        GlRenderer renderer = new GlRenderer(1);
        // An uninitialized renderer makes rendering throw IllegalStateException, which the task
        // passes to the completer while run itself returns normally.
        renderer.initialized.set(false);
        Completer done = new Completer();
        new CameraCallbackTask(new SurfaceProcessor(renderer, new Handler(Looper.getMainLooper())), new FrameRequest(), Map.of(), done, 2).run();
        // get wraps the stored failure in ExecutionException, so the cause is what is checked.
        ExecutionException e = assertThrows(ExecutionException.class, done.future::get);
        assertTrue(e.getCause() instanceof IllegalStateException);
    }

    @Test
    public void forwardsCaptureCallbacks() {
        List<String> calls = new ArrayList<>();
        CallbackHolder holder = new CallbackHolder(new CameraCaptureSession.CaptureCallback() {
            @Override
            public void onCaptureCompleted(CameraCaptureSession s, CaptureRequest r, TotalCaptureResult result) {
                calls.add("completed");
            }

            @Override
            public void onCaptureProgressed(CameraCaptureSession s, CaptureRequest r, CaptureResult result) {
                calls.add("progressed");
            }

            @Override
            public void onCaptureFailed(CameraCaptureSession s, CaptureRequest r, CaptureFailure failure) {
                calls.add("failed");
            }
        });
        for (int id : new int[] {4, 5, 6}) {
            // Ids 4, 5 and 6 reach completed, progressed and failed in that order; null request,
            // map and completer are enough for these paths.
            new CameraCallbackTask(holder, null, null, null, id).run();
        }
        assertEquals(List.of("completed", "progressed", "failed"), calls);
    }
}
