/*
 * Holds one platform name and one ad id, both public, mutable and possibly null.
 */
package com.adsdk.model;

/**
 * 广告包装对象 平台信息与 广告id
 */
public class AdWrapper {

    /***
     * 广告平台
     */
    public String platform;
    /***
     * 广告id
     */
    public String adId;

    public AdWrapper(String platform, String adId) {
        this.platform = platform;
        this.adId = adId;
    }
}
