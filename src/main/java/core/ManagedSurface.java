package core;

import android.util.Log;

import futures.ResultFuture;

import java.util.concurrent.atomic.AtomicInteger;

/** A surface whose termination is tracked; every one made is counted as active and in total. */
public final class ManagedSurface {

    public static final AtomicInteger activeCount = new AtomicInteger();

    public static final AtomicInteger totalCount = new AtomicInteger();

    public final ResultFuture terminationFuture = new ResultFuture();

    public final Object lock = new Object();

    public boolean closed;

    public int useCount;

    public ManagedSurface() {
        activeCount.incrementAndGet();
        totalCount.incrementAndGet();
    }

    public final void logCounts(String message, int active, int total) {
        Log.d("DeferrableSurface", message + " [active: " + active + ", total: " + total + "] " + this);
    }
}
