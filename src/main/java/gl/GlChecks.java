/*
 * Throws IllegalStateException when a flag does not hold the expected value or the caller is not
 * on the given thread; otherwise returns with no effect.
 */
package gl;

import java.util.concurrent.atomic.AtomicBoolean;

public final class GlChecks {

    public static void checkState(AtomicBoolean flag, boolean expected) {
        if (flag.get() != expected) {
            throw new IllegalStateException("GL state is " + flag.get() + ", expected " + expected);
        }
    }

    public static void checkThread(Thread thread) {
        if (Thread.currentThread() != thread) {
            throw new IllegalStateException("Not on the GL thread " + thread);
        }
    }
}
