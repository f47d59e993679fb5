package com.free.music.downloader.mp3.player.app.pro.search.retrofit;

import com.free.music.downloader.mp3.player.app.pro.en_b.JiaMiEncrypted;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit services over one shared OkHttp client, one base URL per music source.
 */
public class OkhttpUtils {

    public static final String JAMENDO_HOST = "https://api.jamendo.com/v3.0/";

    private static final OkHttpClient sClient = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    private static <T> T create(String baseUrl, Class<T> service) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(sClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(service);
    }

    public static <T> T createJamendoNewService(Class<T> service) {
        return create(JAMENDO_HOST, service);
    }

    /**
     * The BD host is one of the hidden strings, so without it Retrofit refuses the base URL.
     */
    public static <T> T createBDService(Class<T> service) {
        return create(JiaMiEncrypted.baiduhost, service);
    }

    /**
     * The XM host is hidden in the same way.
     */
    public static <T> T createXMService(Class<T> service) {
        return create(JiaMiEncrypted.xiamihost, service);
    }
}
