/*
 * Runs one of many unrelated deferred actions selected by taskId, each reading an owner and a
 * single payload, so callers can post small work items to an executor or Handler. Ids 0 and 6
 * deliver MainThreadResult success replies. Other ids notify state observers and detach listeners,
 * or tear down a camera runtime, registry entries, surfaces and resources. Others wire input and
 * output surfaces into the single and dual GL surface processors on their GL thread, or complete
 * futures and completion sources from callables, tasks or a messaging token fetch. Each case casts
 * to its own types, so a mismatched id and payload fails with ClassCastException.
 */
package app.dispatch;

import deferred.PendingHandler;

import tasks.BoundAction;
import tasks.IndexedTask;
import tasks.ValueHolder;

import camera.CameraRuntime;
import camera.CaptureComponent;
import camera.Component;
import camera.FrameSurfaceRequest;
import camera.IndexedRunnable;
import camera.OutputConfig;
import camera.OutputEvent;
import camera.OutputTarget;
import camera.Resource;
import camera.SerialExecutor;
import camera.SurfaceInfo;
import camera.SurfaceSink;

import ui.StateHost;

import core.CameraHandle;
import core.CameraRegistry;
import core.ManagedSurface;
import core.StateListener;
import core.StateObserver;
import core.StateOwner;
import core.StateValue;

import livedata.IndexedObserver;
import livedata.MergingLiveData;
import livedata.WrappedObserver;

import profile.AsyncHandlers;
import profile.ProfileWriteTask;

import components.LazyProviderSet;
import components.OptionalValueProvider;

import gl.GlChecks;

import checks.NullChecks;

import render.GlRenderer;
import render.InputSurfaceCallback;
import render.OutputSurface;
import render.SurfaceProcessor;

import exec.HandlerExecutor;

import consumers.BoundConsumer;

import functions.ValueConsumer;

import text.TypefaceTarget;

import futures.Completer;
import capture.SessionController;

import tracking.RequestTracker;

import inject.ValueProvider;

import logging.Logger;

import threads.TaskFuture;
import threads.ThreadConfig;

import config.OptionSet;

import messaging.IntentHandler;

import completion.CompletionSource;

import dualrender.DualInputSurfaceCallback;
import dualrender.DualRenderer;
import dualrender.DualSurfaceProcessor;

import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.util.Size;
import android.view.Surface;

import androidx.lifecycle.C_2;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.profileinstaller.ProfileInstallerInitializer;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import org.apache.tika.embedder.ExternalEmbedder;

/**
 * A {@link Runnable} that dispatches on {@link #taskId}: each case casts {@link #owner} and
 * {@link #payload} to its own types, then does a fixed piece of work.
 */
public final class DispatchTask implements Runnable {

    /**
     * Any id above 28 runs the default case, the messaging token fetch.
     */
    public final int taskId;

    public final Object owner;

    public final Object payload;

