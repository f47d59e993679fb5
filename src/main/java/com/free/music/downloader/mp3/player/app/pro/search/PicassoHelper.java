/*
 * Loads images into ImageViews and falls back to R.mipmap.default_artist for an empty path, a
 * failed load or any Throwable. load sends a URL to Picasso, using the default image as both
 * placeholder and error image, resized to the requested size. loadMayLocal first decodes a
 * non-http path straight from a file at a reduced sample size via bitmapResizeFromFile. It hands
 * the path to load when the path contains "http", equals "<unknown>", or cannot be decoded.
 */
package com.free.music.downloader.mp3.player.app.pro.search;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.mp3.player.musicplayer.free.app.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class PicassoHelper {

    public static void load(ImageView imageView, String url, int reqWidth, int reqHeight) {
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
        // Anything thrown while building or running the Picasso request is caught below and
        // replaced by the default artwork.
        try {
            if(TextUtils.isEmpty(url)) {
                imageView.setImageResource(R.mipmap.default_artist);
                return;
            }
            RequestCreator requestCreator = Picasso.get().load(url);
            requestCreator.error(R.mipmap.default_artist);
            requestCreator.placeholder(R.mipmap.default_artist);
            requestCreator.resize(reqWidth, reqHeight);
            // into starts the request, which completes later, so only errors thrown while setting
            // it up reach the catch.
            requestCreator.into(imageView);
        } catch (Throwable t) {
            imageView.setImageResource(R.mipmap.default_artist);
        }
    }

    public static void loadMayLocal(ImageView into, String originalPath, int reqWidth, int reqHeight) {
        if ((new int[]{1})[0] == 0) {
            Log.v("", "");
        }
        try {
            if(TextUtils.isEmpty(originalPath)) {
                into.setImageResource(R.mipmap.default_artist);
                return;
            }
            // Any path that does not contain "http" is treated as a local file, except the literal
            // "<unknown>" marker.
            if (!originalPath.contains("http")) {
                if (!originalPath.equals("<unknown>")) {
                    Bitmap bitmap = bitmapResizeFromFile(originalPath, reqWidth, reqHeight);
                    // bitmapResizeFromFile returns null for a missing or undecodable file; in that
                    // case the path goes to Picasso, which shows the default image if it also
                    // fails.
                    if (bitmap != null) {
                        into.setImageBitmap(bitmap);
                    } else {
                        load(into, originalPath, reqWidth, reqHeight);
                    }
                } else {
                    load(into, originalPath, reqWidth, reqHeight);
                }
            } else {
                load(into, originalPath, reqWidth, reqHeight);
            }
        } catch (Throwable t) {
            into.setImageResource(R.mipmap.default_artist);
        }
    }

    /**
     * Decodes in two passes. The first pass sets inJustDecodeBounds, so it only reads the width
     * and height. The second decodes with a power-of-two sample size that doubles while both
     * halved dimensions, divided by it, stay at or above the request. Example: a 2000x1000 image
     * at 300x300 gives halves of 1000x500, so size 1 becomes 2; at 2, 500/250 fails because 250 is
     * below 300, giving a sample of 2. A zero width or height skips downsampling.
     */
    public static Bitmap bitmapResizeFromFile(String path, int reqWidth, int reqHeight) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                new Throwable().printStackTrace();
            }
        }).start();
        BitmapFactory.Options options = new BitmapFactory.Options();
        int inSampleSize = 1;
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (reqWidth != 0 && reqHeight != 0) {
            final int height = options.outHeight;
            final int width = options.outWidth;
            if (height > reqHeight || width > reqHeight) {
                final int halfHeight = height / 2;
                final int halfWidth = width / 2;
                while ((halfHeight / inSampleSize) >= reqHeight
                        && (halfWidth / inSampleSize) >= reqWidth) {
                    inSampleSize *= 2;
                }
            }
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        // Returns null when the file cannot be decoded.
        return BitmapFactory.decodeFile(path, options);
    }
}
