/*
 * Base for dialog fragments: onCreateView inflates the subclass's layout and passes the root to
 * bindView before returning it. show needs only a FragmentManager.
 */
package com.free.music.downloader.mp3.player.app.pro.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * A dialog whose subclass names its layout and binds the views of it.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    public abstract int getLayoutRes();

    public abstract void bindView(View v);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        View v = inflater.inflate(getLayoutRes(), container, false);
        bindView(v);
        return v;
    }

    public void show(FragmentManager manager) {
        // The tag is the class's simple name, so two shown dialogs of one class share a tag.
        show(manager, getClass().getSimpleName());
    }
}
