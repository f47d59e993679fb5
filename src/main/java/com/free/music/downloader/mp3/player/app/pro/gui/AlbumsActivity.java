/*
 * Lists the device's audio albums in a two-column grid and opens a song list for the tapped album.
 * The base class runs onLoadData off the main thread, which queries MediaStore's album table into
 * Album objects, then passes the result to onDataLoaded on the main thread, which gives it to the
 * adapter. onDataLoaded uses the adapter stored by getAdapter, so getAdapter must run first; the
 * base onCreate and refreshData both attach the adapter before they load. Each cell shows the
 * album name and art, and a click passes the bound Album to SongsListActivity.
 */
package com.free.music.downloader.mp3.player.app.pro.gui;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.free.music.downloader.mp3.player.app.pro.entity.Album;
import com.free.music.downloader.mp3.player.app.pro.util.MediaUtil;
import com.mp3.player.musicplayer.free.app.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

public class AlbumsActivity extends BaseTabActivity<Album> {

    /**
     * Replaced by getAdapter each time the base class asks for an adapter, so it points to the
     * adapter currently attached to the list, which is the one onDataLoaded fills.
     */
    private AlbumAdapter mAdapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AlbumsActivity.class));
    }

    @Override
    protected List<Album> onLoadData() {
        // Runs on an io thread for the base class. A null cursor from the query leaves this list
        // empty, and the base class then shows its empty view.
        List<Album> albums = new ArrayList<>();
        String[] projection = new String[]{MediaStore.Audio.Albums._ID, MediaStore.Audio.Albums.ALBUM,
                MediaStore.Audio.Albums.ARTIST, MediaStore.Audio.Albums.NUMBER_OF_SONGS, MediaStore.Audio.Albums.FIRST_YEAR};
        // Rows come back sorted by MediaStore's album key, which is derived from the album name.
        String sortOrder = MediaStore.Audio.Albums.ALBUM_KEY;
        Cursor cursor = getContentResolver().query(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, projection, null,
                null, sortOrder);
        if (cursor != null) {
            // Column indexes are looked up once before the loop rather than for every row;
            // projection positions 0 to 4 are id, album, artist, song count and first year.
            int albumNameIndex = cursor.getColumnIndex(projection[1]);
            int idIndex = cursor.getColumnIndex(projection[0]);
            int artistIndex = cursor.getColumnIndex(projection[2]);
            int songCountIndex = cursor.getColumnIndex(projection[3]);
            int yearIndex = cursor.getColumnIndex(projection[4]);
            while (cursor.moveToNext()) {
                String name = cursor.getString(albumNameIndex);
                long id = cursor.getLong(idIndex);
                String artistName = cursor.getString(artistIndex);
                int year = cursor.getInt(yearIndex);
                int songCount = cursor.getInt(songCountIndex);
                // The art URI is built from the album id alone. Whether an image exists there only
                // shows when the adapter loads it, and then the default image takes its place.
                Uri albumArt = MediaUtil.getAlbumArtUri(id);
                Album album = new Album();
                album.setArtistName(artistName);
                album.setAlbumName(name);
                album.setId(id);
                album.setTrackCount(songCount);
                album.setYear(year);
                album.setAlbumThumb(albumArt);
                albums.add(album);
            }
            cursor.close();
        }
        return albums;
    }

    @Override
    protected void onDataLoaded(List<Album> albums) {
        // Called on the main thread, and only with a non-empty list. It swaps the adapter's list
        // reference and redraws every cell.
        mAdapter.setAlbums(albums);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(this, 2);
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        // A new adapter is made on each call, so after refreshData the grid stays empty until the
        // reload delivers data.
        mAdapter = new AlbumAdapter();
        return mAdapter;
    }

    private void onAlbumClick(Album album) {
        SongsListActivity.start(this, album);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.tab_albums);
        // Converts 3dp to pixels for the screen density, e.g. 9px at density 3.0, and pads all
        // four sides of the grid. mRv is only bound inside super.onCreate, so this has to come
        // after that call.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        mRv.setPadding(padding, padding, padding, padding);
    }

    private class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.AlbumHolder> {

        private List<Album> mAlbums;

        /**
         * Keeps the caller's list, not a copy; clicks in AlbumHolder read from this same list by
         * position.
         */
        private void setAlbums(List<Album> albums) {
            this.mAlbums = albums;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public AlbumHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View root = getLayoutInflater().inflate(R.layout.album_item_layout, parent, false);
            return new AlbumHolder(root);
        }

        @Override
        public void onBindViewHolder(@NonNull AlbumHolder holder, int position) {
            Album album = mAlbums.get(position);
            holder.iv.setImageURI(album.getAlbumThumb());
            holder.tv.setText(album.getAlbumName());
            // The thumb URI is passed to Picasso as a string. The default artist image shows while
            // the image loads and stays if the load fails.
            RequestCreator request = Picasso.get().load(String.valueOf(album.getAlbumThumb()));
            request.error(R.mipmap.default_artist);
            request.placeholder(R.mipmap.default_artist);
            request.into(holder.iv);
        }

        @Override
        public int getItemCount() {
            // Returns zero until the first setAlbums call, so the grid is blank while loading.
            return mAlbums != null ? mAlbums.size() : 0;
        }

        class AlbumHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            ImageView iv;
            TextView tv;

            AlbumHolder(@NonNull View itemView) {
                super(itemView);
                iv = itemView.findViewById(R.id.iv);
                tv = itemView.findViewById(R.id.tv);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // getAdapterPosition returns a negative value when the holder has no current
                // adapter position, for example while it is being removed. Such clicks are ignored
                // so mAlbums.get is never called with -1.
                int position = getAdapterPosition();
                if (position < 0) {
                    return;
                }
                Album album = mAlbums.get(position);
                onAlbumClick(album);
            }
        }

    }

}
