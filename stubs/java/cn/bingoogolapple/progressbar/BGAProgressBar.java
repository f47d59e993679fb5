// Stand-in for bga-progressbar's BGAProgressBar: only the members this project calls. A plain
// ProgressBar that layouts can inflate; its style comes from the layout.
package cn.bingoogolapple.progressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class BGAProgressBar extends ProgressBar {

    public BGAProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
