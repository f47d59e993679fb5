// Stand-in for NewPipe Extractor's Utils: only the members this project calls.
package org.schabi.newpipe.extractor.utils;

public final class Utils {
    private Utils() {
    }

    public static boolean isNullOrEmpty(final String str) {
        return str == null || str.isEmpty();
    }
}
