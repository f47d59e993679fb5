/*
 * Runs the app's screens against a fake media library. Before each test, songs() registers
 * MediaRows as the provider for the media authority, makes Music and Download folders on external
 * storage, writes five 1 KB files with audio names and enters a row for each folder and song. Each
 * test then launches the main screen, reaches songs through the Local Music tab or a category
 * screen, taps them, and checks PlayingService.MPS and the text on screen. The music and download
 * fields hold the two folder paths that expected file paths are built from. Helpers find rows by
 * the text they show, so a tap names a title rather than a position, and dialog() finds an open
 * dialog by its fragment tag.
 */
package com.free.music.downloader.mp3.player.app.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.free.music.downloader.mp3.player.app.pro.entity.Playlist;
import com.free.music.downloader.mp3.player.app.pro.gui.MusicPlayingActivity;
import com.free.music.downloader.mp3.player.app.pro.gui.SongsListActivity;
import com.free.music.downloader.mp3.player.app.pro.playing.PlayingService;
import com.free.music.downloader.mp3.player.app.pro.util.PlaylistsUtil;
import com.mp3.player.musicplayer.free.app.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * Playback, the local library and playlists (J8-J10), from the app's start, on songs that the
 * test writes as files and enters into MediaStore.
 */
public class LocalMusicTest extends AppTest {

    /**
     * Path of the Music folder under external storage, set in songs(); expected playing paths are
     * built from it plus a file name, e.g. music + "/green_hill.m4a".
     */
    private String music;
    /**
     * Path of the Download folder, which holds Short Clip, Long Take and Red Sky.
     */
    private String download;

