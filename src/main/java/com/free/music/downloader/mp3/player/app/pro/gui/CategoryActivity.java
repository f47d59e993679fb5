package com.free.music.downloader.mp3.player.app.pro.gui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.free.music.downloader.mp3.player.app.pro.search.SearchAdapter;
import com.free.music.downloader.mp3.player.app.pro.search.SearchOnlineFragment;
import com.free.music.downloader.mp3.player.app.pro.search.SongBean;
import com.free.music.downloader.mp3.player.app.pro.util.TrendSearch;
import com.free.music.downloader.mp3.player.app.pro.util.TimeUtils;
import com.mp3.player.musicplayer.free.app.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.schabi.newpipe.extractor.InfoItem;
import org.schabi.newpipe.extractor.search.SearchInfo;
import org.schabi.newpipe.extractor.services.youtube.YoutubeMobileService;
import org.schabi.newpipe.extractor.stream.StreamInfoItem;

/**
 * Shows a top chart as a list of YouTube videos found by searching for the chart's name.
 */
public class CategoryActivity extends AppCompatActivity {
    @BindView(R.id.rv)
     RecyclerView mRv;
    @BindView(R.id.loading) View mLoading;
    @BindView(R.id.empty_ll) View mEmpty;
    @BindView(R.id.tv_activity_name) TextView mTitleTv;

    public static void start(Context context, SearchOnlineFragment.ChartBean bean) {
        Intent starter = new Intent(context, CategoryActivity.class);
        starter.putExtra("CATEGORY", bean);
        context.startActivity(starter);
    }

    private SearchAdapter mAdapter;
    private Disposable mDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.category_activity);
        // Without a chart passed through start, the screen closes at once.
        SearchOnlineFragment.ChartBean bean = getIntent().getParcelableExtra("CATEGORY");
        if (bean == null) {
            finish();
            return;
        }
        ButterKnife.bind(this);
        mTitleTv.setText(String.format("%s %s", "Top chart", bean.title));
        // The search starts before mAdapter is set. Results are delivered on the main thread,
        // which cannot run them until onCreate returns, so mAdapter is set by then.
        searchChart(bean.name);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.setHasFixedSize(true);
        mAdapter = new SearchAdapter(this);
        mRv.setAdapter(mAdapter);
    }

    private void searchChart(String query) {
        mDisposable = Observable.fromCallable(new Callable<List<SongBean>>() {
            @Override
            public List<SongBean> call() throws Exception {
                // A blocking network search, run on the io scheduler. Any exception goes to the
                // error consumer and shows the empty view.
                SearchInfo searchInfo = SearchInfo.getInfo(YoutubeMobileService.INSTANCE, YoutubeMobileService.INSTANCE.getSearchQHFactory()
                        .fromQuery(query, Collections.singletonList("videos"), "videos"));
                ArrayList<SongBean> songBeans = new ArrayList<>();
                List<InfoItem> relatedItems = searchInfo.getRelatedItems();
                for (int i = 0; i < relatedItems.size(); i++) {
                    InfoItem infoItem = relatedItems.get(i);
                    StreamInfoItem item = (StreamInfoItem) infoItem;
                    // Items with a zero or negative duration are left out of the list.
                    if (item.getDuration() <= 0) continue;
                    SongBean bean = new SongBean();
                    bean.id = infoItem.toString();
                    bean.channel = SongBean.TYPE_YT;
                    bean.setTitle(item.getName());
                    // The artist line holds the formatted duration, not an artist name.
                    bean.setArtistName(TimeUtils.secToTime(item.getDuration()));
                    Log.d("category", item.getUrl() + "");
                    // The video page URL: the player and the download resolve its audio from it.
                    bean.originUrl = item.getUrl();
                    bean.setListenUrl(item.getUrl());
                    // Every result gets the same local image.
                    bean.setImage(TrendSearch.localImgUri());
                    songBeans.add(bean);
                }
                return songBeans;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<SongBean>>() {
                    @Override
                    public void accept(List<SongBean> s) throws Exception {
                        // An empty result leaves an empty list with no empty view shown.
                        mLoading.setVisibility(View.GONE);
                        mAdapter.setDatas(s);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        mEmpty.setVisibility(View.VISIBLE);
                        mLoading.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing keeps a late result from touching views after destroy.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    /**
     * Handles both the toolbar back icon and the system back key.
     */
    @OnClick(R.id.app_icon_back)
    public void onBackPressed() {
        new Thread(new Runnable()  
{
	public void run()  
	{  
		Throwable ex = new Throwable();  
		ex.printStackTrace(); }   } 
		).start();
		super.onBackPressed();
	}
}
