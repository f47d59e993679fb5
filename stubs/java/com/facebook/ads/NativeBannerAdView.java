// Stand-in for Facebook Audience Network's NativeBannerAdView: only the members this project calls.
// render builds a plain template in code from the ad's texts and the given colours.
package com.facebook.ads;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Collections;

public class NativeBannerAdView {

    public enum Type {
        /**
         * Only one height here; the SDK's Type also has HEIGHT_50 and HEIGHT_100.
         */
        HEIGHT_120(120);

        private final int mHeightDp;

        Type(int heightDp) {
            mHeightDp = heightDp;
        }
    }

    public static View render(Context context, NativeBannerAd ad, Type type, NativeAdViewAttributes attributes) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER_VERTICAL);
        root.setBackgroundColor(attributes.mBackgroundColor);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, type.mHeightDp,
                context.getResources().getDisplayMetrics());
        root.setMinimumHeight(height);

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setText(ad.getAdvertiserName());
        title.setTextColor(attributes.mTitleTextColor);
        TextView body = new TextView(context);
        body.setText(ad.getAdBodyText());
        body.setTextColor(attributes.mTitleTextColor);
        texts.addView(title);
        texts.addView(body);
        root.addView(texts, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));

        TextView action = new TextView(context);
        action.setText(ad.getAdCallToAction());
        action.setTextColor(attributes.mTitleTextColor);
        action.setBackgroundColor(attributes.mButtonColor);
        root.addView(action);

        // No icon view is passed, so this template shows no icon, unlike the SDK's template.
        ad.registerViewForInteraction(root, null, Collections.singletonList(action));
        return root;
    }
}
