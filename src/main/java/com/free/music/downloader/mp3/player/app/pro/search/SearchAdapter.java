/*
 * Binds a list of SongBean to rows showing title, artist and a square cover. One click listener
 * per row tells the download icon from the rest of the row, and both read mDatas at the row's
 * current adapter position. setDatas replaces the list by reference, not by copy, and redraws
 * every row.
 */
package com.free.music.downloader.mp3.player.app.pro.search;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.free.music.downloader.mp3.player.app.pro.save_local.FileDownloadHelper;
import com.free.music.downloader.mp3.player.app.pro.util.AppUtils;
import com.mp3.player.musicplayer.free.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Online songs in item_song rows. A tap on a row plays the list from that song, as the trending
 * list does on the search home; the download icon downloads the song. The context must be the
 * Activity that shows the list.
 */
public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.SongHolder> {
    private final Context mContext;
    private final LayoutInflater mInflater;
    /**
     * Cover edge in pixels, computed once so every bind asks for the same resize; at density 2.0
     * the 60 dp give 120.
     */
    private final int mImageSize;
    /**
     * Starts empty rather than null; setDatas may still store null, which getItemCount counts as
     * zero rows.
     */
    private List<SongBean> mDatas = new ArrayList<>();

    public SearchAdapter(Context context) {
        super();
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mImageSize = AppUtils.dip2px(context, 60);
    }

    public void setDatas(List<SongBean> datas) {
        mDatas = datas;
        // A full refresh, so rows get no per-item change animations.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SongHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SongHolder(mInflater.inflate(R.layout.item_song, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SongHolder holder, int position) {
        SongBean bean = mDatas.get(position);
        holder.titleTv.setText(bean.getTitle());
        holder.artistTv.setText(bean.getArtistName());
        PicassoHelper.load(holder.imageIv, bean.getImage(), mImageSize, mImageSize);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * An inner class, so clicks can reach the adapter's mDatas and mContext; the holder serves as
     * the listener for both the row and the download icon.
     */
    class SongHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imageIv;
        TextView titleTv;
        TextView artistTv;
        View downloadIv;

        SongHolder(@NonNull View itemView) {
            super(itemView);
            imageIv = itemView.findViewById(R.id.image);
            titleTv = itemView.findViewById(R.id.title);
            artistTv = itemView.findViewById(R.id.artist_tv);
            downloadIv = itemView.findViewById(R.id.download);
            itemView.setOnClickListener(this);
            downloadIv.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // NO_POSITION while the row is being removed or not laid out yet.
            if (position < 0) {
                return;
            }
            if (v == downloadIv) {
                // mContext is cast here, so this works only when the adapter was built with an
                // Activity.
                FileDownloadHelper.getInstance().download((Activity) mContext, mDatas.get(position));
            } else {
                // The whole list and the tapped index are passed, not the single song.
                SearchOnlineFragment.playMusic(mContext, mDatas, position);
            }
        }
    }
}