    /**
     * Android's media provider for these tests: a files table with the audio, albums and artists
     * views that the app queries.
     */
    public static class MediaRows extends ContentProvider {
        /**
         * Made in onCreate and kept only by this provider instance, so each registration in
         * songs() starts from empty tables.
         */
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // create(null) opens an in-memory SQLite database with no file behind it.
            db = SQLiteDatabase.create(null);
            // Folders and songs share this one table; media_type tells them apart and parent links
            // a song to its folder's _id.
            db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, parent INTEGER,"
                    + " media_type INTEGER, is_music INTEGER, title TEXT, title_key TEXT, artist TEXT,"
                    + " artist_key TEXT, artist_id INTEGER, album TEXT, album_key TEXT, album_id INTEGER,"
                    + " duration INTEGER, track INTEGER, year INTEGER, composer TEXT, date_modified INTEGER)");
            // Only rows with media_type 2, MediaStore's MEDIA_TYPE_AUDIO, which song() sets, are
            // audio; folder() sets 0, so folders never show here.
            db.execSQL("CREATE VIEW audio AS SELECT * FROM files WHERE media_type = 2");
            // One row per album_id: Roads (10) counts Blue Road and Green Hill, numsongs 2; Skies
            // (11) counts Short Clip, Long Take and Red Sky, numsongs 3; minyear is 2020 for both.
            db.execSQL("CREATE VIEW albums AS SELECT album_id AS _id, album, album_key, artist,"
                    + " count(*) AS numsongs, min(year) AS minyear FROM audio GROUP BY album_id");
            // One row per artist_id: Ann Lee (20) gives 1 album and 2 tracks, Bo Chan (21) gives 1
            // album and 3 tracks.
            db.execSQL("CREATE VIEW artists AS SELECT artist_id AS _id, artist, artist_key,"
                    + " count(DISTINCT album_id) AS number_of_albums, count(*) AS number_of_tracks"
                    + " FROM audio GROUP BY artist_id");
            return true;
        }

        /**
         * Maps a URI path to a table or view: the three external audio paths reach their views,
         * and any other path, including the files URI that insert() uses, reads the whole files
         * table.
         */
        private static String table(Uri uri) {
            switch (uri.getPath()) {
                case "/external/audio/media":
                    return "audio";
                case "/external/audio/albums":
                    return "albums";
                case "/external/audio/artists":
                    return "artists";
                default:
                    return "files";
            }
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Projection, selection, arguments and sort order go straight to SQLite with no GROUP
            // BY or HAVING, so any column the app asks for must exist in the chosen table or view.
            return db.query(table(uri), projection, selection, args, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Every insert lands in files whatever the URI; the new row id is appended to that URI
            // so ContentUris.parseId can read it back, and a failed insert gives id -1.
            return ContentUris.withAppendedId(uri, db.insert("files", null, values));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Nothing is deleted; zero rows are reported.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void songs() throws Exception {
        // Grants the read permission through the Robolectric shadow of the application before any
        // screen starts.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Registers MediaRows under media, the authority of MediaStore URIs, so the inserts below
        // and the app's content resolver queries reach this provider.
        Robolectric.setupContentProvider(MediaRows.class, "media");
        File root = Environment.getExternalStorageDirectory();
        // Folders go in first because their row ids become each song's parent.
        long musicId = folder(new File(root, "Music"));
        long downloadId = folder(new File(root, "Download"));
        music = new File(root, "Music").getPath();
        download = new File(root, "Download").getPath();
        // Newest first in the songs list; a 30 s clip and a .flac file stay out of it.
        song(musicId, music, "blue_road.mp3", "Blue Road", "Ann Lee", 20, "Roads", 10, 200, 50);
        song(downloadId, download, "short_clip.mp3", "Short Clip", "Bo Chan", 21, "Skies", 11, 30, 40);
        song(musicId, music, "green_hill.m4a", "Green Hill", "Ann Lee", 20, "Roads", 10, 180, 30);
        song(downloadId, download, "long_take.flac", "Long Take", "Bo Chan", 21, "Skies", 11, 300, 20);
        song(downloadId, download, "red_sky.ogg", "Red Sky", "Bo Chan", 21, "Skies", 11, 240, 10);
    }

    /**
     * Creates the directory and enters it as a non-audio row (media_type 0, is_music 0), returning
     * its row id for use as a song's parent.
     */
    private long folder(File dir) {
        dir.mkdirs();
        ContentValues v = new ContentValues();
        v.put("media_type", 0);
        v.put("is_music", 0);
        return insert(dir, v);
    }

    /**
     * Puts the path in _data and inserts at the external Files URI through the app's resolver,
     * which MediaRows stores in files; the id is parsed from the returned URI.
     */
    private long insert(File file, ContentValues values) {
        values.put("_data", file.getPath());
        return ContentUris.parseId(app.getContentResolver().insert(MediaStore.Files.getContentUri("external"), values));
    }

    /**
     * Writes 1024 zero bytes at dir/name so the path exists on disk, then enters its audio row;
     * keys are the lowercased names and year is 2020 for every song.
     */
    private void song(long parent, String dir, String name, String title, String artist, int artistId, String album,
                      int albumId, int seconds, int modified) throws Exception {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[1024]);
        }
        ContentValues v = new ContentValues();
        v.put("parent", parent);
        v.put("media_type", MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO);
        v.put("is_music", 1);
        v.put("title", title);
        v.put("title_key", title.toLowerCase());
        v.put("artist", artist);
        v.put("artist_key", artist.toLowerCase());
        v.put("artist_id", artistId);
        v.put("album", album);
        v.put("album_key", album.toLowerCase());
        v.put("album_id", albumId);
        // Durations are stored in milliseconds: Green Hill's 180 s becomes 180000, Short Clip's 30
        // s becomes 30000.
        v.put("duration", seconds * 1000);
        v.put("year", 2020);
        v.put("date_modified", modified);
        insert(file, v);
    }

    /**
     * Opens the main screen's Local Music tab and waits for the scan.
     */
    private ListView localSongs(MainActivity main) throws Exception {
        click(main.findViewById(R.id.bar_local_music));
        ListView songs = main.findViewById(R.id.lv_music);
        // The list is ready only once it has an adapter and at least one laid-out row; before
        // that, tap() and texts() would see no rows.
        waitFor(() -> songs.getAdapter() != null && songs.getChildCount() > 0);
        return songs;
    }

    @Test
    public void aTappedSongPlaysAndTheDiscTurns() throws Exception {
        MainActivity main = launch();
        View disc = main.findViewById(R.id.current_play_iv);
        // No song has been chosen yet, so the disc answers with a toast instead of opening the
        // player.
        click(disc);
        assertEquals("No Song Playing now", ShadowToast.getTextOfLatestToast());
        ListView songs = localSongs(main);
        // Newest first by date_modified: Blue Road (50), Green Hill (30), Red Sky (10); Short Clip
        // (40) is 30 s long and Long Take is .flac, so neither is listed.
        assertEquals(Arrays.asList("Blue Road", "Green Hill", "Red Sky"), texts(songs, R.id.tv_music_name));

        tap(songs, "Green Hill");
        Activity player = follow();
        assertTrue(player instanceof MusicPlayingActivity);
        assertTrue(PlayingService.MPS.isPlay());
        assertEquals(music + "/green_hill.m4a", PlayingService.MPS.currentPath);
        assertEquals("Green Hill", text(player, R.id.title_tv));
        assertEquals("Ann Lee", text(player, R.id.artist_tv));

        assertEquals(main, back());
        // After 3000 ms of idle time the disc must have turned away from rotation 0.
        idleFor(3000);
        assertTrue(disc.getRotation() > 0);
        // The song in play has its title in the accent colour.
        int accent = main.getResources().getColor(R.color.colorAccent);
        assertEquals(accent, ((TextView) row(songs, "Green Hill").findViewById(R.id.tv_music_name)).getCurrentTextColor());
        assertFalse(accent == ((TextView) row(songs, "Blue Road").findViewById(R.id.tv_music_name)).getCurrentTextColor());

        // With a song now in play, the disc opens the player on that song.
        click(disc);
        player = follow();
        assertTrue(player instanceof MusicPlayingActivity);
        assertEquals("Green Hill", text(player, R.id.title_tv));
    }

    @Test
    public void thePlayerPausesSkipsAndPlaysFromTheQueue() throws Exception {
        MainActivity main = launch();
        tap(localSongs(main), "Blue Road");
        Activity player = follow();
        View play = player.findViewById(R.id.play_iv);
        // The play button's description names the action it offers: Pause while a song plays, Play
        // while paused.
        assertEquals("Pause", play.getContentDescription());

        click(play);
        assertFalse(PlayingService.MPS.isPlay());
        assertEquals("Play", play.getContentDescription());
        click(play);
        assertTrue(PlayingService.MPS.isPlay());
        assertEquals("Pause", play.getContentDescription());

        // The queue follows the list order, so next after Blue Road is Green Hill.
        click(player.findViewById(R.id.next_iv));
        assertEquals(music + "/green_hill.m4a", PlayingService.MPS.currentPath);
        assertEquals("Green Hill", text(player, R.id.title_tv));
        // Two steps back: Green Hill to Blue Road, then past the first song.
        click(player.findViewById(R.id.prev_iv));
        click(player.findViewById(R.id.prev_iv));
        // Back from the first song wraps round to the last.
        assertEquals(download + "/red_sky.ogg", PlayingService.MPS.currentPath);
        assertEquals("Red Sky", text(player, R.id.title_tv));

        click(player.findViewById(R.id.queue_tv));
        DialogFragment queue = dialog(player, "PlayListDlg");
        ViewGroup rows = queue.getView().findViewById(R.id.rv);
        // The queue holds the same three songs as the list, in the same order.
        assertEquals(Arrays.asList("Blue Road", "Green Hill", "Red Sky"), texts(rows, R.id.title));
        tap(rows, "Green Hill");
        // Tapping a queue row closes the dialog, so dialog() returns null for its tag.
        assertNull(dialog(player, "PlayListDlg"));
        assertEquals(music + "/green_hill.m4a", PlayingService.MPS.currentPath);
        assertEquals("Green Hill", text(player, R.id.title_tv));

        // A song that ends goes on to the next one.
        idleFor(181000);
        // 181000 ms passes Green Hill's 180000 ms duration, and Red Sky follows it in the queue.
        assertEquals(download + "/red_sky.ogg", PlayingService.MPS.currentPath);
        assertTrue(PlayingService.MPS.isPlay());
    }

    @Test
    public void albumsArtistsAndFoldersOpenTheirSongs() throws Exception {
        MainActivity main = launch();
        localSongs(main);
        ViewGroup tabs = main.findViewById(R.id.tabs_rv);

        // Each case: the category tab, the item to open, the song to tap in it and that song's
        // expected path.
        String[][] cases = {
                {"Albums", "Skies", "Red Sky", download + "/red_sky.ogg"},
                {"Artists", "Ann Lee", "Green Hill", music + "/green_hill.m4a"},
                {"Folders", "Music", "Blue Road", music + "/blue_road.mp3"},
        };
        // Titles each opened song list shows, in order, compared together after the loop.
        List<List<String>> shown = new ArrayList<>();
        for (String[] c : cases) {
            tap(tabs, c[0]);
            Activity category = follow();
            ViewGroup rv = category.findViewById(R.id.rv);
            // Rows are awaited before tapping, since row() throws when no row shows the text yet.
            waitFor(() -> rv.getChildCount() > 0);
            tap(rv, c[1]);
            Activity list = follow();
            assertTrue(list instanceof SongsListActivity);
            assertEquals(c[1], text(list, R.id.tv_activity_name));
            ViewGroup songs = list.findViewById(R.id.rv);
            waitFor(() -> songs.getChildCount() > 0);
            shown.add(texts(songs, R.id.tv_music_name));
            tap(songs, c[2]);
            assertTrue(follow() instanceof MusicPlayingActivity);
            assertEquals(c[3], PlayingService.MPS.currentPath);
            assertTrue(PlayingService.MPS.isPlay());
        }
        // Skies lists Red Sky and Short Clip, though the main list leaves the clip out, but not
        // the .flac Long Take; Ann Lee and the Music folder both hold Blue Road and Green Hill.
        assertEquals(Arrays.asList(Arrays.asList("Red Sky", "Short Clip"), Arrays.asList("Blue Road", "Green Hill"),
                Arrays.asList("Blue Road", "Green Hill")), shown);
    }

    @Test
    public void playlistsAreMadeFilledRenamedEmptiedAndDeleted() throws Exception {
        MainActivity main = launch();
        tap(localSongs(main), "Green Hill");
        Activity player = follow();

        // From the player: a new playlist, then the song goes into it once.
        click(player.findViewById(R.id.add_playlist_tv));
        // The Create new playlist row opens CreatePlaylistDlg over the add dialog.
        tap(dialog(player, "AddPlaylistDlg").getView().findViewById(R.id.rv), "Create new playlist");
        DialogFragment create = dialog(player, "CreatePlaylistDlg");
        ((EditText) create.getView().findViewById(R.id.input_et)).setText("Road trip");
        click(create.getView().findViewById(R.id.accept_tv));
        // After creating, the add dialog is showing again and lists the new playlist after
        // Favorite songs.
        ViewGroup rows = dialog(player, "AddPlaylistDlg").getView().findViewById(R.id.rv);
        assertEquals(Arrays.asList("Create new playlist", "Favorite songs", "Road trip"), texts(rows, R.id.name_tv));
        tap(rows, "Road trip");
        assertEquals("Done", ShadowToast.getTextOfLatestToast());
        click(player.findViewById(R.id.add_playlist_tv));
        tap(dialog(player, "AddPlaylistDlg").getView().findViewById(R.id.rv), "Road trip");
        // A second add of the same song to the same playlist is refused with a toast.
        assertEquals("The song already exists in playlist", ShadowToast.getTextOfLatestToast());

        back();
        tap(main.findViewById(R.id.tabs_rv), "Playlists");
        Activity lists = follow();
        ViewGroup rv = lists.findViewById(R.id.rv);
        // Three rows: the create row, Favorite songs and Road trip.
        waitFor(() -> rv.getChildCount() == 3);
        // The create row's count view is not visible, which texts() reads as ""; Favorite songs
        // has 0 songs and Road trip the one added.
        assertEquals(Arrays.asList("", "0 Songs", "1 Songs"), texts(rv, R.id.count_tv));
        // Favorites (id 0) can be neither renamed nor deleted.
        assertEquals(View.GONE, row(rv, "Favorite songs").findViewById(R.id.more).getVisibility());

        // An empty name and a taken one are refused.
        tap(rv, "Create new playlist");
        create = dialog(lists, "CreatePlaylistDlg");
        click(create.getView().findViewById(R.id.accept_tv));
        assertEquals("Please enter the playlist name", ShadowToast.getTextOfLatestToast());
        ((EditText) create.getView().findViewById(R.id.input_et)).setText("Road trip ");
        click(create.getView().findViewById(R.id.accept_tv));
        assertEquals("Playlist exists", ShadowToast.getTextOfLatestToast());

        // Rename goes through the row's more button, then PlaylistMoreDlg, then CreatePlaylistDlg
        // for the new name.
        click(row(rv, "Road trip").findViewById(R.id.more));
        click(dialog(lists, "PlaylistMoreDlg").getView().findViewById(R.id.rename_tv));
        create = dialog(lists, "CreatePlaylistDlg");
        ((EditText) create.getView().findViewById(R.id.input_et)).setText("Night drive");
        click(create.getView().findViewById(R.id.accept_tv));
        waitFor(() -> texts(rv, R.id.name_tv).contains("Night drive"));

        tap(rv, "Night drive");
        Activity songs = follow();
        assertEquals("Night drive", text(songs, R.id.tv_activity_name));
        ViewGroup songRows = songs.findViewById(R.id.rv);
        // The renamed playlist still holds Green Hill, its one song.
        waitFor(() -> songRows.getChildCount() == 1);
        click(row(songRows, "Green Hill").findViewById(R.id.delete_iv));
        click(dialog(songs, "DeleteSongDlg").getView().findViewById(R.id.accept_tv));
        // Once the delete is confirmed the row is gone at once, without waiting.
        assertEquals(0, songRows.getChildCount());

        assertEquals(lists, back());
        // Back on the playlist screen, the counts refresh to show Night drive with 0 songs.
        waitFor(() -> texts(rv, R.id.count_tv).contains("0 Songs") && !texts(rv, R.id.count_tv).contains("1 Songs"));
        // Taken before the delete so the last check can try to add to a playlist that no longer
        // exists.
        Playlist nightDrive = PlaylistsUtil.getPlaylists().get(1);
        click(row(rv, "Night drive").findViewById(R.id.more));
        click(dialog(lists, "PlaylistMoreDlg").getView().findViewById(R.id.delete_tv));
        assertEquals("The playlist has been deleted", ShadowToast.getTextOfLatestToast());
        // Only the create row and Favorite songs remain.
        waitFor(() -> texts(rv, R.id.name_tv).equals(Arrays.asList("Create new playlist", "Favorite songs")));
        // A deleted playlist, as one still listed in an open add dialog, takes no song.
        assertFalse(PlaylistsUtil.addMusic(PlayingService.musicList.get(0), nightDrive));
    }

    /**
     * Displayed text of the view with this id; a view of another type there throws
     * ClassCastException.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The dialog shown under tag, or null.
     */
    private static DialogFragment dialog(Activity activity, String tag) {
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag(tag);
        // A fragment still held under the tag whose dialog is gone or dismissed also gives null,
        // so assertNull can check that a dialog closed.
        return dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing() ? dialog : null;
    }

    /**
     * The texts of view id in each row of a list on screen.
     */
    private static List<String> texts(ViewGroup list, int id) {
        List<String> texts = new ArrayList<>();
        // Reads only child views laid out on screen, not every adapter item, so rows scrolled out
        // of view are missed.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView tv = list.getChildAt(i).findViewById(id);
            // A hidden or gone view counts as "", as with the create row's count on the playlist
            // screen.
            texts.add(tv.getVisibility() == View.VISIBLE ? tv.getText().toString() : "");
        }
        return texts;
    }

    /**
     * First child row whose view tree holds a TextView with exactly this text; throws
     * AssertionError when none does.
     */
    private static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /**
     * Depth-first search of the view tree for a TextView whose text equals text exactly, case
     * included.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Taps the row that shows text.
     */
    private void tap(ViewGroup list, String text) {
        View row = row(list, text);
        // A ListView row is tapped through performItemClick with its position and item id, which
        // reaches the list's item click listener; idle() then lets posted work run.
        if (list instanceof ListView) {
            ListView lv = (ListView) list;
            int position = lv.getPositionForView(row);
            lv.performItemClick(row, position, lv.getItemIdAtPosition(position));
            idle();
        } else {
            // Other lists get a plain click on the row view itself.
            click(row);
        }
    }
}
