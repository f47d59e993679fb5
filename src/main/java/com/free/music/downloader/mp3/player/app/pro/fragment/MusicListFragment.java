/*
 * Shows the device's local songs in a ListView, with a horizontal row of tabs that open other
 * library screens. Each time the view is created, it checks read-storage permission. If the shared
 * Constant.isNeedScanLocalMusic flag is set, it runs an AsyncTask that loads songs through
 * MediaUtil, then fills the list and updates PlayingService.musicList and the stored queue length.
 * Tapping a song saves its position, the list size and the song itself to preferences, asks the
 * running service to play it, and opens the player screen. The flag is cleared when a scan starts
 * and set again when the view or the fragment is destroyed, so the next view creation scans again.
 */
package com.free.music.downloader.mp3.player.app.pro.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.free.music.downloader.mp3.player.app.pro.data.MusicListAdapter;
import com.free.music.downloader.mp3.player.app.pro.en_b.Constant;
import com.free.music.downloader.mp3.player.app.pro.en_b.FbEvent;
import com.free.music.downloader.mp3.player.app.pro.entity.MusicInfo;
import com.free.music.downloader.mp3.player.app.pro.gui.ActivityArtists;
import com.free.music.downloader.mp3.player.app.pro.gui.ActivityPlaylists;
import com.free.music.downloader.mp3.player.app.pro.gui.AlbumsActivity;
import com.free.music.downloader.mp3.player.app.pro.gui.FoldersActivity;
import com.free.music.downloader.mp3.player.app.pro.gui.MusicPlayingActivity;
import com.free.music.downloader.mp3.player.app.pro.playing.PlayingService;
import com.free.music.downloader.mp3.player.app.pro.search.ToastUtils;
import com.free.music.downloader.mp3.player.app.pro.util.HorizontalDivider;
import com.free.music.downloader.mp3.player.app.pro.util.MediaUtil;
import com.free.music.downloader.mp3.player.app.pro.util.SPUtil;
import com.github.ybq.android.spinkit.SpinKitView;
import com.mp3.player.musicplayer.free.app.R;

import java.util.ArrayList;
import java.util.List;

public class MusicListFragment extends Fragment {
    ListView lv_music;
    MusicListAdapter musicListAdapter;
    private View mRootView;
    private RecyclerView mTabsRv;
    private SpinKitView loading;

