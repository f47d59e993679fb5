/*
 * Fetches the trending feed page, turns its videos into SongBean entries and hands them to a
 * callback on the main thread. trending first scrapes HTML tiles with Jsoup; when that yields
 * nothing, it falls back to the JSON embedded in the page through parseInitialDataJson and
 * parseJson. Both passes drop videos through isLeftOut, which uses a channel block list that
 * loadPubData downloads into preferences and pubData reads back. If nothing parseable is stored,
 * pubData returns an empty list, and only the title and duration checks apply. Each entry gets a
 * random bundled drawable as its image through localImgUri.
 */
package com.free.music.downloader.mp3.player.app.pro.util;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.free.music.downloader.mp3.player.app.pro.FreeApp;
import com.free.music.downloader.mp3.player.app.pro.search.SongBean;
import com.mp3.player.musicplayer.free.app.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class TrendSearch {

    /**
     * Built once by randomThumb and shared by every instance.
     */
    private static List<Integer> thumbs;

    private final TrendCallback mCallback;

    /**
     * OkHttp callbacks run on background threads; this main-looper handler moves the result to the
     * UI thread.
     */
    private final static Handler handler = new Handler(Looper.getMainLooper());

    public TrendSearch(TrendCallback callback) {
        mCallback = callback;
    }

    /**
     * trends is null after a network failure and may be empty when nothing was parsed.
     */
    public interface TrendCallback {
        void onTrendResult(List<SongBean> trends);
    }

    /**
     * Caches the raw block-list JSON under "trend_sp"/"trend_pub_json". A failure only logs, and an
     * error status stores nothing, so the previously stored value stays.
     */
    public static void loadPubData() {
        // Each call builds its own client with 30-second connect, read and write timeouts.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(30, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);
        builder.writeTimeout(30, TimeUnit.SECONDS);
        OkHttpClient client = builder.build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.get();
        requestBuilder.url("https://pubcheck.example/checkpub/master/check.json");
        Request request = requestBuilder.build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String data = response.body().string();
                    if (response.isSuccessful()) {
                        SPUtil.saveSP(FreeApp.getInstance(), "trend_sp", "trend_pub_json", data);
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        });
    }

    /**
     * Reads the stored "list" array and returns each element as a string; a missing value, bad
     * JSON or a missing key is caught and yields an empty list.
     */
    private static List<String> pubData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                new Throwable().printStackTrace();
            }
        }).start();
        List<String> datas = new ArrayList<>();
        try {
            String string = SPUtil.getStringSP(FreeApp.getInstance(), "trend_sp", "trend_pub_json");
            JSONObject object = new JSONObject(string);
            JSONArray array = object.getJSONArray("list");
            for (int i = 0; i < array.length(); ++i) {
                datas.add(array.get(i).toString());
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return datas;
    }

    /**
     * The caller's string is appended after "?" as the query part of the trending URL.
     */
    public void trending(String url) {
        new Exception("").printStackTrace();
        Log.v("", "");
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(30, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);
        builder.writeTimeout(30, TimeUnit.SECONDS);
        // The interceptor gives every request a browser User-Agent, keeping the method and body;
        // if rebuilding throws, the unchanged request goes out instead.
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                try {
                    Request.Builder builder = request.newBuilder();
                    builder.header("User-Agent", "Mozilla/5.0");
                    builder.method(request.method(), request.body());
                    Request newRequest = builder.build();
                    Log.d("trend", newRequest.url().toString());
                    return chain.proceed(newRequest);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                return chain.proceed(request);
            }
        });
        OkHttpClient client = builder.build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.get();
        requestBuilder.url("https://youtube.com/feed/trending?" + url);
        Request request = requestBuilder.build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                // A failed request delivers null, not an empty list.
                trendSuc(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Anything collected before an exception is still delivered, because trendSuc runs
                // after the catch.
                List<SongBean> songs = new ArrayList<>();
                try {
                    List<String> blockList = pubData();
                    String html = response.body().string();
                    Document doc = Jsoup.parse(html);
                    Elements elements = doc.select(".yt-lockup-dismissable.yt-uix-tile");
                    for (Element element : elements) {
                        String uname = element.getElementsByClass("yt-lockup-byline").text();
                        Element linkElement = element.getElementsByClass("yt-lockup-title")
                                .select("a").first();
                        // Tiles without a title link are skipped.
                        if (linkElement == null) {
                            continue;
                        }

                        Element durationElement = element.select(".video-time").first();
                        String duration = "";
                        if (durationElement != null) {
                            duration = durationElement.text().trim();
                        }
                        String name = linkElement.text();
                        String href = linkElement.attr("href");
                        // The video id is the href with its "/watch?v=" prefix stripped, so
                        // "/watch?v=abc" gives "abc".
                        String id = href.replace("/watch?v=", "");
                        if (isLeftOut(blockList, uname, name, duration)) {
                            continue;
                        }
                        SongBean info = new SongBean();
                        // The entry id is the element's hash code as text; the video id goes only
                        // into the URLs.
                        info.id = String.valueOf(element.hashCode());
                        info.channel = SongBean.TYPE_YT;
                        info.setTitle(name);
                        info.setDurationstr(duration);
                        String watchUrl = "https://www.youtube.com/watch?v=" + id;
                        info.originUrl = watchUrl;
                        info.setListenUrl(watchUrl);
                        // The image is a random local thumbnail, not the video's own picture.
                        info.setImage(localImgUri());
                        songs.add(info);
                    }
                    if (songs.isEmpty()) {
                        // fall back to the JSON data embedded in the page
                        songs.addAll(parseInitialDataJson(html));
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                trendSuc(songs);
            }
        });
    }

    private static List<SongBean> parseInitialDataJson(String html) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                new Throwable().printStackTrace();
            }
        }).start();
        List<SongBean> infos = new ArrayList<>();
        try {
            // The JSON runs from the start marker to the first "};</script>" after it. endIndex + 1
            // keeps the closing brace. If either marker is absent, substring throws and an empty
            // list is returned.
            String start = "var ytInitialData = ";
            String end = "};</script>";
            int startIndex = html.indexOf(start);
            int endIndex = html.indexOf(end, startIndex);
            // endIndex + 1 keeps the closing brace. For "var ytInitialData = {...};</script>" the
            // cut is "var ytInitialData = {...}", and removing the marker leaves "{...}".
            String json = html.substring(startIndex, endIndex + 1);
            json = json.trim();
            json = json.replace(start, "");
            json = json.trim();
            JSONObject jsonObject = new JSONObject(json);
            // parseJson throws on any missing key; the catch turns that into an empty list.
            infos = parseJson(jsonObject);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return infos;
    }

    /**
     * Whether trending leaves a video out: both passes filter alike.
     */
    private static boolean isLeftOut(List<String> blockList, String uname, String name, String duration) {
        // Channel names are uppercased before lookup, so block list entries match only if stored
        // in upper case.
        if (blockList.contains(uname.toUpperCase())) {
            return true;
        }
        // Titles are uppercased, so these fixed phrases match in any case.
        if (name.toUpperCase().contains("AE PAAPI")) {
            return true;
        }
        if (name.toUpperCase().contains("SHAHID")) {
            return true;
        }
        if (name.toUpperCase().contains("AAI PAAPI")) {
            return true;
        }
        if (name.toUpperCase().contains("AI PAPI")) {
            return true;
        }
        if (name.toUpperCase().contains("AI PAPPI")) {
            return true;
        }
        // Durations longer than four characters are dropped: "4:35" stays, while "12:05" and
        // "1:02:03" go, so only videos under ten minutes pass; an empty duration passes.
        return duration.length() > 4;
    }

    /**
     * Follows a fixed path: first tab, first section, first shelf. Any missing key or a single
     * item without lengthText throws, discarding every item. Items are filtered as in the first
     * pass of trending.
     */
    private static List<SongBean> parseJson(JSONObject jsonObject) throws Throwable {
        List<SongBean> songs = new ArrayList<>();
        List<String> blockList = pubData();
        JSONObject contents = jsonObject.getJSONObject("contents");
        JSONObject twoColumnBrowseResultsRenderer = contents.getJSONObject("twoColumnBrowseResultsRenderer");
        JSONArray tabs = twoColumnBrowseResultsRenderer.getJSONArray("tabs");
        JSONObject firstTab = tabs.getJSONObject(0);
        JSONObject tabRenderer = firstTab.getJSONObject("tabRenderer");
        JSONObject tabcontent = tabRenderer.getJSONObject("content");
        JSONObject sectionListRenderer = tabcontent.getJSONObject("sectionListRenderer");
        JSONArray sectionListRendererContents = sectionListRenderer.getJSONArray("contents");
        JSONObject sectionListRendererContents0 = sectionListRendererContents.getJSONObject(0);
        JSONObject itemSectionRenderer = sectionListRendererContents0.getJSONObject("itemSectionRenderer");
        JSONArray itemSectionRendererContents = itemSectionRenderer.getJSONArray("contents");
        JSONObject itemSectionRendererContents0 = itemSectionRendererContents.getJSONObject(0);
        JSONObject shelfRenderer = itemSectionRendererContents0.getJSONObject("shelfRenderer");
        JSONObject shelfRendererContent = shelfRenderer.getJSONObject("content");
        JSONObject expandedShelfContentsRenderer = shelfRendererContent.getJSONObject("expandedShelfContentsRenderer");
        JSONArray items = expandedShelfContentsRenderer.getJSONArray("items");
        if (items.length() > 0) {
            for (int i = 0; i < items.length(); ++i) {
                JSONObject item = items.getJSONObject(i);
                JSONObject videoRenderer = item.getJSONObject("videoRenderer");
                String videoId = videoRenderer.getString("videoId");
                JSONObject title = videoRenderer.getJSONObject("title");
                JSONArray runs = title.getJSONArray("runs");
                JSONObject runs0 = runs.getJSONObject(0);
                String name = runs0.getString("text");
                JSONObject lengthText = videoRenderer.getJSONObject("lengthText");
                String duration = lengthText.getString("simpleText");
                JSONObject ownerText = videoRenderer.getJSONObject("ownerText");
                JSONArray ownerRuns = ownerText.getJSONArray("runs");
                JSONObject ownerRuns0 = ownerRuns.getJSONObject(0);
                String uname = ownerRuns0.getString("text");
                if (isLeftOut(blockList, uname, name, duration)) {
                    continue;
                }
                SongBean info = new SongBean();
                info.id = String.valueOf(videoRenderer.hashCode());
                info.channel = SongBean.TYPE_YT;
                info.setTitle(name);
                // Unlike the HTML pass, this pass also fills in the artist name from the owner
                // text.
                info.setArtistName(uname);
                info.setDurationstr(duration);
                String watchUrl = "https://www.youtube.com/watch?v=" + videoId;
                info.originUrl = watchUrl;
                info.setListenUrl(watchUrl);
                info.setImage(localImgUri());
                songs.add(info);
            }
        }
        return songs;
    }

    /**
     * Picks one of twenty bundled drawables at random, building the list on the first call.
     */
    private static int randomThumb() {
        if (thumbs != null) {
            return thumbs.get(new Random().nextInt(thumbs.size()));
        }
        List<Integer> ndata = new ArrayList<>();
        ndata.add(R.drawable.thumb1);
        ndata.add(R.drawable.thumb2);
        ndata.add(R.drawable.thumb3);
        ndata.add(R.drawable.thumb4);
        ndata.add(R.drawable.thumb5);
        ndata.add(R.drawable.thumb6);
        ndata.add(R.drawable.thumb7);
        ndata.add(R.drawable.thumb8);
        ndata.add(R.drawable.thumb9);
        ndata.add(R.drawable.thumb10);
        ndata.add(R.drawable.thumb11);
        ndata.add(R.drawable.thumb12);
        ndata.add(R.drawable.thumb13);
        ndata.add(R.drawable.thumb14);
        ndata.add(R.drawable.thumb15);
        ndata.add(R.drawable.thumb16);
        ndata.add(R.drawable.thumb17);
        ndata.add(R.drawable.thumb18);
        ndata.add(R.drawable.thumb19);
        ndata.add(R.drawable.thumb20);
        thumbs = ndata;
        return thumbs.get(new Random().nextInt(thumbs.size()));
    }

    /**
     * Posts to the main thread and checks the callback there, then passes the list or null
     * unchanged.
     */
    private void trendSuc(List<SongBean> trends) {
        new Exception("").printStackTrace();
        Log.v("", "");
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mCallback != null) {
                    mCallback.onTrendResult(trends);
                }
            }
        });
    }

    public static String localImgUri() {
        int thumbId = randomThumb();
        Resources r = FreeApp.getInstance().getResources();
        String pack = r.getResourcePackageName(thumbId);
        String type = r.getResourceTypeName(thumbId);
        return ("android.resource://" + pack + "/" + type + "/" + r.getResourceEntryName(thumbId));
    }
}
