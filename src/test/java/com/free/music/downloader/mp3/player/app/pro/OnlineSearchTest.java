/*
 * Drives the app's search features end to end under Robolectric. Each screen test writes a
 * ConfigBean through Utils.setConfig, runs Good's init and launches MainActivity. It then types
 * into the search bar, presses Enter or clicks a tag, chart or trend row, and checks the activity
 * that follow() returns. Results pages are the ViewPager fragments of a SouSuoActivity, found by
 * the tag that FragmentPagerAdapter gives them, and their rows are read only once the page's
 * loading view is gone. Playback is checked through PlayingService.MPS's playing flag and current
 * path, and two tests call the NewPipe YouTube service directly without any screen.
 */
package com.free.music.downloader.mp3.player.app.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.free.music.downloader.mp3.player.app.pro.en_b.ConfigBean;
import com.free.music.downloader.mp3.player.app.pro.en_b.Good;
import com.free.music.downloader.mp3.player.app.pro.en_b.Utils;
import com.free.music.downloader.mp3.player.app.pro.gui.CategoryActivity;
import com.free.music.downloader.mp3.player.app.pro.gui.MusicPlayingActivity;
import com.free.music.downloader.mp3.player.app.pro.playing.PlayingService;
import com.free.music.downloader.mp3.player.app.pro.search.SouSuoActivity;
import com.free.music.downloader.mp3.player.app.pro.util.AppUtils;
import com.free.music.downloader.mp3.player.app.pro.util.SPUtil;
import com.google.android.material.tabs.TabLayout;
import com.mp3.player.musicplayer.free.app.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.schabi.newpipe.extractor.search.SearchInfo;
import org.schabi.newpipe.extractor.services.youtube.YoutubeMobileService;
import org.schabi.newpipe.extractor.stream.StreamExtractor;
import org.robolectric.shadows.ShadowToast;

/**
 * The search tab and what it opens (jobs J4 to J7), against the stand-in server.
 */
public class OnlineSearchTest extends AppTest {

    /**
     * The yt and xm flags choose what fills the first results tab: with yt it lists YouTube
     * results, with xm it shows that host's error text; in both cases the second tab lists
     * Jamendo.
     */
    private MainActivity launchWith(boolean yt, boolean xm) throws Exception {
        ConfigBean c = new ConfigBean();
        c.isAd = true;
        c.isYT = yt;
        c.isXM = xm;
        c.pipestream = true;
        Utils.setConfig(c);
        Good.getInstance().init();
        return launch();
    }

    @Test
    public void typingShowsSuggestions() throws Exception {
        MainActivity main = launchWith(false, false);
        type(main, "neon");
        RecyclerView list = main.findViewById(R.id.suggestions_list);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // texts reads the RecyclerView's child views, which exist only once rows are laid out, so
        // a short idle follows the adapter getting its items.
        idleFor(100);
        assertEquals(Arrays.asList("neon coast"), texts(list, R.id.body));
    }

    @Test
    public void hotTagAndTypedQueryListTheirResultsOnJamendoAndYtTabs() throws Exception {
        MainActivity main = launchWith(true, false);
        ViewGroup tags = main.findViewById(R.id.tagView);
        View tag = null;
        // Keeps the last child whose text matches; if none matches, tag stays null.
        for (int i = 0; i < tags.getChildCount(); i++) {
            tag = ((TextView) tags.getChildAt(i)).getText().toString().equals("The Git up") ? tags.getChildAt(i) : tag;
        }
        click(tag);
        SouSuoActivity tagSearch = (SouSuoActivity) follow();
        assertEquals("Search: The Git up", tagSearch.getSupportActionBar().getTitle());
        TabLayout tabs = tagSearch.findViewById(R.id.tabLayout);
        // Two tabs because only the yt flag is on: YouTube first, Jamendo second.
        assertEquals(2, tabs.getTabCount());
        // Tabs are labelled by position, not by the service behind them.
        assertEquals("Source 1", tabs.getTabAt(0).getText());
        // YouTube first (duration in the second line), Jamendo last (the artist).
        assertEquals(Arrays.asList("Midnight River / 03:34", "Winter Lights / 03:18", "Fire in the Sky / 03:02"),
                results(page(tagSearch, 0)));
        // On the Jamendo tab the second line holds the artist rather than the duration.
        assertEquals(Arrays.asList("Midnight River / The Lanterns", "Winter Lights / The Lanterns",
                "Fire in the Sky / Clickbait Central"), results(page(tagSearch, 1)));
        // The cover comes from Jamendo's image host, sized for the row (the default image is larger).
        ImageView cover = ((RecyclerView) page(tagSearch, 1).findViewById(R.id.rv)).getChildAt(0).findViewById(R.id.image);
        // Picasso's dispatcher hands a loaded image on 200 ms later, on Robolectric's clock: let
        // that time pass while waiting.
        waitFor(() -> {
            idleFor(50);
            // The row image is 60dp wide, so its bitmap must reach that width in pixels once the
            // loaded image replaces the larger default.
            return ((BitmapDrawable) cover.getDrawable()).getBitmap().getWidth() == AppUtils.dip2px(app, 60);
        });

        // Returns to MainActivity and idles so it is resumed again before the same main reference
        // is typed into.
        tagSearch.onBackPressed();
        idle();
        type(main, "neon coast");
        pressSearchKey(main);
        SouSuoActivity typed = (SouSuoActivity) follow();
        assertEquals("Search: neon coast", typed.getSupportActionBar().getTitle());
        assertEquals(Arrays.asList("Golden Hour Drive / 04:01", "Electric Heart / 03:46"), results(page(typed, 0)));
        assertEquals(Arrays.asList("Golden Hour Drive / Neon Coast", "Electric Heart / Neon Coast"),
                results(page(typed, 1)));
    }

