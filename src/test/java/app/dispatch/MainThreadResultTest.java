/*
 * Checks that MainThreadResult forwards each reply to its ReplySink on the main looper in modes 0
 * and 1, and how each mode treats null input. Recorder tags each call "@main" or "@other" by
 * comparing the current looper with the main one. fromWorker makes the call on a new thread, joins
 * it, then idles the main looper so that posted replies run before the assertions.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import plugin.ReplySink;

@RunWith(RobolectricTestRunner.class)
public class MainThreadResultTest {

    /** Records each reply with the thread that it arrived on. */
    static final class Recorder implements ReplySink {
        final List<String> calls = new ArrayList<>();

        private void record(String call) {
            // A plain thread has no looper, so myLooper gives null and the call is tagged
            // "@other".
            calls.add(call + (Looper.myLooper() == Looper.getMainLooper() ? "@main" : "@other"));
        }

        @Override
        public void success(Object result) {
            record("success " + result);
        }

        @Override
        public void error(String code, String message, Object details) {
            record("error " + code + " " + message + " " + details);
        }

        @Override
        public void noResult() {
            record("noResult");
        }
    }

    /** Calls from a worker thread, then lets the main looper run what was posted. */
    private static void fromWorker(Runnable call) throws InterruptedException {
        Thread worker = new Thread(call);
        worker.start();
        worker.join();
        // Idling after the join drains everything the worker posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void repliesArriveOnTheMainLooperInBothModes() throws Exception {
        // Each mode gets a fresh Recorder, so one pass's calls don't leak into the next.
        for (int mode = 0; mode < 2; mode++) {
            Recorder sink = new Recorder();
            MainThreadResult result = new MainThreadResult(sink, mode);
            fromWorker(() -> {
                result.success("v");
                result.error("E1", "bad", 7);
                result.noResult();
            });
            // The three replies must keep the worker's order and all arrive on the main looper.
            assertEquals(List.of("success v@main", "error E1 bad 7@main", "noResult@main"), sink.calls);
        }
    }

    @Test
    public void modeOneRefusesANullErrorCodeOnTheCallersThread() {
        Recorder sink = new Recorder();
        // Mode 1 throws synchronously and records nothing. Mode 0 accepts the null code and posts
        // it, and concatenation prints null as "null". So the shared recorder ends with exactly
        // one entry.
        assertThrows(NullPointerException.class, () -> new MainThreadResult(sink, 1).error(null, "m", null));
        new MainThreadResult(sink, 0).error(null, "m", null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("error null m null@main"), sink.calls);
    }

    @Test
    public void modeZeroRefusesANullDelegateAtOnce() {
        MainThreadResult result = new MainThreadResult(null, 0);
        // Mode 0 fails at the call itself when the delegate is null, so nothing is queued and the
        // looper stays idle.
        assertThrows(NullPointerException.class, result::noResult);
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
    }
}
