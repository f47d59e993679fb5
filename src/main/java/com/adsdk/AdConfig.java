/*
 * Holds the ad configuration: platform entries in appid, named slots in adid, and a master enable
 * flag. AdSdk looks up a slot by name, then checks each of that slot's entries against appid
 * through getPlatform. An entry is served only if it has its own id and its platform has a valid
 * appid entry. Platform matching goes through AdPlatform.is, so a request for "nb" can also match
 * an "fb" entry.
 */
package com.adsdk;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.core.util.ObjectsCompat;

import com.adsdk.model.BaseBean;

import java.util.List;

@Keep
public class AdConfig extends BaseBean {

    public List<AdPlatform> appid;
    public List<AdSlot> adid;
    public boolean enable = true;

    /**
     * Invalid when switched off or when no platform entry exists; AdSdk then returns only empty
     * ads.
     */
    public boolean invalid() {
        return !enable || appid == null || appid.isEmpty();
    }

    /**
     * True only if some valid slot holds a usable entry that platform accepts. Because
     * platform.is(ad.ch) is used, an entry with ch "nb" matches an "fb" platform.
     */
    public boolean hasPlatformSlot(AdPlatform platform) {
        if (adid != null && !adid.isEmpty()) {
            for (AdSlot slot : adid) {
                if (slot.isValid()) {
                    for (AdPlatform ad : slot.ads) {
                        if (ad.isSlotValid()) {
                            if (platform.is(ad.ch)) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns the first appid entry that both matches through is and passes isPlatformValid.
     * Asking for "nb" can therefore return an "fb" entry, and a disabled earlier duplicate is
     * skipped in favour of a later valid one.
     */
    public AdPlatform getPlatform(String platform) {
        if (!enable) {
            return null;
        }
        if (appid == null) {
            return null;
        }
        for (AdPlatform adPlatform : appid) {
            if (adPlatform.is(platform) && adPlatform.isPlatformValid()) {
                return adPlatform;
            }
        }
        return null;
    }


    public boolean platformEnable(String platform) {
        AdPlatform adPlatform = getPlatform(platform);
        return adPlatform != null && adPlatform.enable;
    }

    /**
     * Returns the first valid slot named position; if the first slot with that name is invalid, a
     * valid one further on is returned.
     */
    public AdSlot getSlot(String position) {
        if (!enable) {
            return null;
        }
        if (TextUtils.isEmpty(position)) {
            return null;
        }
        if (adid != null && !adid.isEmpty()) {
            for (AdSlot adSlot : adid) {
                if (adSlot.isName(position) && adSlot.isValid()) {
                    return adSlot;
                }
            }
        }
        return null;
    }

    public static class AdSlot extends BaseBean {
        public String type;
        public String name;
        public List<AdPlatform> ads;
        public boolean enable = true;

        /**
         * A valid slot has a non-empty type and at least one entry, so AdSdk can switch on type
         * and loop over ads without null checks.
         */
        public boolean isValid() {
            return enable && !TextUtils.isEmpty(type) && ads != null && ads.size() > 0;
        }

        public boolean isName(String name) {
            return TextUtils.equals(name, this.name);
        }

        public boolean isType(String type) {
            return TextUtils.equals(this.type, type);
        }

        public boolean notType(String type) {
            return !TextUtils.equals(this.type, type);
        }

        /**
         * Value equality lets AdSdk's HashMap caches return the same ad object for an equal slot
         * from a newer config. Changing these fields after a slot is used as a key breaks lookup.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            AdSlot adSlot = (AdSlot) o;
            return enable == adSlot.enable &&
                    ObjectsCompat.equals(name, adSlot.name) &&
                    ObjectsCompat.equals(ads, adSlot.ads) &&
                    ObjectsCompat.equals(type, adSlot.type);
        }

        @Override
        public int hashCode() {
            return ObjectsCompat.hash(name, ads, type, enable);
        }
    }

    public static class AdPlatform extends BaseBean {
        public String ch;
        public String id;
        public boolean enable = true;

        /**
         * The alias works one way only: an "fb" entry accepts "nb", but an "nb" entry does not
         * accept "fb", and not() ignores the alias.
         */
        public boolean is(String adCh) {
            if (TextUtils.equals(adCh, "nb") && TextUtils.equals(ch, "fb")) {
                return true;
            }
            return TextUtils.equals(ch, adCh);
        }

        public boolean not(String adCh) {
            return !TextUtils.equals(ch, adCh);
        }

        /**
         * Check is usable slot.
         */
        public boolean isSlotValid() {
            return enable && !TextUtils.isEmpty(id);
        }

        /**
         * Check is usable platform.
         */
        public boolean isPlatformValid() {
            // An "fb" entry only needs to be enabled; other platforms also need a non-empty id.
            if ("fb".equals(ch)) {
                return enable;
            }
            return enable && !TextUtils.isEmpty(id);
        }
    }

}