    public MusicListFragment() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Throwable t = new Throwable();
                t.printStackTrace();
            }
        }).start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onDestroyView never clears mRootView, so a recreated view reuses the first inflated one.
        // Here only the scan check runs again; views and tabs are not set up a second time.
        if (mRootView != null) {
            shouldScan();
            return mRootView;
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mRootView = inflater.inflate(R.layout.c_fragment_music_list, container, false);
        initView();
        // initView must run before the scan check so that the loading spinner is already found and
        // can be shown when the task starts.
        shouldScan();
        mTabsRv = mRootView.findViewById(R.id.tabs_rv);
        initTabs();
        return mRootView;
    }

    private void initTabs() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Throwable t = new Throwable();
                t.printStackTrace();
            }
        }).start();
        mTabsRv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        mTabsRv.addItemDecoration(new HorizontalDivider(8));
        // The tabs are string resource ids. Each id is both the label set in onBindViewHolder and
        // the key that onTabClick switches on, so adding a tab means adding a matching case there.
        List<Integer> tabs = new ArrayList<>();
        tabs.add(R.string.tab_songs);
        tabs.add(R.string.tab_playlists);
        tabs.add(R.string.tab_albums);
        tabs.add(R.string.tab_artist);
        tabs.add(R.string.tab_folders);
        mTabsRv.setAdapter(new TabsAdapter(tabs));
    }

    private void onTabClick(int res) {
        // Songs is this screen, so its case does nothing. An id with no case is also ignored.
        switch (res) {
            case R.string.tab_folders:
                FoldersActivity.start(getActivity());
                break;
            case R.string.tab_artist:
                ActivityArtists.start(getActivity());
                break;
            case R.string.tab_albums:
                AlbumsActivity.start(getActivity());
                break;
            case R.string.tab_playlists:
                ActivityPlaylists.start(getActivity());
                break;
            case R.string.tab_songs:
                break;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        new Exception("").printStackTrace();
        Log.v("", "");
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Re-arms the scan, so the next onCreateView loads the library again even though the root
        // view is reused.
        Constant.isNeedScanLocalMusic = true;
    }

    private void scanMusic() {
        new Exception("").printStackTrace();
        Log.v("", "");
        // The flag is cleared as soon as the task starts, so repeated calls from onCreateView do
        // not start a second load until onDestroyView or onDestroy sets it again.
        if (Constant.isNeedScanLocalMusic) {
            // The loading view may be absent from the layout, so it is only shown when found.
            if (loading != null)
                loading.setVisibility(View.VISIBLE);
            new MusicLoaderTask().execute(); //加载歌曲
            Constant.isNeedScanLocalMusic = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Constant.isNeedScanLocalMusic = true;
    }

    private void initView() {
        lv_music = mRootView.findViewById(R.id.lv_music);
        loading = mRootView.findViewById(R.id.loading);
    }

    /**
     * The adapter is rebuilt on every load, and the spinner is hidden once the results arrive.
     */
    private void inflateListView(final List<MusicInfo> list) {
        if (lv_music == null) return;
        if (loading != null)
            loading.setVisibility(View.GONE);
        musicListAdapter = new MusicListAdapter(list, getActivity());
        lv_music.setAdapter(musicListAdapter);
        // The listener captures this exact list, so a tap plays from the list that was on screen,
        // not from whatever PlayingService.musicList holds later.
        lv_music.setOnItemClickListener((parent, view, position, id) -> {
            if (getActivity() == null) return;
            // Tapping the third of 10 songs makes this list the service queue and stores
            // playListId 2 and playListNumber 10 under "MUSIC_SP".
            PlayingService.musicList = list;
            SPUtil.saveSP(getActivity(), "MUSIC_SP", "playListId", position);//当前播放的position
            SPUtil.saveSP(getActivity(), "MUSIC_SP", "playListNumber", list.size());
            SPUtil.savePlaySong(getActivity(), list.get(position));
            // With no running service instance, only the preferences change; the player screen
            // still opens.
            if (PlayingService.MPS != null) {
                PlayingService.MPS.playMusic(list.get(position));
            }
            startActivity(new Intent(getActivity(), MusicPlayingActivity.class));
            FbEvent.sendplay("offline");
        });
    }

    private void shouldScan() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Throwable t = new Throwable();
                t.printStackTrace();
            }
        }).start();
        // Without an activity, nothing happens, not even the toast, and the flag stays as it was.
        if (getActivity() == null) {
            return;
        }
        // If permission is missing, the flag stays set, so a later call can still scan once
        // permission is granted.
        if (hasExternalStoragePermission(getActivity())) {
            scanMusic();
        } else {
            ToastUtils.showLongToast("SD permission are required to scan local music library");
        }
    }

    private boolean hasExternalStoragePermission(Context ctx) {
        int perm = ctx.checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        return perm == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Renders the tab labels. Clicks go back to the fragment's onTabClick.
     */
    private class TabsAdapter extends RecyclerView.Adapter<TabsAdapter.TabsHolder> {
        private final List<Integer> mTabs;

        private TabsAdapter(List<Integer> tabs) {
            Log.v("", "");
            this.mTabs = tabs;
        }

        @NonNull
        @Override
        public TabsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.item_tab_layout, parent, false);
            return new TabsHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull TabsHolder holder, int position) {
            Integer res = mTabs.get(position);
            // The songs tab is always drawn in the primary colour and selected, because it stands
            // for this screen; all other tabs are white.
            if (res == R.string.tab_songs) {
                holder.tv.setTextColor(getResources().getColor(R.color.colorPrimary));
                holder.tv.setSelected(true);
            } else {
                holder.tv.setTextColor(Color.WHITE);
                holder.tv.setSelected(false);
            }
            holder.tv.setText(res);
        }

        @Override
        public int getItemCount() {
            return mTabs.size();
        }

        class TabsHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            TextView tv;

            TabsHolder(View itemView) {
                super(itemView);
                tv = (TextView) itemView;
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                int position = getAdapterPosition();
                // getAdapterPosition returns -1 (NO_POSITION) while the holder is not bound to an
                // item, so such clicks are dropped.
                if (position < 0) {
                    return;
                }
                onTabClick(mTabs.get(position));
            }
        }
    }

    // Loading Handler
    @SuppressLint("StaticFieldLeak")
    private class MusicLoaderTask extends AsyncTask<Void, Void, List<MusicInfo>> {

        @Override
        protected List<MusicInfo> doInBackground(Void... params) {
            // Runs off the main thread. If the fragment has been detached by then, it returns an
            // empty list instead of calling MediaUtil.
            if (getActivity() == null) return new ArrayList<>();
            return MediaUtil.getMusicInfoList(getActivity());
        }

        @Override
        protected void onPostExecute(List<MusicInfo> tracksList) {
            super.onPostExecute(tracksList);
            try {
                // A null result is treated as no songs. An early return leaves the spinner as it
                // is.
                if (tracksList == null) tracksList = new ArrayList<>();
                if (getActivity() == null) return;
                // The results are copied into a new list, which then serves as both the ListView
                // data and, possibly, the service queue.
                List<MusicInfo> list = new ArrayList<>();
                list.clear();
                list.addAll(tracksList);
                inflateListView(list);
                // The ListView always shows the scanned songs. But when the "isLikeList"
                // preference is true, the favourites list stays the playback queue and its size is
                // stored instead.
                if (!SPUtil.getBooleanSP(getActivity(), "MUSIC_SP", "isLikeList")) {
                    PlayingService.musicList = list;
                    SPUtil.saveSP(getActivity(), "MUSIC_SP", "playListNumber", list.size());//更新播放列表长度
                } else {
                    PlayingService.musicList = LikeListFragment.likeMusicList;
                    SPUtil.saveSP(getActivity(), "MUSIC_SP", "playListNumber", LikeListFragment.likeMusicList.size());
                }

            } catch (Throwable ignored) {
                // Any failure while showing results is printed and swallowed, so it never reaches
                // the main thread's handler.
                ignored.printStackTrace();
            }
        }
    }
}
