/*
 * Holds the favourites list in a public static field shared across the app; the fragment itself
 * shows no view.
 */
package com.free.music.downloader.mp3.player.app.pro.fragment;

import androidx.fragment.app.Fragment;

import com.free.music.downloader.mp3.player.app.pro.entity.MusicInfo;

import java.util.ArrayList;
import java.util.List;

public class LikeListFragment extends Fragment {
    public static List<MusicInfo> likeMusicList = new ArrayList<>();//收藏列表
}
