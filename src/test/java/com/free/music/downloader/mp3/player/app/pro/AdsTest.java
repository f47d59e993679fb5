package com.free.music.downloader.mp3.player.app.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.adsdk.AdConfig;
import com.adsdk.AdSdk;
import com.adsdk.InterstitialDelayShow;
import com.adsdk.ads.AdInterstitial;
import com.adsdk.interstitial.view.AdLoadingDialog;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.free.music.downloader.mp3.player.app.pro.en_b.ConfigBean;
import com.free.music.downloader.mp3.player.app.pro.en_b.Good;
import com.free.music.downloader.mp3.player.app.pro.en_b.Utils;
import com.free.music.downloader.mp3.player.app.pro.save_local.DownloadFragment;
import com.free.music.downloader.mp3.player.app.pro.search.SearchOnlineFragment;
import com.free.music.downloader.mp3.player.app.pro.search.SouSuoActivity;
import com.google.gson.Gson;
import com.mp3.player.musicplayer.free.app.R;
import com.unity3d.services.banners.BannerView;
import com.vungle.warren.Vungle;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * J14: the ad SDK from the manifest's InitProvider to each slot on screen, with a cached config
 * whose adconfig2 names a slot for each format and all six platforms.
 */
public class AdsTest extends AppTest {

    private static final String ADCONFIG2 = "{appid:[{ch:'gg',id:'app'},{ch:'fb'},{ch:'mo',id:'app'},"
            + "{ch:'un',id:'game'},{ch:'vu',id:'app'}],adid:["
            + "{type:'in',name:'open',ads:[{ch:'gg',id:'open'}]},"
            + "{type:'in',name:'back',ads:[{ch:'fb',id:'back'}]},"
            + "{type:'ba',name:'down',ads:[{ch:'un',id:'down'}]},"
            + "{type:'na',name:'native_banner',ads:[{ch:'vu',id:'native'},{ch:'nb',id:'native'}]},"
            + "{type:'re',name:'reward',ads:[{ch:'mo',id:'reward'}]}]}";

    @Before
    public void cacheConfig() throws Exception {
        ConfigBean c = new ConfigBean();
        c.adconfig2 = new Gson().fromJson(ADCONFIG2, AdConfig.class);
        Utils.setConfig(c);
        Good.getInstance().init();
    }

    @Test
    public void startInitialisesTheRegistrarsAndShowsTheOpenAd() throws Exception {
        launch();
        Object sdk = field(AdSdk.class, "sIns").get(null);
        assertEquals(new HashSet<>(Arrays.asList("gg", "fb", "nb", "mo", "un", "vu")),
                ((Map<?, ?>) field(AdSdk.class, "mNamedPlatforms").get(sdk)).keySet());
        // Loaded on the splash screen and shown by MainActivity, after the loading dialog.
        idleFor(1500);
        List<Dialog> loading = loadingDialogs();
        assertEquals(1, loading.size());
        assertFalse(loading.get(0).isShowing());
        assertFalse(AdSdk.getAdSlot("open").asInterstitial().isAdLoaded());
    }

    /**
     * Vungle, first in the slot, is not initialised yet when the splash screen asks (its init
     * ends on a later post), so its error hands the slot on to Facebook's native banner.
     */
    @Test
    public void searchTabShowsTheNativeAdOfTheNextPlatformWhenTheFirstFails() throws Exception {
        MainActivity main = launch();
        View container = fragment(main, SearchOnlineFragment.class).getView().findViewById(R.id.native_ad_container);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals("Test Ad", ((TextView) container.findViewById(R.id.ad_title_tv)).getText().toString());
    }

    /**
     * A delayed interstitial asked for from the main screen loads, tells its callback and shows.
     */
    @Test
    public void delayedInterstitialShowsOnceLoaded() throws Exception {
        MainActivity main = launch();
        idleFor(1500);
        AdInterstitial open = AdSdk.getAdSlot("open").asInterstitial();
        boolean[] loaded = {false};
        InterstitialDelayShow.getIns().requestDelayShow(main, open, () -> loaded[0] = true);
        idle();
        assertTrue(loaded[0]);
        assertFalse(open.isAdLoaded());
    }

    @Test
    public void downloadedTabShowsTheDownBanner() throws Exception {
        MainActivity main = launch();
        click(main.findViewById(R.id.bar_downloaded));
        ViewGroup container = fragment(main, DownloadFragment.class).getView().findViewById(R.id.native_ad_container);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertTrue(container.getChildAt(0) instanceof BannerView);
    }

    @Test
    public void leavingTheSearchShowsTheBackAd() throws Exception {
        search(launch());
        assertTrue(AdSdk.getAdSlot("back").asInterstitial().isAdLoaded());
        int shown = loadingDialogs().size();
        back();
        idleFor(1500);
        List<Dialog> loading = loadingDialogs();
        assertEquals(shown + 1, loading.size());
        assertFalse(loading.get(shown).isShowing());
        assertFalse(AdSdk.getAdSlot("back").asInterstitial().isAdLoaded());
    }

    @Test
    public void rewardedVideoResetsTheFreeDownloads() throws Exception {
        app.getSharedPreferences("dl_music_c", 0).edit().putInt("dl_count", 0).apply();
        Activity search = search(launch());
        RecyclerView results = search.findViewById(R.id.rv);
        waitFor(() -> results.getChildCount() > 0);
        click(results.getChildAt(0).findViewById(R.id.download));
        click(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        // The reward resets the count to rewardcount (4); this download then uses one.
        assertEquals(3, app.getSharedPreferences("dl_music_c", 0).getInt("dl_count", -9));
        // The download binds its service from FileDownloader's own thread: it runs to its end
        // here, so that no bind reaches the next test.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(((MaterialDialog) progress).getTitleView().getText().toString().startsWith("Downloading"));
        waitFor(() -> !progress.isShowing());
    }

    /**
     * Opens the results of the hot tag "The Git up" (the stand-in's catalogue has songs by The
     * Lanterns) from the search tab, once MainActivity has loaded the back and reward ads (600 ms
     * after it opens).
     */
    private Activity search(MainActivity main) throws Exception {
        idleFor(600);
        ViewGroup tags = fragment(main, SearchOnlineFragment.class).getView().findViewById(R.id.tagView);
        click(tags.getChildAt(10));
        return (SouSuoActivity) follow();
    }

    /**
     * The ad loading dialogs shown so far, oldest first.
     */
    private static List<Dialog> loadingDialogs() {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AdLoadingDialog).collect(Collectors.toList());
    }

    private static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
