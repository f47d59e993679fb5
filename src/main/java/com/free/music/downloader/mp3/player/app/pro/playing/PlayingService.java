package com.free.music.downloader.mp3.player.app.pro.playing;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.text.TextUtils;

import com.free.music.downloader.mp3.player.app.pro.constant.UpdateType;
import com.free.music.downloader.mp3.player.app.pro.constant.UpdateTypeModel;
import com.free.music.downloader.mp3.player.app.pro.entity.MusicInfo;
import com.free.music.downloader.mp3.player.app.pro.search.SongBean;
import com.free.music.downloader.mp3.player.app.pro.util.MediaUtil;
import com.free.music.downloader.mp3.player.app.pro.util.SPUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Plays the queue in musicList with one MediaPlayer. MainActivity starts it; the screens reach it
 * through MPS while it lives. The queue position is kept in MUSIC_SP (playListId, playListNumber).
 */
public class PlayingService extends Service {

    public static PlayingService MPS;

    /**
     * The play queue. The screens replace it when the user plays from another list.
     */
    public static List<MusicInfo> musicList = new ArrayList<>();

    /**
     * The path or URL that the player holds; empty before the first song.
     */
    public String currentPath;

    private MediaPlayer mPlayer;
    private MusicInfo mCurrent;
    private final List<playerListener> mListeners = new ArrayList<>();

    public interface playerListener {
        void onStart();

        void onPause();

        void onStop();

        void onError();

        void onswitch();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MPS = this;
        mPlayer = new MediaPlayer();
        mPlayer.setOnPreparedListener(mp -> {
            mp.start();
            for (playerListener l : new ArrayList<>(mListeners)) l.onStart();
        });
        mPlayer.setOnCompletionListener(mp -> next());
        mPlayer.setOnErrorListener((mp, what, extra) -> {
            for (playerListener l : new ArrayList<>(mListeners)) l.onError();
            return true;
        });
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        for (playerListener l : new ArrayList<>(mListeners)) l.onStop();
        mPlayer.release();
        MPS = null;
        super.onDestroy();
    }

    public void addListener(playerListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeListener(playerListener listener) {
        mListeners.remove(listener);
    }

    public boolean isPlay() {
        return mPlayer.isPlaying();
    }

    public MusicInfo getCurrentMusic() {
        return mCurrent;
    }

    /**
     * Plays song: a local one from its path, an online one from its address. YouTube, Sound and BD
     * songs first get their address from MediaUtil.getPlayAddress.
     */
    public void playMusic(final MusicInfo song) {
        mCurrent = song;
        SPUtil.saveSP(this, "MUSIC_SP", "musicAlbumUri", song.local
                ? MediaUtil.getAlbumArtUri(song.getAlbumId()).toString() : song.imageUrl);
        UpdateTypeModel model = new UpdateTypeModel(UpdateType.MUSIC_PALY_CHANGE, song.getId());
        try {
            model.dataInt = Integer.parseInt(song.getId());
        } catch (NumberFormatException ignored) {
        }
        EventBus.getDefault().post(model);
        for (playerListener l : new ArrayList<>(mListeners)) l.onswitch();
        int channel = song.channel;
        if (song.local || song.qualityList.size() > 0 || (channel != SongBean.TYPE_SOUND && channel != SongBean.TYPE_BD
                && channel != SongBean.TYPE_YT)) {
            play(song.getUrl());
            return;
        }
        MediaUtil.getPlayAddress(song, new MediaUtil.PlayAddressCallback() {
            @Override
            public void onSuccess() {
                // A later song may have been chosen while this one was resolved.
                if (mCurrent == song) {
                    play(song.getUrl());
                }
            }

            @Override
            public void onError() {
                for (playerListener l : new ArrayList<>(mListeners)) l.onError();
            }
        });
    }

    private void play(String path) {
        currentPath = path;
        try {
            mPlayer.reset();
            mPlayer.setDataSource(path);
            mPlayer.prepareAsync();
        } catch (Throwable e) {
            e.printStackTrace();
            for (playerListener l : new ArrayList<>(mListeners)) l.onError();
        }
    }

    public void pause() {
        if (mPlayer.isPlaying()) {
            mPlayer.pause();
            for (playerListener l : new ArrayList<>(mListeners)) l.onPause();
        }
    }

    /**
     * Resumes a paused song.
     */
    public void resume() {
        if (!TextUtils.isEmpty(currentPath) && !mPlayer.isPlaying()) {
            mPlayer.start();
            for (playerListener l : new ArrayList<>(mListeners)) l.onStart();
        }
    }

    public void next() {
        step(1);
    }

    public void previous() {
        step(-1);
    }

    /**
     * Moves the queue position by delta, wrapping at both ends, and plays that song.
     */
    private void step(int delta) {
        if (musicList == null || musicList.isEmpty()) {
            return;
        }
        int size = musicList.size();
        int position = SPUtil.getIntSP(this, "MUSIC_SP", "playListId", 0);
        position = ((position + delta) % size + size) % size;
        SPUtil.saveSP(this, "MUSIC_SP", "playListId", position);
        SPUtil.saveSP(this, "MUSIC_SP", "playListNumber", size);
        MusicInfo song = musicList.get(position);
        SPUtil.savePlaySong(this, song);
        playMusic(song);
    }
}
