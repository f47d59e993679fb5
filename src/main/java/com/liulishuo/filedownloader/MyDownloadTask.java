package com.liulishuo.filedownloader;

import android.text.TextUtils;

import com.liulishuo.filedownloader.util.FileDownloadUtils;

/**
 * A FileDownloader task made before its URL is known: create() takes no URL and setUrl gives it
 * later, before start(). DownloadTask keeps its URL in a final field, so this task keeps its own
 * and answers getUrl and getId from it. Until the URL and the path are both set, getId is 0.
 */
public class MyDownloadTask extends DownloadTask {

    private String mMyUrl;

    private MyDownloadTask() {
        super(null);
    }

    public static MyDownloadTask create() {
        return new MyDownloadTask();
    }

    public void setUrl(String url) {
        mMyUrl = url;
    }

    @Override
    public String getUrl() {
        return mMyUrl;
    }

    @Override
    public int getId() {
        if (TextUtils.isEmpty(mMyUrl) || TextUtils.isEmpty(getPath())) {
            return 0;
        }
        return FileDownloadUtils.generateId(mMyUrl, getPath(), isPathAsDirectory());
    }
}
