/*
 * Runs one music search off the main thread and shows the results as one tab's list. newInstance
 * stores the engine code and the query as arguments. onCreateView reads them back, builds the
 * list, and subscribes to an RxJava Observable that calls search on the io scheduler and delivers
 * the result on the main thread. search sends each type to searchYT (the NewPipe extractor),
 * searchXM or searchJamendo (Retrofit); each turns the answer into SongBean objects. body turns a
 * missing Retrofit body into an IOException, so that case ends in the page's error message.
 */
package com.free.music.downloader.mp3.player.app.pro.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.free.music.downloader.mp3.player.app.pro.en_b.Good;
import com.free.music.downloader.mp3.player.app.pro.search.retrofit.OkhttpUtils;
import com.free.music.downloader.mp3.player.app.pro.search.retrofit.RetrofitService;
import com.free.music.downloader.mp3.player.app.pro.search.retrofit.jamendo.JamendoBean;
import com.free.music.downloader.mp3.player.app.pro.search.retrofit.xm.XmBean;
import com.free.music.downloader.mp3.player.app.pro.util.TrendSearch;
import com.free.music.downloader.mp3.player.app.pro.util.TimeUtils;
import com.mp3.player.musicplayer.free.app.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.schabi.newpipe.extractor.InfoItem;
import org.schabi.newpipe.extractor.search.SearchInfo;
import org.schabi.newpipe.extractor.services.youtube.YoutubeMobileService;
import org.schabi.newpipe.extractor.stream.StreamInfoItem;

import retrofit2.Call;

/**
 * The results of one search engine (a SongBean.TYPE_* code) for one query, as a page of
 * SouSuoActivity. The search runs once the view exists; the page shows a loader, then the songs,
 * or a message when nothing was found or the search failed.
 */
public class SearchFragment extends Fragment {
    /**
     * Caps the number of Jamendo tracks asked for per request; the YT and XM searches ignore it.
     */
    private static final int LIMIT = 30;

    private View mLoading;
    private TextView mEmptyTv;
    private SearchAdapter mAdapter;
    private Disposable mDisposable;

    /**
     * Type and query travel as arguments, not constructor fields, so a page the framework
     * recreates still knows what to search.
     */
    public static SearchFragment newInstance(int type, String query) {
        SearchFragment fragment = new SearchFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("query", query);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_search, container, false);
        mLoading = root.findViewById(R.id.loading);
        mEmptyTv = root.findViewById(R.id.empty_tv);
        RecyclerView rv = root.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new SearchAdapter(getActivity());
        rv.setAdapter(mAdapter);
        // getArguments is read with no null check, so a page must be created through newInstance.
        final int type = getArguments().getInt("type");
        final String query = getArguments().getString("query");
        // Both checked and unchecked exceptions thrown inside search reach the second consumer, so
        // any failure shows search_error instead of crashing.
        mDisposable = Observable.fromCallable(() -> search(type, query))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(songs -> {
                    mLoading.setVisibility(View.GONE);
                    // An empty list means nothing was found. For example, a YT search whose hits
                    // were all live streams lands here.
                    if (songs.isEmpty()) {
                        showMessage(R.string.search_empty);
                    } else {
                        mAdapter.setDatas(songs);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    mLoading.setVisibility(View.GONE);
                    showMessage(R.string.search_error);
                });
        return root;
    }

    /**
     * Used by both the empty and the error branch, after each has already hidden the loader.
     */
    private void showMessage(int resId) {
        mEmptyTv.setText(resId);
        mEmptyTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A late result must not touch the views of a destroyed page.
        mDisposable.dispose();
    }

    /**
     * Blocking; runs on the io scheduler. Sound songs come from Jamendo's track search too: each is
     * a song URL on its own host (originUrl), which YTManager.getAudiosSound resolves for playing
     * and downloading, as for any Sound song.
     */
    private static List<SongBean> search(int type, String query) throws Exception {
        // Every code other than TYPE_YT and TYPE_XM goes to Jamendo, TYPE_SOUND included. The code
        // is kept as the song's channel.
        switch (type) {
            case SongBean.TYPE_YT:
                return searchYT(query);
            case SongBean.TYPE_XM:
                return searchXM(query);
            default:
                return searchJamendo(type, query);
        }
    }

