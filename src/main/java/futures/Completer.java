/*
 * Wraps a ResultFuture it creates; set and setException return false if the future was already
 * completed.
 */
package futures;

/** Completes its {@link #future}. */
public final class Completer {

    public final ResultFuture future = new ResultFuture();

    public final boolean set(Object value) {
        return future.set(value);
    }

    public final boolean setException(Throwable throwable) {
        return future.setException(throwable);
    }
}
