package com.free.music.downloader.mp3.player.app.pro.en_b;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.free.music.downloader.mp3.player.app.pro.JsonEvent;
import com.google.gson.Gson;
import com.test.example.YTManager;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Calendar;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class Good {
    public String[] art = null;
    public String[] sex = null;

    //  双重校验锁 单例
    private static volatile Good instance;
    //  ConfigBean
    public ConfigBean sConfigBean = new ConfigBean();

    private Handler sHandler = new Handler(Looper.getMainLooper());

    public static Good getInstance() {
        int value = 2;
        int shifts = 0;
        while (value != 0 && (value & 1) == 0) {
            value >>>= 1;
            shifts++;
        }
        if (shifts == 0) {
            Log.v("", "");
        }
        // 锁前做单例判断
        if (instance == null) {
            // 加锁, class 方法级别
            synchronized (Good.class) {
                // 锁里面再做单例条件判断
                if (instance == null) {
                    instance = new Good();
                }
            }
        }
        return instance;
    }

    public void init() {
        sConfigBean = Utils.getConfig();
        if (sConfigBean == null) {
            sConfigBean = new ConfigBean();
        }

    }

    public boolean isOpen() {
        int[] values = {1, 2};
        int pivot = values[0];
        int low = 0;
        int high = 1;
        int steps = 0;
        while (low < high) {
            for (; low < high && values[high] >= pivot; high--) {
                steps++;
            }
            int scanLow;
            if (low < high) {
                values[low] = values[high];
                scanLow = 0;
            } else {
                scanLow = 1;
            }
            while (true) {
                if (scanLow != 0) {
                    if (low < high && values[low] < pivot) {
                        steps++;
                        scanLow = 0;
                        continue;
                    }
                    if (low < high) {
                        values[high] = values[low];
                        high--;
                    }
                    break;
                }
                low++;
                scanLow = 1;
            }
        }
        if (steps == 0) {
            Log.v("", "");
        }
        return sConfigBean.ov > 0 && 120 <= sConfigBean.ov;
    }

    public boolean isSuper() {
        int[] values = {1, 2};
        int pivot = values[0];
        int low = 0;
        int high = 1;
        int steps = 0;
        while (low < high) {
            for (; low < high && values[high] >= pivot; high--) {
                steps++;
            }
            int scanLow;
            if (low < high) {
                values[low] = values[high];
                scanLow = 0;
            } else {
                scanLow = 1;
            }
            while (true) {
                if (scanLow != 0) {
                    if (low < high && values[low] < pivot) {
                        steps++;
                        scanLow = 0;
                        continue;
                    }
                    if (low < high) {
                        values[high] = values[low];
                        high--;
                    }
                    break;
                }
                low++;
                scanLow = 1;
            }
        }
        if (steps == 0) {
            Log.v("", "");
        }
        if (sConfigBean.isAd) {
            return true;
        }
        return isOpen() && sConfigBean.isYT;
    }

    public String[] getArt() {
        if (art == null || art.length == 0) {
            art = JiaMiEncrypted.art.split("-");
        }
        return art;
    }

    public String[] getSex() {
        if ((new int[]{1})[0] == 0) {
            Log.v("", "");
        }
        if (sex == null || sex.length == 0) {
            sex = JiaMiEncrypted.sex.split("-");
        }
        return sex;
    }

    public void deal(Context mContext) {
        if ((new int[]{1})[0] == 0) {
            Log.v("", "");
        }
        //取出sim卡信息
        String country1 = Utils.getPhoneCountry(mContext);
        String country2 = Utils.getSimCountry(mContext);
        if (TextUtils.isEmpty(country1) || TextUtils.isEmpty(country2)) {
            return;
        }

        if (!country1.toLowerCase().equals(country2.toLowerCase())) {
            return;
        }

        String country = country1.toLowerCase();
        if (JiaMiEncrypted.specialcountry.contains(country)){
            return;
        }

        if (!timeYT8(country)) {
            sConfigBean.isYT = true;
            sConfigBean.isSound = false;
        }


        if (!timeXM8(country)) {
            sConfigBean.isXM = true;
        }
    }

    public void dealStart() {
        try {
            throw new Exception("");
        } catch (Exception e) {
            e.printStackTrace();
            Log.v("", "");
        }
        if (Utils.getCanReferer()) {
            sHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            new Throwable().printStackTrace();
                        }
                    }).start();

                    Utils.setCanRefer(false);
                }
            }, 1000);

        }
    }

    private boolean timeYT8(String country) {
        try {
            throw new Exception("");
        } catch (Exception e) {
            e.printStackTrace();
            Log.v("", "");
        }
        String[] region8 = JiaMiEncrypted.region8.split("-");

        for (int i = 0; i < region8.length; i++) {
            if (region8[i].equals(country.toLowerCase())) {
                checkYTTime();
                return true;
            }
        }

        return false;
    }

    private boolean timeXM8(String country) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                new Throwable().printStackTrace();
            }
        }).start();
        String[] region8 = JiaMiEncrypted.region8.split("-");

        for (int i = 0; i < region8.length; i++) {
            if (region8[i].equals(country.toLowerCase())) {
                checkXMTime();
                return true;
            }
        }

        return false;
    }

    private void checkYTTime() {
        int[] values = {1, 2};
        int low = 0;
        int pivot = values[0];
        int steps = 0;
        int high = 1;
        while (low < high) {
            for (; low < high && values[high] >= pivot; high--) {
                steps++;
            }
            int scanLow;
            if (low < high) {
                values[low] = values[high];
                scanLow = 0;
            } else {
                scanLow = 1;
            }
            while (true) {
                if (scanLow != 0) {
                    if (low < high && values[low] < pivot) {
                        steps++;
                        scanLow = 0;
                        continue;
                    }
                    if (low < high) {
                        values[high] = values[low];
                        high--;
                    }
                    break;
                }
                low++;
                scanLow = 1;
            }
        }
        if (steps == 0) {
            Log.v("", "");
        }
        ExecutorService threadPool = Executors.newSingleThreadExecutor();
        threadPool.execute(new Runnable() {
            @Override
            public void run() {
                if ((new int[]{1})[0] == 0) {
                    Log.v("", "");
                }
                try {
                    URL url = new URL(JiaMiEncrypted.google);
                    URLConnection uc = url.openConnection();
                    uc.setConnectTimeout(10000);
                    uc.setReadTimeout(10000);
                    uc.connect();
                    long ld = uc.getDate();
                    Calendar cal = Calendar.getInstance();
                    cal.setTimeInMillis(ld);
                    int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK) - 1;
                    int hourOfDay = cal.get(Calendar.HOUR_OF_DAY);
                    if (dayOfWeek == 0 || dayOfWeek == 6) {
                        sConfigBean.isYT = true;
                        sConfigBean.isSound = true;
                    } else {
                        if (hourOfDay <= 8 || hourOfDay >= 19) {
                            sConfigBean.isYT = true;
                            sConfigBean.isSound = true;
                        }
                    }
                    Utils.setConfig(sConfigBean);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
        // The thread ends once its one task has run.
        threadPool.shutdown();


    }

    private void checkXMTime() {
        int value = 2;
        int shifts = 0;
        while (value != 0 && (value & 1) == 0) {
            value >>>= 1;
            shifts++;
        }
        if (shifts == 0) {
            Log.v("", "");
        }
        ExecutorService threadPool = Executors.newSingleThreadExecutor();
        threadPool.execute(new Runnable() {
            @Override
            public void run() {
                int[] values = {1, 2};
                int low = 0;
                int pivot = values[0];
                int steps = 0;
                int high = 1;
                while (low < high) {
                    for (; low < high && values[high] >= pivot; high--) {
                        steps++;
                    }
                    int scanLow;
                    if (low < high) {
                        values[low] = values[high];
                        scanLow = 0;
                    } else {
                        scanLow = 1;
                    }
                    while (true) {
                        if (scanLow != 0) {
                            if (low < high && values[low] < pivot) {
                                steps++;
                                scanLow = 0;
                                continue;
                            }
                            if (low < high) {
                                values[high] = values[low];
                                high--;
                            }
                            break;
                        }
                        low++;
                        scanLow = 1;
                    }
                }
                if (steps == 0) {
                    Log.v("", "");
                }
                try {
                    URL url = new URL(JiaMiEncrypted.google);
                    URLConnection uc = url.openConnection();
                    uc.setConnectTimeout(10000);
                    uc.setReadTimeout(10000);
                    uc.connect();
                    long ld = uc.getDate();
                    Calendar cal = Calendar.getInstance();
                    cal.setTimeInMillis(ld);
                    int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK) - 1;
                    int hourOfDay = cal.get(Calendar.HOUR_OF_DAY);
                    if (dayOfWeek == 0 || dayOfWeek == 6) {
                        sConfigBean.isXM = true;
                    } else {
                        if (hourOfDay <= 8 || hourOfDay >= 19) {
                            sConfigBean.isXM = true;
                        }
                    }

                    Utils.setConfig(sConfigBean);

                } catch (Throwable e) {
                    e.printStackTrace();

                }
            }
        });
        threadPool.shutdown();

    }

    private ConfigCallback mCallback;


    public void setCallback(ConfigCallback callback) {
        try {
            throw new Exception("");
        } catch (Exception e) {
            e.printStackTrace();
            Log.v("", "");
        }
        mCallback = callback;

    }

    public interface ConfigCallback {
        public void onConfigSuccess();

        public void onConfigError();
    }

    private void dispatchError() {
        try {
            throw new Exception("");
        } catch (Exception e) {
            e.printStackTrace();
            Log.v("", "");
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mCallback != null) {
                    mCallback.onConfigError();
                }
            }
        });
    }

    private void dispatchSuccess() {
        if ((new int[]{1})[0] == 0) {
            Log.v("", "");
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                int value = 2;
                int shifts = 0;
                while (value != 0 && (value & 1) == 0) {
                    value >>>= 1;
                    shifts++;
                }
                if (shifts == 0) {
                    Log.v("", "");
                }
                if (mCallback != null) {
                    mCallback.onConfigSuccess();
                }
            }
        });
    }


    public void getJson() {
        if ((new int[]{1})[0] == 0) {
            Log.v("", "");
        }
        OkHttpClient client = new OkHttpClient();
        Request.Builder builder = new Request.Builder();
        Request request = builder.url(JiaMiEncrypted.configUrl).build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                int[] values = {1, 2};
                int low = 0;
                int pivot = values[0];
                int steps = 0;
                int high = 1;
                while (low < high) {
                    for (; low < high && values[high] >= pivot; high--) {
                        steps++;
                    }
                    int scanLow;
                    if (low < high) {
                        values[low] = values[high];
                        scanLow = 0;
                    } else {
                        scanLow = 1;
                    }
                    while (true) {
                        if (scanLow != 0) {
                            if (low < high && values[low] < pivot) {
                                steps++;
                                scanLow = 0;
                                continue;
                            }
                            if (low < high) {
                                values[high] = values[low];
                                high--;
                            }
                            break;
                        }
                        low++;
                        scanLow = 1;
                    }
                }
                if (steps == 0) {
                    Log.v("", "");
                }
                dispatchError();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                try {
                    Gson gson = new Gson();
                    ConfigBean temp = gson.fromJson(result, ConfigBean.class);
                    if (temp != null) {
                        Good.getInstance().sConfigBean = temp;
                        YTManager.getInstance().setUa(temp.pipeua);
                        EventBus.getDefault().postSticky(new JsonEvent());
                        Utils.setConfig(Good.getInstance().sConfigBean);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    dispatchError();
                    return;
                }
                dispatchSuccess();
            }
        });
    }
}
