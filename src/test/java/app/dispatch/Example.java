/*
 * Runs a worker thread that replies through a MainThreadResult around a ReplySink, where the sink
 * prints each reply with the name of the thread it arrived on. It then posts a DispatchTask on the
 * main looper with an input stream and an output buffer, and prints what the buffer holds.
 * Robolectric's main looper runs posted work only when idled.
 */
package app.dispatch;

import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import plugin.ReplySink;

/** The README's example: run with {@code mvn -B test -Dtest=Example}. */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void replyAndCopy() throws Exception {
        ReplySink sink = new ReplySink() {
            @Override
            public void success(Object result) {
                System.out.println("success(" + result + ") on " + Thread.currentThread().getName());
            }

            @Override
            public void error(String code, String message, Object details) {
                System.out.println("error(" + code + ", " + message + ") on " + Thread.currentThread().getName());
            }

            @Override
            public void noResult() {
                System.out.println("noResult() on " + Thread.currentThread().getName());
            }
        };
        // Mode 1 rejects a null error code on the caller's thread; the code passed below is not
        // null.
        MainThreadResult result = new MainThreadResult(sink, 1);
        Thread worker = new Thread(() -> {
            result.success(42);
            // Both replies are forwarded, so the sink prints two lines.
            result.error("E_BUSY", "camera busy", null);
        }, "worker");
        worker.start();
        // Joining first means every reply has been posted before the looper is idled.
        worker.join();

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new Handler(Looper.getMainLooper()).post(new DispatchTask(new ByteArrayInputStream("hello".getBytes()), 7, out));
        // Runs the queued replies and the task here on the main thread, so their output lands in
        // order before the final print.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("copied \"" + out + "\" through a DispatchTask posted on the main looper");
    }
}
