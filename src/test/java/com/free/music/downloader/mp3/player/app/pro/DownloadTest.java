package com.free.music.downloader.mp3.player.app.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.adsdk.AdConfig;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.free.music.downloader.mp3.player.app.pro.en_b.ConfigBean;
import com.free.music.downloader.mp3.player.app.pro.en_b.Good;
import com.free.music.downloader.mp3.player.app.pro.en_b.Utils;
import com.free.music.downloader.mp3.player.app.pro.gui.MusicPlayingActivity;
import com.free.music.downloader.mp3.player.app.pro.playing.PlayingService;
import com.free.music.downloader.mp3.player.app.pro.save_local.Constants;
import com.free.music.downloader.mp3.player.app.pro.save_local.FileDownloadHelper;
import com.free.music.downloader.mp3.player.app.pro.save_local.OnDownloadEvent;
import com.free.music.downloader.mp3.player.app.pro.search.SearchFragment;
import com.free.music.downloader.mp3.player.app.pro.search.SongBean;
import com.free.music.downloader.mp3.player.app.pro.search.SouSuoActivity;
import com.free.music.downloader.mp3.player.app.pro.util.SPUtil;
import com.mp3.player.musicplayer.free.app.R;

import java.io.File;
import java.io.FileInputStream;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;

@Config(shadows = DownloadTest.Notifications.class)
public class DownloadTest extends AppTest {

    /**
     * Keeps the title of every notification posted: a download's notification lasts only while it
     * downloads, on FileDownloader's thread.
     */
    @Implements(NotificationManager.class)
    public static class Notifications extends ShadowNotificationManager {
        static final List<String> titles = new CopyOnWriteArrayList<>();

        @Implementation
        @Override
        protected void notify(String tag, int id, Notification notification) {
            titles.add(notification.extras.getString(Notification.EXTRA_TITLE));
            super.notify(tag, id, notification);
        }
    }

    /** Keeps the percentage of every progress event posted while it is registered. */
    public static class Progress {
        final List<Integer> percents = new CopyOnWriteArrayList<>();

        @Subscribe
        public void onEvent(OnDownloadEvent event) {
            if (event.status == 1) {
                percents.add(event.progress);
            }
        }
    }

    private final File dir = new File(Environment.getExternalStorageDirectory(), "DownloadMusic");

    /**
     * Two Jamendo results downloaded from the search page, then the first one again: each shows
     * its progress dialog and notification while it downloads, and lands under DownloadMusic (the
     * repeat under a timestamped name). The downloaded tab lists them newest first with Success,
     * and a tap plays the file of its row.
     */
    @Test
    public void downloadsSearchResultsListsThemAndPlaysOne() throws Exception {
        MainActivity main = launch();
        SouSuoActivity search = search(main, "the lanterns");
        RecyclerView results = results(search, SongBean.TYPE_JAMENDO);

        download(results, "Midnight River");
        download(results, "Winter Lights");
        download(results, "Midnight River");
        String[] again = dir.list((d, name) -> name.startsWith("Midnight River-The Lanterns("));
        assertEquals(1, again.length);
        assertTrue(new File(dir, "Midnight River-The Lanterns.mp3").length() > 0);
        assertTrue(new File(dir, "Winter Lights-The Lanterns.mp3").length() > 0);
        // Three free downloads spend the counter.
        assertEquals(0, SPUtil.getIntSP(app, "dl_music_c", "dl_count", 3));

        search.onBackPressed();
        click(main.findViewById(R.id.bar_downloaded));
        RecyclerView list = main.findViewById(R.id.list);
        String[] titles = {"Midnight River", "Winter Lights", "Midnight River"};
        for (int i = 0; i < titles.length; i++) {
            View row = list.getChildAt(i);
            assertEquals(titles[i], ((TextView) row.findViewById(R.id.title_tv)).getText().toString());
            assertEquals("Success", ((TextView) row.findViewById(R.id.result_tv)).getText().toString());
        }
        click(list.getChildAt(0));
        assertTrue(follow() instanceof MusicPlayingActivity);
        assertEquals(new File(dir, again[0]).getAbsolutePath(), PlayingService.MPS.currentPath);
        waitFor(() -> PlayingService.MPS.isPlay());
    }

