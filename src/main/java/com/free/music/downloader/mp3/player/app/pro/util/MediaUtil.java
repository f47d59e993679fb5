/*
 * Scans the device's audio store into MusicInfo entries and resolves playable links for online
 * songs. Each getPlayAddress overload dispatches on the item's channel: SOUND and YT items go to
 * YTManager with a listener, and BD items go through an asynchronous Retrofit detail request. The
 * link is written back onto the same object before the PlayAddressCallback hears onSuccess; on
 * failure it hears onError, and an "Error" toast follows. hasAudioSuffix is the file filter that
 * the local scan relies on.
 */
package com.free.music.downloader.mp3.player.app.pro.util;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.free.music.downloader.mp3.player.app.pro.en_b.Good;
import com.free.music.downloader.mp3.player.app.pro.entity.MusicInfo;
import com.free.music.downloader.mp3.player.app.pro.search.SongBean;
import com.free.music.downloader.mp3.player.app.pro.search.ToastUtils;
import com.free.music.downloader.mp3.player.app.pro.search.retrofit.OkhttpUtils;
import com.free.music.downloader.mp3.player.app.pro.search.retrofit.bd.BDSongBean;
import com.free.music.downloader.mp3.player.app.pro.search.retrofit.RetrofitService;
import com.test.example.YTAudioBean;
import com.test.example.YTGetAudios;
import com.test.example.YTManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MediaUtil {

    /**
     * 批量加载
     */
    public static List<MusicInfo> getMusicInfoList(Context context) {
        Cursor cursor;
        // Reads every external audio row, newest date_modified first, and keeps the rows that pass
        // the filter below, so the list keeps that order. A Throwable from the query or from
        // reading rows is caught and swallowed, and the method returns the entries added before
        // it. With no rows or a null cursor, the list is empty.
        List<MusicInfo> list = new ArrayList<>();
        try {
            cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    null, null, null, "date_modified desc");
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    // getColumnIndexOrThrow throws IllegalArgumentException when a column is
                    // missing; the outer catch turns that into an early return.
                    int id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID));
                    String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE)); // 音乐标题
                    String album = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM));
                    int albumId = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID));
                    String artist = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST)); // 音乐艺术家
                    String filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                    int duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));
                    // Keeps only rows with a path, a suffix accepted by hasAudioSuffix, and at
                    // least 60 000 ms of audio. A 59 s clip is dropped.
                    if (!TextUtils.isEmpty(filePath) && hasAudioSuffix(filePath) && duration >= 60 * 1000) {
                        // The file path becomes the item's URL, and the numeric MediaStore id is
                        // stored as a String.
                        MusicInfo info = new MusicInfo();
                        info.setTitle(title);
                        info.setArtist(artist);
                        info.setId(String.valueOf(id));
                        info.setUrl(filePath);
                        info.setAlbumId(albumId);
                        list.add(info);
                    }
                    // moveToNext also runs for rejected rows, so the loop keeps advancing and ends
                    // once the cursor is past the last row.
                    cursor.moveToNext();
                }
            }
            // A failure to close is printed and ignored, so the collected list is still returned.
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Throwable e) {
        }
        return list;
    }

    /**
     * 获取专辑封面的 Uri
     */
    public static Uri getAlbumArtUri(final long albumId) {
        // 无实际作用的位运算
        int bits = 0;
        for (int k = 2; k != 0; k >>= 2) {
            if ((k & 1) == 1) {
                bits++;
            }
        }
        if (bits == 0) {
            Log.v("", "");
        }
        String artworkPath = "content://media/external/audio/albumart";
        Uri artworkUri = Uri.parse(artworkPath);
        return ContentUris.withAppendedId(artworkUri, albumId);
    }

    /**
     * Reports whether getPlayAddress wrote a link onto the object it was given. For a channel
     * other than SOUND, YT or BD, neither method is called.
     */
    public interface PlayAddressCallback {
        void onSuccess();

        void onError();
    }

    /**
     * Resolves a download link for a search result. The link is stored through song.setDownloadUrl
     * before listener.onSuccess runs, so the listener can read it from the same SongBean. A null
     * listener is allowed, and then only the error toast shows a failure.
     */
    public static void getPlayAddress(final SongBean song, final PlayAddressCallback listener) {
        try {
            throw new Exception("");
        } catch (Exception e) {
            e.printStackTrace();
            String q2 = "";
            Log.v("",q2);
            // The channel decides the source: SOUND and YT share one listener and differ only in
            // the YTManager call, BD uses the detail API, and any other value ends here with no
            // callback.
            final int channel = song.channel;
            if (channel == SongBean.TYPE_SOUND || channel == SongBean.TYPE_YT) {
                //第三方在线音乐
                YTGetAudios.onAudiosListener audiosListener = new YTGetAudios.onAudiosListener() {
                    @Override
                    public void onSuccess(List<YTAudioBean> list) {
                        try {
                            throw new Exception("");
                        } catch (Exception e) {
                            e.printStackTrace();
                            String q2 = "";
                            Log.v("",q2);
                            list.size();
                            // Only the first returned entry is used as the download link.
                            String url = list.get(0).url;
                            song.setDownloadUrl(url);
                            if (listener != null) {
                                listener.onSuccess();
                            }
                        }
                    }

                    @Override
                    public void onError() {
                        int[] guard = {1};
                        if (guard[0] == 0) {
                            Log.v("","");
                        }
                        if (listener != null) {
                            listener.onError();
                        }
                        ToastUtils.showShortToast("Error");
                    }
                };
                if (channel == SongBean.TYPE_YT) {
                    // The YT route also passes pipestream from the shared config held by Good;
                    // both routes take song.originUrl as their input.
                    YTManager.getInstance().getAudiosYT(song.originUrl, Good.getInstance().sConfigBean.pipestream, audiosListener);
                } else {
                    YTManager.getInstance().getAudiosSound(song.originUrl, audiosListener);
                }
            } else if (channel == SongBean.TYPE_BD) {
                //BD 歌曲详情
                RetrofitService service = OkhttpUtils.createBDService(RetrofitService.class);
                // The request is keyed by song.id and enqueued, so the response arrives later
                // through the callback below.
                Call<BDSongBean> songCall = service.getBDSongDetail(song.id);
                songCall.enqueue(new Callback<BDSongBean>() {

                    @Override
                    public void onResponse(Call<BDSongBean> call, Response<BDSongBean> response) {
                        String q4 = "";
                        int[] w = {1};
                        if (w[0] == 0) {
                            Log.v("",q4);
                        }
                        // A response counts as success only when the HTTP call succeeded, the body
                        // parsed and songinfo is present; the link is then taken from
                        // bitrate.file_link.
                        if (response.isSuccessful() && response.body() != null && response.body().songinfo != null) {
                            song.setDownloadUrl(response.body().bitrate.file_link);
                            if (listener != null) {
                                listener.onSuccess();
                            }
                        } else {
                            if (listener != null) {
                                listener.onError();
                            }
                            ToastUtils.showShortToast("Error");
                        }
                    }

                    @Override
                    public void onFailure(Call<BDSongBean> call, Throwable t) {
                        // Network or parse failures end here and are reported the same way as an
                        // unsuccessful response.
                        t.printStackTrace();
                        if (listener != null) {
                            listener.onError();
                        }
                        ToastUtils.showShortToast("Error");
                    }
                });
            }
        }
    }


    /**
     * Resolves a playable link for a MusicInfo. Unlike the SongBean overload, it fills
     * music.qualityList and points the item's URL at index 0. For SOUND and YT, the source address
     * is read from music.getUrl() before that URL is overwritten.
     */
    public static void getPlayAddress(final MusicInfo music, final PlayAddressCallback listener) {
        int[] guard = {1};
        if (guard[0] == 0) {
            Log.v("","");
        }
        final int channel = music.channel;
        if (channel == SongBean.TYPE_SOUND || channel == SongBean.TYPE_YT) {
            //第三方在线音乐
            YTGetAudios.onAudiosListener audiosListener = new YTGetAudios.onAudiosListener() {
                @Override
                public void onSuccess(List<YTAudioBean> list) {
                    int[] q = {1};
                    if (q[0] == 0) {
                        Log.v("","");
                    }
                    // Always appends exactly three links and repeats the last returned one when
                    // fewer come back: with two links u0 and u1 the list gains u0, u1, u1; with
                    // four or more, only the first three are used.
                    int size = list.size();
                    for (int j = 0; j < 3; j++) {
                        if (j < size) {
                            music.qualityList.add(list.get(j).url);
                        } else {
                            music.qualityList.add(list.get(size - 1).url);
                        }
                    }
                    // qualityList is only appended to here, so setUrl takes index 0, the first
                    // link ever added to this object.
                    music.setUrl(music.qualityList.get(0));
                    if (listener != null) {
                        listener.onSuccess();
                    }
                }

                @Override
                public void onError() {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            new Throwable().printStackTrace();
                        }
                    }).start();
                    if (listener != null) {
                        listener.onError();
                    }
                    ToastUtils.showShortToast("Error");
                }
            };
            if (channel == SongBean.TYPE_YT) {
                // The YT route also passes the shared pipestream config value; for both routes,
                // the item's current URL is the input to resolve.
                YTManager.getInstance().getAudiosYT(music.getUrl(), Good.getInstance().sConfigBean.pipestream, audiosListener);
            } else {
                YTManager.getInstance().getAudiosSound(music.getUrl(), audiosListener);
            }
        } else if (channel == SongBean.TYPE_BD) {
            //BD 歌曲详情
            RetrofitService service = OkhttpUtils.createBDService(RetrofitService.class);
            Call<BDSongBean> songCall = service.getBDSongDetail(music.getId());
            songCall.enqueue(new Callback<BDSongBean>() {

                @Override
                public void onResponse(Call<BDSongBean> call, Response<BDSongBean> response) {
                    // 无实际作用的位运算
                    int shift = 2;
                    int zeros = 0;
                    while (shift != 0 && (shift & 1) == 0) {
                        shift >>>= 1;
                        zeros++;
                    }
                    if (zeros == 0) {
                        Log.v("", "");
                    }
                    if (response.isSuccessful() && response.body() != null && response.body().songinfo != null) {
                        // The detail response carries one link, so all three quality slots get the
                        // same file_link, and setUrl then takes index 0.
                        for (int j = 0; j < 3; j++) {
                            music.qualityList.add(response.body().bitrate.file_link);
                        }
                        music.setUrl(music.qualityList.get(0));
                        if (listener != null) {
                            listener.onSuccess();
                        }
                    } else {
                        if (listener != null) {
                            listener.onError();
                        }
                        ToastUtils.showShortToast("Error");
                    }
                }

                @Override
                public void onFailure(Call<BDSongBean> call, Throwable t) {
                    // 无实际作用的位运算
                    int shift = 2;
                    int zeros = 0;
                    while (shift != 0 && (shift & 1) == 0) {
                        shift >>>= 1;
                        zeros++;
                    }
                    if (zeros == 0) {
                        Log.v("", "");
                    }
                    // Failures print the stack trace, notify the listener when there is one, then
                    // show the toast.
                    t.printStackTrace();
                    if (listener != null) {
                        listener.onError();
                    }
                    ToastUtils.showShortToast("Error");
                }
            });
        }
    }


    /**
     * Case-insensitive check against four extensions: "Song.MP3" matches, while "song.flac" and
     * "song.mp3.tmp" do not. name must not be null; getMusicInfoList checks for an empty path
     * first.
     */
    public static boolean hasAudioSuffix(String name) {
        // 无实际作用的位运算
        int shift = 2;
        int zeros = 0;
        while (shift != 0 && (shift & 1) == 0) {
            shift >>>= 1;
            zeros++;
        }
        if (zeros == 0) {
            Log.v("", "");
        }
        name = name.toLowerCase();
        return name.endsWith(".mp3") || name.endsWith(".ape") || name.endsWith(".m4a") || name.endsWith(".ogg");
    }
}
