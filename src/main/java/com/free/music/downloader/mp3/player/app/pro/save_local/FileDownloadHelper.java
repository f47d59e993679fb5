/*
 * Queues song downloads behind a download counter kept in shared preferences; once the counter is
 * used up, a rewarded-ad dialog is shown first. Each accepted song gets a unique .mp3 path under
 * DownloadMusic on external storage, a progress dialog and a download task, whose URL is either
 * already known or looked up first. Task callbacks, routed through a notification listener, update
 * the song's state, save the shared song list and post sticky OnDownloadEvent values (0 queued, 1
 * progress, 2 completed, 3 error). The singleton is registered on the event bus when it is built
 * and receives those events on the main thread to drive the dialog and a rating prompt.
 */
package com.free.music.downloader.mp3.player.app.pro.save_local;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.free.music.downloader.mp3.player.app.pro.FreeApp;
import com.free.music.downloader.mp3.player.app.pro.MainActivity;
import com.free.music.downloader.mp3.player.app.pro.en_b.Constant;
import com.free.music.downloader.mp3.player.app.pro.en_b.FbEvent;
import com.free.music.downloader.mp3.player.app.pro.en_b.Good;
import com.free.music.downloader.mp3.player.app.pro.guanggao.AdRewardedDialog;
import com.free.music.downloader.mp3.player.app.pro.search.SongBean;
import com.free.music.downloader.mp3.player.app.pro.search.ToastUtils;
import com.free.music.downloader.mp3.player.app.pro.util.MediaUtil;
import com.free.music.downloader.mp3.player.app.pro.util.SPUtil;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.MyDownloadTask;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.notification.BaseNotificationItem;
import com.liulishuo.filedownloader.notification.FileDownloadNotificationHelper;
import com.liulishuo.filedownloader.notification.FileDownloadNotificationListener;
import com.mp3.player.musicplayer.free.app.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A lazily created singleton; the two song collections are static, so every caller works on the
 * same queue.
 */
public class FileDownloadHelper {
    /**
     * Volatile so that the double-checked read in getInstance never sees a half-built object.
     */
    private volatile static FileDownloadHelper instance;

    /**
     * Maps each started task's id to its song. Listener callbacks, on the download threads, only
     * report tasks found here.
     */
    private volatile static Map<Integer, SongBean> mDownloads = new ConcurrentHashMap<>();

    /**
     * Every song queued in this process, after whatever the download cache held at construction.
     * The whole list is written back to the cache on each completion or error, under its lock,
     * which changes to it take too.
     */
    private static ArrayList<SongBean> mAllList = new ArrayList<>();


