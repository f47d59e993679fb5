package com.free.music.downloader.mp3.player.app.pro.en_b;

import com.spoon.pass.encrypt.EncryptDecrypt;

public interface JiaMiEncrypted {

    String gclid = EncryptDecrypt.decrypt("", "");

    String campaignid = EncryptDecrypt.decrypt("", "");

    String youtubeads = EncryptDecrypt.decrypt("", "");

    String s4 = EncryptDecrypt.decrypt("", "");

    String s5 = EncryptDecrypt.decrypt("", "");

    String facebook = EncryptDecrypt.decrypt("", "");

    String fb = EncryptDecrypt.decrypt("", "");

    String google = EncryptDecrypt.decrypt("", "");

    String region8 = initRegion8();


    static String initRegion8(){
        String region8_1 = EncryptDecrypt.decrypt("", "");
        String region8_2 = EncryptDecrypt.decrypt("", "");
        return region8_2;
    }

    String configUrl = EncryptDecrypt.decrypt("", "");

    String xiamihost = EncryptDecrypt.decrypt("", "");

    String baiduhost = EncryptDecrypt.decrypt("", "");

    String art = EncryptDecrypt.decrypt("", "");

    String sex = EncryptDecrypt.decrypt("", "");

    String specialcountry = EncryptDecrypt.decrypt("", "");
}
