// Stand-in for the MoPub SDK's ViewBinder: only the members this project calls. It names the layout
// and the ids of the ad's asset views; 0 means none.
package com.mopub.nativeads;

public class ViewBinder {

    final int mLayoutId;
    /**
     * This id and the icon and privacy icon ids are kept but never used here: the stub's NativeAd
     * fills only the title, text and call-to-action views, while the MoPub renderer also loads
     * images into these.
     */
    final int mMainImageId;
    final int mIconImageId;
    final int mTitleId;
    final int mTextId;
    final int mPrivacyInformationIconImageId;
    final int mCallToActionId;

    private ViewBinder(Builder builder) {
        mLayoutId = builder.mLayoutId;
        mMainImageId = builder.mMainImageId;
        mIconImageId = builder.mIconImageId;
        mTitleId = builder.mTitleId;
        mTextId = builder.mTextId;
        mPrivacyInformationIconImageId = builder.mPrivacyInformationIconImageId;
        mCallToActionId = builder.mCallToActionId;
    }

    public static class Builder {
        private final int mLayoutId;
        private int mMainImageId;
        private int mIconImageId;
        private int mTitleId;
        private int mTextId;
        private int mPrivacyInformationIconImageId;
        private int mCallToActionId;

        public Builder(int layoutId) {
            mLayoutId = layoutId;
        }

        public Builder mainImageId(int id) {
            mMainImageId = id;
            return this;
        }

        public Builder iconImageId(int id) {
            mIconImageId = id;
            return this;
        }

        public Builder titleId(int id) {
            mTitleId = id;
            return this;
        }

        public Builder textId(int id) {
            mTextId = id;
            return this;
        }

        public Builder privacyInformationIconImageId(int id) {
            mPrivacyInformationIconImageId = id;
            return this;
        }

        public Builder callToActionId(int id) {
            mCallToActionId = id;
            return this;
        }

        public ViewBinder build() {
            return new ViewBinder(this);
        }
    }
}