    /**
     * Double-checked locking: the lock is taken only while no instance exists, and the second null
     * check stops two racing threads from each building one.
     */
    public static FileDownloadHelper getInstance() {
        if (instance == null) {
            synchronized (FileDownloadHelper.class) {
                if (instance == null) {
                    instance = new FileDownloadHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Registering here means onEvent also receives the latest sticky OnDownloadEvent that was
     * posted before the helper existed.
     */
    private FileDownloadHelper() {
        EventBus.getDefault().register(this);
        if (Constants.getDownloadCache() != null) {
            mAllList.addAll(Constants.getDownloadCache());
        }
    }

    /**
     * Entry point for a user's download request; whether the ad dialog comes first depends on
     * showReward.
     */
    public void download(final Activity activity, final  SongBean bean) {
        // A null song gets no task, only a sticky error event (status 3) with no bean attached, so
        // the dialog match in onEvent skips it.
        if (bean == null) {
            OnDownloadEvent onDownloadEvent = new OnDownloadEvent();
            onDownloadEvent.status = 3;
            onDownloadEvent.progress = 0;
            EventBus.getDefault().postSticky(onDownloadEvent);
            return;
        }
        // showReward is true once the stored count is 0 or below; otherwise the download starts at
        // once.
        if (showReward()) {
            AdRewardedDialog adRewardedDialog = new AdRewardedDialog(activity, new AdRewardedDialog.OnRewardCallback() {
                @Override
                public void onReward() {
                    // The counter is refilled before downloadReal, whose downDown then uses one of
                    // the new downloads; with a rewardcount of 3, the stored count ends at 2.
                    resetDown();
                    downloadReal(activity, bean);
                }

                @Override
                public void onError() {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Throwable t= new Throwable();
                            t.printStackTrace();
                        }
                    }).start();

                    // A failed ad still lets the download go ahead, but the counter is not
                    // refilled.
                    downloadReal(activity, bean);
                }
            });
            adRewardedDialog.show(bean);
        } else {
            downloadReal(activity, bean);
        }
    }

    /**
     * Shows the dialog, builds the target path and task, records the song, starts or defers the
     * task, then posts a queued event and uses one download.
     */
    private void  downloadReal(final Activity activity, final  SongBean bean) {
        // The dialog is shown first so that mCurrentDownloadBean is set before any event for this
        // song can arrive.
        showDownloadDialog(bean, activity);
        FbEvent.sendDownloadClick(bean.getchannelStr());
        String location = getDownloadPath();
        String baseName = baseFileName(bean);
        // The path is "<download dir>/<title>-<artist>.mp3".
        String fileName = location + File.separator + baseName + ".mp3";
        try {
            File file = new File(fileName);
            // If that file exists, the current time in milliseconds is added, giving for example
            // "Song-Band(<millis>).mp3", so an earlier download is never overwritten.
            if (file.exists()) {
                fileName = getDownloadPath() + File.separator + baseName + "(" + (new Date().getTime()) + ").mp3";
            }
        } catch (Throwable  e) {
            e.printStackTrace();
        }
        Uri uri = Uri.parse(fileName);
        if (uri == null) {
            ToastUtils.showShortToast("Sdcard not mounted……");
            return;
        }
        // One automatic retry; the song is the task tag, which the notification listener reads
        // back when it builds and removes notifications.
        MyDownloadTask task = MyDownloadTask.create();
        task.setPath(fileName);
        task.setAutoRetryTimes(1);
        task.setTag(bean);
        FileDownloadNotificationListener listener=new NotificationListener(new FileDownloadNotificationHelper<FileDownloadHelper.NotificationItem>());
        task.setListener(listener);
        // With sync callbacks the listener methods run on the download threads, which is why
        // mDownloads is a ConcurrentHashMap.
        task.setSyncCallback(true);

        ToastUtils.showShortToast("Downloading");
        // Only the final file name is stored on the song; the directory goes in location.
        bean.location = getDownloadPath();
        bean.fileName = new File(fileName).getName();
        // Adding before the task starts is required, since downloadWithUrl refuses any song not in
        // this list.
        synchronized (mAllList) {
            mAllList.add(bean);
        }

        // Without a URL, the address is resolved asynchronously and the task starts in the
        // callback. If the lookup fails, the song is marked failed and an error event is posted.
        if (TextUtils.isEmpty(bean.getDownloadUrl())) {
            getDownloadUrl(bean, task);
        } else {
            downloadWithUrl(bean, task);
        }
        // A sticky status-0 event tells observers, even ones that subscribe later, that the song
        // is queued.
        OnDownloadEvent onDownloadEvent = new OnDownloadEvent();
        onDownloadEvent.status = 0;
        onDownloadEvent.progress = 0;
        onDownloadEvent.bean = bean;
        EventBus.getDefault().postSticky(onDownloadEvent);
        // The counter drops on every started download, whether or not the task later succeeds.
        downDown();
    }

    /**
     * Slashes and backslashes become underscores, so the name stays a single path element; "A/B-C"
     * becomes "A_B-C".
     */
    private static String baseFileName(SongBean bean) {
        String name = bean.getTitle() + "-" + bean.artistName;
        return name.replace('/', '_').replace('\\', '_');
    }

    /**
     * Reads the remaining count stored under dl_count in the dl_music_c preferences, passing 3 as
     * the default.
     */
    private static int  downCount() {
        int intSP = SPUtil.getIntSP(FreeApp.getInstance(), "dl_music_c", "dl_count", 3);
        return  intSP;
    }

    /**
     * Sets the count to the configured reward amount, replacing the old value.
     */
    private static void resetDown() {
        int jialishu=Good.getInstance().sConfigBean.rewardcount;
        SPUtil.saveSP(FreeApp.getInstance(), "dl_music_c", "dl_count", jialishu);
    }

    /**
     * Counting down from 0 stores -1 and also sets the rate flag, which makes showRate false from
     * then on.
     */
    private static void downDown() {
        int i = downCount();
        i -= 1;
        if (i < 0) {
            SPUtil.saveSP(FreeApp.getInstance(), "dl_music_crt", "rate", true);
        }
        SPUtil.saveSP(FreeApp.getInstance(), "dl_music_c", "dl_count", i);
    }
    /**
     * The ad is needed once the count is 0 or below.
     */
    private boolean showReward() {
        int i = downCount();
        if (i > 0) {
            return false;
        }
        return true;
    }
    /**
     * The rate prompt is offered only while the flag is unset and the count is 1 or 2; counts of 3
     * or more, and 0 or below, give false.
     */
    private static boolean showRate() {
        boolean isRated = SPUtil.getBooleanSP(FreeApp.getInstance(), "dl_music_crt", "rate");
        if (isRated) {
            return false;
        }
        int i = downCount();
        if (i > 2) {
            return false;
        }
        if (i > 0) {
            return true;
        }
        return false;
    }
    /**
     * Shared final step for both URL paths. It is skipped when the song was taken out of mAllList
     * by removeTask, for example while its URL lookup was still pending.
     */
    private void downloadWithUrl(SongBean bean, MyDownloadTask task) {
        if (!mAllList.contains(bean)) {
            return;
        }
        task.setUrl(bean.getDownloadUrl());
        // The id comes from the URL and the path, so the song is registered once the URL is set,
        // and before the task starts so that the first callback can already find it.
        mDownloads.put(task.getId(), bean);
        task.start();
    }

    /**
     * On success the task starts with whatever URL the song then holds. On failure the song keeps
     * its place in mAllList, but its state becomes 3 and a sticky error event is posted.
     */
    private void getDownloadUrl(final  SongBean song, final  MyDownloadTask downloadTask) {
        MediaUtil.getPlayAddress(song, new MediaUtil.PlayAddressCallback() {
            @Override
            public void onSuccess() {
                downloadWithUrl(song, downloadTask);
            }

            @Override
            public void onError() {
                ToastUtils.showShortToast("Download error");
                song.downloadStats = 3;
                OnDownloadEvent onDownloadEvent = new OnDownloadEvent();
                onDownloadEvent.status = 3;
                onDownloadEvent.bean = song;
                EventBus.getDefault().postSticky(onDownloadEvent);
            }
        });
    }

    /**
     * Each call creates the folder if it is missing and returns its absolute path.
     */
    public String getDownloadPath() {
        File file = new File(Environment.getExternalStorageDirectory(), "DownloadMusic");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    /**
     * New songs are appended, so the reversed copy lists the most recently queued first, with the
     * entries loaded from the cache last.
     */
    public ArrayList<SongBean> getReverseAllTasks() {
        if (mAllList == null) {
            return new ArrayList<SongBean>();
        }
        ArrayList<SongBean> reverseDownloadList = new ArrayList<>();
        reverseDownloadList.addAll(mAllList);
        Collections.reverse(reverseDownloadList);
        return reverseDownloadList;
    }
    
    /**
     * Removes the song from the queue and from the first id entry that holds it, so later
     * callbacks for that task are no longer reported.
     */
    public void removeTask(SongBean bean) {
        if (mAllList != null) {
            synchronized (mAllList) {
                mAllList.remove(bean);
            }
        }
        Iterator<Map.Entry<Integer, SongBean>> iterator = mDownloads.entrySet().iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getValue().equals(bean)) {
                iterator.remove();
                break;
            }
        }
    }
    
