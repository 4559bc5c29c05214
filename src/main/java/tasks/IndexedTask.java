package tasks;

import app.dispatch.MainThreadResult;

import checks.NullChecks;

import plugin.ReplySink;

/** A {@link Runnable} that tells a reply sink, chosen by {@link #index}, that there is no result. */
public final class IndexedTask implements Runnable {

    public final Object owner;

    public final int index;

    public IndexedTask(Object owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void run() {
        switch (index) {
            case 1:
                ((ReplySink) this.owner).noResult();
                return;
            default:
                NullChecks.checkParameter(this.owner, "this$0");
                ((MainThreadResult) this.owner).delegate.noResult();
                return;
        }
    }
}
