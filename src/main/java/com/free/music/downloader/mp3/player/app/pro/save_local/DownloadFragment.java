/*
 * Hosts the download list: a RecyclerView backed by DownloadAdapter, plus a banner ad container.
 * The root view and adapter are built once and reused when the view is created again. A sticky
 * OnDownloadEvent, delivered on the main thread through EventBus, refreshes the whole list. The
 * first time the fragment becomes visible with an adapter, a toast appears if there are no
 * downloads.
 */
package com.free.music.downloader.mp3.player.app.pro.save_local;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.adsdk.banner.BannerListener;
import com.adsdk.banner.BaseBanner;
import com.free.music.downloader.mp3.player.app.pro.FreeApp;
import com.free.music.downloader.mp3.player.app.pro.guanggao.AdManager;
import com.free.music.downloader.mp3.player.app.pro.search.ToastUtils;
import com.mp3.player.musicplayer.free.app.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownloadFragment extends Fragment {

    private RecyclerView list;

    private View mRootView;
    private DownloadAdapter mAdapter;
    private LinearLayout adFrameLayout;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // Registration happens on every onCreateView, including the cached-view path, so it pairs
        // with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        // Returning the cached root keeps the same RecyclerView, adapter and ad container, so
        // initRv and loadAd run only on the first creation.
        if (mRootView != null) {
            return mRootView;
        }

        View rootView = inflater.inflate(R.layout.fragment_saved, container, false);

        list = rootView.findViewById(R.id.list);
        adFrameLayout = rootView.findViewById(R.id.native_ad_container);

        loadAd();
        mRootView = rootView;

        initRv();

        return mRootView;
    }

    private void initRv() {
        list.setLayoutManager(new LinearLayoutManager(getActivity()));

        mAdapter = new DownloadAdapter(getActivity());
        list.setAdapter(mAdapter);
    }

    /**
     * Set after the first visible check that finds an adapter, so the empty-list toast shows at
     * most once for each fragment instance.
     */
    private boolean isshow = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {//fragment可见
            // A hint before the first onCreateView finds no adapter and leaves isshow unset, so a
            // later visit can still show the toast.
            if (isshow || mAdapter == null) {
                return;
            }

            isshow = true;
            // The count comes from the adapter, which reads the helper's current task list.
            if (mAdapter.getItemCount() == 0) {
                ToastUtils.showLongToast("You do not download songs!");
            }

        }
    }


    /**
     * Because the subscription is sticky, the most recent event already posted is also delivered
     * at registration, so the list refreshes as soon as the view is created.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(OnDownloadEvent event) {
        try {
            throw new Exception("");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Events that arrive before initRv has run are ignored.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onDestroyView() {

        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * No ad is requested when isFake is set or isAdEnabled() returns false. The container appears
     * only once a banner loads and hides after a click.
     */
    private void loadAd() {
        if (adFrameLayout != null) {
            if (FreeApp.getInstance().isFake) {
                return;
            }
            if (!AdManager.getInstance().isAdEnabled()) {
                return;
            }
            AdManager.getInstance()
                    .down()
                    .load(getActivity(), 5, new BannerListener() {
                        @Override
                        public void onAdClicked(BaseBanner baseBanner) {
                            super.onAdClicked(baseBanner);

                            if (adFrameLayout != null) {
                                adFrameLayout.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onAdLoaded(BaseBanner baseBanner) {

                            if (adFrameLayout != null) {
                                adFrameLayout.setVisibility(View.VISIBLE);
                                // The banner is shown only when the container exists.
                                baseBanner.show(adFrameLayout);
                            }
                        }
                    });

        }
    }


}
