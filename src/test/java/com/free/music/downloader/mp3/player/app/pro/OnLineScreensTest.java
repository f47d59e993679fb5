/*
 * Starts OnLineActivity with an intent carrying a two-song JSON list under each of eight keys,
 * then walks its screens: the tab strip and its Top List page, the hot list in TopListFragment,
 * TopListActivity reached through see all, and a TopListDetailActivity. KEYS and TABS pair each
 * list key with the view in TopListActivity that should open it, and each click is checked by the
 * intent it starts, whose list extra must be that key's JSON. assertSongs checks the same two rows
 * on whichever screen it is given.
 */
package com.free.music.downloader.mp3.player.app.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.free.music.downloader.mp3.player.app.pro.fragment.TopListFragment;
import com.free.music.downloader.mp3.player.app.pro.gui.OnLineActivity;
import com.free.music.downloader.mp3.player.app.pro.gui.TopListActivity;
import com.free.music.downloader.mp3.player.app.pro.gui.TopListDetailActivity;
import com.mp3.player.musicplayer.free.app.R;

import org.junit.Test;

/**
 * Issue 9: the screens known only from their bindings. Nothing in the app starts OnLineActivity,
 * so the test opens it with the lists its starter would hand in, and clicks every bound view.
 */
public class OnLineScreensTest extends AppTest {

    /**
     * Same order as TABS: TABS[i] is expected to open the list stored under KEYS[i], so the two
     * arrays must change together.
     */
    private static final String[] KEYS = {"new", "hot", "pop", "us", "old", "love", "movie", "net"};
    private static final int[] TABS = {R.id.tv_list_new, R.id.tv_list_hot, R.id.tv_list_pop, R.id.tv_list_us,
            R.id.tv_list_old, R.id.tv_list_love, R.id.tv_list_movie, R.id.tv_list_net};

    @Test
    public void onlineScreenLeadsThroughTheTopListsToASongList() throws Exception {
        Intent in = new Intent(app, OnLineActivity.class);
        for (String key : KEYS) {
            in.putExtra(key, list(key));
        }
        OnLineActivity online = start(OnLineActivity.class, in);
        // The first child of tab_layout is the strip holding one view per tab: Recommend at 0, Top
        // List at 1.
        ViewGroup strip = (ViewGroup) ((ViewGroup) online.findViewById(R.id.tab_layout)).getChildAt(0);
        assertEquals("Recommend", ((TextView) strip.getChildAt(0)).getText().toString());
        assertEquals("Top List", ((TextView) strip.getChildAt(1)).getText().toString());
        click(strip.getChildAt(1));
        assertEquals(1, ((ViewPager) online.findViewById(R.id.viewpager)).getCurrentItem());

        View top = null;
        // top stays null if no TopListFragment is attached, and assertSongs then fails on it.
        for (Fragment f : online.getSupportFragmentManager().getFragments()) {
            if (f instanceof TopListFragment) {
                top = f.getView();
            }
        }
        assertSongs(top, R.id.lv_hot_music, "hot");
        click(top.findViewById(R.id.tv_see_all));
        Activity lists = follow();
        assertTrue(lists instanceof TopListActivity);

        // Each tab opens its own list.
        for (int i = 0; i < TABS.length; i++) {
            click(lists.findViewById(TABS[i]));
            // getNextStartedActivity takes the intent off Robolectric's queue, so each pass sees
            // only its own click's intent.
            Intent next = shadowOf(app).getNextStartedActivity();
            assertEquals(TopListDetailActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(list(KEYS[i]), next.getStringExtra("list"));
        }
        // Clicked once more, this time following the started screen to check its list.
        click(lists.findViewById(R.id.tv_list_pop));
        Activity detail = follow();
        assertSongs(detail.getWindow().getDecorView(), R.id.lv_music, "pop");

        click(online.findViewById(R.id.iv_back));
        assertTrue(online.isFinishing());
    }

    /**
     * For key hot: songs 1 and 2 titled hot one and hot two, by Ann and Bob, in a song_list array.
     */
    private static String list(String key) {
        return "{\"song_list\":[{\"song_id\":\"1\",\"title\":\"" + key + " one\",\"author\":\"Ann\"},"
                + "{\"song_id\":\"2\",\"title\":\"" + key + " two\",\"author\":\"Bob\"}]}";
    }

    /**
     * The list shows the songs, numbered, and the spinner over it is gone.
     */
    private static void assertSongs(View screen, int listId, String key) {
        ListView lv = screen.findViewById(listId);
        assertEquals(View.GONE, screen.findViewById(R.id.spin_kit).getVisibility());
        assertEquals(2, lv.getChildCount());
        // The second row: its number 2. comes from its position, its title and author from the
        // second JSON entry.
        View row = lv.getChildAt(1);
        assertEquals("2.", ((TextView) row.findViewById(R.id.tv_music_num)).getText().toString());
        assertEquals(key + " two", ((TextView) row.findViewById(R.id.tv_music_name)).getText().toString());
        assertEquals("Bob", ((TextView) row.findViewById(R.id.tv_music_artist)).getText().toString());
    }
}
