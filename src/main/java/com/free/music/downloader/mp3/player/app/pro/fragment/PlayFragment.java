/*
 * Shows the current song and whether it plays, and turns button taps into calls on the playing
 * service through its static MPS reference. The service listener is added in onResume and removed
 * in onPause, so reports arrive only while the screen is in front. Each report posts initData to
 * the view. When the service holds no song, the song saved through SPUtil is shown and played
 * instead. Adding to a playlist runs from the add dialog to the create dialog and back to the add
 * dialog.
 */
package com.free.music.downloader.mp3.player.app.pro.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.free.music.downloader.mp3.player.app.pro.entity.MusicInfo;
import com.free.music.downloader.mp3.player.app.pro.gui.playlist.AddPlaylistDlg;
import com.free.music.downloader.mp3.player.app.pro.gui.playlist.CreatePlaylistDlg;
import com.free.music.downloader.mp3.player.app.pro.playing.PlayingService;
import com.free.music.downloader.mp3.player.app.pro.search.PicassoHelper;
import com.free.music.downloader.mp3.player.app.pro.search.ToastUtils;
import com.free.music.downloader.mp3.player.app.pro.util.AppUtils;
import com.free.music.downloader.mp3.player.app.pro.util.MediaUtil;
import com.free.music.downloader.mp3.player.app.pro.util.PlaylistsUtil;
import com.free.music.downloader.mp3.player.app.pro.util.SPUtil;
import com.mp3.player.musicplayer.free.app.R;

/**
 * The player: the current song with play/pause, next, previous, the queue (PlayListDlg) and
 * adding the song to a playlist (AddPlaylistDlg). PF is this fragment while its view exists.
 */
public class PlayFragment extends Fragment {
    /**
     * Set once the view is built, and cleared in onDestroyView only while it still points to this
     * instance, so an older fragment's teardown cannot wipe a newer one's reference.
     */
    public static PlayFragment PF;

    private ImageView mAlbumIv;
    private ImageView mPlayIv;
    private TextView mTitleTv;
    private TextView mArtistTv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_play, container, false);
        mAlbumIv = v.findViewById(R.id.album_iv);
        mPlayIv = v.findViewById(R.id.play_iv);
        mTitleTv = v.findViewById(R.id.title_tv);
        mArtistTv = v.findViewById(R.id.artist_tv);
        // MPS is null whenever the service does not exist, and the next and previous taps then do
        // nothing.
        mPlayIv.setOnClickListener(view -> onPlayClick());
        v.findViewById(R.id.next_iv).setOnClickListener(view -> {
            if (PlayingService.MPS != null) PlayingService.MPS.next();
        });
        v.findViewById(R.id.prev_iv).setOnClickListener(view -> {
            if (PlayingService.MPS != null) PlayingService.MPS.previous();
        });
        v.findViewById(R.id.queue_tv).setOnClickListener(view -> new PlayListDlg().show(requireActivity().getSupportFragmentManager()));
        v.findViewById(R.id.add_playlist_tv).setOnClickListener(view -> showAddPlaylistDlg());
        // Assigned after every view field is bound, so code reaching the fragment through PF finds
        // the views set.
        PF = this;
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // initData runs after the listener is added, so it catches any change made while the
        // fragment was paused and no reports came in.
        if (PlayingService.MPS != null) PlayingService.MPS.addListener(mListener);
        initData();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (PlayingService.MPS != null) PlayingService.MPS.removeListener(mListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Checked against this, because another PlayFragment may already have claimed PF.
        if (PF == this) PF = null;
    }

    /**
     * The service's song, or the saved one when the service has none.
     */
    private MusicInfo currentSong() {
        MusicInfo song = PlayingService.MPS != null ? PlayingService.MPS.getCurrentMusic() : null;
        // For example, if the service runs but has played nothing, getCurrentMusic is null and the
        // saved song is used.
        return song != null ? song : SPUtil.getPlaySong(requireContext());
    }

    /**
     * Shows the current song and whether it plays.
     */
    public void initData() {
        // A posted refresh can run after the view is gone, and it returns here without touching
        // views.
        if (getView() == null) return;
        MusicInfo song = currentSong();
        boolean playing = PlayingService.MPS != null && PlayingService.MPS.isPlay();
        // The play icon is set before the song check, so it is right even when there is no song to
        // show.
        mPlayIv.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        mPlayIv.setContentDescription(playing ? "Pause" : "Play");
        if (song == null) return;
        mTitleTv.setText(song.getTitle());
        mArtistTv.setText(song.getArtist());
        // Local songs get their art from the album id through MediaUtil, and online songs use
        // imageUrl.
        String art = song.local ? MediaUtil.getAlbumArtUri(song.getAlbumId()).toString() : song.imageUrl;
        // 240 dp is converted to pixels for the target size of the image load.
        int px = AppUtils.dip2px(requireContext(), 240);
        PicassoHelper.loadMayLocal(mAlbumIv, art, px, px);
    }

    /**
     * Pauses, resumes, or starts the saved song when the service holds none.
     */
    private void onPlayClick() {
        PlayingService service = PlayingService.MPS;
        // Without a service the tap does nothing, and the service is not started from here.
        if (service == null) return;
        if (service.isPlay()) {
            service.pause();
        } else if (service.getCurrentMusic() != null) {
            // resume is used only when the service holds a song, so it never has to restart from
            // an empty player.
            service.resume();
        } else {
            MusicInfo song = SPUtil.getPlaySong(requireContext());
            if (song != null) service.playMusic(song);
        }
    }

    private void showAddPlaylistDlg() {
        MusicInfo song = currentSong();
        // When neither the service nor the saved state has a song, no dialog opens.
        if (song == null) return;
        AddPlaylistDlg dlg = new AddPlaylistDlg();
        dlg.setMusic(song);
        dlg.setCallback(this::showCreatePlaylistDlg);
        dlg.show(requireActivity().getSupportFragmentManager());
    }

    /**
     * A new playlist brings the add dialog back, so the song can go into it.
     */
    private void showCreatePlaylistDlg() {
        CreatePlaylistDlg dlg = CreatePlaylistDlg.newInstance(false, "");
        dlg.setOnAcceptClick(name -> {
            // When addNewPlaylist returns false, the user is told the playlist exists, and the add
            // dialog is not reopened.
            if (PlaylistsUtil.addNewPlaylist(name)) {
                showAddPlaylistDlg();
            } else {
                ToastUtils.showShortToast("Playlist exists");
            }
        });
        dlg.show(requireActivity().getSupportFragmentManager());
    }

    /**
     * Each report from the service refreshes the screen on the main thread, as the service may
     * report from a worker thread.
     */
    private final PlayingService.playerListener mListener = new PlayingService.playerListener() {
        @Override
        public void onStart() {
            refresh();
        }

        @Override
        public void onPause() {
            refresh();
        }

        @Override
        public void onStop() {
            refresh();
        }

        @Override
        public void onError() {
            refresh();
        }

        @Override
        public void onswitch() {
            refresh();
        }
    };

    private void refresh() {
        View v = getView();
        // While no view exists, the report is dropped, and onResume's initData catches up later.
        if (v != null) v.post(this::initData);
    }
}
