/*
 * Holds one shared Gson instance, created on first get() through the nested holder class.
 */
package org.schabi.newpipe.extractor;

import com.google.gson.Gson;

public class GsonUtil {

    private static class Holder {
        private static final Gson GSON = new Gson();
    }

    public static Gson get() {
        return Holder.GSON;
    }
}
