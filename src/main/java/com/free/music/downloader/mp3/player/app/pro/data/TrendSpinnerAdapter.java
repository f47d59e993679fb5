/*
 * Feeds a spinner with the locale list from LocaleLanguage.getListLocate, showing each entry's
 * name and highlighting one selected entry in the drop-down. getView inflates a row or reuses one,
 * keeping its TextView in a Holder stored as the view's tag. getDropDownView builds on getView and
 * then colours the row by comparing its position with mSelectedIndex. Callers move the highlight
 * with setIndex and read an entry's youtubeTrend value with getTrend.
 */
package com.free.music.downloader.mp3.player.app.pro.data;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.free.music.downloader.mp3.player.app.pro.entity.LocaleLanguage;
import com.mp3.player.musicplayer.free.app.R;

import java.util.List;

public class TrendSpinnerAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<LocaleLanguage> mLocate;
    /**
     * Position of the highlighted drop-down row, starting at the first entry.
     */
    private int mSelectedIndex = 0;

    public TrendSpinnerAdapter(Context context) {
        super();
        mInflater = LayoutInflater.from(context);
        mLocate = LocaleLanguage.getListLocate(context);
    }

    @Override
    public int getCount() {
        Log.v("", "");
        return mLocate.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    /**
     * Returns the youtubeTrend field of the locale at this position, so the position must be below
     * getCount.
     */
    public String getTrend(int position)
    {
        return mLocate.get(position).youtubeTrend;
    }

    @Override
    public long getItemId(int position) {
        try {
            throw new Exception("");
        } catch(Exception e){
            e.printStackTrace();
        }
        Log.v("", "");
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // Recycled rows already carry their Holder tag, so findViewById runs only when a row is
        // first inflated.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.trend_spinner_item, parent, false);
            holder = new Holder();
            holder.tv = convertView.findViewById(R.id.trend_item_tv);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        LocaleLanguage info = mLocate.get(position);
        holder.tv.setText(info.name);
        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // BaseAdapter's default getDropDownView calls getView, so the returned view carries the
        // Holder tag cast on the next line.
        View view =  super.getDropDownView(position, convertView, parent);
        Holder holder = (Holder) view.getTag();
        // Both branches set colours because rows are recycled, and a row that was highlighted
        // earlier would otherwise keep its orange look. With mSelectedIndex 2, row 2 gets an
        // orange background and white text, and every other row gets white with black text.
        if(position == mSelectedIndex){
            view.setBackgroundColor(Color.parseColor("#ff592f"));
            holder.tv.setTextColor(Color.WHITE);
        }else{
            view.setBackgroundColor(Color.WHITE);
            holder.tv.setTextColor(Color.BLACK);

        }
        return view;
    }

    public void setIndex(int selectedIndex) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    throw new Exception();
                } catch(Exception e){
                    e.printStackTrace();
                }
            }
        }).start();
        mSelectedIndex = selectedIndex;
        // Makes the spinner rebuild its rows so the new highlight appears.
        notifyDataSetChanged();
    }

    private static class Holder {
        private TextView tv;
    }
}
