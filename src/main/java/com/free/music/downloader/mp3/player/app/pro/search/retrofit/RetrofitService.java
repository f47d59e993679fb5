/*
 * Retrofit interface with one GET per call. Paths are relative, so each resolves against the base
 * URL of the Retrofit instance that creates the service, and each returns a Call for the caller to
 * execute.
 */
package com.free.music.downloader.mp3.player.app.pro.search.retrofit;

import com.free.music.downloader.mp3.player.app.pro.search.retrofit.bd.BDSongBean;
import com.free.music.downloader.mp3.player.app.pro.search.retrofit.jamendo.JamendoBean;
import com.free.music.downloader.mp3.player.app.pro.search.retrofit.xm.XmBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The search and detail calls of the music sources.
 */
public interface RetrofitService {

    @GET("song/detail")
    Call<BDSongBean> getBDSongDetail(@Query("songid") String id);

    /**
     * Jamendo's public tracks search; clientId is ConfigBean.jid.
     */
    @GET("tracks/?format=json")
    Call<JamendoBean> getJamendoSearch(@Query("client_id") String clientId, @Query("limit") int limit,
                                       @Query("search") String query);

    /**
     * key carries the raw query text; Retrofit URL-encodes it.
     */
    @GET("search")
    Call<XmBean> getXMSearch(@Query("key") String query);
}
