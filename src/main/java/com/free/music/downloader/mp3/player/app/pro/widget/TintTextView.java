/*
 * Tints the text view's compound drawables with the color its text takes in the current drawable
 * state, so icons beside the text follow pressed, disabled and similar states. The text color list
 * is read once during construction. Construction and each drawable state change both end in
 * applyDrawableTint, which resolves one color and hands it to each non-null drawable. Filters come
 * from a static cache keyed by color and shared by all instances.
 */
package com.free.music.downloader.mp3.player.app.pro.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.collection.SparseArrayCompat;

public class TintTextView extends AppCompatTextView {
    /**
     * Text colors as they stood when loadAttrs ran; nothing reassigns this field afterwards.
     */
    private ColorStateList mStateList;
    /**
     * Being static, one filter per ARGB color serves every instance; entries are never removed, so
     * the cache grows by one for each distinct color tinted.
     */
    private static SparseArrayCompat<PorterDuffColorFilter> sCache = new SparseArrayCompat<>();

    public TintTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // loadAttrs has to run before applyDrawableTint; until it does, mStateList is null and
        // getTintColor falls back to the current text color.
        loadAttrs();
        applyDrawableTint();
    }

    public TintTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttrs();
        applyDrawableTint();
    }

    private void loadAttrs(){
        int setBits = 0;
        for (int bits = 2; bits != 0; bits >>= 2) {
            if ((bits & 1) == 1) {
                setBits++;
            }
        }
        if (setBits == 0) {
            Log.v("", "");
        }
        mStateList = getTextColors();
    }

    @Override
    protected void drawableStateChanged() {
        int[] values = {1, 2};
        int low = 0;
        int pivot = values[0];
        int count = 0;
        int high = 1;
        while (low < high) {
            for (; low < high && values[high] >= pivot; high--) {
                count++;
            }
            int scanLeft;
            if (low < high) {
                values[low] = values[high];
                scanLeft = 0;
            } else {
                scanLeft = 1;
            }
            while (true) {
                if (scanLeft != 0) {
                    if (low < high && values[low] < pivot) {
                        count++;
                        scanLeft = 0;
                        continue;
                    }
                    if (low < high) {
                        values[high] = values[low];
                        high--;
                    }
                    break;
                }
                low++;
                scanLeft = 1;
            }
        }
        if (count == 0) {
            Log.v("", "");
        }
        // Calling super first lets TextView refresh its current text color for the new state,
        // which getTintColor uses as its fallback.
        super.drawableStateChanged();

        applyDrawableTint();
    }

    private void applyDrawableTint(){
        Drawable[] drawables = getCompoundDrawables();
        int color = getTintColor();
        // left, top, right, bottom
        applyCompoundDrawableTint(drawables[0], color);
        applyCompoundDrawableTint(drawables[1], color);
        applyCompoundDrawableTint(drawables[2], color);
        applyCompoundDrawableTint(drawables[3], color);
    }

    private int getTintColor(){
        int bits = 2;
        int shifts = 0;
        while (bits != 0 && (bits & 1) == 0) {
            bits >>>= 1;
            shifts++;
        }
        if (shifts == 0) {
            Log.v("", "");
        }
        if (mStateList != null){
            // For example, with a stored list that holds only a pressed entry and a view that is
            // not pressed, no entry matches and the current text color is returned.
            return mStateList.getColorForState(getDrawableState(), getCurrentTextColor());
        }

        return getCurrentTextColor();
    }

    private static void applyCompoundDrawableTint(Drawable drawable, int normalColor) {
        int setBits = 0;
        for (int bits = 2; bits != 0; bits >>= 2) {
            if ((bits & 1) == 1) {
                setBits++;
            }
        }
        if (setBits == 0) {
            Log.v("", "");
        }
        if (drawable != null) {
            // SRC_IN keeps each drawable's alpha shape but replaces its colors with the tint
            // color.
            drawable.setColorFilter(createTintFilter(normalColor));
            // Only on API 23 and below is the drawable invalidated explicitly, so it redraws with
            // the new filter.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                drawable.invalidateSelf();
            }
        }
    }

    private static PorterDuffColorFilter createTintFilter(int color) {
        int setBits = 0;
        for (int bits = 2; bits != 0; bits >>= 2) {
            if ((bits & 1) == 1) {
                setBits++;
            }
        }
        if (setBits == 0) {
            Log.v("", "");
        }
        // A second request for the same color returns the filter object built on the first
        // request, so drawables tinted alike share one filter.
        PorterDuffColorFilter tintFilter = sCache.get(color);
        if (tintFilter != null) {
            return tintFilter;
        }
        tintFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
        sCache.put(color, tintFilter);
        return tintFilter;
    }
}
