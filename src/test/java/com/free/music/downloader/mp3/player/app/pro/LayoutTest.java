/*
 * Inflates the song row layout inside a context themed with the app theme, under Robolectric, and
 * checks that the row holds its title, artist and download views.
 */
package com.free.music.downloader.mp3.player.app.pro;

import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import com.mp3.player.musicplayer.free.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutTest {

    @Test
    public void songRowInflatesUnderTheAppTheme() {
        ContextThemeWrapper themed = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        // With a null parent the inflater returns the row's own root, so each lookup below
        // searches the whole row.
        View row = LayoutInflater.from(themed).inflate(R.layout.item_song, null);
        assertNotNull(row.findViewById(R.id.title));
        assertNotNull(row.findViewById(R.id.artist_tv));
        assertNotNull(row.findViewById(R.id.download));
    }
}
