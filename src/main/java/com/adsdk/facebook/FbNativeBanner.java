/*
 * Adapts a Facebook NativeBannerAd to BaseNative, following the FbNative pattern without a cover
 * image. The constructor builds one load config that caches all media and forwards error, load,
 * click and impression events to the BaseNative listener. render either fills a caller's view by
 * ID and registers its clickable parts together with the icon MediaView from setIcon, or, given no
 * view, returns an SDK-drawn template.
 */
package com.adsdk.facebook;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.adsdk.nativead.BaseNative;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;

import java.util.ArrayList;
import java.util.List;

public class FbNativeBanner extends BaseNative {

    private NativeBannerAd nativeAd;
    /**
     * Created by setIcon during render and read by registerView; until then registerView passes
     * null.
     */
    private MediaView adIconView;
    private NativeAdBase.NativeLoadAdConfig adConfig;

    public FbNativeBanner(Context context, String adId) {
        super(context, adId);

        nativeAd = new NativeBannerAd(context, adId);
        NativeAdListener listener = new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                if (FbNativeBanner.this.listener != null) {
                    FbNativeBanner.this.listener.onError(FbNativeBanner.this, adError);
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (FbNativeBanner.this.listener != null) {
                    FbNativeBanner.this.listener.onAdLoaded(FbNativeBanner.this);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                if (FbNativeBanner.this.listener != null) {
                    FbNativeBanner.this.listener.onClickAd(FbNativeBanner.this);
                }
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                if (FbNativeBanner.this.listener != null) {
                    FbNativeBanner.this.listener.onAdImpression(FbNativeBanner.this);
                }
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
            }
        };
        adConfig = nativeAd.buildLoadAdConfig()
                .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL)
                .withAdListener(listener)
                .build();
    }

    @Override
    public void destroy() {
        // Here the base cleanup runs before the SDK ad is destroyed, and views are not
        // unregistered first as FbNative does.
        super.destroy();
        nativeAd.destroy();
    }

    public Object getNative() {
        return nativeAd;
    }

    public String getAdTitle() {
        return nativeAd.getAdvertiserName();
    }

    public String getAdBody() {
        return nativeAd.getAdBodyText();
    }

    public String getAdCallToAction() {
        return nativeAd.getAdCallToAction();
    }

    public View getAdChoicesView(NativeAdLayout nativeAdLayout) {
        return new AdOptionsView(mContext, nativeAd, nativeAdLayout);
    }

    @Override
    public boolean isAdLoaded() {
        return nativeAd.isAdLoaded();
    }

    @Override
    public void loadAd() {
        // A loaded ad is kept; a new request is sent only while the SDK reports nothing loaded.
        if (nativeAd.isAdLoaded()) {
            return;
        }
        nativeAd.loadAd(adConfig);
    }

    public void registerView(View view, List<View> clickableViews) {
        if (clickableViews == null) {
            clickableViews = new ArrayList<>();
        }
        // Unlike FbNative, registration happens even with a null or empty list, binding the view
        // with no click targets.
        nativeAd.registerViewForInteraction(view, adIconView, clickableViews);
    }

    public void unregisterView() {
        nativeAd.unregisterView();
    }

    public View setIcon(ViewGroup container) {
        adIconView = new MediaView(container.getContext());
        container.removeAllViews();
        container.addView(adIconView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return adIconView;
    }

    /**
     * [view 模板设计]广告顺序：简约模式，中等模式，多数模式
     * ad_icon_container:图片区域
     * ad_title_tv:标题
     * ad_body_tv:描述内容
     * ad_action_tv:底部行动点区域,CTA
     */
    @Override
    public View render(View view, int clickMode) {

        if (getNative() == null) return null;

        // A null view does not end rendering: the ad is drawn with the SDK's default template
        // instead.
        if (view == null) {
            return renderTemplate();
        }

        NativeAdLayout nativeAdLayout;
        // A view that is not a NativeAdLayout is handed to wrap with a fresh layout, which is
        // returned and also used for the AdChoices view; ID lookups still search the original
        // view.
        if (!(view instanceof NativeAdLayout)) {
            nativeAdLayout = new NativeAdLayout(view.getContext());
            wrap(view, nativeAdLayout);
        } else {
            nativeAdLayout = (NativeAdLayout) view;
        }

        ViewGroup iconContainer = view.findViewById(R.id.ad_icon_container);
        TextView titleTv = view.findViewById(R.id.ad_title_tv);
        TextView bodyTv = view.findViewById(R.id.ad_body_tv);
        TextView actionBtn = view.findViewById(R.id.ad_action_tv);
        ViewGroup choicesView = view.findViewById(R.id.ad_choices_container);

        // Same clickMode levels as FbNative: 1 adds the icon, 2 the title, 3 the body, and the
        // call-to-action is clickable whenever it has text. For example clickMode 1 with all views
        // present yields only icon and action.
        List<View> clickableViews = new ArrayList<>();
        unregisterView();

        if (iconContainer != null) {
            View icon = setIcon(iconContainer);
            if (clickMode >= 1) clickableViews.add(icon);
        }

        if (titleTv != null && !TextUtils.isEmpty(getAdTitle())) {
            titleTv.setText(getAdTitle());
            if (clickMode >= 2) clickableViews.add(titleTv);
        }

        if (bodyTv != null && !TextUtils.isEmpty(getAdBody())) {
            bodyTv.setText(getAdBody());
            if (clickMode >= 3) clickableViews.add(bodyTv);
        }

        // An empty call-to-action leaves the action view as it was, visible and not clickable,
        // unlike FbNative which hides its button.
        if (actionBtn != null && !TextUtils.isEmpty(getAdCallToAction())) {
            actionBtn.setText(getAdCallToAction());
            clickableViews.add(actionBtn);
        }

        if (choicesView != null) {
            // The container is cleared first, so each render leaves one AdChoices view, built
            // against this render's layout.
            choicesView.removeAllViews();
            choicesView.addView(getAdChoicesView(nativeAdLayout), 0);
        }
        registerView(view, clickableViews);
        return nativeAdLayout;
    }

    //默认模板样式
    private View renderTemplate() {
        // Opaque ARGB colors for the template background, title text and button.
        int backgroundColor = 0xffe9e9e9;
        int textColor = 0xff444444;
        int buttonColor = 0xffe9e9e9;

        NativeAdViewAttributes attributes = new NativeAdViewAttributes();
        attributes.setBackgroundColor(backgroundColor).setTitleTextColor(textColor).setButtonColor(buttonColor);
        // The SDK draws a 120-high native banner from the loaded ad and these attributes; it is
        // wrapped in a new NativeAdLayout built on the stored context, which is what render
        // returns.
        View nativeAdView = NativeBannerAdView.render(mContext, nativeAd, NativeBannerAdView.Type.HEIGHT_120, attributes);
        NativeAdLayout adLayout = new NativeAdLayout(mContext);
        wrap(nativeAdView, adLayout);
        return adLayout;
    }
}