    public DispatchTask(Object owner, int taskId, Object payload) {
        this.taskId = taskId;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (taskId) {
            // Success reply posted by MainThreadResult in mode 0.
            case 0:
                ((MainThreadResult) this.owner).delegate.success(this.payload);
                return;
            // Ids 1 and 4 null-check the owner component and hand it to the observer's onChanged.
            case 1:
                {
                    Component component = (Component) this.owner;
                    Objects.requireNonNull(component);
                    ((StateObserver) this.payload).onChanged(component);
                    return;
                }
            case 2:
                {
                    CameraRuntime runtime = (CameraRuntime) this.owner;
                    Completer completer = (Completer) this.payload;
                    SessionController session = runtime.session;
                    RequestTracker tracker = session.tracker;
                    // All four tracker collections are emptied and count reset in one block under
                    // tracker.lock, so a thread holding that lock never sees a partly cleared
                    // tracker.
                    synchronized (tracker.lock) {
                        tracker.queued.clear();
                        tracker.submitted.clear();
                        tracker.failed.clear();
                        tracker.completed.clear();
                        tracker.count = 0;
                    }
                    session.repeater.stop();
                    // The executor shutdown and thread quit run only when a handler thread exists;
                    // otherwise the executor is left as it is.
                    if (runtime.handlerThread != null) {
                        Executor executor = runtime.executor;
                        if (executor instanceof SerialExecutor) {
                            SerialExecutor serial = (SerialExecutor) executor;
                            // Checking isShutdown under serial.lock means a repeated teardown does
                            // not call shutdown a second time.
                            synchronized (serial.lock) {
                                if (!serial.service.isShutdown()) {
                                    serial.service.shutdown();
                                }
                            }
                        }
                        runtime.handlerThread.quit();
                    }
                    // The completer is set only after all teardown above finishes; an exception
                    // before here leaves it unset.
                    completer.set(null);
                    return;
                }
            case 3:
                {
                    ((Resource) this.owner).release();
                    // The payload resource is optional; the owner is released first and must be
                    // non-null.
                    if (this.payload != null) {
                        ((Resource) this.payload).release();
                    }
                    return;
                }
            case 4:
                {
                    CaptureComponent component = (CaptureComponent) this.owner;
                    Objects.requireNonNull(component);
                    ((StateObserver) this.payload).onChanged(component);
                    return;
                }
            case 5:
                ((SurfaceSink) this.owner).onSurfaceRequested((FrameSurfaceRequest) this.payload);
                return;
            // Same as id 0 after a null check on the result; MainThreadResult posts this id in
            // non-zero modes.
            case 6:
                {
                    MainThreadResult result = (MainThreadResult) this.owner;
                    NullChecks.checkParameter(result, "this$0");
                    result.delegate.success(this.payload);
                    return;
                }
            case 7:
                ExternalEmbedder.a((InputStream) this.owner, (OutputStream) this.payload);
                return;
            // Ids 8 and 9 undo a registration: removing an observer from the camera's state data,
            // or detaching a listener from the owner's controls.
            case 8:
                ((CameraHandle) this.owner).info().stateData().removeObserver((Observer) this.payload);
                return;
            case 9:
                ((StateOwner) this.owner).controls().detach((StateListener) this.payload);
                return;
            case 10:
                {
                    CameraRegistry registry = (CameraRegistry) this.owner;
                    CameraHandle camera = (CameraHandle) this.payload;
                    // Removal and the empty check share registry.lock. When the last camera goes,
                    // the release completer is completed and both it and the future are nulled;
                    // this requires releaseCompleter to be non-null at that point. Example: with
                    // two cameras, the first removal only shrinks the set, and the second
                    // completes the completer.
                    synchronized (registry.lock) {
                        registry.cameras.remove(camera);
                        if (registry.cameras.isEmpty()) {
                            Objects.requireNonNull(registry.releaseCompleter);
                            registry.releaseCompleter.set(null);
                            registry.releaseCompleter = null;
                            registry.releaseFuture = null;
                            return;
                        }
                    }
                    return;
                }
            case 11:
                {
                    ManagedSurface surface = (ManagedSurface) this.owner;
                    String stackTrace = (String) this.payload;
                    Objects.requireNonNull(surface);
                    try {
                        // Blocks the running thread until the surface's termination future
                        // finishes.
                        surface.terminationFuture.get();
                        // Normal termination decrements the active count and logs it with the
                        // total count.
                        surface.logCounts("Surface terminated", ManagedSurface.activeCount.decrementAndGet(), ManagedSurface.totalCount.get());
                        return;
                    } catch (Exception e) {
                        Logger.error("DeferrableSurface", "Unexpected surface termination for " + surface + "\nStack Trace:\n" + stackTrace);
                        synchronized (surface.lock) {
                            throw new IllegalArgumentException(String.format("DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.", surface, surface.closed, surface.useCount), e);
                        }
                    }
                }
            case 12:
                {
                    MergingLiveData mediator = (MergingLiveData) this.owner;
                    // A new forwarding observer with index 0 is built on each run.
                    IndexedObserver forwarding = new IndexedObserver(mediator, 0);
                    WrappedObserver observer = new WrappedObserver(forwarding);
                    Objects.requireNonNull(mediator);
                    LiveData source = (LiveData) this.payload;
                    if (source != null) {
                        C_2 addition = new C_2(source, observer);
                        // putIfAbsent keyed by source keeps at most one entry per source; if an
                        // entry is already present and its b is not this observer, the call
                        // throws.
                        C_2 existing = (C_2) mediator.sources.putIfAbsent(source, addition);
                        if ((existing != null) && (existing.b != observer)) {
                            throw new IllegalArgumentException("This source was already added with the different observer");
                        }
                        // Observation starts only for a newly added source while
                        // mediator.activeCount is above zero; otherwise the entry is stored and
                        // nothing is observed yet.
                        if ((existing != null) || (mediator.activeCount <= 0)) {
                            return;
                        }
                        source.observeForever(addition);
                        return;
                    }
                    throw new NullPointerException("source cannot be null");
                }
            case 13:
                {
                    IndexedTask task = (IndexedTask) this.owner;
                    CountDownLatch latch = (CountDownLatch) this.payload;
                    try {
                        task.run();
                        return;
                    } finally {
                        latch.countDown();
                    }
                }
            case 14:
                {
                    Objects.requireNonNull((ProfileInstallerInitializer) this.owner);
                    Handler handler;
                    // From API 28 (P) the main-looper handler comes from AsyncHandlers; earlier
                    // versions use a plain Handler.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        handler = AsyncHandlers.create(Looper.getMainLooper());
                    } else {
                        handler = new Handler(Looper.getMainLooper());
                    }
                    // Math.max(1000, 1) is 1000, so nextInt yields 0 to 999 and the profile write
                    // is delayed 5000 to 5999 ms. For example, 5000 + 437 gives 5437.
                    int nextInt = new Random().nextInt(Math.max(1000, 1));
                    handler.postDelayed(new ProfileWriteTask((Context) this.payload, 0), nextInt + 5000);
                    return;
                }
            // Reports the job as finished; false asks the scheduler not to reschedule it.
            case 15:
                {
                    ((JobInfoSchedulerService) this.owner).jobFinished((JobParameters) this.payload, false);
                    return;
                }
            case 16:
                {
                    SurfaceProcessor processor = (SurfaceProcessor) this.owner;
                    HandlerExecutor executor = processor.glExecutor;
                    OutputSurface output = (OutputSurface) this.payload;
                    // The output surface is acquired on the GL executor, with a BoundConsumer
                    // (index 1) bound to the processor and output. The surface is then registered
                    // with the renderer and recorded per output in outputSurfaces.
                    Surface surface = output.acquireSurface(executor, new BoundConsumer(processor, 1, output));
                    processor.renderer.registerOutputSurface(surface);
                    processor.outputSurfaces.put(output, surface);
                    return;
                }
            case 17:
                {
                    SurfaceProcessor processor = (SurfaceProcessor) this.owner;
                    FrameSurfaceRequest request = (FrameSurfaceRequest) this.payload;
                    // inputCount rises before the GL checks, so it is incremented even when a
                    // check then fails.
                    processor.inputCount++;
                    GlRenderer renderer = processor.renderer;
                    // Must run on the renderer's GL thread after the renderer is initialized; the
                    // two checks enforce both conditions.
                    GlChecks.checkState(renderer.initialized, true);
                    GlChecks.checkThread(renderer.glThread);
                    SurfaceTexture texture = new SurfaceTexture(renderer.textureId);
                    // The texture buffer matches the requested resolution; a 1280x720 request
                    // gives 1280x720 buffers.
                    texture.setDefaultBufferSize(request.resolution.getWidth(), request.resolution.getHeight());
                    Surface surface = new Surface(texture);
                    HandlerExecutor executor = processor.glExecutor;
                    BoundAction listener = new BoundAction(processor, 7, request);
                    SurfaceInfo info;
                    // Listener and executor are stored, and any existing surfaceInfo is read,
                    // under request.lock, so info set before this point is seen here.
                    synchronized (request.lock) {
                        request.infoListener = listener;
                        request.infoExecutor = executor;
                        info = request.surfaceInfo;
                    }
                    // Info already present is passed at once to the new listener through the GL
                    // executor.
                    if (info != null) {
                        executor.execute(new IndexedRunnable(listener, info, 0));
                    }
                    request.provideSurface(surface, processor.glExecutor, new InputSurfaceCallback(processor, request, texture, surface));
                    // Frame-available events go to the processor on glHandler; the listener is
                    // attached after the surface has been provided.
                    texture.setOnFrameAvailableListener(processor, processor.glHandler);
                    return;
                }
            case 18:
                {
                    OutputSurface output = (OutputSurface) this.owner;
                    Objects.requireNonNull(output);
                    ((ValueConsumer) ((AtomicReference) this.payload).get()).accept(new OutputEvent(output));
                    return;
                }
            case 19:
                {
                    DualSurfaceProcessor processor = (DualSurfaceProcessor) this.owner;
                    processor.inputCount++;
                    FrameSurfaceRequest request = (FrameSurfaceRequest) this.payload;
                    DualRenderer renderer = processor.renderer;
                    GlChecks.checkState(renderer.initialized, true);
                    GlChecks.checkThread(renderer.glThread);
                    // request.primary picks the renderer's primary or secondary texture id for the
                    // new SurfaceTexture.
                    boolean primary = request.primary;
                    int textureId;
                    if (primary) {
                        textureId = renderer.primaryTextureId;
                    } else {
                        textureId = renderer.secondaryTextureId;
                    }
                    SurfaceTexture texture = new SurfaceTexture(textureId);
                    Size resolution = request.resolution;
                    texture.setDefaultBufferSize(resolution.getWidth(), resolution.getHeight());
                    Surface surface = new Surface(texture);
                    DualInputSurfaceCallback callback = new DualInputSurfaceCallback(processor, texture, surface);
                    request.provideSurface(surface, processor.glExecutor, callback);
                    // The primary texture is stored and the case returns without attaching a
                    // frame-available listener; only the secondary texture gets the processor as
                    // its listener here.
                    if (primary) {
                        processor.primaryTexture = texture;
                        return;
                    }
                    processor.secondaryTexture = texture;
                    texture.setOnFrameAvailableListener(processor, processor.glHandler);
                    return;
                }
            case 20:
                {
                    DualSurfaceProcessor processor = (DualSurfaceProcessor) this.owner;
                    HandlerExecutor executor = processor.glExecutor;
                    OutputSurface output = (OutputSurface) this.payload;
                    // Same steps as id 16 for the dual processor, with BoundConsumer index 2.
                    Surface surface = output.acquireSurface(executor, new BoundConsumer(processor, 2, output));
                    processor.renderer.registerOutputSurface(surface);
                    processor.outputSurfaces.put(output, surface);
                    return;
                }
            case 21:
                {
                    OptionalValueProvider provider = (OptionalValueProvider) this.owner;
                    ValueProvider value = (ValueProvider) this.payload;
                    // A value can be provided only once; the EMPTY sentinel marks the unset state.
                    // The pending handler is swapped out and the delegate set under the provider's
                    // lock; the handler is then given the value outside it.
                    if (provider.delegate == OptionalValueProvider.EMPTY) {
                        PendingHandler handler;
                        synchronized (provider) {
                            handler = provider.handler;
                            provider.handler = null;
                            provider.delegate = value;
                        }
                        handler.handle(value);
                        return;
                    }
                    throw new IllegalStateException("provide() can be called only once.");
                }
            case 22:
                {
                    LazyProviderSet set = (LazyProviderSet) this.owner;
                    ValueProvider provider = (ValueProvider) this.payload;
                    synchronized (set) {
                        // While values is null the provider is queued; once values exists, the
                        // provider is resolved at once with get() and its value added. Both
                        // branches run under the set's monitor.
                        if (set.values == null) {
                            set.providers.add(provider);
                        } else {
                            set.values.add(provider.get());
                        }
                    }
                    return;
                }
            case 23:
                {
                    ThreadConfig config = (ThreadConfig) this.owner;
                    // Priority and StrictMode policy apply to the thread running this task, so
                    // both are set before the payload runs on it; a null policy leaves the current
                    // policy in place.
                    android.os.Process.setThreadPriority(config.priority);
                    StrictMode.ThreadPolicy policy = config.threadPolicy;
                    if (policy != null) {
                        StrictMode.setThreadPolicy(policy);
                    }
                    ((Runnable) this.payload).run();
                    return;
                }
            case 24:
                {
                    Callable callable = (Callable) this.owner;
                    TaskFuture future = (TaskFuture) ((ValueHolder) this.payload).value;
                    try {
                        // The future ends with the callable's result or with any Exception it
                        // throws; Errors are not caught.
                        future.set(callable.call());
                    } catch (Exception e) {
                        future.setException(e);
                    }
                    return;
                }
            case 25:
                {
                    Set options = new HashSet<>();
                    OptionSet optionSet = (OptionSet) this.owner;
                    // A null owner is allowed and adds no options; the payload's target must be
                    // non-null, or a NullPointerException is thrown.
                    if (optionSet != null) {
                        options.addAll(optionSet.options);
                    }
                    Objects.requireNonNull((OutputTarget) ((OutputConfig) this.payload).target);
                    return;
                }
            case 26:
                ((TypefaceTarget) this.owner).onTypefaceReady((Typeface) this.payload);
                return;
            case 27:
                {
                    StateValue value = ((io.flutter.plugins.localauth.c_2) this.owner).Y;
                    ((StateHost) this.payload).apply(value);
                    return;
                }
            case 28:
                {
                    Intent intent = (Intent) this.payload;
                    // The owner is only null-checked; handle is called statically with the intent.
                    Objects.requireNonNull((IntentHandler) this.owner);
                    IntentHandler.handle(intent);
                    return;
                }
            default:
                {
                    CompletionSource source = (CompletionSource) this.payload;
                    FirebaseMessaging messaging = (FirebaseMessaging) this.owner;
                    try {
                        // blockingGetToken blocks the running thread until it returns or throws;
                        // the token or the exception completes the source.
                        source.setResult(messaging.blockingGetToken());
                    } catch (Exception e) {
                        source.setException(e);
                    }
                    return;
                }
        }
    }
}
