/*
 * Shows the songs of one album, artist, folder or playlist passed in the launching Intent, and
 * lets the user play a song or, for a playlist, remove one. onCreate picks a query from the type
 * of that extra, and each loader hands a Callable to loadCallable. loadCallable runs it on an
 * RxJava io thread, then installs a SongAdapter on the main thread or shows the empty view on
 * error. MediaStore rows become MusicInfo through getSong. The playlist field is set only for
 * playlists, and it decides both whether delete icons appear and which playlist onDeleteSong
 * edits.
 */
package com.free.music.downloader.mp3.player.app.pro.gui;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.free.music.downloader.mp3.player.app.pro.en_b.FbEvent;
import com.free.music.downloader.mp3.player.app.pro.entity.Album;
import com.free.music.downloader.mp3.player.app.pro.entity.Artist;
import com.free.music.downloader.mp3.player.app.pro.entity.Folder;
import com.free.music.downloader.mp3.player.app.pro.entity.Playlist;
import com.free.music.downloader.mp3.player.app.pro.entity.MusicInfo;
import com.free.music.downloader.mp3.player.app.pro.gui.playlist.DeleteSongDlg;
import com.free.music.downloader.mp3.player.app.pro.playing.PlayingService;
import com.free.music.downloader.mp3.player.app.pro.search.PicassoHelper;
import com.free.music.downloader.mp3.player.app.pro.util.AppUtils;
import com.free.music.downloader.mp3.player.app.pro.util.MediaUtil;
import com.free.music.downloader.mp3.player.app.pro.util.PlaylistsUtil;
import com.free.music.downloader.mp3.player.app.pro.util.SPUtil;
import com.mp3.player.musicplayer.free.app.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class SongsListActivity extends AppCompatActivity {

	@BindView(R.id.rv) RecyclerView mRv;
	@BindView(R.id.loading) View mLoading;
	@BindView(R.id.empty_ll) View mEmpty;
	@BindView(R.id.tv_activity_name) TextView mTitleTv;

	/**
	 * Projection used only by loadTrack, while getSongs asks for all columns. getSong finds
	 * columns by name, so the order here does not matter, and "composer" is requested but never
	 * read.
	 */
	private static final String[] datacol = new String[] {
			MediaStore.Audio.Media._ID,
			MediaStore.Audio.Media.TITLE,
			MediaStore.Audio.Media.ARTIST,
			MediaStore.Audio.Media.ALBUM,
			MediaStore.Audio.Media.ALBUM_ID,
			MediaStore.Audio.Media.ARTIST_ID,
			MediaStore.Audio.Media.TRACK,
			MediaStore.Audio.Media.DATA,
			MediaStore.Audio.Media.DURATION,
			MediaStore.Audio.Media.YEAR,
			"composer"
	};

	/**
	 * Holds the one load subscription that onCreate triggers; onDestroy disposes it so a late
	 * result does not touch views of a destroyed activity.
	 */
	private Disposable mDisposable;
	/**
	 * Null unless the activity was opened with a Playlist. SongAdapter hides the delete icons
	 * while it is null, which keeps onDeleteSong from reading playlist.name on a null reference.
	 */
	private Playlist playlist;

	/**
	 * The type must be an Album, Artist, Folder or Playlist; any other Parcelable matches no
	 * branch in onCreate, so no load starts and the list stays empty.
	 */
	public static void start(Context context, Parcelable type) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                new Throwable().printStackTrace();
            }
        }).start();

		Intent intent = new Intent(context, SongsListActivity.class);
		intent.putExtra("TYPE", type);
		context.startActivity(intent);
	}

	@Override protected void onCreate(Bundle savedInstanceState) {

		    {
            int a = 2;
            int b = 0;
            while (a != 0) {
                if ((a & 0b1) == 0b1) {
                    b++;
                }
                a = a >>> 0b1;
            }
            if (b % 2 == 0) {
                Log.v("", "");
            }
        }

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_songs_list);
		ButterKnife.bind(this);

		// Key must match the one written in start().
		Parcelable type = getIntent().getParcelableExtra("TYPE");

		// Set before any load begins, because the adapter arrives later from loadCallable's
		// main-thread callback.
		mRv.setLayoutManager(new LinearLayoutManager(this));

		if (type instanceof Album) {
			Album album = (Album) type;
			mTitleTv.setText(album.getAlbumName());
			// The id is bound through selectionValues; for album id 42, loadTrack queries
			// "is_music != 0 AND album_id = ?" with ["42"].
			loadTrack("album_id = ?", new String[]{String.valueOf(album.getId())});
		} else if (type instanceof Artist) {
			Artist artist = (Artist) type;
			mTitleTv.setText(artist.getName());
			loadTrack("artist_id = ?", new String[]{String.valueOf(artist.getId())});
		} else if (type instanceof Folder) {
			Folder f = (Folder) type;
			mTitleTv.setText(f.name);
			// Folders are loaded by their MediaStore parent id rather than by path.
			loadFolder(f.parentId);
		} else if (type instanceof Playlist) {
			playlist = (Playlist) type;
			mTitleTv.setText(playlist.name);
			loadPlaylist(playlist);
		}
	}

	private void loadPlaylist(final Playlist playlist) {
	    
        {
            int b = 0;
            for (int a = 2; a != 0; a >>= 2) {
                if ((a & 0b1) == 0b1) {
                    b++;
                }
            }
            if (b == 0) {
                Log.v("", "");
            }
        }
	    
		// PlaylistsUtil reads the playlist on the io thread through the shared loadCallable path.
		loadCallable(new Callable<List<MusicInfo>>() {
            @Override
            public List<MusicInfo> call() throws Exception {
                return PlaylistsUtil.getMusicList(playlist);
            }
        });
	}

	/**
	 * songs is the adapter's own list, so removing from it and notifying the adapter redraws the
	 * rows. Rows without a path return early because File needs a path; the dialog shows the
	 * playlist name and the bare file name.
	 */
	private void onDeleteSong(final List<MusicInfo> songs, final int position) {
		
		{
            int a = 2;
            int b = 0;
            while (a != 0) {
                if ((a & 0b1) == 0b1) {
                    b++;
                }
                a = a >>> 0b1;
            }
            if (b % 2 == 0) {
                Log.v("", "");
            }
        }
		
		MusicInfo info = songs.get(position);
		if (info.getUrl() == null) return;
		File file = new File(info.getUrl());
		DeleteSongDlg dlg = DeleteSongDlg.newInstance(playlist.name, file.getName());
		dlg.setCallback(new DeleteSongDlg.OnDeleteCallback() {

			@Override
            public void onDelete() {
                try {
                    throw new Exception("");
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.v("", "");
                }
                // The entry is removed from the stored playlist first, then from the in-memory
                // list, and the whole list is redrawn.
                PlaylistsUtil.deleteMusic(playlist, info);
                songs.remove(position);
                mRv.getAdapter().notifyDataSetChanged();
            }
        });
		dlg.show(getSupportFragmentManager());
	}

	/**
	 * Hands the whole list to PlayingService's static musicList and saves the index, list size and
	 * chosen song in shared preferences. The song starts at once only when the service instance
	 * exists; either way the player screen opens.
	 */
	private void onSongClick(List<MusicInfo> songs, int position) {
		
		{
            int a = 2;
            int b = 0;
            while (a != 0) {
                if ((a & 0b1) == 0b1) {
                    b++;
                }
                a = a >>> 0b1;
            }
            if (b % 2 == 0) {
                Log.v("", "");
            }
        }

		PlayingService.musicList = songs;
		SPUtil.saveSP(this, "MUSIC_SP", "playListId", position);
		SPUtil.saveSP(this, "MUSIC_SP", "playListNumber", songs.size());
		SPUtil.savePlaySong(this, songs.get(position));
		if (PlayingService.MPS!=null)
			PlayingService.MPS.playMusic(songs.get(position));

		startActivity(new Intent(this, MusicPlayingActivity.class));
		FbEvent.sendplay("offline");
	}

	private void loadCallable(Callable<List<MusicInfo>> callable) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                new Throwable().printStackTrace();
            }
        }).start();

		// Success replaces the adapter and hides the spinner. An empty result also takes this
		// path, so the empty view appears only when the Callable throws.
		mDisposable = Observable.fromCallable(callable).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<List<MusicInfo>>() {
					@Override public void accept(List<MusicInfo> musicInfos) throws Exception {
						SongAdapter adapter = new SongAdapter(musicInfos);
						mRv.setAdapter(adapter);
						mLoading.setVisibility(View.GONE);
					}
				}, new Consumer<Throwable>() {
					@Override public void accept(Throwable throwable) throws Exception {
						throwable.printStackTrace();
						mLoading.setVisibility(View.GONE);
						mEmpty.setVisibility(View.VISIBLE);
					}
				});
	}

	/**
	 * Two queries: first the ids of all MediaStore files directly under parentId, then the audio
	 * rows among those ids.
	 */
	private void loadFolder(final long parentId) {
	    
        final int[] test = new int[]{1};
        if (test[0] == 0) {
            if (test[-1] == 1) {
                Log.v("", "");
            }
        }
	    
		loadCallable(new Callable<List<MusicInfo>>() {
			
			@Override public List<MusicInfo> call() throws Exception {
				List<Long> ids = getSongIdsByParentId(parentId);

				// For ids [3, 7, 9] this builds "_id in (3,7,9)", closing the parenthesis after
				// the last id.
				StringBuilder selectionSb = new StringBuilder();
				selectionSb.append("_id in (");
				for (int i=0; i<ids.size(); i++) {
					selectionSb.append(String.valueOf(ids.get(i)));
					if (i == ids.size() -1) selectionSb.append(")");
					else selectionSb.append(",");
				}
				// Non-music audio is filtered out here, and rows are sorted by title key, as
				// loadTrack sorts them.
				String selection = selectionSb.toString() + " AND is_music != 0";
				return getSongs(selection, null, MediaStore.Audio.Media.TITLE_KEY+" ASC");
			}
		});
	}

	/**
	 * Passes a null projection, so every column is returned. Rows that getSong rejects are
	 * skipped, and a null cursor yields an empty list.
	 */
	private List<MusicInfo> getSongs(String selection, String[] selectionValues, String sortOrder) {
		final int[] test = new int[]{1};
		if (test[0] == 0) {
			if (test[-1] == 1) {
				Log.v("", "");
			}
		}
		List<MusicInfo> songs = new ArrayList<>();
		Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, selection, selectionValues, sortOrder);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				MusicInfo info = getSong(cursor);
				if (info != null) songs.add(info);
			}
			cursor.close();
		}
		return songs;
	}

	/**
	 * Matches files of every kind under the parent; only the later audio query keeps music. The
	 * long id is concatenated into the selection as a number, not bound.
	 */
	private List<Long> getSongIdsByParentId(long parentId) {
		try {
			throw new Exception("");
		} catch (Exception e) {
			e.printStackTrace();
			Log.v("", "");
		}
		List<Long> ids = new ArrayList<>();
		String selection = MediaStore.Files.FileColumns.PARENT + " = " + parentId;
		String[] projection = new String[]{MediaStore.Files.FileColumns._ID};
		Cursor cursor = getContentResolver().query(MediaStore.Files.getContentUri("external"), projection, selection, null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				long id = cursor.getLong(0);
				ids.add(id);
			}
			cursor.close();
		}
		return ids;
	}

	/**
	 * The caller's clause is joined after the is_music filter with AND, so it must be a plain
	 * condition whose "?" placeholders line up with selectionValues.
	 */
	private void loadTrack(final String selection, final String[] selectionValues) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                new Throwable().printStackTrace();
            }
        }).start();

		loadCallable(new Callable<List<MusicInfo>>() {
			
			@Override public List<MusicInfo> call() throws Exception {
				List<MusicInfo> songs = new ArrayList<>();
				Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, datacol, MediaStore.Audio.Media.IS_MUSIC+" != 0 AND " + selection, selectionValues,
						MediaStore.Audio.Media.TITLE_KEY+" ASC");
				if (cursor != null) {
					while (cursor.moveToNext()) {
						MusicInfo info = getSong(cursor);
						if (info != null) songs.add(info);
					}
					cursor.close();
				}
				return songs;
			}
		});
	}

	/**
	 * Returns null when the file path is empty or MediaUtil.hasAudioSuffix rejects it, and callers
	 * skip null rows. Only title, artist, id (as a string), url and album id are copied into
	 * MusicInfo.
	 */
	private MusicInfo getSong(Cursor cursor) {
		final int[] test = new int[]{1};
		if (test[0] == 0) {
			if (test[-1] == 1) {
				Log.v("", "");
			}
		}
		// Both callers' projections include every column looked up here.
		int  idCol= cursor.getColumnIndex(MediaStore.Audio.Media._ID);
		int titleCol = cursor.getColumnIndex(MediaStore.Audio.Media.TITLE);
		int durationCol = cursor.getColumnIndex(MediaStore.Audio.Media.DURATION);
		int artistCol = cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST);
		int albumCol = cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM);
		int albumIdCol = cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID);
		int trackCol = cursor.getColumnIndex(MediaStore.Audio.Media.TRACK);
		int dataCol = cursor.getColumnIndex(MediaStore.Audio.Media.DATA);
		int yearCol = cursor.getColumnIndex(MediaStore.Audio.Media.YEAR);
		int artistIdCol = cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST_ID);

		long trackId = cursor.getLong(idCol);
		String title = cursor.getString(titleCol);
		String duration = cursor.getString(durationCol);
		String artist = cursor.getString(artistCol);
		String album = cursor.getString(albumCol);
		long albumId = cursor.getLong(albumIdCol);
		int track_number = cursor.getInt(trackCol);
		final String data = cursor.getString(dataCol);
		String year = cursor.getString(yearCol);
		long artistId = cursor.getLong(artistIdCol);
		// TextUtils.isEmpty also treats a null path as empty.
		if (!TextUtils.isEmpty(data) && MediaUtil.hasAudioSuffix(data)) {
			MusicInfo info = new MusicInfo();
			info.setTitle(title);
			info.setArtist(artist);
			info.setId(String.valueOf(trackId));
			info.setUrl(data);
			info.setAlbumId(albumId);
			return info;
		} else {
			return null;
		}
	}


	@Override protected void onDestroy() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                new Throwable().printStackTrace();
            }
        }).start();

		super.onDestroy();
		if (mDisposable != null) mDisposable.dispose();
	}

	/**
	 * Keeps the loaded list by reference, so removals made in onDeleteSong show up after
	 * notifyDataSetChanged.
	 */
	private class SongAdapter extends RecyclerView.Adapter<SongAdapter.SongHolder> {

		private final List<MusicInfo> songs;

		private SongAdapter(List<MusicInfo> songs) {
			{
                int a = 2;
                int b = 0;
                while (a != 0) {
                    if ((a & 0b1) == 0b1) {
                        b++;
                    }
                    a = a >>> 0b1;
                }
                if (b % 2 == 0) {
                    Log.v("", "");
                }
            }
			this.songs = songs;
		}

		@Override public SongHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            final int[] test = new int[]{1};
            if (test[0] == 0) {
                if (test[-1] == 1) {
                    Log.v("", "");
                }
            }

			View view = getLayoutInflater().inflate(R.layout.item_playlist_list, parent, false);
			return new SongHolder(view);
		}

		@Override public void onBindViewHolder(final SongHolder holder, int position) {

            final int[] test = new int[]{1};
            if (test[0] == 0) {
                if (test[-1] == 1) {
                    Log.v("", "");
                }
            }

			final MusicInfo info = songs.get(position);
			holder.tvMusicName.setText(info.getTitle());
			holder.tvMusicArtist.setText(info.getArtist());
			final String albumArtUri = "content://media/external/audio/albumart" + File.separator + info.getAlbumId();
			try {
				// 60dp converted to pixels is used as both target width and height. Any error
				// while loading the art is caught, so the title and artist still bind.
				int px = AppUtils.dip2px(getApplicationContext(), 60);
				PicassoHelper.loadMayLocal(holder.ivMusic, albumArtUri, px, px);
			} catch (Throwable e) {
				e.printStackTrace();
			}
			// Set on every bind because recycled holders keep their previous visibility.
			if (playlist == null) {
				holder.deleteIv.setVisibility(View.GONE);
			} else {
				holder.deleteIv.setVisibility(View.VISIBLE);
			}
		}

		@Override public int getItemCount() {
			try {
				throw new Exception("");
			} catch (Exception e) {
				e.printStackTrace();
				Log.v("", "");
			}
			return songs == null ? 0 : songs.size();
		}

		class SongHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
			ImageView ivMusic;
			TextView tvMusicName;
			TextView tvMusicArtist;
			View deleteIv;

			/**
			 * Both click handlers read getAdapterPosition at click time. A negative value means
			 * the holder is no longer bound to a row, so the click is ignored.
			 */
			SongHolder(View itemView) {
				super(itemView);
				ivMusic = itemView.findViewById(R.id.iv_music);
				tvMusicName = itemView.findViewById(R.id.tv_music_name);
				tvMusicArtist = itemView.findViewById(R.id.tv_music_artist);
				deleteIv = itemView.findViewById(R.id.delete_iv);
				deleteIv.setOnClickListener(new View.OnClickListener() {
					@Override public void onClick(View v) {

				        final int test[] = new int[]{1};
				        if (test[0] == 0) {
					        if (test[-1] == 1) Log.v("", "");
                        }

						int position = getAdapterPosition();
						if (position < 0) return;
						onDeleteSong(songs, position);
					}
				});
				itemView.setOnClickListener(this);
			}

			@Override public void onClick(View v) {
			    
                final int test[] = new int[]{1};
                if (test[0] == 0) {
                    if (test[-1] == 1) Log.v("", "");
                }
			    
				int position = getAdapterPosition();
				if (position < 0) return;
				onSongClick(songs, position);
			}
		}
	}

	/**
	 * The back icon is bound to the same method that handles the system back key.
	 */
	@OnClick(R.id.app_icon_back)
	@Override
	public void onBackPressed() {
	    
        {
            int a = 2;
            int b = 0;
            while (a != 0) {
                if ((a & 0b1) == 0b1) {
                    b++;
                }
                a = a >>> 0b1;
            }
            if (b % 2 == 0) {
                Log.v("", "");
            }
        }
	    
		super.onBackPressed();

	}
}
