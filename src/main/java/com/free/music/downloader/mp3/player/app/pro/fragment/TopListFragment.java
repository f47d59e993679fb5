/*
 * Reads the hot list from the fragment arguments with Gson and fills the list view through
 * OnLineMusicListAdapter. The "see all" link passes the whole argument bundle on to
 * TopListActivity. ButterKnife binds the views in onCreateView and unbinds them in onDestroyView.
 */
package com.free.music.downloader.mp3.player.app.pro.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.free.music.downloader.mp3.player.app.pro.data.OnLineMusicListAdapter;
import com.free.music.downloader.mp3.player.app.pro.entity.OnLineListInfo;
import com.free.music.downloader.mp3.player.app.pro.gui.TopListActivity;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.gson.Gson;
import com.mp3.player.musicplayer.free.app.R;

/**
 * The hot songs list, handed in as OnLineListInfo JSON under the "hot" argument, and a "see all"
 * link to every list in TopListActivity, which gets the same arguments.
 */
public class TopListFragment extends Fragment {

    @BindView(R.id.tv_see_all)
    TextView mTvSeeAll;
    @BindView(R.id.spin_kit)
    SpinKitView mSpinKitView;
    @BindView(R.id.lv_hot_music)
    ListView mLvHotMusic;

    private Unbinder mUnbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_top_list, container, false);
        // The Unbinder is kept so onDestroyView can release the bindings made here.
        mUnbinder = ButterKnife.bind(this, view);
        Bundle args = getArguments();
        // When there are no arguments or no "hot" string, Gson gets null and returns null, and the
        // list stays empty.
        OnLineListInfo info = args == null ? null : new Gson().fromJson(args.getString("hot"), OnLineListInfo.class);
        // The adapter reads song_list without a null check.
        if (info != null && info.getSong_list() != null) {
            mLvHotMusic.setAdapter(new OnLineMusicListAdapter(getActivity(), info));
        }
        // The spinner is hidden whether or not a list was set, since nothing loads in the
        // background here.
        mSpinKitView.setVisibility(View.GONE);
        return view;
    }

    @OnClick(R.id.tv_see_all)
    void topListClick(View v) {
        Intent in = new Intent(getActivity(), TopListActivity.class);
        if (getArguments() != null) {
            // The bundle is copied whole, so TopListActivity finds every list under its own key.
            in.putExtras(getArguments());
        }
        startActivity(in);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }
}
