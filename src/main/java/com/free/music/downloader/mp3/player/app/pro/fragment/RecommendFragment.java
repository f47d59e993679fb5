/*
 * Fragment that only inflates the fragment_recommend layout. It loads no data and sets no
 * listeners, so everything it shows comes from that layout file.
 */
package com.free.music.downloader.mp3.player.app.pro.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mp3.player.musicplayer.free.app.R;

public class RecommendFragment extends Fragment {
    public RecommendFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        new Exception("").printStackTrace();
        Log.v("", "");
        super.onCreate(savedInstanceState);
    }

    /**
     * attachToRoot is false because the fragment manager adds the view; the container only
     * supplies layout parameters.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_recommend, container, false);
    }
}
