package com.test.example;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.schabi.newpipe.extractor.services.youtube.YoutubeMobileService;
import org.schabi.newpipe.extractor.stream.AudioStream;
import org.schabi.newpipe.extractor.stream.StreamExtractor;

/**
 * Resolves online songs to playable audio URLs on a background thread. Results come back on the
 * main thread; an empty result calls onError.
 */
public class YTManager {
    private static final YTManager INSTANCE = new YTManager();

    /**
     * The remote config's user agent (pipeua); OkHttpDownloader sends it with every request.
     */
    volatile String ua;

    private YTManager() {
    }

    public static YTManager getInstance() {
        return INSTANCE;
    }

    public void setUa(String ua) {
        this.ua = ua;
    }

    /**
     * Resolves a watch URL through the project's YoutubeStreamMobileExtractor. With pipestream the
     * streams of the DASH manifest (getDashMpdUrl) come first, followed by the player's own audio
     * formats that differ from them; without it only the player's own audio formats are used.
     */
    public void getAudiosYT(final String url, final boolean pipestream,
                            final YTGetAudios.onAudiosListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<YTAudioBean> list = new ArrayList<>();
                try {
                    StreamExtractor extractor = YoutubeMobileService.INSTANCE.getStreamExtractor(url);
                    extractor.fetchPage();
                    if (pipestream) {
                        extractor.getDashMpdUrl();
                    }
                    for (AudioStream stream : extractor.getAudioStreams()) {
                        YTAudioBean bean = new YTAudioBean();
                        bean.url = stream.getUrl();
                        list.add(bean);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                deliver(list, listener);
            }
        }).start();
    }

    /**
     * Resolves a sound song URL by asking its own host: an answer that is audio makes the (final,
     * after redirects) URL the stream; an HTML song page gives the sources of its audio elements.
     */
    public void getAudiosSound(final String url, final YTGetAudios.onAudiosListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<YTAudioBean> list = new ArrayList<>();
                try {
                    Request.Builder builder = new Request.Builder().url(url);
                    if (ua != null && !ua.isEmpty()) {
                        builder.header("User-Agent", ua);
                    }
                    Response response = OkHttpDownloader.CLIENT.newCall(builder.build()).execute();
                    try {
                        ResponseBody body = response.body();
                        MediaType type = body == null ? null : body.contentType();
                        String finalUrl = response.request().url().toString();
                        if (response.isSuccessful() && type != null) {
                            if (type.type().equals("audio")) {
                                YTAudioBean bean = new YTAudioBean();
                                bean.url = finalUrl;
                                list.add(bean);
                            } else if (type.subtype().equals("html")) {
                                for (Element audio : Jsoup.parse(body.string(), finalUrl)
                                        .select("audio[src], audio source[src]")) {
                                    YTAudioBean bean = new YTAudioBean();
                                    bean.url = audio.absUrl("src");
                                    list.add(bean);
                                }
                            }
                        }
                    } finally {
                        response.close();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                deliver(list, listener);
            }
        }).start();
    }

    private void deliver(final List<YTAudioBean> list, final YTGetAudios.onAudiosListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (list.isEmpty()) {
                    listener.onError();
                } else {
                    listener.onSuccess(list);
                }
            }
        });
    }
}
