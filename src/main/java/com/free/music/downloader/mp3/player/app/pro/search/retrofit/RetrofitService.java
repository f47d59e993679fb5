package com.free.music.downloader.mp3.player.app.pro.search.retrofit;

import com.free.music.downloader.mp3.player.app.pro.search.retrofit.bd.BDSongBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The search and detail calls of the music sources.
 */
public interface RetrofitService {

    @GET("song/detail")
    Call<BDSongBean> getBDSongDetail(@Query("songid") String id);
}
