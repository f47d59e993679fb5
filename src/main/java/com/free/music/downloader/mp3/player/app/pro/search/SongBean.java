/*
 * Holds one search-result track: display text, several download links, download progress and
 * state, and a source channel code taken from the TYPE_ constants. Equality and hashing look only
 * at downloadUrl, so two beans with the same download link count as one in sets, maps and list
 * lookups. The static getchannelStr turns a channel code into a short tag, and the instance
 * overload applies it to this bean's own channel.
 */
package com.free.music.downloader.mp3.player.app.pro.search;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.test.example.YTAudioBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SongBean extends BaseBean implements Serializable {
    public static final int TYPE_JAMENDO = 1;// JAMENDO的歌曲
    public static final int TYPE_KG = 2;
    public static final int TYPE_SOUND = 3;//sound
    public static final int TYPE_XM = 4;//xm
    public static final int TYPE_BD = 5;//baidu
    public static final int TYPE_YT = 6;//yt
    public static final int TYPE_QQ = 20;//qq

    public String id;
    public String title;
    public String artistName;
    public String image;
    public String location;
    public String durationstr;//时间
    public String listenUrl;//试听
    public String downloadUrl;//下载url
    public String downloadUrl1;//下载url1
    public String downloadUrl2;//下载url2
    public String downloadUrl3;//下载url3
    public int realduration;//秒数
    public int channel;//来源
    public int progress; //下载进度

    public int downloadStats = 0;

    public String fileName;//下载文件名字
    public String originUrl;//原始url
    public boolean isLocal=false;//是否本地音乐

    public String getTitle() {
        return title;
    }

    public String getArtistName() {
        return artistName;
    }

    public String getImage() {
        return image;
    }

    public String getDurationstr() {
        return durationstr;
    }

    public String getListenUrl() {
        return listenUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setArtistName(String artistName) {
        this.artistName = artistName;
    }

    public void setImage(String image) {
        try {
            throw new Exception("");
        } catch (Exception e) {
            e.printStackTrace();
            Log.v("", "");
        }
        this.image = image;
    }

    public void setDurationstr(String durationstr) {
        this.durationstr = durationstr;
    }

    public void setListenUrl(String listenUrl) {
        this.listenUrl = listenUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }


    /**
     * Starts as an empty list, so a new bean never holds null here.
     */
    public List<YTAudioBean> ytlist = new ArrayList<>();


    /**
     * Only downloadUrl is compared. From KITKAT on, Objects.equals treats two null links as equal.
     * On older releases a null or empty link makes the check fail, so such beans equal only
     * themselves.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SongBean)) return false;
        SongBean that = (SongBean) o;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return Objects.equals(downloadUrl, that.downloadUrl);
        } else {
            return !TextUtils.isEmpty(downloadUrl) && downloadUrl.equals(that.downloadUrl);
        }
    }

    /**
     * The hash uses downloadUrl alone, matching equals. Objects.hash wraps the value in an array,
     * giving 31 + h rather than h, and 31 for a null link where the older branch gives 0. Each
     * device always takes the same branch, so hashes stay consistent on it.
     */
    @Override
    public int hashCode() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                new Throwable().printStackTrace();
            }
        }).start();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return Objects.hash(downloadUrl);
        } else {
            return downloadUrl == null ? 0 : downloadUrl.hashCode();
        }

    }


    /**
     * TYPE_KG (2), TYPE_QQ (20) and any unknown code fall through to "other". For example, channel
     * 6 returns "yt" and channel 1 returns "jam".
     */
    public static String getchannelStr(int channel) {
        if (channel == TYPE_SOUND) {
            return "sound";
        } else if (channel == TYPE_XM) {
            return "xm";
        } else if (channel == TYPE_BD) {
            return "bd";
        }else if (channel==TYPE_YT) {
            return "yt";
        } else if (channel == TYPE_JAMENDO) {
            return "jam";
        } else {
            return "other";
        }
    }

    public String getchannelStr() {
        return getchannelStr(channel);
    }

}
