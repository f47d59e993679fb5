/*
 * Shows one top chart of online songs. start puts a ChartBean into the intent, and onCreate reads
 * it back, titles the screen with its title and searches with its name. SearchFragment.searchYT
 * runs on an RxJava io thread, and its SongBean list reaches a SearchAdapter on the main thread,
 * where the loading view is hidden; an error shows the empty view instead. searchChart starts
 * before the adapter is created. This still works because the main-thread result is posted and can
 * only arrive after onCreate returns. onDestroy disposes the held subscription.
 */
package com.free.music.downloader.mp3.player.app.pro.gui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.free.music.downloader.mp3.player.app.pro.search.SearchAdapter;
import com.free.music.downloader.mp3.player.app.pro.search.SearchFragment;
import com.free.music.downloader.mp3.player.app.pro.search.SearchOnlineFragment;
import com.free.music.downloader.mp3.player.app.pro.search.SongBean;
import com.mp3.player.musicplayer.free.app.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.Callable;


public class CategoryActivity extends AppCompatActivity {
    @BindView(R.id.rv)
     RecyclerView mRv;
    @BindView(R.id.loading) View mLoading;
    @BindView(R.id.empty_ll) View mEmpty;
    @BindView(R.id.tv_activity_name) TextView mTitleTv;

    public static void start(Context context, SearchOnlineFragment.ChartBean bean) {
        Intent starter = new Intent(context, CategoryActivity.class);
        // The "CATEGORY" key must match the one read in onCreate; the bean travels as a
        // Parcelable.
        starter.putExtra("CATEGORY", bean);
        context.startActivity(starter);
    }

    private SearchAdapter mAdapter;
    private Disposable mDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.category_activity);
        SearchOnlineFragment.ChartBean bean = getIntent().getParcelableExtra("CATEGORY");
        // Without a chart bean there is nothing to search, so the activity closes before it binds
        // any views.
        if (bean == null) {
            finish();
            return;
        }
        ButterKnife.bind(this);
        // For a bean titled "Pop", the header reads "Top chart Pop".
        mTitleTv.setText(String.format("%s %s", "Top chart", bean.title));
        searchChart(bean.name);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        // Tells RecyclerView that adapter changes do not change the list's own size, so updates
        // need no relayout of the list itself.
        mRv.setHasFixedSize(true);
        mAdapter = new SearchAdapter(this);
        mRv.setAdapter(mAdapter);
    }

    private void searchChart(String query) {
        mDisposable = Observable.fromCallable(new Callable<List<SongBean>>() {
            @Override
            public List<SongBean> call() throws Exception {
                return SearchFragment.searchYT(query);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<SongBean>>() {
                    @Override
                    public void accept(List<SongBean> s) throws Exception {
                        // An empty result still goes to the adapter. The empty view is only shown
                        // on error.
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
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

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
