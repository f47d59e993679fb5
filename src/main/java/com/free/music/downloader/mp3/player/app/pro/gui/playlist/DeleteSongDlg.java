/*
 * Confirmation dialog for removing a song from a playlist. newInstance stores the playlist and
 * song names in the arguments, and bindView shows them as "Delete from <playlist>" and the song
 * text. The accept button notifies the OnDeleteCallback and then closes, while cancel only closes.
 * The dialog performs no deletion itself; the callback set by the caller must do it.
 */
package com.free.music.downloader.mp3.player.app.pro.gui.playlist;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.free.music.downloader.mp3.player.app.pro.search.BaseDialogFragment;
import com.mp3.player.musicplayer.free.app.R;

public class DeleteSongDlg extends BaseDialogFragment {
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.content_tv)
    TextView mContentTv;
    private OnDeleteCallback mCallback;

    /**
     * Use this factory, since bindView reads getArguments() without a null check.
     */
    public static DeleteSongDlg newInstance(String playlist, String songName) {
        Bundle args = new Bundle();
        args.putString("playlist", playlist);
        args.putString("songName", songName);
        DeleteSongDlg fragment = new DeleteSongDlg();
        fragment.setArguments(args);
        return fragment;
    }

    public DeleteSongDlg() {
    }

    @Override
    public int getLayoutRes() {
        return R.layout.delete_playlist_song_dlg;
    }

    @Override
    public void bindView(View v) {
        ButterKnife.bind(this, v);
        Bundle args = getArguments();
        // A name missing from the arguments shows as blank text instead of failing.
        String playlist = args.getString("playlist", "");
        String songName = args.getString("songName", "");
        mTitleTv.setText(String.format("Delete from %s", playlist));
        mContentTv.setText(songName);
    }

    @OnClick(R.id.cancel_tv)
    void onCancelClick() {
        dismiss();
    }

    @OnClick(R.id.accept_tv)
    void onDeleteClick() {
        // Without a callback, accepting just closes the dialog and nothing is removed.
        if (mCallback != null) mCallback.onDelete();
        dismiss();
    }

    public void setCallback(OnDeleteCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                new Throwable().printStackTrace();
            }
        }).start();
        mCallback = callback;
    }

    public interface OnDeleteCallback {
        void onDelete();
    }
}