    @Test
    public void chartOpensCategoryWithResults() throws Exception {
        MainActivity main = launchWith(true, false);
        RecyclerView charts = main.findViewById(R.id.chart_rv);
        idleFor(100);
        click(charts.getChildAt(0));
        CategoryActivity category = (CategoryActivity) follow();
        assertEquals("Top chart Edm", ((TextView) category.findViewById(R.id.tv_activity_name)).getText());
        assertEquals(Arrays.asList("Golden Hour Drive / 04:01", "Electric Heart / 03:46", "Fire in the Sky / 03:02",
                "Ocean Drive / 03:12"), results(category.getWindow().getDecorView()));
    }

    @Test
    public void trendingRowFollowsTheChosenLocale() throws Exception {
        MainActivity main = launchWith(true, false);
        Spinner spinner = main.findViewById(R.id.trend_spinner);
        RecyclerView trend = main.findViewById(R.id.trend_rv);
        waitFor(() -> trend.getChildCount() > 1);
        // The spinner starts on the United States entry, and those rows are kept to detect the
        // switch below.
        assertEquals("United States", ((TextView) spinner.getSelectedView().findViewById(R.id.trend_item_tv)).getText());
        List<String> us = texts(trend, R.id.title_tv);
        // The block list that the app fetched at start leaves out the blocked channel's song, one
        // of Germany's eight.
        waitFor(() -> !SPUtil.getStringSP(app, "trend_sp", "trend_pub_json").isEmpty());
        // Position 5 is the Deutschland entry, as the next assert confirms.
        spinner.setSelection(5);
        // The US rows stay in place until the new fetch lands, so the wait needs both more than
        // one row and a list that differs from the US one.
        waitFor(() -> trend.getChildCount() > 1 && !texts(trend, R.id.title_tv).equals(us));
        assertEquals("Deutschland", ((TextView) spinner.getSelectedView().findViewById(R.id.trend_item_tv)).getText());
        // Eight German songs minus the one from the blocked channel gives 7.
        assertEquals(7, trend.getAdapter().getItemCount());

        click(trend.getChildAt(1));
        assertEquals(MusicPlayingActivity.class, follow().getClass());
        waitFor(() -> PlayingService.MPS.isPlay());
        // The path is the failure message, so a mismatch shows which address was played.
        assertTrue(PlayingService.MPS.currentPath, PlayingService.MPS.currentPath
                .startsWith("https://rr3---sn-q4fl6n7s.googlevideo.com/videoplayback?id="));
    }

    @Test
    public void youtubeResultPlaysItsResolvedAudio() throws Exception {
        MainActivity main = launchWith(true, false);
        type(main, "blue meridian");
        pressSearchKey(main);
        View yt = page((SouSuoActivity) follow(), 0);
        // Northern Star's watch page has no player response: it resolves through the embed page
        // and the video info page.
        assertEquals(Arrays.asList("City of Echoes / 04:19", "Northern Star / 04:04"), results(yt));
        RecyclerView rv = yt.findViewById(R.id.rv);
        for (int i = 0; i < 2; i++) {
            click(rv.getChildAt(i));
            assertEquals(MusicPlayingActivity.class, follow().getClass());
            String id = i == 0 ? "yU6iO8pA2sD" : "bN5mQ7wE9rT";
            // After the first pass the service is still playing the first song, so isPlay alone
            // would hold at once; requiring the row's id in the path waits for the second song to
            // start.
            waitFor(() -> PlayingService.MPS.isPlay() && PlayingService.MPS.currentPath.contains(id));
            assertTrue(PlayingService.MPS.currentPath, PlayingService.MPS.currentPath
                    .startsWith("https://rr3---sn-q4fl6n7s.googlevideo.com/videoplayback?id=" + id + "&itag=139"));
        }
    }

