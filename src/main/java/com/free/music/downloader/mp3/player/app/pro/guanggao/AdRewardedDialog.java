package com.free.music.downloader.mp3.player.app.pro.guanggao;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.free.music.downloader.mp3.player.app.pro.search.SongBean;
import com.mp3.player.musicplayer.free.app.R;

/**
 * Shown when the free downloads are used up. Watching a rewarded video earns the download:
 * onReward follows the reward, and onError follows when no video can be shown. Cancel calls
 * neither.
 */
public class AdRewardedDialog {

    public interface OnRewardCallback {
        void onReward();

        void onError();
    }

    private Activity mActivity;
    private OnRewardCallback mCallback;

    public AdRewardedDialog(Activity activity, OnRewardCallback callback) {
        mActivity = activity;
        mCallback = callback;
    }

    public void show(SongBean bean) {
        // A video that is not loaded yet is requested now, so it may be ready by the time the
        // button is pressed.
        if (!AdManager.getInstance().canShowReward()) {
            AdManager.getInstance().loadGoogleVideo(mActivity);
        }
        new MaterialDialog.Builder(mActivity)
                .backgroundColor(mActivity.getResources().getColor(R.color.colorPrimary))
                .titleColor(mActivity.getResources().getColor(R.color.yellow))
                .title(bean.getTitle())
                .content(R.string.reward_dialog_content)
                .contentGravity(GravityEnum.CENTER)
                .positiveColorRes(R.color.yellow)
                .negativeColorRes(R.color.gray)
                .positiveText(R.string.reward_dialog_watch)
                .negativeText(R.string.reward_dialog_cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        watch();
                    }
                })
                .show();
    }

    private void watch() {
        if (!AdManager.getInstance().canShowReward()) {
            mCallback.onError();
            return;
        }
        AdManager.getInstance().setRewardListener(new AdManager.RewardListener() {
            @Override
            public void onRewardLoaded() {
            }

            @Override
            public void onRewardEarned() {
                // Cleared first, so this reward is handed to the callback only once.
                AdManager.getInstance().setRewardListener(null);
                mCallback.onReward();
            }

            @Override
            public void onRewardClosed() {
            }
        });
        AdManager.getInstance().showGoogleVideo();
    }
}
