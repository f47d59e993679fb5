/*
 * Drives the main screen under Robolectric from launch: its three tabs and the fragment each
 * shows, the drawer rows and the screens they open, the update dialog raised by a sticky event,
 * the rate prompt at start and after a download, the cached config's version and the back key.
 * Some tests set shared state before launching, such as the config through Utils and Good or the
 * download task list, and the rate test restores its part in finally. Store links are checked as
 * the market: intent the app starts next. The helpers check a tab, advance drawn frames and find a
 * drawer row by its text.
 */
package com.free.music.downloader.mp3.player.app.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.free.music.downloader.mp3.player.app.pro.en_b.ConfigBean;
import com.free.music.downloader.mp3.player.app.pro.en_b.Good;
import com.free.music.downloader.mp3.player.app.pro.en_b.Utils;
import com.free.music.downloader.mp3.player.app.pro.entity.MusicInfo;
import com.free.music.downloader.mp3.player.app.pro.fragment.MusicListFragment;
import com.free.music.downloader.mp3.player.app.pro.gui.GuanYuActivity;
import com.free.music.downloader.mp3.player.app.pro.gui.HelpActivity;
import com.free.music.downloader.mp3.player.app.pro.gui.SheZhiActivity;
import com.free.music.downloader.mp3.player.app.pro.playing.PlayingService;
import com.free.music.downloader.mp3.player.app.pro.save_local.Constants;
import com.free.music.downloader.mp3.player.app.pro.save_local.DownloadFragment;
import com.free.music.downloader.mp3.player.app.pro.save_local.FileDownloadHelper;
import com.free.music.downloader.mp3.player.app.pro.save_local.OnDownloadEvent;
import com.free.music.downloader.mp3.player.app.pro.search.SearchOnlineFragment;
import com.free.music.downloader.mp3.player.app.pro.search.SongBean;
import com.mp3.player.musicplayer.free.app.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;

import rate.RateActivity;

/**
 * Issue 3: the start, the main screen, its drawer screens, the update dialog, the rate prompt,
 * the version check and back.
 */
public class MainScreenTest extends AppTest {

    /**
     * Search is the tab selected at start; each tab click then selects that tab and swaps the
     * container's fragment.
     */
    @Test
    public void startOpensTheMainScreenWhoseTabsShowTheirFragments() throws Exception {
        MainActivity main = launch();
        assertNotNull(main);
        assertTab(main, R.id.bar_search, SearchOnlineFragment.class);
        click(main.findViewById(R.id.bar_local_music));
        assertTab(main, R.id.bar_local_music, MusicListFragment.class);
        click(main.findViewById(R.id.bar_downloaded));
        assertTab(main, R.id.bar_downloaded, DownloadFragment.class);
        click(main.findViewById(R.id.bar_search));
        assertTab(main, R.id.bar_search, SearchOnlineFragment.class);
    }

    @Test
    public void drawerOpensAboutHelpSettingsAndExits() throws Exception {
        MainActivity main = launch();
        // The instrumentation drives pause, resume and destroy of the main screen by hand below.
        Instrumentation host = ShadowInstrumentation.getInstrumentation();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        RecyclerView menu = main.findViewById(R.id.slide_menu_rv);
        click(main.findViewById(R.id.home_menu_iv));
        // 400 ms of drawn frames let the drawer slide fully open.
        frames(main, 400);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        // The Downloaded row switches tabs on the main screen itself instead of starting a screen.
        click(row(menu, "Downloaded"));
        assertTab(main, R.id.bar_downloaded, DownloadFragment.class);

        click(row(menu, "About"));
        Activity about = follow();
        assertTrue(about instanceof GuanYuActivity);
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        click(about.findViewById(R.id.app_icon_back));
        assertTrue(about.isFinishing());

        click(row(menu, "Help"));
        Activity help = follow();
        assertTrue(help instanceof HelpActivity);
        click(help.findViewById(R.id.app_icon_back));
        assertTrue(help.isFinishing());

        // A song plays; Settings covers the main screen, the user turns the notes on and comes back.
        // The disc then turns without end: frames come at vsync, as on a device, so that it does
        // not drive the clock.
        ShadowChoreographer.setPaused(true);
        MusicInfo song = new MusicInfo();
        song.setId("1");
        song.setUrl("/sdcard/Music/song.mp3");
        PlayingService.MPS.playMusic(song);
        idle();
        assertTrue(PlayingService.MPS.isPlay());
        click(row(menu, "Settings"));
        // Pauses the main screen by hand, as the platform would once Settings covers it; it is
        // resumed after Settings finishes.
        host.callActivityOnPause(main);
        Activity settings = follow();
        assertTrue(settings instanceof SheZhiActivity);
        click(settings.findViewById(R.id.switch_music_note));
        // The switch stores music_note as true in the default shared preferences.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("music_note", false));
        click(settings.findViewById(R.id.app_icon_back));
        assertTrue(settings.isFinishing());
        host.callActivityOnResume(main);
        idleFor(1000);
        // One second after resuming with the notes on and a song playing, the note layout holds
        // views.
        assertTrue(((ViewGroup) main.findViewById(R.id.note_layout)).getChildCount() > 0);

        // Kept in a local so the stop check below still has this service instance after the main
        // screen is destroyed.
        PlayingService service = PlayingService.MPS;
        click(row(menu, "Exit"));
        assertTrue(main.isFinishing());
        // isFinishing alone does not run onDestroy here; this call does.
        host.callActivityOnDestroy(main);
        // True means the service stopped itself after Exit and the destroy.
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void updateDialogShowsOnANewConfigUnlessUvIsFrom1To120() throws Exception {
        ConfigBean c = new ConfigBean();
        // uv 0 lies outside 1 to 120, so this config should raise the dialog; it is set and Good
        // initialised before launch so the main screen starts with it.
        c.uv = 0;
        c.content = "Faster downloads";
        Utils.setConfig(c);
        Good.getInstance().init();
        MainActivity main = launch();

        // Posted sticky, so EventBus also hands it to subscribers that register later.
        EventBus.getDefault().postSticky(new JsonEvent());
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof Udialog);
        assertTrue(dialog.isShowing());
        // The content view's id comes from the R class of com.test.example, not the app's R.
        assertEquals("Faster downloads", ((TextView) dialog.findViewById(com.test.example.R.id.content)).getText().toString());
        click(dialog.findViewById(R.id.ok));
        assertFalse(dialog.isShowing());
        Intent store = shadowOf(app).getNextStartedActivity();
        // OK opens the store page for the app's own package through a market: link.
        assertEquals("market://details?id=" + main.getPackageName(), store.getDataString());

        // The two ends of the range, 1 and 120, each raise no new dialog.
        for (int uv : new int[]{1, 120}) {
            Good.getInstance().sConfigBean.uv = uv;
            EventBus.getDefault().postSticky(new JsonEvent());
            idle();
            // The latest dialog is still the one shown before, so none was made for this uv.
            assertTrue(ShadowDialog.getLatestDialog() == dialog);
        }
    }

