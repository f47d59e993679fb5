package rate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.free.music.downloader.mp3.player.app.pro.save_local.SendUtils;
import com.mp3.player.musicplayer.free.app.R;

/**
 * A rating screen with five stars, a rate button and a reject button. It pops up at most the
 * total count set through setPopTotalCount, over the app's whole life.
 */
public class RateActivity extends AppCompatActivity {

    public interface RatingClickListener {
        void onClickFiveStar();

        void onClick1To4Star();

        void onClickReject();
    }

    private static final String SP = "rate_activity_sp";

    /**
     * A listener can't travel in an Intent, so launch keeps it here for the screen it starts.
     */
    private static RatingClickListener sListener;

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(SP, Context.MODE_PRIVATE);
    }

    public static void setPopTotalCount(Context context, int count) {
        sp(context).edit().putInt("pop_total_count", count).apply();
    }

    /**
     * Shows the screen unless it has already popped up the total count of times. Without a total
     * count it always shows.
     */
    public static void launch(Activity activity, String title, String content, RatingClickListener listener) {
        SharedPreferences sp = sp(activity);
        int popCount = sp.getInt("pop_count", 0);
        if (popCount >= sp.getInt("pop_total_count", Integer.MAX_VALUE)) {
            return;
        }
        sp.edit().putInt("pop_count", popCount + 1).apply();
        sListener = listener;
        Intent intent = new Intent(activity, RateActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rate_activity);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.tv_content)).setText(getIntent().getStringExtra("content"));
        RatingBar ratingBar = findViewById(R.id.rating_bar);
        // Five stars go on to the store page; one to four stars end here. No star chosen yet does
        // nothing.
        findViewById(R.id.btn_rate).setOnClickListener(v -> {
            int stars = (int) ratingBar.getRating();
            if (stars == 0) {
                return;
            }
            if (stars == 5) {
                SendUtils.gotoGooglePlayStore(this, getPackageName());
                if (sListener != null) {
                    sListener.onClickFiveStar();
                }
            } else if (sListener != null) {
                sListener.onClick1To4Star();
            }
            finish();
        });
        findViewById(R.id.btn_reject).setOnClickListener(v -> {
            if (sListener != null) {
                sListener.onClickReject();
            }
            finish();
        });
    }
}
