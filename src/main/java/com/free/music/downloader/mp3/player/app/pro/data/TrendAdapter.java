/*
 * Shows songs in a RecyclerView, one row per SongBean with a thumbnail, title and duration text,
 * and reports row taps by adapter position. Each holder registers itself as its row's click
 * listener. Its onClick reads the current adapter position and passes it to onItemClick, which
 * forwards it to the listener set through setOnTrendItemClick. The list given to the constructor
 * is kept by reference, so later changes to it appear once the caller notifies the adapter.
 */
package com.free.music.downloader.mp3.player.app.pro.data;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.free.music.downloader.mp3.player.app.pro.search.SongBean;
import com.mp3.player.musicplayer.free.app.R;

import java.util.List;

public class TrendAdapter extends RecyclerView.Adapter<TrendAdapter.TrendHolder> {
    /**
     * May be null, in which case getItemCount reports zero rows and nothing is bound.
     */
    private final List<SongBean> mTrends;
    private LayoutInflater mInflater;
    private OnTrendItemClick mOnTrendItemClick;

    public TrendAdapter(Context context, List<SongBean> trends) {
        super();
        Log.v("", "");
        mInflater = LayoutInflater.from(context);
        mTrends = trends;
    }

    public interface OnTrendItemClick{
        void onTrendItemClick(int position);
    }

    class TrendHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView thumbIv;
        TextView titleTv;
        TextView timeTv;

        TrendHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            thumbIv = itemView.findViewById(R.id.trend_iv);
            titleTv = itemView.findViewById(R.id.title_tv);
            timeTv = itemView.findViewById(R.id.time_tv);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition is negative when the holder is no longer tied to an item, for
            // example while a removal is pending, so such taps are dropped instead of indexing the
            // list.
            int position = getAdapterPosition();
            if (position < 0) return;
            onItemClick(position);
        }
    }

    @NonNull
    @Override
    public TrendHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = mInflater.inflate(R.layout.trend_item,parent,false);
        return new TrendHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull TrendHolder holder, int position) {
        Log.v("", "");
        SongBean songBean = mTrends.get(position);
        // The image field is parsed as a URI and handed straight to the ImageView to load.
        holder.thumbIv.setImageURI(Uri.parse(songBean.image));
        holder.titleTv.setText(songBean.title);
        holder.timeTv.setText(songBean.durationstr);
    }

    @Override
    public int getItemCount() {
        return mTrends == null ? 0 : mTrends.size();
    }

    private void onItemClick(int position) {
        try {
            throw new Exception("");
        } catch(Exception e){
            e.printStackTrace();
        }
        Log.v("", "");
        // Taps that arrive before any listener has been set are ignored.
        if(mOnTrendItemClick != null){
            mOnTrendItemClick.onTrendItemClick(position);
        }
    }

    public void setOnTrendItemClick(OnTrendItemClick onTrendItemClick) {
        mOnTrendItemClick = onTrendItemClick;
    }
}