    @Test
    public void ratePromptIsTheDialogAtStartOrRateActivityAfterADownload() throws Exception {
        // A download the prompt has not counted yet.
        List<SongBean> tasks = FileDownloadHelper.getInstance().getAllTasks();
        // Added to the list getAllTasks returns and taken out again in finally.
        SongBean done = new SongBean();
        done.channel = 6;
        done.downloadUrl = "https://prod-1.storage.jamendo.com/download/track/1/mp32/";
        tasks.add(done);
        try {
            MainActivity main = launch();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            // The dialog text is the download rating string formatted with the number of tasks,
            // the added one included.
            assertEquals(main.getString(R.string.txt_content_rating_download, tasks.size()),
                    ((TextView) dialog.findViewById(R.id.content_rating)).getText().toString());
            click(dialog.findViewById(R.id.btn_rating));
            assertFalse(dialog.isShowing());
            assertEquals("market://details?id=" + main.getPackageName(), shadowOf(app).getNextStartedActivity().getDataString());

            // A config with ratenew off asks through RateActivity after the first download.
            Good.getInstance().sConfigBean.ratenew = false;
            // With the static success count at zero, this event counts as the first successful
            // download.
            Constants.sDownloadSuccessCount = 0;
            OnDownloadEvent event = new OnDownloadEvent();
            event.status = 2;
            event.bean = done;
            EventBus.getDefault().postSticky(event);
            idle();
            // With ratenew off, the download event leads to RateActivity instead of a dialog.
            Activity rate = follow();
            assertTrue(rate instanceof RateActivity);
            assertEquals("Several Music Download Success", ((TextView) rate.findViewById(R.id.tv_title)).getText().toString());
            ((RatingBar) rate.findViewById(R.id.rating_bar)).setRating(5);
            click(rate.findViewById(R.id.btn_rate));
            assertTrue(rate.isFinishing());
            assertEquals("market://details?id=" + main.getPackageName(), shadowOf(app).getNextStartedActivity().getDataString());
        } finally {
            // Later tests see neither the added task nor a nonzero success count.
            tasks.remove(done);
            Constants.sDownloadSuccessCount = 0;
        }
    }

    @Test
    public void versionCheckWritesTheServersVersionIntoTheCachedConfig() throws Exception {
        launch();
        // Waits until the in-memory config holds the expected appVersion; the check after shows
        // the value also reached the config Utils stores.
        waitFor(() -> Good.getInstance().sConfigBean.appVersion == 79005381);
        assertEquals(79005381, Utils.getConfig().appVersion);
    }

    @Test
    public void backMovesTheTaskToTheBackground() throws Exception {
        MainActivity main = launch();
        // Back moves the task behind others and leaves the main screen running, not finishing.
        main.onBackPressed();
        assertTrue(shadowOf(main).isTaskMovedToBack());
        assertFalse(main.isFinishing());
    }

    /**
     * Checks that the tab is selected, the toolbar title equals its text, the container's fragment
     * is exactly type (a subclass fails) and that fragment is visible.
     */
    private static void assertTab(MainActivity main, int tabId, Class<? extends Fragment> type) {
        TextView tab = main.findViewById(tabId);
        assertTrue(tab.isSelected());
        assertEquals(tab.getText().toString(), ((TextView) main.findViewById(R.id.toolbar_title_tv)).getText().toString());
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertEquals(type, shown.getClass());
        assertTrue(shown.isVisible());
    }

    /**
     * Lets ms pass while the window draws its frames, as the device does (views that scroll, like
     * the drawer, move as they draw).
     */
    private static void frames(Activity activity, long ms) {
        // A 1x1 bitmap is enough; drawing only makes the views run their per-frame work.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        // Steps of 16 ms, about 60 frames a second: 400 ms gives 25 idles and draws, at t = 0, 16,
        // ... 384.
        for (long t = 0; t < ms; t += 16) {
            idleFor(16);
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    /**
     * Finds a drawer row by the exact text of its menu_tv view; throws AssertionError when no
     * laid-out row has it.
     */
    private static View row(RecyclerView menu, String text) {
        for (int i = 0; i < menu.getChildCount(); i++) {
            TextView tv = menu.getChildAt(i).findViewById(R.id.menu_tv);
            if (text.contentEquals(tv.getText())) {
                return menu.getChildAt(i);
            }
        }
        throw new AssertionError("no menu row " + text);
    }
}
