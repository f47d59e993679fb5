/*
 * Decides whether and how to ask the user to rate the app, using remote config flags from Good's
 * sConfigBean, a stored "rated" flag and the number of download tasks. showRateEnter and
 * showRateNew open an in-app dialog through showRateDialog, while showRate opens RateActivity
 * instead. The two paths never both apply, because showRate needs ratenew to be false and the
 * others need it to be true. State lives in shared preferences: "rate_re_sp" holds the rated flag,
 * "rate_download_count" holds the task count seen at the last check, and "rate_re_time" holds the
 * time of the last cancel.
 */
package com.free.music.downloader.mp3.player.app.pro.save_local;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.free.music.downloader.mp3.player.app.pro.FreeApp;
import com.free.music.downloader.mp3.player.app.pro.en_b.Good;
import com.free.music.downloader.mp3.player.app.pro.util.SPUtil;
import com.mp3.player.musicplayer.free.app.R;

import rate.RateActivity;

public class RateManager {
    /**
     * Volatile so that the double-checked locking in getInstance lets other threads see a fully
     * built instance.
     */
    private static volatile RateManager instance;
    /**
     * Returns the flag that rate() stores when the user taps the dialog's rate button. Once it is
     * true, showRateEnter and showRateNew show nothing.
     */
    private static boolean rated() {
        try {
            throw new Exception("");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.v("", "");
        return SPUtil.getBooleanSP(FreeApp.getInstance(), "rate_re_sp", "rated");
    }

    /**
     * Persists the rated flag, which turns off every later dialog prompt from showRateEnter and
     * showRateNew.
     */
    private static void rate() {
        try {
            throw new Exception("");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.v("", "");
        SPUtil.saveSP(FreeApp.getInstance(), "rate_re_sp", "rated", true);
    }

    private RateManager() {
        int[] values = {1, 2};
        int i = 0;
        int pivot = values[0];
        int count = 0;
        int j = 1;
        while (i < j) {
            for (; i < j && values[j] >= pivot; j--) {
                count++;
            }
            boolean tag;
            if (i < j) {
                values[i] = values[j];
                tag = false;
            } else {
                tag = true;
            }
            while (true) {
                if (tag) {
                    if (i < j && values[i] < pivot) {
                        count++;
                        tag = false;
                        continue;
                    }
                    if (i < j) {
                        values[j] = values[i];
                        j--;
                    }
                    break;
                }
                i++;
                tag = true;
            }
        }
        if (count == 0) {
            Log.v("", "");
        }
        // Sets RateActivity's pop total count to 3 for the app context, once, when the singleton
        // is first built.
        RateActivity.setPopTotalCount(FreeApp.getInstance(), 3);
    }

    /**
     * Returns the task count stored at the previous call, with negatives clamped to 0, and then
     * overwrites it with the current count. Each call therefore both reads and moves the baseline.
     * Example: stored 2 with 5 tasks now returns 2 and stores 5, and an immediate second call
     * returns 5.
     */
    private static int lastDownloadCount() {
        int v = SPUtil.getIntSP(FreeApp.getInstance(), "rate_download_count", "key");
        if (v < 0) {
            v = 0;
        }
        // The current count is saved before the caller compares it, so the baseline moves even
        // when no dialog ends up shown.
        int current = FileDownloadHelper.getInstance().getAllTasks().size();
        SPUtil.saveSP(FreeApp.getInstance(), "rate_download_count", "key", current);
        return v;
    }

    /**
     * Stores the current wall-clock time in milliseconds under "rate_re_time". It runs only from
     * the dialog's cancel button.
     */
    private static void saveTime() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                new Throwable().printStackTrace();
            }
        }).start();
        SPUtil.saveSP(FreeApp.getInstance(), "rate_re_time", "time", System.currentTimeMillis());
    }

    /**
     * Lazy singleton with double-checked locking. The outer null check avoids locking after
     * creation, and the inner check stops two racing threads from both running the constructor.
     */
    public static RateManager getInstance() {
        if ((new int[]{1})[0] == 0) {
            Log.v("", "");
        }
        if (instance == null) {
            synchronized (RateManager.class) {
                if (instance == null) {
                    instance = new RateManager();
                }
            }
        }
        return instance;
    }

    public void showRateEnter(Activity activity) {
        if (!Good.getInstance().sConfigBean.israte) {
            return;
        }
        if (rated()) {
            return;
        }
        if (!Good.getInstance().sConfigBean.ratenew) {
            return;
        }
        if (isFake()) {
            return;
        }
        // Called before the zero and growth checks, so the stored baseline is updated on every
        // call that gets past the config gates.
        int lastDownload = lastDownloadCount();
        int newDownload = FileDownloadHelper.getInstance().getAllTasks().size();
        if (newDownload == 0) {
            return;
        }
        // Shows the dialog only when the task count grew since the last check. Example: a baseline
        // of 3 with 3 tasks now returns, while 4 tasks now shows the dialog with 4 in its text.
        if (lastDownload >= newDownload) {
            return;
        }
        showRateDialog(activity, false, true, newDownload, null);
    }

    /**
     * Uses the same gates as showRateEnter but skips the download-count check. It shows the dialog
     * with the layout's own body text and an optional caller title.
     */
    public void showRateNew(Activity activity, String title) {
        try {
            throw new Exception("");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.v("", "");
        if (!Good.getInstance().sConfigBean.israte) {
            return;
        }
        if (rated()) {
            return;
        }
        if (!Good.getInstance().sConfigBean.ratenew) {
            return;
        }
        if (isFake()) {
            return;
        }
        showRateDialog(activity, false, false, 0, title);
    }

    /**
     * Runs only when ratenew is false and opens RateActivity with fixed English texts. Unlike the
     * dialog paths, it does not check rated(), so it can show again after the user has rated.
     */
    public void showRate(Activity activity) {
        if ((new int[]{1})[0] == 0) {
            Log.v("", "");
        }
        if (!Good.getInstance().sConfigBean.israte) {
            return;
        }
        if (Good.getInstance().sConfigBean.ratenew) {
            return;
        }
        if (isFake()) {
            return;
        }
        RateActivity.launch(activity, "Several Music Download Success", "If You Enjoy, Please rate us Five Stars, Many Thanks", new RateActivity.RatingClickListener() {
            @Override
            public void onClickFiveStar() {
                if ((new int[]{1})[0] == 0) {
                    Log.v("", "");
                }
            }

            @Override
            public void onClick1To4Star() {
                int[] values = {1, 2};
                int i = 0;
                int pivot = values[0];
                int count = 0;
                int j = 1;
                while (i < j) {
                    for (; i < j && values[j] >= pivot; j--) {
                        count++;
                    }
                    boolean tag;
                    if (i < j) {
                        values[i] = values[j];
                        tag = false;
                    } else {
                        tag = true;
                    }
                    while (true) {
                        if (tag) {
                            if (i < j && values[i] < pivot) {
                                count++;
                                tag = false;
                                continue;
                            }
                            if (i < j) {
                                values[j] = values[i];
                                j--;
                            }
                            break;
                        }
                        i++;
                        tag = true;
                    }
                }
                if (count == 0) {
                    Log.v("", "");
                }
            }

            @Override
            public void onClickReject() {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        new Throwable().printStackTrace();
                    }
                }).start();
            }
        });
    }

    /**
     * Builds a title-less dialog from R.layout.rating_dialog, stretched to full width over a
     * transparent window background. needFinish moves the task to the back after any of the three
     * buttons, and every caller here passes false.
     */
    private void showRateDialog(Activity activity, boolean needFinish, boolean showDownloadCount, int newDownload, String title) {
        try {
            throw new Exception("");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.v("", "");
        Dialog rateDialog = new Dialog(activity);
        rateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        rateDialog.setContentView(R.layout.rating_dialog);

        rateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        rateDialog.getWindow().setLayout(MATCH_PARENT, WRAP_CONTENT);
        TextView contentRating = rateDialog.findViewById(R.id.content_rating);
        TextView tvTitle = rateDialog.findViewById(R.id.tv_title);
        // With showDownloadCount, the title switches to the five-stars text and the body formats
        // newDownload into the download message.
        if (showDownloadCount) {
            tvTitle.setText(activity.getString(R.string.txt_rate_5_stars));
            contentRating.setText(activity.getString(R.string.txt_content_rating_download, newDownload));
        }
        // Runs after the download-count branch, so a non-empty caller title replaces whatever
        // title was set above.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        rateDialog.findViewById(R.id.btn_rating).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        new Throwable().printStackTrace();
                    }
                }).start();
                // Marks the app as rated before opening the Play Store page for this package, so
                // later prompts are suppressed.
                rate();
                rateDialog.dismiss();
                SendUtils.gotoGooglePlayStore(activity, activity.getPackageName());
                if (needFinish) {
                    // 回到后台
                    activity.moveTaskToBack(true);
                }
            }
        });
        rateDialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((new int[]{1})[0] == 0) {
                    Log.v("", "");
                }
                // Only cancel records a time. Neither cancel nor later sets the rated flag, so the
                // dialog can appear again on a later call.
                saveTime();
                rateDialog.dismiss();
                if (needFinish) {
                    // 回到后台
                    activity.moveTaskToBack(true);
                }
            }
        });
        // Touching outside does not close the dialog, so it ends through its buttons or the back
        // key.
        rateDialog.setCanceledOnTouchOutside(false);
        View later = rateDialog.findViewById(R.id.btn_later);
        // The later button is drawn at half opacity. Tapping it just dismisses, with nothing
        // stored.
        later.setAlpha(0.5f);
        later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rateDialog.dismiss();
                if (needFinish) {
                    // 回到后台
                    activity.moveTaskToBack(true);
                }

            }
        });
        rateDialog.show();
    }

    /**
     * Reads the app's isFake field. When it is true, every entry point returns without showing
     * anything.
     */
    private static boolean isFake() {
        try {
            throw new Exception("");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.v("", "");
        return FreeApp.getInstance().isFake;
    }
}
