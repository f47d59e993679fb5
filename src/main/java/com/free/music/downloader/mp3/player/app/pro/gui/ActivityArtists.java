/*
 * Lists the artists known to the device's audio MediaStore in a vertical RecyclerView, and opens a
 * song list when a row is tapped. onLoadData reads every artist row into Artist objects.
 * onDataLoaded hands that list to the adapter that getAdapter created, so getAdapter must run
 * before onDataLoaded or mAdapter is still null. Each row's holder maps its click back to the
 * current list entry and forwards it to onArtistClick.
 */
package com.free.music.downloader.mp3.player.app.pro.gui;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.free.music.downloader.mp3.player.app.pro.entity.Artist;
import com.mp3.player.musicplayer.free.app.R;

import java.util.ArrayList;
import java.util.List;

public class ActivityArtists extends BaseTabActivity<Artist> {

    public static void start(Context c) {
        Intent i = new Intent(c, ActivityArtists.class);
        c.startActivity(i);
    }

    /**
     * Assigned in getAdapter and used by onDataLoaded; it is null until getAdapter has run.
     */
    private ArtistAdapter mAdapter;

    @Override
    protected void onCreate(Bundle s) {
        super.onCreate(s);
        setTitle(R.string.tab_artist);
    }

    @Override
    protected List<Artist> onLoadData() {
        List<Artist> artists = new ArrayList<>();
        ContentResolver cr = getContentResolver();

        // A null projection asks for all columns, with no filter, in the provider's default artist
        // order; the result can be null if the query fails.
        Cursor cur = cr.query(MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Audio.Artists.DEFAULT_SORT_ORDER);
        if (cur != null) {
            // moveToFirst is false for an empty result, so the loop is skipped and an empty list
            // is returned.
            if (cur.moveToFirst()) {
                // Column indices are looked up once, before the loop, rather than for every row.
                int idIdx = cur.getColumnIndex(MediaStore.Audio.Artists._ID);
                int nameIdx = cur.getColumnIndex(MediaStore.Audio.Artists.ARTIST);
                int albumCountIdx = cur.getColumnIndex(MediaStore.Audio.Artists.NUMBER_OF_ALBUMS);
                int tracksCountIdx = cur.getColumnIndex(MediaStore.Audio.Artists.NUMBER_OF_TRACKS);
                // A do-while is used because moveToFirst has already placed the cursor on the
                // first row; each row becomes one Artist.
                do {
                    Artist artist = new Artist();
                    artist.setId(cur.getLong(idIdx));
                    artist.setName(cur.getString(nameIdx));
                    artist.setAlbumsCount(cur.getInt(albumCountIdx));
                    artist.setTracksCount(cur.getInt(tracksCountIdx));
                    artists.add(artist);
                } while (cur.moveToNext());
            }
            // The cursor is closed once reading ends, whether or not it had rows.
            cur.close();
        }
        return artists;
    }

    @Override
    protected void onDataLoaded(List<Artist> data) {
        // Relies on mAdapter having been set by getAdapter.
        mAdapter.setArtists(data);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        // Keeps the new adapter so that onDataLoaded can feed it later; each call replaces the
        // stored reference.
        mAdapter = new ArtistAdapter();
        return mAdapter;
    }

    private void onArtistClick(Artist artist) {
        SongsListActivity.start(this, artist);
    }

    private class ArtistAdapter extends RecyclerView.Adapter<ArtistAdapter.ArtistHolder> {

        private List<Artist> mArtists;

        /**
         * Keeps the given list itself rather than a copy, then redraws every row.
         */
        public void setArtists(List<Artist> data) {
            mArtists = data;
            notifyDataSetChanged();
        }

        @Override
        public ArtistHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ArtistHolder(getLayoutInflater().inflate(R.layout.item_artist_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(ArtistHolder artistHolder, int pos) {
            Artist a = mArtists.get(pos);
            artistHolder.nameTv.setText(a.getName());
            // For example, a track count of 12 shows as "12 Songs", using the default locale's
            // number format.
            artistHolder.countTv.setText(String.format("%d Songs", a.getTracksCount()));
        }


        @Override
        public int getItemCount() {
            // Reports zero rows until setArtists is called, so onBindViewHolder never reads a null
            // list.
            return mArtists == null ? 0 : mArtists.size();
        }

        class ArtistHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            TextView nameTv;
            TextView countTv;

            ArtistHolder(View itemView) {
                super(itemView);

                nameTv = itemView.findViewById(R.id.name_tv);
                countTv = itemView.findViewById(R.id.count_tv);

                // The holder itself handles clicks on the whole row.
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                int pos = getAdapterPosition();
                // A negative position means the row is not currently bound to an adapter item, so
                // the click is ignored.
                if (pos < 0) return;

                // The artist is looked up by the current position, so a recycled row still opens
                // the artist it now shows.
                Artist artist = mArtists.get(pos);
                onArtistClick(artist);
            }
        }
    }
}
