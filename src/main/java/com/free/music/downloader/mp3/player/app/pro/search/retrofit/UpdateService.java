package com.free.music.downloader.mp3.player.app.pro.search.retrofit;

import com.free.music.downloader.mp3.player.app.pro.network.jam.JamUp;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * The version check on the Jamendo host.
 */
public interface UpdateService {

    @GET("update")
    Call<List<JamUp>> update();
}
