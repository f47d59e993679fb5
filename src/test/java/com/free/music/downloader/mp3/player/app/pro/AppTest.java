package com.free.music.downloader.mp3.player.app.pro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.adsdk.AdSdk;
import com.free.music.downloader.mp3.player.app.pro.guanggao.AdManager;
import com.free.music.downloader.mp3.player.app.pro.playing.PlayingService;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.vungle.warren.Vungle;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The host's part of a start under Robolectric, as Android does it: the manifest's content
 * providers, the launcher activity, each activity and service that the app starts, media info
 * for the player and free space on the storage. Robolectric has already created the Application.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected Application app;
    private final List<ActivityController<?>> activities = new ArrayList<>();
    private final List<ServiceController<?>> services = new ArrayList<>();

    @Before
    public void setUpHost() {
        app = RuntimeEnvironment.getApplication();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(180000, 0));
        // The storage has room for downloads: FileDownloader checks it once it knows a file's size.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 65536, 32768, 32768);
    }

    @After
    public void tearDownHost() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            ActivityController<?> controller = activities.get(i);
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        // The test's end is the end of the download service's process: its clients lose it, as
        // Android tells them, so the next start binds afresh.
        for (ServiceConnection connection : shadowOf(app).getBoundServiceConnections()) {
            connection.onServiceDisconnected(new ComponentName(app, FileDownloadService.SeparateProcessService.class));
        }
        for (ServiceController<?> service : services) {
            service.destroy();
        }
        idle();
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * Starts the app from its launcher and follows the launch to the main screen.
     */
    protected MainActivity launch() throws Exception {
        // Each start is a new process on Android, so the ad SDK, AdManager and the Vungle SDK begin
        // empty; here they are singletons that outlive a test.
        field(AdManager.class, "mSingleton").set(null, null);
        field(AdSdk.class, "sIns").set(null, null);
        field(Vungle.class, "sInitialized").set(null, false);
        // FileDownloader binds its download service; Robolectric connects a bind to a given binder.
        ServiceController<FileDownloadService.SeparateProcessService> downloads =
                Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create();
        services.add(downloads);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FileDownloadService.SeparateProcessService.class),
                downloads.get().onBind(new Intent()));
        // Android gives that service a process of its own; here both ends share FileDownloader's
        // statics, and the service's create took the snapshot flow that the app's side reads.
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
        PackageManager pm = app.getPackageManager();
        for (ProviderInfo info : pm.getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Class<? extends ContentProvider> type = Class.forName(info.name).asSubclass(ContentProvider.class);
            Robolectric.buildContentProvider(type).create(info);
        }
        start(SplashActivity.class, null);
        return (MainActivity) follow();
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        activities.add(controller);
        controller.setup();
        idle();
        startServices();
        return controller.get();
    }

    /**
     * Opens the activity that the app asked for last, as Android would.
     */
    protected Activity follow() throws ClassNotFoundException {
        Intent next;
        do {
            // Implicit intents, such as the permission request, open no activity of the app's.
            next = shadowOf(app).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        if (next == null) {
            return null;
        }
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        return start(type, next);
    }

    /**
     * The back key on the top activity. If the app finishes it, the activity beneath comes back to
     * the front, as Android does: that one was paused and stopped when the top one opened. Returns
     * the activity in front.
     */
    protected Activity back() {
        ActivityController<?> top = activities.get(activities.size() - 1);
        ActivityController<?> below = null;
        for (int i = activities.size() - 2; i >= 0 && below == null; i--) {
            if (!activities.get(i).get().isFinishing()) {
                below = activities.get(i);
            }
        }
        top.get().onBackPressed();
        idle();
        if (below == null || !top.get().isFinishing()) {
            return top.get();
        }
        below.pause().stop();
        top.pause();
        below.restart().resume();
        top.stop().destroy();
        idle();
        return below.get();
    }

    protected static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private void startServices() {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (PlayingService.class.getName().equals(intent.getComponent().getClassName())) {
                ServiceController<PlayingService> service = Robolectric.buildService(PlayingService.class, intent);
                services.add(service);
                service.create().startCommand(0, 1);
            }
        }
    }

    protected void click(View view) {
        view.performClick();
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets ms pass on the main looper, running what falls due.
     */
    protected static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Runs the main looper until done holds, for work that other threads (the network) hand back.
     */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            idle();
        }
    }
}
