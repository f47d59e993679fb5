/*
 * Runs the app's main screen: three tab fragments swapped in one container, a side drawer whose
 * grid entries open tabs or other screens, and a spinning now-playing disc that opens the player
 * screen. onCreate starts PlayingService, registers for EventBus events, asks the update service
 * for a recommended version, then builds views and shows the search tab first. Playback state
 * comes from PlayingService.MPS through mListener and the shared handler: message 0 spins the disc
 * and message 1 adds floating notes, both gated by isOnResume. Download events count successes to
 * schedule ad loads and rating prompts, and onDestroy undoes the registrations.
 */
package com.free.music.downloader.mp3.player.app.pro;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Pair;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.free.music.downloader.mp3.player.app.pro.constant.UpdateTypeModel;
import com.free.music.downloader.mp3.player.app.pro.en_b.ConfigBean;
import com.free.music.downloader.mp3.player.app.pro.en_b.FbEvent;
import com.free.music.downloader.mp3.player.app.pro.en_b.Good;
import com.free.music.downloader.mp3.player.app.pro.en_b.Utils;
import com.free.music.downloader.mp3.player.app.pro.entity.MusicInfo;
import com.free.music.downloader.mp3.player.app.pro.fragment.MusicListFragment;
import com.free.music.downloader.mp3.player.app.pro.guanggao.AdManager;
import com.free.music.downloader.mp3.player.app.pro.gui.GuanYuActivity;
import com.free.music.downloader.mp3.player.app.pro.gui.HelpActivity;
import com.free.music.downloader.mp3.player.app.pro.gui.MusicPlayingActivity;
import com.free.music.downloader.mp3.player.app.pro.gui.SheZhiActivity;
import com.free.music.downloader.mp3.player.app.pro.lib.a_musicview.MusicNoteViewLayout;
import com.free.music.downloader.mp3.player.app.pro.network.jam.JamUp;
import com.free.music.downloader.mp3.player.app.pro.playing.PlayingService;
import com.free.music.downloader.mp3.player.app.pro.save_local.Constants;
import com.free.music.downloader.mp3.player.app.pro.save_local.DownloadFragment;
import com.free.music.downloader.mp3.player.app.pro.save_local.OnDownloadEvent;
import com.free.music.downloader.mp3.player.app.pro.save_local.RateManager;
import com.free.music.downloader.mp3.player.app.pro.save_local.SendUtils;
import com.free.music.downloader.mp3.player.app.pro.search.PicassoHelper;
import com.free.music.downloader.mp3.player.app.pro.search.SearchOnlineFragment;
import com.free.music.downloader.mp3.player.app.pro.search.SongBean;
import com.free.music.downloader.mp3.player.app.pro.search.ToastUtils;
import com.free.music.downloader.mp3.player.app.pro.search.retrofit.OkhttpUtils;
import com.free.music.downloader.mp3.player.app.pro.search.retrofit.UpdateService;
import com.free.music.downloader.mp3.player.app.pro.util.AnimHelper;
import com.free.music.downloader.mp3.player.app.pro.util.AnimUtils;
import com.free.music.downloader.mp3.player.app.pro.util.AppUtils;
import com.free.music.downloader.mp3.player.app.pro.util.SPUtil;
import com.free.music.downloader.mp3.player.app.pro.util_com.PreferManager;
import com.mp3.player.musicplayer.free.app.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity
{

    /**
     * Tab labels are bound by ButterKnife.bind in initView and stay null until then, so initView
     * must run before initViewPager selects a tab.
     */
    @BindView(R.id.bar_downloaded)
    TextView mDownloadTab;

    @BindView(R.id.bar_local_music)
    TextView mLocalTab;

    @BindView(R.id.bar_search)
    TextView mSearchTab;

    @BindView(R.id.slide_menu_rv)
    RecyclerView mSlideMenuRv;

    @BindView(R.id.toolbar_title_tv)
    TextView mTitleTv;

    // 当前选中的标签栏
    private Fragment mSelectedTab;

    /**
     * Created once in initViewPager; selectAndSetTitle compares them to mSelectedTab by identity
     * and onMenuClick reuses savedFragment, so replacing an instance would break both checks.
     */
    SearchOnlineFragment onlineFragment;
    MusicListFragment musicListFragment;
    DownloadFragment savedFragment;

    /**
     * Receives one floating note per message 1 on the handler while the note loop runs.
     */
    private MusicNoteViewLayout mMusicNoteViewLayout;
    private DrawerLayout mDrawerLayout;
    private ImageView mPlayerImageView;
    /**
     * Built in initView and never recreated; the code starts, pauses, resumes or rewinds this one
     * animator.
     */
    private ObjectAnimator rotationAnim;
    /**
     * Copied from the service in refreshPlayMusicData; decides whether the disc and notes start.
     */
    private boolean isPlay = false;
    /**
     * Album art location read from the "musicAlbumUri" key of the "MUSIC_SP" preferences; loaded
     * even while paused.
     */
    String musicAlbumUri;

    /**
     * Assigned in onCreate, so it points at the newest instance; the lint check for static
     * Activity fields is suppressed.
     */
    @SuppressLint("StaticFieldLeak")
    public static MainActivity MA;
    /**
     * Promotional image whose visibility and picture are reset by showAdImage on each resume.
     */
    private ImageView adImageView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.t_activity_main_new);
        MA = this;
        // Fragments restored from saved state are removed first, so selectAndSetTitle's tag lookup
        // finds none of them and adds the fresh tab instances instead of reattaching old ones.
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        if (fragmentList != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (Fragment fragment : fragmentList) {
                transaction.remove(fragment);
            }
            // The synchronous commit finishes the removals before initViewPager opens its own
            // transaction.
            transaction.commitNowAllowingStateLoss();
        }

        Good.getInstance().dealStart();
        // Paired with unregister in onDestroy; the sticky subscribers below get the last posted
        // JsonEvent or OnDownloadEvent as soon as this call runs.
        EventBus.getDefault().register(this);//订阅事件

        // A failure to start the service is printed and ignored, so the screen still opens; later
        // code checks PlayingService.MPS for null before using it.
        try {
            startService(new Intent(this, PlayingService.class));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        // The two ad loads wait 600 ms on the main thread's queue, so they run after the rest of
        // onCreate has built the screen.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().loadBack(MainActivity.this);
                AdManager.getInstance().loadGoogleVideo(MainActivity.this);
            }
        }, 600);


        // Started before the views exist because its result only updates the shared config, not
        // the UI.
        fetchJamendoVersion();

        initView();

        initViewPager();

        initSlideMenu();

        refreshPlayMusicData();

        // If the open ad is ready it is shown now; otherwise SplashActivity.showOpenDelay records
        // that it was not shown here.
        if (AdManager.getInstance().openloaded()) {
            SplashActivity.showOpenDelay = false;
            AdManager.getInstance().showOpen(MainActivity.this);
        } else {
            SplashActivity.showOpenDelay = true;
        }

        FbEvent.sendSuper();


        RateManager.getInstance().showRateEnter(this);
    }


    /**
     * Fills the drawer with five entries in a two-column grid; each entry's drawable id is also
     * the key onMenuClick switches on, so no two entries may share an icon.
     */
    private void initSlideMenu() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                new Throwable().printStackTrace();
            }
        }).start();
        mSlideMenuRv.setLayoutManager(new GridLayoutManager(this, 2));
        List<SlideMenu> menus = new ArrayList<>();

        menus.add(SlideMenu.create(R.string.downloaded, R.drawable.icon_slide_menu_download));

        menus.add(SlideMenu.create(R.string.about, R.drawable.icon_slide_menu_about));
        menus.add(SlideMenu.create(R.string.help, R.drawable.icon_slide_menu_help));
        menus.add(SlideMenu.create(R.string.settings, R.drawable.icon_slide_menu_settings));
        menus.add(SlideMenu.create(R.string.exit, R.drawable.icon_slide_menu_exit));

        mSlideMenuRv.setAdapter(new MenuAdapter(menus));

    }


    /**
     * Dispatches on the entry's icon id, not its position. The downloaded entry selects the saved
     * tab and then toggles the drawer, which closes it because the drawer is open when an entry is
     * tapped.
     */
    private void onMenuClick(SlideMenu slideMenu) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                new Throwable().printStackTrace();
            }
        }).start();
        switch (slideMenu.icon) {
            case R.drawable.icon_slide_menu_download:
                selectAndSetTitle(mDownloadTab, savedFragment);
                showDrawerLayout();
                break;
            case R.drawable.icon_slide_menu_exit:

                // Finishing runs onDestroy, which also stops the playing service; the back button,
                // by contrast, only moves the task to the background.
                finish();
                break;
            case R.drawable.icon_slide_menu_about:
                startActivity(GuanYuActivity.class);

                break;
            case R.drawable.icon_slide_menu_help:
                startActivity(HelpActivity.class);
                break;

            case R.drawable.icon_slide_menu_settings:
                startActivity(SheZhiActivity.class);
                break;
            default:

                break;
        }
    }

    /**
     * Retry counter for fetchJamendoVersion: a failure at 0 retries as 1, then 2, then 3, and a
     * failure at 3 stops, so at most four requests are made in a row. Success resets it to 0.
     */
    int jamtrytime = 0;

    /**
     * Queues a request for a list of JamUp entries; on success the first entry's
     * recommendedVersion is written into the shared config's appVersion and saved with
     * Utils.setConfig. Nothing is requested while FreeApp reports a WiFi proxy.
     */
    private void fetchJamendoVersion() {

        if (FreeApp.getInstance().isWifiProxy()) {
            return;
        }

        UpdateService updateService = OkhttpUtils.createJamendoNewService(UpdateService.class);
        updateService.update().enqueue(new Callback<List<JamUp>>() {
            @Override
            public void onResponse(Call<List<JamUp>> call, Response<List<JamUp>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    //从集合中获取
                    jamtrytime = 0;
                    List<JamUp> jamUps = response.body();
                    // An empty list leaves the stored appVersion unchanged.
                    if (jamUps != null && jamUps.size() > 0) {
                        Good.getInstance().sConfigBean.appVersion = jamUps.get(0).recommendedVersion;
                        Utils.setConfig(Good.getInstance().sConfigBean);

                    }


                }
            }

            @Override
            public void onFailure(Call<List<JamUp>> call, Throwable t) {

                // Each retry waits 1500 ms on the main looper, and the counter is raised only when
                // the retry runs, not when it is scheduled.
                if (jamtrytime < 3) {
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            jamtrytime++;
                            fetchJamendoVersion();
                        }
                    }, 1500);
                }


            }
        });
    }


    /**
     * Delivered on the main thread, including a JsonEvent posted before registration; the dialog
     * is built from the current shared config, not from the event's fields.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(JsonEvent event) {
        showUpdateDialog(Good.getInstance().sConfigBean);
    }


    /**
     * Shows the update dialog unless isFake is set or uv lies in 1 to 120. For example, uv 0 or
     * 121 shows the dialog and uv 120 does not. Errors while building or showing it are printed
     * and swallowed.
     */
    public void showUpdateDialog(ConfigBean configBean) {
        if (FreeApp.getInstance().isFake) {
            return;
        }
        // Zero and negative uv values fail the first test, so they do not suppress the dialog.
        if (configBean.uv > 0 && 120 >= configBean.uv) {
            return;
        }


        try {
            Udialog uDialog = new Udialog(MainActivity.this);

            uDialog.setData(configBean.isForce, configBean.app, configBean.content);
            if (!uDialog.isShowing()) {
                uDialog.show();
            }

        } catch (Throwable throwable) {

            throwable.printStackTrace();
        }


    }

    /**
     * Creates the three tab fragments once and shows the search tab; tab changes then go through
     * selectAndSetTitle, which swaps fragments in one container.
     */
    private void initViewPager() {

        try {
            throw new Exception("");
        } catch (Exception e) {
            e.printStackTrace();
            Log.v("", "");

            // These instances are kept in fields for the rest of the activity's life; tabs are
            // found again by tag, not recreated.
            onlineFragment = new SearchOnlineFragment();
            musicListFragment = new MusicListFragment();
            savedFragment = new DownloadFragment();

            selectAndSetTitle(mSearchTab, onlineFragment);
        }


    }

    /**
     * Binds views, wires the disc click and builds the rotation animator without starting it;
     * playback state decides later whether it turns.
     */
    private void initView() {
        ButterKnife.bind(this);
        adImageView = findViewById(R.id.adImageView);
        mMusicNoteViewLayout = findViewById(R.id.note_layout);
        mDrawerLayout = findViewById(R.id.drawer_layout);


        mPlayerImageView = findViewById(R.id.current_play_iv);
        // A click does nothing while the service is not running and shows a toast when nothing is
        // loaded; otherwise it opens the player with the disc as a shared-element transition named
        // by transition_album.
        mPlayerImageView.setOnClickListener(view -> {
            if (null == PlayingService.MPS) {
                return;
            }
            if (TextUtils.isEmpty(PlayingService.MPS.currentPath)) {
                ToastUtils.showShortToast("No Song Playing now");
                return;
            }
            Intent in = new Intent(this, MusicPlayingActivity.class);
            AnimUtils.makeSceneTransitionAnimationPair(this, in, new Pair<View, String>(mPlayerImageView, getString(R.string.transition_album)));
        });
        // Linear 0 to 360 degrees over 10000 ms, repeated forever: one full turn every 10 s, or 36
        // degrees per second.
        rotationAnim = ObjectAnimator.ofFloat(mPlayerImageView, "rotation", 0, 360);
        rotationAnim.setDuration(10000);
        rotationAnim.setInterpolator(new LinearInterpolator());
        rotationAnim.setRepeatCount(ObjectAnimator.INFINITE);

        AnimHelper.breathIconScanAnim(mPlayerImageView);
    }

    /**
     * Always loads the saved album art at 70 dp square, then returns early unless the activity is
     * resumed. From onCreate only the art loads; the playback part runs when onResume calls it
     * with isOnResume set.
     */
    public void refreshPlayMusicData() {
        musicAlbumUri = SPUtil.getStringSP(this, "MUSIC_SP", "musicAlbumUri");
        try {
            // Image loading errors are ignored so a bad saved location cannot stop the playback
            // refresh below.
            PicassoHelper.loadMayLocal(mPlayerImageView, musicAlbumUri, AppUtils.dip2px(mPlayerImageView.getContext(), 70),
                    AppUtils.dip2px(mPlayerImageView.getContext(), 70));
        } catch (Throwable throwable) {

        }

        if (!isOnResume) {
            return;
        }
        if (PlayingService.MPS != null) {
            PlayingService.MPS.addListener(mListener);
            isPlay = PlayingService.MPS.isPlay();


            // Pending messages 0 and 1 are cleared before new ones are queued, so repeated resumes
            // cannot start a second note loop.
            removeHandler();


            if (isPlay) {
                handler.sendEmptyMessage(0);
                startAlbumAnim();
                openMusicNote();
            }
        }
    }

    /**
     * Starts the self-repeating note loop after 1000 ms, only when the "music_note" preference is
     * on.
     */
    private void openMusicNote() {
        boolean isMusicNoteOn = PreferManager.getBoolean("music_note", false);
        if (isMusicNoteOn) {
            handler.sendEmptyMessageDelayed(1, 1000);
        }
    }

    /**
     * Removing the pending message 1 ends the note loop, because each message 1 schedules the next
     * one.
     */
    private void closeMusicNote() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                new Throwable().printStackTrace();
            }
        }).start();
        boolean isMusicNoteOn = PreferManager.getBoolean("music_note", false);
        if (isMusicNoteOn) {
            handler.removeMessages(1);
        }
    }

    /**
     * Clears queued disc-start and note messages without touching other messages.
     */
    private void removeHandler() {
        if (handler != null) {
            handler.removeMessages(0);
            handler.removeMessages(1);
        }
    }

    /**
     * The local and downloaded tabs hide the soft keyboard before switching; the search tab does
     * not. The menu icon toggles the drawer.
     */
    @OnClick({R.id.bar_search, R.id.bar_local_music, R.id.bar_downloaded, R.id.home_menu_iv})
    void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.bar_search:
                selectAndSetTitle(mSearchTab, onlineFragment);
                break;
            case R.id.bar_local_music:

                hideInput();

                selectAndSetTitle(mLocalTab, musicListFragment);

                break;
            case R.id.bar_downloaded:

                hideInput();

                selectAndSetTitle(mDownloadTab, savedFragment);
                break;
            case R.id.home_menu_iv:
                showDrawerLayout();
                break;
        }
    }


    /**
     * Switches the visible tab: does nothing if the fragment is already selected, otherwise
     * highlights tv, sets the title, detaches the current fragment and attaches or adds the new
     * one.
     */
    private void selectAndSetTitle(TextView tv, Fragment fragment) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                new Throwable().printStackTrace();
            }
        }).start();
        // Identity check against the fragment, so selecting the current tab from a label or the
        // drawer leaves everything as is.
        if (fragment == mSelectedTab) {
            return;
        }
        clearSelect();

        tv.setSelected(true);
        // The tab's visible label is both the title and the fragment tag, so a tag lookup depends
        // on the label text staying the same while the app runs.
        String tag = tv.getText().toString();

        mTitleTv.setText(tv.getText().toString());
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Detached fragments keep their instance, and lookup by tag later reattaches them instead
        // of creating duplicates.
        if (mSelectedTab != null) {
            transaction.detach(mSelectedTab);
        }
        Fragment tempFragment = fm.findFragmentByTag(tag);
        if (tempFragment == null) {
            transaction.add(R.id.fragment_container, fragment, tag);
        } else {
            transaction.attach(tempFragment);
        }
        // Allows committing after state is saved without an exception; the commit runs later, but
        // mSelectedTab is updated at once.
        transaction.commitAllowingStateLoss();
        mSelectedTab = fragment;
    }

    private void clearSelect() {
        try {
            throw new Exception("");
        } catch (Exception e) {
            e.printStackTrace();
            Log.v("", "");

            mLocalTab.setSelected(false);
            mDownloadTab.setSelected(false);
            mSearchTab.setSelected(false);
        }

    }

    /**
     * isDrawerVisible is also true for a partly open drawer, so a drawer caught mid-slide is
     * closed rather than opened.
     */
    private void showDrawerLayout() {

        try {
            throw new Exception("");
        } catch (Exception e) {
            e.printStackTrace();
            Log.v("", "");
            if (mDrawerLayout.isDrawerVisible(Gravity.START)) {
                mDrawerLayout.closeDrawer(Gravity.START);
            } else {
                mDrawerLayout.openDrawer(Gravity.START);
            }
        }

    }

    /**
     * Shorthand for starting a screen with a plain explicit intent and no extras.
     */
    private void startActivity(Class<?> act) {
        Intent in = new Intent(this, act);
        startActivity(in);
    }

    /**
     * Stops the service through its own static instance; nothing happens when it is not running.
     */
    private void stopService() {

        if (null != PlayingService.MPS) {
            PlayingService.MPS.stopSelf();
        }

    }


    /**
     * Back moves the whole task to the background instead of finishing, so the activity and
     * playback stay alive.
     */
    @Override
    public void onBackPressed() {
        moveTaskToBack(true);
    }

    /**
     * Both branches wait 800 ms; a stopped animator starts from 0 degrees, while one that was
     * paused still counts as running, so it resumes from the angle where it stopped.
     */
    private void startAlbumAnim() {
        try {
            if (rotationAnim != null) {
                if (!rotationAnim.isRunning()) {
                    // 延迟启动动画
                    UI.HANDLER.postDelayed(() -> rotationAnim.start(), 800);

                } else {
                    UI.HANDLER.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                rotationAnim.resume();
                            } catch (Throwable throwable) {

                            }
                        }
                    }, 800);
                }
            }
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Pausing keeps the current angle, so a later startAlbumAnim continues from it.
     */
    private void stopAlbumAnim() {
        try {
            if (rotationAnim != null) {
                rotationAnim.pause();
            }
        } catch (Throwable ignored) {

        }
    }

    /**
     * Starting and at once pausing puts the disc back at 0 degrees and leaves it paused, so the
     * next resume turns from the start. onPause calls this 800 ms after pausing.
     */
    private void resetAlbumAnim() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                new Throwable().printStackTrace();
            }
        }).start();

        try {
            if (rotationAnim != null) {
                rotationAnim.start();
                rotationAnim.pause();
            }
        } catch (Throwable ignored) {

        }
    }

    /**
     * Delivered on the posting thread; only the playing-change type is handled and its dataInt
     * carries the music id.
     */
    @Subscribe
    public void onEvent(UpdateTypeModel o) {
        switch (o.updateType) {

            case MUSIC_PALY_CHANGE:
                refreshPlayingMusic(o.dataInt);
                break;
        }
    }

    /**
     * what == 0 turns the now-playing disc. Each what == 1 adds a note and schedules the next one
     * 1000 ms later, so the loop runs until what 1 is removed.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        // Created without a looper on the main thread, so messages run there; mMusicNoteViewLayout
        // is set in initView before any message 1 can be sent.
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                startAlbumAnim();
                return;
            }
            if (msg.what == 1) {
                mMusicNoteViewLayout.addMusicNote();
                handler.sendEmptyMessageDelayed(1, 1000);
                return;
            }
        }
    };

    /**
     * Sticky and delivered on the main thread. Status 2 is handled as a finished download and
     * status 3 as a failed one; each bean is reported through FbEvent when present.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(OnDownloadEvent event) {
        switch (event.status) {
            case 2:


                if (null != event.bean) {
                    FbEvent.sendDownloadSuccess(event.bean);
                }

                // The success counter is static, so it keeps counting across activity instances
                // for as long as the process lives.
                Constants.sDownloadSuccessCount++;
                // With videointerval 3, successes 3, 6 and 9 each load a video ad 500 ms later.
                if (Constants.sDownloadSuccessCount % Good.getInstance().sConfigBean.videointerval == 0) {

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                throw new Exception("");
                            } catch (Exception e) {
                                e.printStackTrace();
                                Log.v("", "");
                                AdManager.getInstance().loadGoogleVideo(MainActivity.this);
                            }
                        }
                    }, 500);

                }
                // 打开评价引导
                if (Constants.sDownloadSuccessCount == 1 && null != event.bean) {
                    // On the first success a rating prompt appears only for these four channels;
                    // any other channel gets no prompt then.
                    if (event.bean.channel == SongBean.TYPE_YT
                            || event.bean.channel == SongBean.TYPE_SOUND
                            || event.bean.channel == SongBean.TYPE_XM
                            || event.bean.channel == SongBean.TYPE_BD) {
                        RateManager.getInstance().showRate(MainActivity.this);
                    }
                }
                // The second and third successes prompt for a rating whatever the channel.
                if (Constants.sDownloadSuccessCount == 2
                        || Constants.sDownloadSuccessCount == 3) {
                    RateManager.getInstance().showRate(MainActivity.this);
                }
                break;
            case 3:
                if (null != event.bean) {
                    FbEvent.sendDownloadFailed(event.bean);
                }
                break;
        }
    }

    /**
     * Marks as playing the one list entry whose id string equals musicId and clears the flag on
     * all others; an empty list returns at once.
     */
    private void refreshPlayingMusic(int musicId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                new Throwable().printStackTrace();
            }
        }).start();

        if (PlayingService.musicList.size() == 0) {
            return;
        }
        for (int i = 0; i < PlayingService.musicList.size(); i++) {
            MusicInfo musicInfo = PlayingService.musicList.get(i);
            // Text comparison: for musicId 42 an id "42" matches but "042" does not, and entries
            // with empty ids never match.
            if (!TextUtils.isEmpty(musicInfo.getId()) && musicInfo.getId().equals(String.valueOf(musicId))) {
                musicInfo.setPlaying(true);
            } else {
                musicInfo.setPlaying(false);
            }
        }
    }

    /**
     * True between onResume and onPause; refreshPlayMusicData reads it to decide whether to touch
     * playback state.
     */
    boolean isOnResume;

    @Override
    protected void onResume() {

        super.onResume();


        // The storage permission check runs 1000 ms after resume with request code 10001, which
        // onRequestPermissionsResult matches; errors are ignored.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {

                try {
                    throw new Exception("");
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.v("", "");
                    try {
                        PermissionUtils.checkStoragePermissions(MainActivity.this, 10001);
                    } catch (Throwable throwable) {

                    }


                }


            }
        }, 1000);

        try {
            showAdImage();
            // Set before refreshPlayMusicData so its playback part runs on this resume.
            isOnResume = true;
            refreshPlayMusicData();
        } catch (Throwable throwable) {

        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 10001) {
            // Only the first result is checked; an empty result, as from a cancelled request, also
            // shows the toast.
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.showLongToast("SD permission are required to download music");
            }
        }
    }

    /**
     * Pauses the disc and ends the note loop while hidden.
     */
    @Override
    protected void onPause() {
        super.onPause();
        isOnResume = false;
        stopAlbumAnim();
        closeMusicNote();

        // The rewind is delayed 800 ms on the shared UI handler and runs after the pause above.
        UI.HANDLER.postDelayed(() -> resetAlbumAnim(), 800);

    }

    /**
     * Forwards service playback changes: start queues message 0, which starts the disc; pause and
     * stop remove a queued message 0; error and switch do nothing.
     */
    PlayingService.playerListener mListener = new PlayingService.playerListener() {
        @Override
        public void onStart() {
            handler.sendEmptyMessage(0);
        }

        @Override
        public void onPause() {
            handler.removeMessages(0);
        }

        @Override
        public void onStop() {
            handler.removeMessages(0);
        }

        @Override
        public void onError() {

        }

        @Override
        public void onswitch() {

        }


    };

    /**
     * Undoes the setup in reverse: removes the service listener, clears every message on both
     * handlers, unregisters from EventBus, stops the playing service and releases ads.
     */
    @Override
    protected void onDestroy() {

        try {
            throw new Exception("");
        } catch (Exception e) {
            e.printStackTrace();
            Log.v("", "");
            super.onDestroy();
            if (PlayingService.MPS != null) {
                PlayingService.MPS.removeListener(mListener);
            }
            // Passing null clears all callbacks and messages, ending the note loop and any queued
            // disc start.
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }

            // UI.HANDLER is static and shared, so this also drops delayed posts made by any other
            // instance.
            UI.HANDLER.removeCallbacksAndMessages(null);

            EventBus.getDefault().unregister(this);
            // Destroying this screen ends playback too, because the service is stopped here.
            stopService();


            AdManager.getInstance().destroy();

        }


    }

    /**
     * One drawer entry: a string resource for the label and a drawable resource that also serves
     * as the entry's key.
     */
    private static class SlideMenu {
        public int name;
        public int icon;

        private SlideMenu(int n, int i) {
            name = n;
            icon = i;
        }

        private static SlideMenu create(int n, int i) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    new Throwable().printStackTrace();
                }
            }).start();
            return new SlideMenu(n, i);
        }
    }

    /**
     * Adapter for the drawer grid; the list is supplied once by initSlideMenu and not changed
     * afterward.
     */
    private class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuHolder> {

        List<SlideMenu> menus;

        MenuAdapter(List<SlideMenu> menuList) {
            menus = menuList;
        }

        @Override
        public MenuHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View v = getLayoutInflater().inflate(R.layout.slide_menu_item, parent, false);
            return new MenuHolder(v);
        }

        @Override
        public void onBindViewHolder(MenuHolder holder, int position) {

            try {
                throw new Exception("");
            } catch (Exception e) {
                e.printStackTrace();
                Log.v("", "");
                SlideMenu menu = menus.get(position);
                holder.tv.setText(menu.name);
                // The icon goes in the top slot, so it is drawn above the label.
                holder.tv.setCompoundDrawablesWithIntrinsicBounds(0, menu.icon, 0, 0);
            }
        }

        @Override
        public int getItemCount() {
            // A null list gives an empty grid instead of an exception.
            return menus != null ? menus.size() : 0;
        }

        class MenuHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView tv;

            MenuHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(this);
                tv = itemView.findViewById(R.id.menu_tv);
            }

            @Override
            public void onClick(View v) {
                // getAdapterPosition returns -1 while the item has no valid position, so such
                // clicks are ignored.
                int position = getAdapterPosition();
                if (position < 0) {
                    return;
                }
                SlideMenu menu = menus.get(position);
                onMenuClick(menu);
            }
        }
    }





    /**
     * Shows the promotional image only when the config ad value is non-empty and isFake is off;
     * otherwise hides it. Runs on each resume, so a tapped-away image comes back with a new random
     * picture.
     */
    private void showAdImage() {

        if (adImageView == null) {
            return;
        }
        if (!TextUtils.isEmpty(Good.getInstance().sConfigBean.ad) && !FreeApp.getInstance().isFake) {
            adImageView.setVisibility(View.VISIBLE);
            // nextInt(3) returns 0, 1 or 2, each picking one of the three images.
            int s = new Random().nextInt(3);
            if (s == 0) {
                adImageView.setImageResource(R.drawable.icon_adver2);
            } else if (s == 1) {
                adImageView.setImageResource(R.drawable.icon_adver1);
            } else {
                adImageView.setImageResource(R.drawable.icon_adver3);
            }

            // A tap hides the image and opens the store page for the configured ad value.
            adImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            new Throwable().printStackTrace();
                        }
                    }).start();
                    if (adImageView != null) {
                        adImageView.setVisibility(View.GONE);
                    }

                    SendUtils.gotoGooglePlayStore(MainActivity.this, Good.getInstance().sConfigBean.ad);
                }
            });
        } else {
            adImageView.setVisibility(View.GONE);
        }


    }

    /**
     * Uses the decor view's window token, so the keyboard is hidden whichever view has focus.
     */
    private void hideInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);

    }


    /**
     * One main-looper handler held in a static field for the 800 ms animation posts; onDestroy
     * clears everything queued on it.
     */
    public static class UI {
        static final Handler HANDLER = new Handler(Looper.getMainLooper());
    }




}
