/*
 * Base screen for list tabs. It inflates a layout holding a RecyclerView, a loading view, an empty
 * view and a title, and subclasses supply the layout manager, the adapter and the data. onCreate
 * binds the views, attaches the manager and adapter, then runs the subclass's onLoadData on an
 * RxJava io thread and delivers a fresh copy of the result on the main thread. A non-empty result
 * hides the loading view and goes to onDataLoaded. An empty result, an error or a missing storage
 * permission shows the empty view instead. onDestroy disposes the subscription.
 */
package com.free.music.downloader.mp3.player.app.pro.gui;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.PermissionChecker;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mp3.player.musicplayer.free.app.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public abstract class BaseTabActivity<T> extends AppCompatActivity {

    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.loading)
    View mLoading;
    @BindView(R.id.empty_ll)
    View mEmpty;
    @BindView(R.id.tv_activity_name)
    TextView mTitleTv;

    /**
     * Holds the subscription of the latest load so that onDestroy can dispose it.
     */
    private Disposable mDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.category_activity);
        ButterKnife.bind(this);
        // The adapter is attached before loadData, so onDataLoaded can rely on the subclass's
        // adapter already existing.
        mRv.setLayoutManager(getLayoutManager());
        mRv.setAdapter(getAdapter());
        loadData();
    }

    /**
     * Shows the loading view again, attaches a new adapter from the subclass and reloads. The old
     * rows go away along with the old adapter.
     */
    protected void refreshData() {
        mLoading.setVisibility(View.VISIBLE);
        mEmpty.setVisibility(View.GONE);
        mRv.setAdapter(getAdapter());
        loadData();
    }

    /**
     * A subclass returns false here to skip the storage permission check in loadData.
     */
    protected boolean needStorage() {
        return true;
    }

    @Override
    public void setTitle(int title) {
        mTitleTv.setText(title);
    }
    private void loadData() {
        // Without READ_EXTERNAL_STORAGE the screen goes straight to the empty state. Nothing here
        // asks the user for the permission.
        if (needStorage() && PermissionChecker.checkCallingOrSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PermissionChecker.PERMISSION_GRANTED) {
            empty();
            return;
        }
        mDisposable = Observable.fromCallable(new Callable<List<T>>() {
            @Override
            public List<T> call() throws Exception {
                // A null result from onLoadData becomes an empty list, because RxJava's
                // fromCallable does not accept a null value. The empty list then takes the
                // empty-view path.
                List<T> list = new ArrayList<>();
                List<T> infos = onLoadData();
                if (infos != null) {
                    list.addAll(infos);
                }
                return list;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<T>>() {
                    @Override
                    public void accept(List<T> infos) throws Exception {
                        if (infos.isEmpty()) {
                            empty();
                        } else {
                            hideLoading();
                            onDataLoaded(infos);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any exception thrown by onLoadData ends here and is shown the same way
                        // as no data.
                        throwable.printStackTrace();
                        empty();
                    }
                });
    }

    /**
     * The loading view is hidden in both outcomes. mEmpty is made visible only here and is hidden
     * again by refreshData.
     */
    protected void empty() {
        mEmpty.setVisibility(View.VISIBLE);
        hideLoading();
    }

    protected void hideLoading() {
        mLoading.setVisibility(View.GONE);
    }

    protected abstract RecyclerView.Adapter getAdapter();

    protected abstract RecyclerView.LayoutManager getLayoutManager();

    protected abstract List<T> onLoadData();

    protected abstract void onDataLoaded(List<T> data);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    @OnClick(R.id.app_icon_back)
    public void onBackPressed() {
        super.onBackPressed();
    }

}
