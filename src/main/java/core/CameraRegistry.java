package core;

import futures.Completer;
import futures.ResultFuture;

import java.util.HashSet;
import java.util.Set;

/** The cameras in use, and the pending release that completes when the last one leaves. */
public final class CameraRegistry {

    public final Object lock = new Object();

    public final Set<CameraHandle> cameras = new HashSet<>();

    public Completer releaseCompleter;

    public ResultFuture releaseFuture;
}