    private static List<SongBean> searchJamendo(int type, String query) throws IOException {
        RetrofitService service = OkhttpUtils.createJamendoNewService(RetrofitService.class);
        // The Jamendo client id is the jid field of the config that Good holds.
        JamendoBean jamendoBean = body(service.getJamendoSearch(Good.getInstance().sConfigBean.jid, LIMIT, query));
        List<SongBean> songs = new ArrayList<>();
        for (JamendoBean.Track track : jamendoBean.results) {
            SongBean bean = new SongBean();
            bean.id = track.id;
            bean.channel = type;
            bean.setTitle(track.name);
            bean.setArtistName(track.artist_name);
            bean.setImage(track.image);
            bean.realduration = track.duration;
            // The same seconds feed both the numeric realduration and the display string.
            bean.setDurationstr(TimeUtils.secToTime(track.duration));
            bean.setListenUrl(track.audio);
            // Sound songs get no download URL. The Jamendo audio link goes to originUrl instead,
            // so downloading goes through the Sound resolution. Other types take the direct
            // audiodownload link.
            if (type == SongBean.TYPE_SOUND) {
                bean.originUrl = track.audio;
            } else {
                bean.setDownloadUrl(track.audiodownload);
            }
            songs.add(bean);
        }
        return songs;
    }

    /**
     * Blocking. The watch URL goes into originUrl (the download resolves its audio from there) and
     * into listenUrl (the player resolves it). CategoryActivity's charts search this way too.
     */
    public static List<SongBean> searchYT(String query) throws Exception {
        SearchInfo searchInfo = SearchInfo.getInfo(YoutubeMobileService.INSTANCE, YoutubeMobileService.INSTANCE
                .getSearchQHFactory().fromQuery(query, Collections.singletonList("videos"), "videos"));
        List<SongBean> songs = new ArrayList<>();
        for (InfoItem infoItem : searchInfo.getRelatedItems()) {
            // The cast relies on the "videos" content filter returning only stream items. Any
            // other item type would throw and end the whole search in the error branch.
            StreamInfoItem item = (StreamInfoItem) infoItem;
            // Live streams have no duration and are no songs.
            if (item.getDuration() <= 0) continue;
            SongBean bean = new SongBean();
            bean.id = item.getUrl();
            bean.channel = SongBean.TYPE_YT;
            bean.setTitle(item.getName());
            // The artist slot holds the formatted length, so YT rows show the duration where other
            // engines show an artist.
            bean.setArtistName(TimeUtils.secToTime(item.getDuration()));
            // The duration is in seconds, so the narrowing cast from long keeps the value for any
            // song-length item.
            bean.realduration = (int) item.getDuration();
            bean.originUrl = item.getUrl();
            bean.setListenUrl(item.getUrl());
            // Every YT result uses the same local placeholder image from TrendSearch instead of a
            // per-video thumbnail.
            bean.setImage(TrendSearch.localImgUri());
            songs.add(bean);
        }
        return songs;
    }

    /**
     * The XM host is hidden, so creating the service throws and the page shows its error.
     */
    private static List<SongBean> searchXM(String query) throws IOException {
        RetrofitService service = OkhttpUtils.createXMService(RetrofitService.class);
        XmBean xmBean = body(service.getXMSearch(query));
        List<SongBean> songs = new ArrayList<>();
        // A missing data block or song list yields an empty list, shown as search_empty rather
        // than as an error.
        if (xmBean.data == null || xmBean.data.songs == null) {
            return songs;
        }
        for (XmBean.Song song : xmBean.data.songs) {
            SongBean bean = new SongBean();
            bean.id = song.song_id;
            bean.channel = SongBean.TYPE_XM;
            bean.setTitle(song.song_name);
            bean.setArtistName(song.artist_name);
            bean.setImage(song.album_logo);
            bean.setListenUrl(song.listen_file);
            // The listen file doubles as the download URL, so XM songs need no resolving before
            // either use.
            bean.setDownloadUrl(song.listen_file);
            songs.add(bean);
        }
        return songs;
    }

    private static <T> T body(Call<T> call) throws IOException {
        // execute is synchronous, which is why only the io-scheduler path calls this. Retrofit
        // also returns a null body for a non-2xx response, so HTTP errors become IOException with
        // the request URL in the message.
        T body = call.execute().body();
        if (body == null) {
            throw new IOException("No answer from " + call.request().url());
        }
        return body;
    }
}