    /**
     * Returns the live shared list, not a copy; callers that change it affect the queue and the
     * next saved cache.
     */
    public ArrayList<SongBean> getAllTasks() {
        if (mAllList == null) {
            return new ArrayList<SongBean>();
        } else {
            return mAllList;
        }
    }

    /**
     * Set only once the dialog is actually shown and cleared on dismiss, so a non-null value
     * always means a visible dialog.
     */
    private MaterialDialog mDownloadDialog;
    private SongBean mCurrentDownloadBean;
    private void showDownloadDialog(SongBean current, Activity activity) {
        mCurrentDownloadBean = current;
        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
        builder.widgetColor(activity.getResources().getColor(R.color.yellow));
        builder.titleColor(activity.getResources().getColor(R.color.yellow));
        builder.title(String.format(activity.getString(R.string.download_dialog_title), current.getTitle()));
        builder.backgroundColor(activity.getResources().getColor(R.color.colorPrimary));
        builder.content(R.string.download_dialog_content);
        builder.contentGravity(GravityEnum.CENTER);
        // A determinate bar with a maximum of 100, matching the 0 to 100 percentages posted by
        // progress.
        builder.progress(false, 100, true);
        builder.dismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                mDownloadDialog = null;
            }

        });
        builder.showListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                mDownloadDialog = (MaterialDialog) dialog;
            }
        });
        builder.show();
    }
    /**
     * Sticky and on the main thread, so the dialog is only touched from the UI thread and the last
     * event is delivered again on registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(OnDownloadEvent event) {
        // The rate prompt is checked on every completion, not only for the song in the dialog, and
        // needs a live top activity.
        if (event.status == 2) {
            if (showRate()) {
                Activity activity = FreeApp.getTopActivity();
                if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                RateManager.getInstance().showRateNew(activity, "Download completed");
            }
        }
        // Events are matched to the dialog's song by download URL, so events for other downloads
        // leave the dialog alone.
        if (mDownloadDialog != null && mCurrentDownloadBean != null && event.bean != null && TextUtils.equals(event.bean.downloadUrl, mCurrentDownloadBean.downloadUrl)) {
            if (event.status == 2) {
                mDownloadDialog.setContent(FreeApp.getInstance().getString(R.string.download_dialog_finish));
                ToastUtils.showShortToast("Download Completed!");
                mDownloadDialog.dismiss();
                mDownloadDialog = null;
            } else if (event.status == 1) {
                mDownloadDialog.setProgress(event.progress);
            } else if (event.status == 3) {
                ToastUtils.showShortToast("Download Error, Not has Permission!");
                mDownloadDialog.dismiss();
                mDownloadDialog = null;
            }
        }
    }
    /**
     * A download notification that opens MainActivity when tapped, posted on channel "10001" on
     * Android O and later.
     */
    public static class NotificationItem extends BaseNotificationItem {
        NotificationCompat.Builder builder;
        PendingIntent pendingIntent;

        private NotificationItem(int id, String title, String desc) {
            super(id, title, desc);
            Intent launchIntent = Intent.makeMainActivity(new ComponentName(FreeApp.getInstance(), MainActivity.class));
            // Request code 0 with FLAG_UPDATE_CURRENT makes all these items share one
            // PendingIntent.
            pendingIntent = PendingIntent.getActivity(FreeApp.getInstance(),
                    0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            // Notification channels exist only from Android O, so older versions pass the app name
            // to the builder instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel downloadChannel = new NotificationChannel("10001",
                        com.liulishuo.filedownloader.util.FileDownloadHelper.getAppContext().getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
                getManager().createNotificationChannel(downloadChannel);
                builder = new NotificationCompat.Builder(com.liulishuo.filedownloader.util.FileDownloadHelper.getAppContext(),  "10001");
            } else {
                builder = new NotificationCompat.Builder(com.liulishuo.filedownloader.util.FileDownloadHelper.getAppContext(),
                        com.liulishuo.filedownloader.util.FileDownloadHelper.getAppContext().getString(R.string.app_name));
            }
            builder.setDefaults(Notification.DEFAULT_LIGHTS);
            builder.setOnlyAlertOnce(true);
            builder.setOngoing(true);
            builder.setAutoCancel(true);
            builder.setContentTitle(getTitle());
            builder.setContentText(desc);
            builder.setContentIntent(pendingIntent);
            builder.setSmallIcon(android.R.drawable.stat_sys_download);
        }

        /**
         * Appends the task status as a word to the description and refreshes the title, text and
         * progress under the task id.
         */
        @Override
        public void show(boolean statusChanged, int status, boolean isShowProgress) {
            String desc = getDesc();
            // status codes of the download task
            switch (status) {
                case FileDownloadStatus.pending:
                    desc += " pending";
                    break;
                case FileDownloadStatus.started:
                    desc += " started";
                    break;
                case FileDownloadStatus.progress:
                    desc += " progress";
                    break;
                case FileDownloadStatus.retry:
                    desc += " retry";
                    break;
                case FileDownloadStatus.error:
                    desc += " error";
                    break;
                case FileDownloadStatus.paused:
                    desc += " paused";
                    break;
                case FileDownloadStatus.completed:
                    desc += " completed";
                    break;
                case FileDownloadStatus.warn:
                    desc += " warn";
                    break;
            }
            builder.setContentTitle(getTitle());
            builder.setContentText(desc);
            if (statusChanged) {
                builder.setTicker(desc);
            }
            // When isShowProgress is false the bar is shown as indeterminate.
            builder.setProgress(getTotal(), getSofar(), !isShowProgress);
            getManager().notify(getId(), builder.build());
        }
    }

    /**
     * Connects task callbacks to notifications and to the song records in mDownloads, posting an
     * OnDownloadEvent for each change.
     */
    private static class NotificationListener extends FileDownloadNotificationListener {

        NotificationListener(FileDownloadNotificationHelper<NotificationItem> helper) {
            super(helper);
        }

        @Override
        protected BaseNotificationItem create(BaseDownloadTask task) {
            SongBean bean = (SongBean) task.getTag();
            return new NotificationItem(task.getId(), bean.getTitle(), "");
        }

        @Override
        public void destroyNotification(BaseDownloadTask task) {
            super.destroyNotification(task);

            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new Runnable() {
                @Override
                public void run() {

                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Throwable t= new Throwable();
                            t.printStackTrace();
                        }
                    }).start();

                    // Any final status other than completed deletes the file at the task path.
                    if (task.getStatus() != FileDownloadStatus.completed) {

                        File file =new File(task.getPath());
                        if (file.exists()) {
                            file.delete();
                        }
                    } else {
                        SongBean bean = (SongBean) task.getTag();
                        ToastUtils.showLongToast(bean.getTitle()+" Download Completed");
                    }
                }
            });
            // The thread ends once this task has run.
            executor.shutdown();
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Throwable t= new Throwable();
                    t.printStackTrace();
                }
            }).start();

            super.progress(task, soFarBytes, totalBytes);
            SongBean song = mDownloads.get(task.getId());
            if (song != null) {
                song.downloadStats = 1;
                // The cast to long keeps the multiplication from overflowing int. For example,
                // 30,000,000 bytes times 100 is above Integer.MAX_VALUE. For 1,500,000 of
                // 3,000,000 bytes the result is 50. An unknown total (0 or less) reports 0.
                int progress = totalBytes > 0 ? (int) (((long) soFarBytes * 100) / totalBytes) : 0;
                song.progress = progress;
                OnDownloadEvent onDownloadEvent = new OnDownloadEvent();
                onDownloadEvent.status = 1;
                onDownloadEvent.progress = progress;
                onDownloadEvent.bean = song;
                EventBus.getDefault().postSticky(onDownloadEvent);
            }
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            super.completed(task);
            SongBean song = mDownloads.get(task.getId());
            if (song != null) {
                song.downloadStats = 2;
                Constants.setDownloadCache(mAllList);
                OnDownloadEvent onDownloadEvent = new OnDownloadEvent();
                onDownloadEvent.status = 2;
                onDownloadEvent.progress = 100;
                onDownloadEvent.bean = song;
                EventBus.getDefault().postSticky(onDownloadEvent);
                try {
                    Uri fileUri = Uri.parse("file://" + task.getPath());
                    Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri);
                    FreeApp.getInstance().sendBroadcast(scanIntent);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                // Flags local music for a rescan; this runs only when the song was found in
                // mDownloads.
                Constant.isNeedScanLocalMusic = true;
            }
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            new Exception("").printStackTrace();
            Log.v("", "");
            super.error(task, e);
            SongBean song = mDownloads.get(task.getId());
            if (song != null) {
                song.downloadStats = 3;
                try {
                    Constants.setDownloadCache(mAllList);
                } catch (Throwable error) {
                    error.printStackTrace();
                }
                OnDownloadEvent onDownloadEvent = new OnDownloadEvent();
                onDownloadEvent.status = 3;
                onDownloadEvent.progress = 0;
                onDownloadEvent.bean = song;
                // A missing throwable is reported as the text "nullerror".
                onDownloadEvent.errormsg= e == null ? "nullerror" : e.getMessage();
                EventBus.getDefault().postSticky(onDownloadEvent);
            }
        }
    }
}
