/*
 * Shows the saved playlists with a "create new playlist" entry first, and handles opening,
 * creating, renaming and deleting playlists through dialogs. onLoadData builds the list as the
 * placeholder entry with id -1 followed by the playlists from PlaylistsUtil. onPlaylistClick uses
 * that id to tell the placeholder apart from real playlists. Each change made through a dialog
 * calls refreshData to reload the list. Coming back to the screen after it was paused also reloads
 * the list.
 */
package com.free.music.downloader.mp3.player.app.pro.gui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.free.music.downloader.mp3.player.app.pro.entity.Playlist;
import com.free.music.downloader.mp3.player.app.pro.gui.playlist.CreatePlaylistDlg;
import com.free.music.downloader.mp3.player.app.pro.gui.playlist.PlaylistAdapter;
import com.free.music.downloader.mp3.player.app.pro.gui.playlist.PlaylistMoreDlg;
import com.free.music.downloader.mp3.player.app.pro.search.ToastUtils;
import com.free.music.downloader.mp3.player.app.pro.util.PlaylistsUtil;
import com.mp3.player.musicplayer.free.app.R;

import java.util.ArrayList;
import java.util.List;

public class ActivityPlaylists extends BaseTabActivity<Playlist> implements PlaylistAdapter.Callback {

    public static void start(Context c) {
        Intent i = new Intent(c, ActivityPlaylists.class);
        c.startActivity(i);
    }

    /**
     * Created in getAdapter and filled by onDataLoaded.
     */
    private PlaylistAdapter mAdapter;


    @Override
    protected void onCreate(Bundle s) {

        super.onCreate(s);
        setTitle(R.string.tab_playlists);
    }

    @Override
    protected List<Playlist> onLoadData() {
        List<Playlist> playlists = new ArrayList<>();
        // first entry is a placeholder that opens the "create playlist" dialog
        Playlist playlist = new Playlist();
        playlist.name = "Create new playlist";
        // onPlaylistClick tests for this id to tell this entry apart from real playlists.
        playlist.id = -1;
        playlists.add(playlist);
        // Real playlists come after the placeholder, so they start at index 1.
        playlists.addAll(PlaylistsUtil.getPlaylists());
        return playlists;
    }

    @Override
    protected void onDataLoaded(List<Playlist> data) {
        mAdapter.setData(data);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        mAdapter = new PlaylistAdapter(this, true);
        // The activity registers itself so that row taps reach onPlaylistClick and
        // onPlaylistMoreClick.
        mAdapter.setCallback(this);
        return mAdapter;
    }

    /**
     * Set to true in onPause, so the first onResume after creation does no extra reload but each
     * later return does.
     */
    private boolean mPaused = false;

    @Override
    protected void onResume() {
        super.onResume();
        if (mPaused) {
            mPaused = false;
            // Reloads because playlists may have changed while the screen was in the background.
            refreshData();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        mPaused = true;
    }

    @Override
    public void onPlaylistMoreClick(final Playlist playlist) {
        // The dialog shows the playlist's name, and the anonymous listener keeps the playlist so
        // that the chosen action applies to it.
        PlaylistMoreDlg dlg = PlaylistMoreDlg.newInstance(playlist.name);
        dlg.setPlaylistMore(new PlaylistMoreDlg.PlaylistMore() {
            @Override
            public void onRename() {
                renamePlaylist(playlist);
            }

            @Override
            public void onDelete() {
                // The list is reloaded after removal so the deleted row disappears before the
                // toast appears.
                PlaylistsUtil.removePlaylist(playlist);
                refreshData();
                ToastUtils.showShortToast("The playlist has been deleted");
            }
        });
        dlg.show(getSupportFragmentManager());
    }

    @Override
    public void onPlaylistClick(Playlist playlist) {
        // Only the placeholder built in onLoadData has id -1.
        if (playlist.id == -1) {
            onClickCreate();
        } else {
            SongsListActivity.start(this, playlist);
        }
    }

    private void renamePlaylist(final Playlist playlist) {
        // The same dialog as for creating a playlist, but given true and the current name instead
        // of false and an empty string.
        CreatePlaylistDlg dlg = CreatePlaylistDlg.newInstance(true, playlist.name);
        dlg.setOnAcceptClick(new CreatePlaylistDlg.OnAcceptClick() {
            @Override
            public void onAccept(String name) {
                PlaylistsUtil.renamePlaylist(playlist, name);
                refreshData();
            }
        });
        dlg.show(getSupportFragmentManager());
    }

    private void onClickCreate() {
        CreatePlaylistDlg dlg = CreatePlaylistDlg.newInstance(false, "");
        dlg.setOnAcceptClick(new CreatePlaylistDlg.OnAcceptClick() {
            @Override
            public void onAccept(String name) {
                // The list reloads only when addNewPlaylist returns true; a false result shows
                // "Playlist exists" and leaves the list as it is.
                if (PlaylistsUtil.addNewPlaylist(name)) {
                    refreshData();
                } else {
                    ToastUtils.showShortToast("Playlist exists");
                }
            }
        });
        dlg.show(getSupportFragmentManager());
    }

    @Override
    protected boolean needStorage() {
        return false;
    }
}
