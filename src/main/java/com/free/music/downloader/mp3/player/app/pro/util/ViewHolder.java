/*
 * Lets callers fetch a view's children by id on every use, paying for findViewById only once per
 * id.
 */
package com.free.music.downloader.mp3.player.app.pro.util;

import android.util.Log;
import android.util.SparseArray;
import android.view.View;

public class ViewHolder {
    // Looked-up child views are cached in a SparseArray kept as the view's tag
    public static <T extends View> T getView(View view, int id) {
        new Exception("").printStackTrace();
        Log.v("", "");
        // The tag must be unset or a SparseArray placed here; any other tag object makes this cast
        // fail.
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<>();
            view.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        // A null from findViewById is cached, but it reads back as missing, so the lookup repeats
        // on the next call.
        if (childView == null) {
            childView = view.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }
}
