package camera;

import functions.ValueConsumer;

/** Index 0: hands {@link #arg} to the {@link ValueConsumer} {@link #owner}. */
public final class IndexedRunnable implements Runnable {

    public final Object owner;

    public final Object arg;

    public final int index;

    public IndexedRunnable(Object owner, Object arg, int index) {
        this.owner = owner;
        this.arg = arg;
        this.index = index;
    }

    @Override
    public final void run() {
        ((ValueConsumer) this.owner).accept(this.arg);
    }
}
