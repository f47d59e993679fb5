/*
 * Bottom-anchored dialog that lets the user add one song to a playlist or ask for a new playlist.
 * bindView fills a vertical list with an entry for creating a playlist (id -1), followed by the
 * stored playlists. A tap on that entry goes to the Callback; a tap on any other row adds the song
 * given through setMusic via PlaylistsUtil and reports the result in a toast. onPlaylistClick
 * reads both the song and the callback, so set them before the user can tap; every tap also closes
 * the dialog.
 */
package com.free.music.downloader.mp3.player.app.pro.gui.playlist;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.free.music.downloader.mp3.player.app.pro.entity.Playlist;
import com.free.music.downloader.mp3.player.app.pro.entity.MusicInfo;
import com.free.music.downloader.mp3.player.app.pro.search.BaseDialogFragment;
import com.free.music.downloader.mp3.player.app.pro.search.ToastUtils;
import com.free.music.downloader.mp3.player.app.pro.util.PlaylistsUtil;
import com.mp3.player.musicplayer.free.app.R;

import java.util.ArrayList;
import java.util.List;

public class AddPlaylistDlg extends BaseDialogFragment implements PlaylistAdapter.Callback {
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    private MusicInfo mMusic;
    private Callback mCallback;

    @Override
    public int getLayoutRes() {
        return R.layout.add_to_playlist_dlg;
    }

    @Override
    public void onResume() {
        Log.v("", "");
        super.onResume();
        // The window exists once super.onResume has run; MATCH_PARENT width with WRAP_CONTENT
        // height makes the dialog span the screen width but only as tall as its list.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    @Override
    public void bindView(View v) {
        ButterKnife.bind(this, v);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        PlaylistAdapter playlistAdapter = new PlaylistAdapter(getContext(), false);
        mRecyclerView.setAdapter(playlistAdapter);
        playlistAdapter.setCallback(this);
        List<Playlist> playlists = new ArrayList<>();
        // The id -1 is how onPlaylistClick tells this row apart, so a stored playlist with id -1
        // would also open the create flow instead of receiving the song.
        Playlist newPlaylist = new Playlist();
        newPlaylist.name = "Create new playlist";
        newPlaylist.id = -1;
        playlists.add(newPlaylist);
        // The create entry is added before the stored playlists, so it is always the top row.
        playlists.addAll(PlaylistsUtil.getPlaylists());
        playlistAdapter.setData(playlists);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Log.v("", "");
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Bottom gravity anchors the dialog to the lower screen edge, matching the full-width
        // sizing applied in onResume.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        return dialog;
    }

    @Override
    public void onPlaylistMoreClick(Playlist playlist) {

    }

    @Override
    public void onPlaylistClick(Playlist playlist) {
        if (playlist.id == -1) {
            if (mCallback != null) mCallback.onCreatePlaylistClick();
        } else {
            // A false result from addMusic is reported to the user as the song already being in
            // that playlist.
            if (PlaylistsUtil.addMusic(mMusic, playlist)) {
                ToastUtils.showShortToast("Done");
            } else {
                ToastUtils.showShortToast("The song already exists in playlist");
            }
        }
        // The dialog closes on both branches, so the callback must open any follow-up create
        // dialog itself.
        dismiss();
    }

    public void setCallback(Callback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                new Throwable().printStackTrace();
            }
        }).start();
        this.mCallback = callback;
    }

    public interface Callback {

        void onCreatePlaylistClick();
    }

    public void setMusic(MusicInfo music) {
        this.mMusic = music;
    }
}
