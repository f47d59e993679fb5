/*
 * Fragment that only inflates the fragment_song_list layout, with no data loading, state or
 * listeners of its own.
 */
package com.free.music.downloader.mp3.player.app.pro.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mp3.player.musicplayer.free.app.R;

public class SongListFragment extends Fragment {

    public SongListFragment() {
        // Required empty public constructor
    }


    /**
     * Only delegates to the superclass, adding no setup.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Passing false leaves attaching to the fragment manager; the container only supplies layout
     * parameters.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_song_list, container, false);
    }
}
