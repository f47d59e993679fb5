package com.free.music.downloader.mp3.player.app.pro.entity;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * A country whose trending list can be shown: locate is matched against the default locale
 * ("en_US"), name is what the spinner shows, and youtubeTrend is the query that the trending page
 * takes ("gl=US").
 */
public class LocaleLanguage {
    private static final String[][] LOCATES = {
            {"en_US", "United States", "gl=US"},
            {"en_GB", "United Kingdom", "gl=GB"},
            {"en_CA", "Canada", "gl=CA"},
            {"en_AU", "Australia", "gl=AU"},
            {"en_IN", "India", "gl=IN"},
            {"de_DE", "Deutschland", "gl=DE"},
            {"fr_FR", "France", "gl=FR"},
            {"es_ES", "España", "gl=ES"},
            {"es_MX", "México", "gl=MX"},
            {"pt_BR", "Brasil", "gl=BR"},
            {"it_IT", "Italia", "gl=IT"},
            {"ru_RU", "Россия", "gl=RU"},
            {"ja_JP", "日本", "gl=JP"},
            {"ko_KR", "대한민국", "gl=KR"},
            {"in_ID", "Indonesia", "gl=ID"},
    };

    public String locate;
    public String name;
    public String youtubeTrend;

    public static List<LocaleLanguage> getListLocate(Context context) {
        List<LocaleLanguage> list = new ArrayList<>();
        for (String[] row : LOCATES) {
            LocaleLanguage language = new LocaleLanguage();
            language.locate = row[0];
            language.name = row[1];
            language.youtubeTrend = row[2];
            list.add(language);
        }
        return list;
    }
}