    /**
     * A YouTube result downloads the audio that its watch page resolves to. Then every row of the
     * downloaded tab is deleted through its dialog, and the stored list empties with it.
     */
    @Test
    public void deletesDownloadsUntilNoneAreLeft() throws Exception {
        ConfigBean config = new ConfigBean();
        config.isAd = true;
        config.isYT = true;
        Utils.setConfig(config);
        Good.getInstance().init();
        MainActivity main = launch();
        SouSuoActivity search = search(main, "ocean drive");
        download(results(search, SongBean.TYPE_YT), "Ocean Drive");
        List<SongBean> tasks = FileDownloadHelper.getInstance().getAllTasks();
        SongBean song = tasks.get(tasks.size() - 1);
        byte[] head = new byte[4];
        try (FileInputStream in = new FileInputStream(new File(song.location, song.fileName))) {
            assertEquals(4, in.read(head));
        }
        assertEquals("RIFF", new String(head, "US-ASCII"));

        search.onBackPressed();
        click(main.findViewById(R.id.bar_downloaded));
        RecyclerView list = main.findViewById(R.id.list);
        assertEquals("Ocean Drive", ((TextView) list.getChildAt(0).findViewById(R.id.title_tv)).getText().toString());
        while (list.getChildCount() > 0) {
            int rows = list.getAdapter().getItemCount();
            click(list.getChildAt(0).findViewById(R.id.item_del));
            click(shown("Delete song").getActionButton(DialogAction.POSITIVE));
            idleFor(100);
            assertEquals(rows - 1, list.getAdapter().getItemCount());
        }
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(Collections.emptyList(), Constants.getDownloadCache());
    }

    /**
     * Once the free downloads are spent, the download icon offers a rewarded video first and
     * downloads nothing until the reward; the reward then downloads the song and refills the
     * counter.
     */
    @Test
    public void spentDownloadsWaitForARewardedVideo() throws Exception {
        AdConfig.AdPlatform platform = new AdConfig.AdPlatform();
        platform.ch = "gg";
        platform.id = "app";
        AdConfig.AdPlatform unit = new AdConfig.AdPlatform();
        unit.ch = "gg";
        unit.id = "unit";
        AdConfig.AdSlot slot = new AdConfig.AdSlot();
        slot.type = "re";
        slot.name = "reward";
        slot.ads = Collections.singletonList(unit);
        ConfigBean config = new ConfigBean();
        config.adconfig2 = new AdConfig();
        config.adconfig2.appid = Collections.singletonList(platform);
        config.adconfig2.adid = Collections.singletonList(slot);
        Utils.setConfig(config);
        Good.getInstance().init();
        SPUtil.saveSP(app, "dl_music_c", "dl_count", 0);
        MainActivity main = launch();
        SouSuoActivity search = search(main, "paper skies");

        click(row(results(search, SongBean.TYPE_JAMENDO), R.id.title, "Paper Skies").findViewById(R.id.download));
        MaterialDialog offer = shown("Paper Skies");
        assertTrue(offer.isShowing());
        assertNull(shown("Downloading Paper Skies"));
        click(offer.getActionButton(DialogAction.POSITIVE));
        MaterialDialog progress = shown("Downloading Paper Skies");
        waitFor(() -> !progress.isShowing());
        assertTrue(new File(dir, "Paper Skies-Mara Quinn.mp3").length() > 0);
        assertEquals(config.rewardcount - 1, SPUtil.getIntSP(app, "dl_music_c", "dl_count", 3));
    }

    /**
     * Taps the download icon of the result with this title and waits until the download is done.
     * Its progress events lie between 0 and 100.
     */
    private void download(RecyclerView results, String title) throws Exception {
        Notifications.titles.clear();
        Progress events = new Progress();
        EventBus.getDefault().register(events);
        click(row(results, R.id.title, title).findViewById(R.id.download));
        MaterialDialog progress = shown("Downloading " + title);
        waitFor(() -> !progress.isShowing());
        EventBus.getDefault().unregister(events);
        for (int percent : events.percents) {
            assertTrue(events.percents.toString(), percent >= 0 && percent <= 100);
        }
        // Shown while it downloaded, gone once done.
        assertTrue(Notifications.titles.contains(title));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(manager).size());
    }

    /**
     * The last material dialog shown with this title, or null. A download may end, and close its
     * dialog, before the click that started it returns.
     */
    private static MaterialDialog shown(String title) {
        MaterialDialog found = null;
        for (Object dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof MaterialDialog
                    && title.equals(((MaterialDialog) dialog).getTitleView().getText().toString())) {
                found = (MaterialDialog) dialog;
            }
        }
        return found;
    }

    /**
     * Types the query into the search tab's box and presses the keyboard's search key.
     */
    private SouSuoActivity search(MainActivity main, String query) throws Exception {
        EditText box = main.findViewById(R.id.search_bar_text);
        box.setText(query);
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        idle();
        return (SouSuoActivity) follow();
    }

    private static RecyclerView results(SouSuoActivity search, int type) throws Exception {
        for (Fragment f : search.getSupportFragmentManager().getFragments()) {
            if (f instanceof SearchFragment && f.getArguments().getInt("type") == type) {
                RecyclerView rv = f.getView().findViewById(R.id.rv);
                waitFor(() -> rv.getChildCount() > 0);
                return rv;
            }
        }
        throw new AssertionError("no tab for " + type);
    }

    private static View row(RecyclerView list, int titleId, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (title.equals(((TextView) row.findViewById(titleId)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + title);
    }
}
