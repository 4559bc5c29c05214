package completion;

import futures.ResultFuture;

/** Completes a result that its caller reads from {@link #future}. */
public final class CompletionSource {

    public final ResultFuture future = new ResultFuture();

    public final void setResult(Object result) {
        future.set(result);
    }

    public final void setException(Exception exception) {
        future.setException(exception);
    }
}
