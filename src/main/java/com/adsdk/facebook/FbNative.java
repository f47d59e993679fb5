/*
 * Adapts a Facebook NativeAd to BaseNative and binds it into a caller's layout. The constructor
 * builds one load config that caches all media and forwards error, load, click and impression
 * events to the BaseNative listener. render fills the views it finds by ID, creates icon and cover
 * MediaViews through setIcon and setCover, collects the clickable views and hands them to
 * registerView. Those MediaViews and the stored NativeAdLayout are shared state read by
 * registerView and getAdChoicesView, so they reflect the last render.
 */
package com.adsdk.facebook;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.adsdk.nativead.BaseNative;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 框架对 Facebook Native 广告封装类
 */
public class FbNative extends BaseNative {

    private NativeAd nativeAd;
    /**
     * Set by render; getAdChoicesView passes whatever layout the latest render stored, so before
     * any render it passes null.
     */
    private NativeAdLayout nativeAdLayout;
    /**
     * Cover and icon views created by setCover and setIcon; registerView hands their current
     * values, possibly null, to the SDK.
     */
    private MediaView mediaView;
    private MediaView adIconView;
    private NativeAdBase.NativeLoadAdConfig adConfig;

    public FbNative(Context context, String adId) {
        super(context, adId);

        nativeAd = new NativeAd(context, adId);
        NativeAdListener listener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native 广告图片或视频下载完成
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                if (FbNative.this.listener != null) {
                    FbNative.this.listener.onError(FbNative.this, adError);
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (FbNative.this.listener != null) {
                    FbNative.this.listener.onAdLoaded(FbNative.this);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                if (FbNative.this.listener != null) {
                    FbNative.this.listener.onClickAd(FbNative.this);
                }
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                if (FbNative.this.listener != null) {
                    FbNative.this.listener.onAdImpression(FbNative.this);
                }
            }
        };

        adConfig = nativeAd.buildLoadAdConfig()
                .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL)
                .withAdListener(listener)
                .build();
    }

    public Object getNative() {
        return nativeAd;
    }

    @Override
    public boolean isAdLoaded() {
        return nativeAd.isAdLoaded();
    }

    @Override
    public void loadAd() {
        // A loaded ad is kept rather than replaced; a new request is sent only while the SDK
        // reports nothing loaded.
        if (nativeAd.isAdLoaded()) {
            return;
        }
        nativeAd.loadAd(adConfig);
    }

    @Override
    public void destroy() {
        unregisterView();
        nativeAd.destroy();
        super.destroy();
    }

    public void registerView(View view, List<View> clickableViews) {
        if (clickableViews == null) {
            clickableViews = new ArrayList<>();
        }
        // With a null or empty list nothing is registered, so the ad stays unbound to the view and
        // has no click targets.
        if(clickableViews.size() > 0){
            nativeAd.registerViewForInteraction(view, mediaView, adIconView, clickableViews);
        }

    }

    public void unregisterView() {
        nativeAd.unregisterView();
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

    public View getAdChoicesView() {
        return new AdOptionsView(mContext, nativeAd, nativeAdLayout);
    }

    public View setCover(ViewGroup container) {
        // Each call puts a new MediaView in the emptied container and replaces the stored one.
        mediaView = new MediaView(container.getContext());
        container.removeAllViews();
        container.addView(mediaView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return mediaView;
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
     * ad_cover_container:封面图片或视频区域
     * ad_action_tv:底部行动点区域,CTA
     */
    @Override
    public View render(View view, int clickMode) {
        if (getNative() == null) return null;
        if (view == null) return null;

        // A view that is already a NativeAdLayout is used as is; any other view is handed to wrap
        // together with a fresh NativeAdLayout, which is what gets returned. The ID lookups below
        // still search the original view.
        if (!(view instanceof NativeAdLayout)) {
            nativeAdLayout = new NativeAdLayout(view.getContext());
            wrap(view, nativeAdLayout);
        } else {
            nativeAdLayout = (NativeAdLayout) view;
        }

        ViewGroup iconContainer = view.findViewById(R.id.ad_icon_container);
        TextView titleTv = view.findViewById(R.id.ad_title_tv);
        TextView bodyTv = view.findViewById(R.id.ad_body_tv);
        ViewGroup coverContainer = view.findViewById(R.id.ad_cover_container);
        Button actionBtn = view.findViewById(R.id.ad_action_tv);
        ViewGroup choicesView = view.findViewById(R.id.ad_choices_container);

        // clickMode sets which parts are clickable: at 1 or more the icon and cover, at 2 or more
        // also the title, at 3 or more also the body; the call-to-action button is added whenever
        // it has text. For example clickMode 2 with every view present gives icon, title, button
        // and cover, and clickMode 0 gives only the button.
        List<View> clickableViews = new ArrayList<>();
        // Any earlier binding is released before the views are rebuilt, so a repeated render
        // starts from an unbound ad.
        unregisterView();

        if (iconContainer != null) {
            View icon = setIcon(iconContainer);
            if (clickMode >= 1) clickableViews.add(icon);
        }

        // When the advertiser name is empty the title view is left unchanged and never clickable.
        if (titleTv != null && !TextUtils.isEmpty(getAdTitle())) {
            titleTv.setText(getAdTitle());
            if (clickMode >= 2) clickableViews.add(titleTv);
        }

        if (bodyTv != null && !TextUtils.isEmpty(getAdBody())) {
            bodyTv.setText(getAdBody());
            if (clickMode >= 3) clickableViews.add(bodyTv);
        }

        if (actionBtn != null) {
            if (!TextUtils.isEmpty(getAdCallToAction())) {
                actionBtn.setText(getAdCallToAction());
                clickableViews.add(actionBtn);
            } else {
                // INVISIBLE rather than GONE keeps the button's space in the layout when there is
                // no call-to-action text.
                actionBtn.setVisibility(View.INVISIBLE);
            }
        }

        if (coverContainer != null) {
            View cover = setCover(coverContainer);
            if (clickMode >= 1) clickableViews.add(cover);
        }

        //AdChoices 角标
        if (choicesView != null) {
            // The container is cleared so repeated renders do not stack AdChoices views; each call
            // builds a new one with the stored layout.
            choicesView.removeAllViews();
            choicesView.addView(getAdChoicesView());
        }
        registerView(view, clickableViews);
        return nativeAdLayout;
    }
}
