/*
 * Shows the songs of one online list in a ListView. Each row gets a one-based number, a title, an
 * author and a small thumbnail, and it slides in each time it is bound. The adapter reads straight
 * from the OnLineListInfo it holds, so a change to that song list shows up after
 * notifyDataSetChanged.
 */
package com.free.music.downloader.mp3.player.app.pro.data;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.free.music.downloader.mp3.player.app.pro.entity.OnLineListInfo;
import com.free.music.downloader.mp3.player.app.pro.search.PicassoHelper;
import com.free.music.downloader.mp3.player.app.pro.util.AppUtils;
import com.free.music.downloader.mp3.player.app.pro.util.ViewHolder;
import com.mp3.player.musicplayer.free.app.R;

/**
 * List adapter over the song list of one OnLineListInfo; getCount and getView assume
 * getSong_list() is non-null.
 */
@SuppressWarnings("ALL")
public class OnLineMusicListAdapter extends BaseAdapter {
    /**
     * Held by reference; each call reads getSong_list() again instead of keeping a copy.
     */
    private OnLineListInfo mMusicInfo;
    private Context mContext;
    public OnLineMusicListAdapter(Context context, OnLineListInfo musicInfo) {
        mContext = context;
        mMusicInfo = musicInfo;
    }

    @Override
    public int getCount() {
        return mMusicInfo.getSong_list().size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the SongListBean at that position; a position out of range throws from List.get.
        return mMusicInfo.getSong_list().get(position);
    }

    @Override
    public long getItemId(int position) {
        try {
            throw new Exception("");
        } catch(Exception e){
            e.printStackTrace();
        }
        Log.v("", "");
        // The id is the position itself, so ids change when rows shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    throw new Exception();
                } catch(Exception e){
                    e.printStackTrace();
                }
            }
        }).start();
        if(convertView == null) {
            // Inflating with a null parent drops the layout_ attributes of the row's root, so the
            // list applies its default layout params instead.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.ditem_music_list_ol,null);
        }
        ImageView ivMusic = ViewHolder.getView(convertView,R.id.iv_music);
        TextView tvMusicName = ViewHolder.getView(convertView,R.id.tv_music_name);
        TextView tvMusicNum = ViewHolder.getView(convertView,R.id.tv_music_num);
        TextView tvMusicArtist = ViewHolder.getView(convertView,R.id.tv_music_artist);

        final OnLineListInfo.SongListBean songInfo = mMusicInfo.getSong_list().get(position);
        tvMusicName.setText(songInfo.getTitle());
        tvMusicArtist.setText(songInfo.getAuthor());
        // Thumbnail is requested at 60 dp, converted by AppUtils.dip2px, for both width and
        // height.
        String uriStr = songInfo.getPic_small();
        // A failed thumbnail load is swallowed, so a recycled row keeps the image of the song it
        // showed before.
        try {
            PicassoHelper.load(ivMusic, uriStr, AppUtils.dip2px(ivMusic.getContext(), 60), AppUtils.dip2px(ivMusic.getContext(), 60));
        } catch (Throwable t) {
        }
        // Numbering is one-based: position 0 shows "1.".
        tvMusicNum.setText((position + 1) + ".");
        // The animation restarts on every bind, including recycled rows while scrolling.
        convertView.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.view_show_translate_scale_from_left));
        return convertView;

    }
}