    @Test
    public void emptyQueryToastsAndTheHiddenXmHostShowsTheError() throws Exception {
        MainActivity main = launchWith(false, true);
        // Clears the starts left from launching, so the assertNull below sees only what the empty
        // search started.
        shadowOf(app).clearNextStartedActivities();
        type(main, "");
        pressSearchKey(main);
        assertEquals("Please input Query Keywords", ShadowToast.getTextOfLatestToast());
        // An empty query shows a toast and opens no search screen.
        assertNull(shadowOf(app).getNextStartedActivity());

        type(main, "river");
        pressSearchKey(main);
        SouSuoActivity search = (SouSuoActivity) follow();
        View xm = page(search, 0);
        // The error text is only final once loading has ended, hence the wait before reading
        // empty_tv.
        waitFor(() -> xm.findViewById(R.id.loading).getVisibility() == View.GONE);
        assertEquals(app.getString(R.string.search_error), ((TextView) xm.findViewById(R.id.empty_tv)).getText());
        // The failing first source does not stop the Jamendo tab from listing its match.
        assertEquals(Arrays.asList("Midnight River / The Lanterns"), results(page(search, 1)));
    }

    /**
     * The stream's DASH manifest address comes back with its signature deciphered.
     */
    @Test
    public void dashManifestUrlIsTheSignedOne() throws Exception {
        StreamExtractor extractor = YoutubeMobileService.INSTANCE.getStreamExtractor("https://www.youtube.com/watch?v=yU6iO8pA2sD");
        // NewPipe extractors need fetchPage to have run before their getters; without it
        // getDashMpdUrl throws.
        extractor.fetchPage();
        String url = extractor.getDashMpdUrl();
        assertTrue(url, url.startsWith("https://www.youtube.com/api/manifest/dash/id/yU6iO8pA2sD/source/youtube/signature/"));
    }

    /**
     * Focuses the bar before setting the text, then idles the main looper so work posted by the
     * bar's listeners runs before the caller checks anything.
     */
    private void type(Activity main, String text) {
        EditText input = main.findViewById(R.id.search_bar_text);
        input.requestFocus();
        input.setText(text);
        idle();
    }

    private void pressSearchKey(Activity main) {
        // Only a key-down Enter is sent; the tests that follow() a SouSuoActivity after this show
        // that it starts the search.
        main.findViewById(R.id.search_bar_text).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        idle();
    }

    /**
     * The view of the results page at this tab.
     */
    private static View page(SouSuoActivity search, int position) {
        // If the page's fragment has not been added yet, findFragmentByTag returns null and this
        // throws NullPointerException, so call it only after the activity from follow() is up.
        return search.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position).getView();
    }

    /**
     * Waits for a results list to load, then reads its rows as "title / second line".
     */
    private static List<String> results(View screen) throws InterruptedException {
        View loading = screen.findViewById(R.id.loading);
        // Waits for the page's loading view to go, then idles so the rows are laid out before
        // reading them.
        waitFor(() -> loading.getVisibility() == View.GONE);
        idleFor(100);
        RecyclerView rv = screen.findViewById(R.id.rv);
        List<String> titles = texts(rv, R.id.title);
        List<String> second = texts(rv, R.id.artist_tv);
        List<String> rows = new ArrayList<>();
        // Pairs the two lists by index, so each row needs both views; for example, "Midnight
        // River" and "03:34" give "Midnight River / 03:34".
        for (int i = 0; i < titles.size(); i++) {
            rows.add(titles.get(i) + " / " + second.get(i));
        }
        return rows;
    }

    /**
     * The music branch of the project's YouTube service, which no screen takes yet: its keys come
     * from music.youtube.com through the parsing server.
     */
    @Test
    public void musicFilterSearchesYoutubeMusic() throws Exception {
        // Asks for the music_songs content filter with an empty sort filter, which routes the
        // query to YouTube Music.
        SearchInfo info = SearchInfo.getInfo(YoutubeMobileService.INSTANCE, YoutubeMobileService.INSTANCE
                .getSearchQHFactory().fromQuery("edm", Collections.singletonList("music_songs"), ""));
        assertFalse(info.getRelatedItems().isEmpty());
        // The first hit's address is on music.youtube.com rather than the regular YouTube host.
        assertTrue(info.getRelatedItems().get(0).getUrl().startsWith("https://music.youtube.com/watch?v="));
    }

    private static List<String> texts(RecyclerView rv, int id) {
        List<String> out = new ArrayList<>();
        // Only attached children count, meaning rows laid out on screen rather than every adapter
        // item.
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(((TextView) rv.getChildAt(i).findViewById(id)).getText().toString());
        }
        return out;
    }
}
