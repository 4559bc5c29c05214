/*
 * Robolectric tests for DispatchTask, which runs one of many actions on an owner object with a
 * payload, the action chosen by a task id. Each test builds a real or lightly stubbed owner, runs
 * one id and checks the effect: observers told, a camera runtime torn down, resources released, a
 * stream copied, surfaces added or removed, providers resolved and futures completed. Where an
 * action posts work to a handler on the main looper, the test idles that looper before asserting.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;
import android.os.StrictMode;
import android.util.Size;
import android.view.Surface;

import androidx.lifecycle.C_2;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.profileinstaller.ProfileInstallerInitializer;

import camera.CameraRuntime;
import camera.CaptureComponent;
import camera.Component;
import camera.FrameSurfaceRequest;
import camera.OutputConfig;
import camera.OutputTarget;
import camera.Resource;
import camera.SerialExecutor;
import camera.SurfaceInfo;

import capture.SessionController;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.firebase.messaging.FirebaseMessaging;

import completion.CompletionSource;

import components.LazyProviderSet;
import components.OptionalValueProvider;

import config.OptionSet;

import core.CameraHandle;
import core.CameraRegistry;
import core.ManagedSurface;
import core.StateListener;
import core.StateObserver;
import core.StateOwner;
import core.StateValue;

import dualrender.DualRenderer;
import dualrender.DualSurfaceProcessor;

import futures.Completer;

import io.flutter.plugins.localauth.c_2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import livedata.MergingLiveData;

import messaging.IntentHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import render.GlRenderer;
import render.OutputSurface;
import render.SurfaceProcessor;

import tasks.IndexedTask;
import tasks.ValueHolder;

import threads.TaskFuture;
import threads.ThreadConfig;

@RunWith(RobolectricTestRunner.class)
public class DispatchTaskTest {

    /**
     * Builds and runs a task on the test thread, so any exception from the action reaches the
     * caller.
     */
    private static void run(Object owner, int taskId, Object payload) {
        new DispatchTask(owner, taskId, payload).run();
    }

    /**
     * Runs the tasks now due on the main looper, which backs every handler created in these tests.
     */
    private static void idleMain() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void observersAreToldOfComponents() {
        List<Object> seen = new ArrayList<>();
        StateObserver observer = seen::add;
        Component component = new Component();
        CaptureComponent capture = new CaptureComponent();
        // Ids 1 and 4 hand the component itself to the observer, in call order.
        run(component, 1, observer);
        run(capture, 4, observer);
        assertEquals(List.of(component, capture), seen);
    }

    @Test
    public void tearsDownACameraRuntime() throws Exception {
        SessionController session = new SessionController();
        // Seed the tracker and repeater so the teardown has state to clear.
        session.tracker.queued.add("q");
        session.tracker.completed.add("c");
        session.tracker.count = 2;
        session.repeater.request = "repeat";
        HandlerThread thread = new HandlerThread("camera");
        thread.start();
        SerialExecutor serial = new SerialExecutor();
        Completer completer = new Completer();
        // Id 2 clears the tracker's lists and count, drops the repeating request, shuts down the
        // serial executor, ends the camera thread and completes the completer.
        run(new CameraRuntime(session, thread, serial), 2, completer);
        assertTrue(session.tracker.queued.isEmpty() && session.tracker.completed.isEmpty());
        assertEquals(0, session.tracker.count);
        assertNull(session.repeater.request);
        assertTrue(serial.service.isShutdown());
        // The thread quits on its own schedule, so it is joined with a timeout before being
        // checked.
        thread.join(5000);
        assertFalse(thread.isAlive());
        assertTrue(completer.future.isDone());
    }

    @Test
    public void releasesTheOwnerThenTheOptionalSecond() {
        List<String> released = new ArrayList<>();
        // Id 3 releases the owner first, then the payload when it is not null.
        run((Resource) () -> released.add("owner"), 3, (Resource) () -> released.add("second"));
        run((Resource) () -> released.add("alone"), 3, null);
        assertEquals(List.of("owner", "second", "alone"), released);
    }

    @Test
    public void handsASurfaceRequestToTheSink() {
        FrameSurfaceRequest request = new FrameSurfaceRequest(new Size(4, 3), true);
        List<FrameSurfaceRequest> got = new ArrayList<>();
        // Id 5 passes the request on unchanged.
        run((camera.SurfaceSink) got::add, 5, request);
        assertEquals(List.of(request), got);
    }

    @Test
    public void copiesAStream() {
        byte[] bytes = new byte[10000];
        // Seeded, so the same bytes are copied on every run.
        new java.util.Random(1).nextBytes(bytes);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Id 7 copies the whole input stream into the output stream.
        run(new ByteArrayInputStream(bytes), 7, out);
        assertTrue(java.util.Arrays.equals(bytes, out.toByteArray()));
    }

    @Test
    public void stopsObservingAndDetaches() {
        CameraHandle camera = new CameraHandle();
        Observer observer = value -> {};
        camera.info().stateData().observeForever(observer);
        // Id 8 removes the observer from the camera's state data.
        run(camera, 8, observer);
        assertFalse(camera.info().stateData().hasObservers());

        StateOwner owner = new StateOwner();
        StateListener listener = new StateListener() {};
        owner.controls().listeners.add(listener);
        // Id 9 removes the listener from the owner's control listeners.
        run(owner, 9, listener);
        assertTrue(owner.controls().listeners.isEmpty());
    }

    @Test
    public void unregisteringTheLastCameraCompletesTheRelease() {
        CameraRegistry registry = new CameraRegistry();
        CameraHandle first = new CameraHandle();
        CameraHandle last = new CameraHandle();
        registry.cameras.add(first);
        registry.cameras.add(last);
        Completer completer = new Completer();
        // The completer and its future are installed together as the pending release.
        registry.releaseCompleter = completer;
        registry.releaseFuture = completer.future;
        // Removing a camera that is not the last leaves the release pending and the completer in
        // place.
        run(registry, 10, first);
        assertFalse(completer.future.isDone());
        assertSame(completer, registry.releaseCompleter);
        // Removing the last camera completes the release and clears both the completer and the
        // future fields.
        run(registry, 10, last);
        assertTrue(registry.cameras.isEmpty() && completer.future.isDone());
        assertNull(registry.releaseCompleter);
        assertNull(registry.releaseFuture);
    }

    @Test
    public void watchesASurfacesTermination() {
        ManagedSurface surface = new ManagedSurface();
        int active = ManagedSurface.activeCount.get();
        // Termination has already succeeded, so id 11 logs and lowers the active count by one
        // straight away.
        surface.terminationFuture.set(null);
        run(surface, 11, "trace");
        assertEquals(active - 1, ManagedSurface.activeCount.get());
        assertTrue(ShadowLog.getLogsForTag("DeferrableSurface").get(0).msg.startsWith("Surface terminated"));

        ManagedSurface failed = new ManagedSurface();
        failed.useCount = 2;
        // A failed termination makes id 11 throw IllegalArgumentException whose message carries
        // the closed flag and the use count of 2.
        failed.terminationFuture.setException(new RuntimeException("boom"));
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> run(failed, 11, "trace"));
        assertTrue(e.getMessage(), e.getMessage().contains("[closed: false, use_count: 2]"));
    }

    @Test
    public void addsASourceToMergingLiveData() {
        MergingLiveData mediator = new MergingLiveData();
        MutableLiveData idle = new MutableLiveData();
        // With no active observers, id 12 records the source but does not observe it yet.
        run(mediator, 12, idle);
        assertTrue(mediator.sources.containsKey(idle));
        assertFalse(idle.hasObservers());

        // One active observer makes the next source observed at once, so its values reach the
        // mediator.
        mediator.activeCount = 1;
        MutableLiveData watched = new MutableLiveData();
        run(mediator, 12, watched);
        assertSame(watched, ((C_2) mediator.sources.get(watched)).a);
        watched.setValue("merged");
        assertEquals("merged", mediator.getValue());

        // Adding the same source again is refused, and so is a null source.
        assertThrows(IllegalArgumentException.class, () -> run(mediator, 12, watched));
        assertThrows(NullPointerException.class, () -> run(mediator, 12, null));
    }

    @Test
    public void countsDownTheLatchEvenWhenTheTaskThrows() {
        MainThreadResultTest.Recorder sink = new MainThreadResultTest.Recorder();
        CountDownLatch latch = new CountDownLatch(2);
        // Id 13 runs the task and counts the latch down from 2 to 1.
        run(new IndexedTask(sink, 1), 13, latch);
        assertEquals(1, sink.calls.size());
        // A null owner fails the task's null check, yet the latch still goes from 1 to 0, so the
        // count-down does not depend on the task succeeding.
        assertThrows(NullPointerException.class, () -> run(new IndexedTask(null, 6), 13, latch));
        assertEquals(0, latch.getCount());
    }

    @Test
    public void schedulesTheProfileWrite() {
        Context context = RuntimeEnvironment.getApplication();
        File record = new File(context.getFilesDir(), "profile_write");
        // Id 14 schedules the profile write on the main looper.
        run(new ProfileInstallerInitializer(), 14, context);
        // At 4999 ms the write has not run; one more second passes the delay and the file appears,
        // so the delay lies past 4999 ms and within 5999 ms.
        shadowOf(Looper.getMainLooper()).idleFor(4999, TimeUnit.MILLISECONDS);
        assertFalse(record.exists());
        shadowOf(Looper.getMainLooper()).idleFor(1000, TimeUnit.MILLISECONDS);
        assertTrue(record.exists());
    }

    @Test
    public void finishesAScheduledJob() {
        JobInfoSchedulerService service = Robolectric.buildService(JobInfoSchedulerService.class).get();
        // Id 15 marks the job finished without asking for a reschedule.
        run(service, 15, null);
        assertTrue(shadowOf(service).getIsJobFinished());
        assertFalse(shadowOf(service).getIsRescheduleNeeded());
    }

    @Test
    public void addsAndDropsOutputSurfaces() {
        GlRenderer renderer = new GlRenderer(1);
        SurfaceProcessor single = new SurfaceProcessor(renderer, new Handler(Looper.getMainLooper()));
        OutputSurface output = new OutputSurface(new Surface(new android.graphics.SurfaceTexture(5)));
        // Id 16 adds the output's surface to the renderer and maps the output to it.
        run(single, 16, output);
        assertTrue(renderer.surfaces.contains(output.surface));
        assertSame(output.surface, single.outputSurfaces.get(output));
        // Id 18 on the output removes its surface from the renderer and its entry from the
        // processor's map.
        run(output, 18, output.listener);
        assertTrue(renderer.surfaces.isEmpty() && single.outputSurfaces.isEmpty());

        DualRenderer dual = new DualRenderer(1, 2);
        DualSurfaceProcessor processor = new DualSurfaceProcessor(dual, new Handler(Looper.getMainLooper()));
        // Id 20 does for the dual processor what 16 does for the single one; the same output is
        // reused after its removal above.
        run(processor, 20, output);
        assertSame(output.surface, processor.outputSurfaces.get(output));
        run(output, 18, output.listener);
        assertTrue(dual.surfaces.isEmpty() && processor.outputSurfaces.isEmpty());
    }

    @Test
    public void setsUpAnInputSurface() {
        GlRenderer renderer = new GlRenderer(3);
        SurfaceProcessor processor = new SurfaceProcessor(renderer, new Handler(Looper.getMainLooper()));
        FrameSurfaceRequest request = new FrameSurfaceRequest(new Size(640, 480), true);
        SurfaceInfo info = new SurfaceInfo();
        request.surfaceInfo = info;
        // Id 17 creates a valid input surface for the request and gives the request the GL
        // executor and a listener for its surface info.
        run(processor, 17, request);
        assertTrue(request.surface.isValid());
        assertSame(processor.glExecutor, request.infoExecutor);
        assertNotNull(request.infoListener);
        // The listener runs through the GL handler on the main looper, so nothing is stored until
        // the looper is idled.
        idleMain();
        assertSame(info, processor.inputInfo);
        // Each input set up adds one to inputCount.
        assertEquals(1, processor.inputCount);

        DualSurfaceProcessor dual = new DualSurfaceProcessor(new DualRenderer(1, 2), new Handler(Looper.getMainLooper()));
        // The boolean flag picks primary or secondary; one of each sets up both textures and
        // brings inputCount to 2.
        run(dual, 19, new FrameSurfaceRequest(new Size(4, 4), true));
        FrameSurfaceRequest secondary = new FrameSurfaceRequest(new Size(4, 4), false);
        run(dual, 19, secondary);
        assertNotNull(dual.primaryTexture);
        assertNotNull(dual.secondaryTexture);
        assertTrue(secondary.surface.isValid());
        assertEquals(2, dual.inputCount);
    }

    @Test
    public void refusesAnInputSurfaceOffTheRenderersState() throws Exception {
        GlRenderer renderer = new GlRenderer(3);
        SurfaceProcessor processor = new SurfaceProcessor(renderer, new Handler(Looper.getMainLooper()));
        // An uninitialized renderer makes id 17 throw IllegalStateException.
        renderer.initialized.set(false);
        assertThrows(IllegalStateException.class, () -> run(processor, 17, new FrameSurfaceRequest(new Size(1, 1), true)));

        DualRenderer dual = new DualRenderer(1, 2);
        // A GL thread other than the calling one makes id 19 refuse with IllegalStateException.
        dual.glThread = new Thread();
        DualSurfaceProcessor dualProcessor = new DualSurfaceProcessor(dual, new Handler(Looper.getMainLooper()));
        assertThrows(IllegalStateException.class, () -> run(dualProcessor, 19, new FrameSurfaceRequest(new Size(1, 1), false)));
    }

    @Test
    public void providesAValueOnce() {
        List<inject.ValueProvider> handed = new ArrayList<>();
        OptionalValueProvider provider = new OptionalValueProvider(handed::add);
        inject.ValueProvider value = () -> "v";
        // Id 21 stores the value as the delegate and hands it to the callback; a second call is
        // refused with IllegalStateException.
        run(provider, 21, value);
        assertSame(value, provider.delegate);
        assertEquals(List.of(value), handed);
        assertThrows(IllegalStateException.class, () -> run(provider, 21, value));
    }

    @Test
    public void queuesProvidersUntilTheSetIsResolved() {
        LazyProviderSet set = new LazyProviderSet();
        inject.ValueProvider provider = () -> "v";
        // While values is unset, id 22 queues the provider; once values exists, the provider's
        // value is added there instead.
        run(set, 22, provider);
        assertTrue(set.providers.contains(provider));
        set.values = new HashSet();
        run(set, 22, provider);
        assertTrue(set.values.contains("v"));
    }

    @Test
    public void runsWithAThreadPriorityAndPolicy() {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().detectDiskReads().build();
        List<Object> seen = new ArrayList<>();
        // Id 23 runs the payload on the current thread with the config's priority and StrictMode
        // policy applied; the runnable records both as it sees them.
        run(new ThreadConfig(Process.THREAD_PRIORITY_BACKGROUND, policy), 23,
                (Runnable) () -> {
                    seen.add(Process.getThreadPriority(Process.myTid()));
                    seen.add(StrictMode.getThreadPolicy().toString());
                });
        assertEquals(List.of(Process.THREAD_PRIORITY_BACKGROUND, policy.toString()), seen);
    }

    @Test
    public void runsACallableIntoAFuture() throws Exception {
        TaskFuture ok = new TaskFuture();
        // Id 24 runs the callable and completes the held future with its result, or fails it with
        // the thrown exception as the cause.
        run((java.util.concurrent.Callable<Object>) () -> "done", 24, new ValueHolder(ok));
        assertEquals("done", ok.get());
        TaskFuture failed = new TaskFuture();
        run((java.util.concurrent.Callable<Object>) () -> { throw new java.io.IOException("no"); }, 24, new ValueHolder(failed));
        ExecutionException e = assertThrows(ExecutionException.class, failed::get);
        assertEquals("no", e.getCause().getMessage());
    }

    @Test
    public void collectsAnOutputsOptions() {
        OptionSet options = new OptionSet();
        options.options.add("a");
        // Id 25 accepts a null option set but throws NullPointerException for a config without a
        // target.
        run(options, 25, new OutputConfig(new OutputTarget()));
        run(null, 25, new OutputConfig(new OutputTarget()));
        assertThrows(NullPointerException.class, () -> run(options, 25, new OutputConfig(null)));
    }

    @Test
    public void handsOnTypefaceStateAndIntent() {
        List<Object> seen = new ArrayList<>();
        // Ids 26, 27 and 28 pass the typeface, the plugin's state value and the intent to their
        // receivers.
        run((text.TypefaceTarget) seen::add, 26, Typeface.DEFAULT);
        c_2 plugin = new c_2();
        plugin.Y = new StateValue();
        run(plugin, 27, (ui.StateHost) seen::add);
        assertEquals(List.of(Typeface.DEFAULT, plugin.Y), seen);
        Intent intent = new Intent("open");
        run(new IntentHandler(), 28, intent);
        assertSame(intent, IntentHandler.handled.get(IntentHandler.handled.size() - 1));
    }

    @Test
    public void fetchesTheMessagingToken() throws Exception {
        CompletionSource ok = new CompletionSource();
        // Id 29 completes the source with the fetched token.
        run(new FirebaseMessaging("token-1"), 29, ok);
        assertEquals("token-1", ok.future.get());
        CompletionSource failed = new CompletionSource();
        // With id -1 and no token the call still returns, and the source ends failed instead.
        run(new FirebaseMessaging(null), -1, failed);
        assertThrows(ExecutionException.class, failed.future::get);
    }
}
