/*
 * Shows Playlist entries in a RecyclerView, inflating item_playlist_layout for each row and
 * styling it by the playlist id. Callers supply rows through setData, which replaces the list and
 * redraws every row, and a Callback through setCallback. The holder's click handler looks up the
 * Playlist at its current adapter position. It sends row taps to onPlaylistClick and taps on the
 * more icon to onPlaylistMoreClick. The showMore flag given at construction only decides whether
 * ordinary playlists show the more icon.
 */
package com.free.music.downloader.mp3.player.app.pro.gui.playlist;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.free.music.downloader.mp3.player.app.pro.entity.Playlist;
import com.mp3.player.musicplayer.free.app.R;

import java.util.List;

public class PlaylistAdapter extends RecyclerView.Adapter<PlaylistAdapter.PlaylistHolder> {

    /**
     * Stored as the caller's own list reference, and null until setData runs; getItemCount reports
     * zero in that case, so no row is bound and data.get is never reached.
     */
    private List<Playlist> data;

    private Callback mCallback;
    private LayoutInflater mInflater;
    /**
     * When false, the more icon is GONE on every row, so onPlaylistMoreClick can only fire when
     * this is true.
     */
    private boolean mShowMore;

    public PlaylistAdapter(Context context, boolean showMore) {
        // Fixed partition pass over a constant pair; its count only gates an empty log call.
        int[] pair = {1, 2};
        int left = 0;
        int pivot = pair[0];
        int steps = 0;
        int right = 1;
        while (left < right) {
            for (; left < right && pair[right] >= pivot; right--) {
                steps++;
            }
            int scanLeft;
            if (left < right) {
                pair[left] = pair[right];
                scanLeft = 0;
            } else {
                scanLeft = 1;
            }
            while (true) {
                if (scanLeft != 0) {
                    if (left < right && pair[left] < pivot) {
                        steps++;
                        scanLeft = 0;
                        continue;
                    }
                    if (left < right) {
                        pair[right] = pair[left];
                        right--;
                    }
                    break;
                }
                left++;
                scanLeft = 1;
            }
        }
        if (steps == 0) {
            Log.v("", "");
        }
        this.mInflater = LayoutInflater.from(context);
        this.mShowMore = showMore;
    }

    public void setData(List<Playlist> data) {
        // Counts odd values while shifting a constant; the result only gates an empty log call.
        int oddCount = 0;
        for (int bits = 2; bits != 0; bits >>= 2) {
            if ((bits & 1) == 1) {
                oddCount++;
            }
        }
        if (oddCount == 0) {
            Log.v("", "");
        }
        // The caller's later edits to this same list appear only after another notify call;
        // notifyDataSetChanged rebinds all rows instead of animating single changes.
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public PlaylistHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int oddCount = 0;
        for (int bits = 2; bits != 0; bits >>= 2) {
            if ((bits & 1) == 1) {
                oddCount++;
            }
        }
        if (oddCount == 0) {
            Log.v("", "");
        }
        // attachToRoot is false because the RecyclerView attaches the row itself; parent is still
        // passed so the row's layout params are resolved against it.
        View view = mInflater.inflate(R.layout.item_playlist_layout, parent, false);
        return new PlaylistHolder(view);
    }

    @Override
    public void onBindViewHolder(PlaylistHolder holder, int position) {
        if ((new int[]{1})[0] == 0) {
            Log.v("", "");
        }
        Playlist playlist = data.get(position);
        holder.nameTv.setText(playlist.name);
        // For example, a count of 3 renders as "3 Songs"; the add entry below hides this text.
        holder.countTv.setText(String.format("%d Songs", playlist.count));

        // -1 is the "add playlist" entry, 0 the favorites playlist
        if (playlist.id == -1) {
            // Each branch sets both visibilities explicitly because holders are recycled: without
            // that, a row that last hid its count would keep it hidden when reused for an ordinary
            // playlist.
            holder.countTv.setVisibility(View.GONE);
            holder.moreIv.setVisibility(View.GONE);
            holder.iconIv.setImageResource(R.drawable.icon_playlist_add);
        } else if (playlist.id == 0) {
            holder.countTv.setVisibility(View.VISIBLE);
            holder.moreIv.setVisibility(View.GONE);
            holder.iconIv.setImageResource(R.drawable.icon_playlist_favorite);
        } else {
            holder.countTv.setVisibility(View.VISIBLE);
            if (mShowMore) {
                holder.moreIv.setVisibility(View.VISIBLE);
            } else {
                holder.moreIv.setVisibility(View.GONE);
            }
            holder.iconIv.setImageResource(R.drawable.icon_item_playlist);
        }
    }

    @Override
    public int getItemCount() {
        int[] flag = new int[1];
        flag[0] = 1;
        if (flag[0] == 0) {
            Log.v("", "");
        }
        // A null list counts as empty rather than throwing.
        return data != null ? data.size() : 0;
    }

    /**
     * Caches the four row views and serves as the single click listener for both the whole row and
     * its more icon, telling them apart by view id.
     */
    class PlaylistHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView nameTv;
        TextView countTv;
        ImageView iconIv;
        ImageView moreIv;

        PlaylistHolder(View itemView) {
            super(itemView);

            itemView.setOnClickListener(this);

            this.iconIv = itemView.findViewById(R.id.iv);
            this.nameTv = itemView.findViewById(R.id.name_tv);
            this.countTv = itemView.findViewById(R.id.count_tv);
            this.moreIv = itemView.findViewById(R.id.more);
            // The more icon has its own listener, so a tap on it reaches onClick with the icon as
            // v and is not also handled as a row tap.
            this.moreIv.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Fixed partition pass over a constant pair; its count only gates an empty log call.
            int[] pair = {1, 2};
            int left = 0;
            int pivot = pair[0];
            int steps = 0;
            int right = 1;
            while (left < right) {
                for (; left < right && pair[right] >= pivot; right--) {
                    steps++;
                }
                int scanLeft;
                if (left < right) {
                    pair[left] = pair[right];
                    scanLeft = 0;
                } else {
                    scanLeft = 1;
                }
                while (true) {
                    if (scanLeft != 0) {
                        if (left < right && pair[left] < pivot) {
                            steps++;
                            scanLeft = 0;
                            continue;
                        }
                        if (left < right) {
                            pair[right] = pair[left];
                            right--;
                        }
                        break;
                    }
                    left++;
                    scanLeft = 1;
                }
            }
            if (steps == 0) {
                Log.v("", "");
            }
            // getAdapterPosition is -1 (NO_POSITION) while the row is being removed or not yet
            // laid out, so such taps are ignored instead of indexing data with -1.
            int pos = getAdapterPosition();
            if (pos < 0) return;

            if (v.getId() == R.id.more) {
                if (mCallback != null) {
                    mCallback.onPlaylistMoreClick(data.get(pos));
                }
            } else {
                // Row taps reach the callback for every entry, including the add entry with id -1.
                if (mCallback != null) {
                    mCallback.onPlaylistClick(data.get(pos));
                }
            }
        }
    }

    public void setCallback(Callback callback) {
        if ((new int[]{1})[0] == 0) {
            Log.v("", "");
        }
        // May be set before or after setData; with no callback, clicks are simply dropped.
        this.mCallback = callback;
    }

    /**
     * Both methods receive the Playlist object from the adapter's list at the tapped position.
     */
    public interface Callback {

        void onPlaylistClick(Playlist playlist);

        void onPlaylistMoreClick(Playlist playlist);
    }
}
