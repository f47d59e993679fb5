/*
 * Bottom-anchored, full-width dialog listing the service's current play queue, scrolled so the
 * saved current song is at the top. bindView reads PlayingService.musicList once and dismisses
 * itself if it is null. The adapter shows artwork and title for each entry. Tapping one saves its
 * position and song to preferences, asks the service to play it, dismisses the dialog and
 * refreshes PlayFragment.PF if one exists.
 */
package com.free.music.downloader.mp3.player.app.pro.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.free.music.downloader.mp3.player.app.pro.entity.MusicInfo;
import com.free.music.downloader.mp3.player.app.pro.playing.PlayingService;
import com.free.music.downloader.mp3.player.app.pro.search.BaseDialogFragment;
import com.free.music.downloader.mp3.player.app.pro.search.PicassoHelper;
import com.free.music.downloader.mp3.player.app.pro.util.AppUtils;
import com.free.music.downloader.mp3.player.app.pro.util.SPUtil;
import com.mp3.player.musicplayer.free.app.R;

import java.util.List;

public class PlayListDlg extends BaseDialogFragment {
    private RecyclerView mRv;

    @Override
    public int getLayoutRes() {
        return R.layout.music_playlist_dlg;
    }

    /**
     * Snapshot of the queue reference taken in bindView. The adapter and onItemClick read this
     * field, so a later reassignment of PlayingService.musicList is not seen by an open dialog.
     */
    private List<MusicInfo> musicList;

    @Override
    public void bindView(View v) {
        musicList = PlayingService.musicList;
        if (musicList == null) {
            dismissAllowingStateLoss();
            return;
        }
        mRv = v.findViewById(R.id.rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRv.setLayoutManager(layoutManager);
        mRv.setAdapter(new PlayAdapter());
        MusicInfo song = SPUtil.getPlaySong(getContext());
        // indexOf matches using MusicInfo.equals. A result of -1, for a song not in the queue,
        // skips the scroll.
        int index = musicList.indexOf(song);
        if (index >= 0) {
            // An offset of 0 puts the current song at the top of the visible list.
            layoutManager.scrollToPositionWithOffset(index, 0);
        }
    }

    private class PlayAdapter extends RecyclerView.Adapter<PlayAdapter.PlayerHolder> {

        @NonNull
        @Override
        public PlayerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.item_song, parent, false);
            return new PlayerHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull PlayerHolder holder, int position) {
            Log.v("", "");
            MusicInfo song = musicList.get(position);
            // The shared item_song layout has a download button, which is always hidden in the
            // queue.
            holder.downloadView.setVisibility(View.GONE);
            try {
                // 60dp is converted to pixels as the target size for the image. An image failure
                // is only printed, so the title is still set.
                int px = AppUtils.dip2px(requireContext(), 60);
                PicassoHelper.load(holder.iv, song.imageUrl, px, px);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            holder.titleTv.setText(song.getTitle());
        }

        @Override
        public int getItemCount() {
            return musicList != null ? musicList.size() : 0;
        }

        class PlayerHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            ImageView iv;
            TextView titleTv;
            View downloadView;

            PlayerHolder(View itemView) {
                super(itemView);
                iv = itemView.findViewById(R.id.image);
                titleTv = itemView.findViewById(R.id.title);
                TextView artistTv = itemView.findViewById(R.id.artist_tv);
                downloadView = itemView.findViewById(R.id.download);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                Log.v("", "");
                int position = getAdapterPosition();
                // -1 means the holder no longer maps to an item, so the click is ignored.
                if (position < 0) {
                    return;
                }
                onItemClick(position);
            }
        }
    }

    private void onItemClick(int position) {
        Log.v("", "");
        // Uses the same "MUSIC_SP"/"playListId" key as MusicListFragment, so both screens track
        // the current index in one place.
        SPUtil.saveSP(getContext(), "MUSIC_SP", "playListId", position);
        MusicInfo song = musicList.get(position);
        SPUtil.savePlaySong(getContext(), song);
        if (PlayingService.MPS != null) {
            PlayingService.MPS.playMusic(song);
        }
        // dismissAllowingStateLoss avoids the exception a plain dismiss throws once state has been
        // saved.
        dismissAllowingStateLoss();
        if (PlayFragment.PF != null) {
            PlayFragment.PF.initData();
        }
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Throwable t = new Throwable();
                t.printStackTrace();
            }
        }).start();
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Anchors the dialog window to the bottom of the screen.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Width and height are set in onResume, after the dialog's window has been shown, so they
        // replace the default dialog size.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }
}
