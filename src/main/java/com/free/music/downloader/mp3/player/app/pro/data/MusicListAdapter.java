/*
 * Feeds a ListView of local songs, binding each row from the list it was given and rebinding rows
 * when the player switches tracks. The constructor swaps the static service listener for one tied
 * to this adapter, so a song change calls notifyDataSetChanged and the accent colour moves to the
 * new song. Rows are recycled through convertView, and their child views are found through
 * ViewHolder.getView.
 */
package com.free.music.downloader.mp3.player.app.pro.data;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.free.music.downloader.mp3.player.app.pro.entity.MusicInfo;
import com.free.music.downloader.mp3.player.app.pro.playing.PlayingService;
import com.free.music.downloader.mp3.player.app.pro.search.PicassoHelper;
import com.free.music.downloader.mp3.player.app.pro.util.AppUtils;
import com.free.music.downloader.mp3.player.app.pro.util.MediaUtil;
import com.free.music.downloader.mp3.player.app.pro.util.ViewHolder;
import com.mp3.player.musicplayer.free.app.R;

import java.util.List;

/**
 * Rows of the local songs list: album art, title and artist. The song in play (MusicInfo.isPlaying,
 * which MainActivity sets on each song change) has its title in the accent colour.
 */
public class MusicListAdapter extends BaseAdapter {
    /**
     * Only the adapter made last listens to the service, so older adapters are not kept alive.
     */
    private static PlayingService.playerListener sListener;

    private final List<MusicInfo> mList;
    private final Activity mActivity;

    public MusicListAdapter(List<MusicInfo> list, Activity activity) {
        mList = list;
        mActivity = activity;
        // If the service is not running yet, no listener is registered and this adapter will not
        // refresh on song changes.
        if (PlayingService.MPS != null) {
            // The listener of the adapter built before this one is removed first, so just one
            // stays registered.
            PlayingService.MPS.removeListener(sListener);
            sListener = new PlayingService.playerListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onPause() {
                }

                @Override
                public void onStop() {
                }

                @Override
                public void onError() {
                }

                // Only a track switch matters here; it rebinds the visible rows so the highlighted
                // title follows the current song.
                @Override
                public void onswitch() {
                    notifyDataSetChanged();
                }
            };
            PlayingService.MPS.addListener(sListener);
        }
    }

    @Override
    public int getCount() {
        // A null list shows as empty, but getItem and getView still expect a non-null list.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with a song when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The row is inflated against the parent without being attached, so it gets the list's
            // layout params and the list adds it itself.
            convertView = mActivity.getLayoutInflater().inflate(R.layout.item_local_music, parent, false);
        }
        ImageView ivMusic = ViewHolder.getView(convertView, R.id.iv_music);
        TextView tvMusicName = ViewHolder.getView(convertView, R.id.tv_music_name);
        TextView tvMusicArtist = ViewHolder.getView(convertView, R.id.tv_music_artist);

        MusicInfo info = mList.get(position);
        tvMusicName.setText(info.getTitle());
        tvMusicName.setTextColor(mActivity.getResources().getColor(info.isPlaying() ? R.color.colorAccent : R.color.colorPrimary));
        tvMusicArtist.setText(info.getArtist());
        // A failure while building the art URI or loading the image is only printed, and a
        // recycled row then keeps its previous image.
        try {
            // 50 dp is converted to pixels by AppUtils.dip2px and used for both width and height.
            int px = AppUtils.dip2px(mActivity, 50);
            PicassoHelper.loadMayLocal(ivMusic, MediaUtil.getAlbumArtUri(info.getAlbumId()).toString(), px, px);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return convertView;
    }
}
