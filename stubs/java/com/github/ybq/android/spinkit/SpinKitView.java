// Stand-in for Android-SpinKit's SpinKitView: only the members this project calls. A plain
// indeterminate ProgressBar that layouts can inflate.
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class SpinKitView extends ProgressBar {

    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
