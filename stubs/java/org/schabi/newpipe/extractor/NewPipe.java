// Stand-in for NewPipe Extractor's NewPipe: only the members this project calls.
package org.schabi.newpipe.extractor;

import org.schabi.newpipe.extractor.downloader.Downloader;
import org.schabi.newpipe.extractor.localization.ContentCountry;
import org.schabi.newpipe.extractor.localization.Localization;

public final class NewPipe {
    private static Downloader downloader;
    private static Localization preferredLocalization = Localization.DEFAULT;
    private static ContentCountry preferredContentCountry = ContentCountry.DEFAULT;

    private NewPipe() {
    }

    /**
     * The library also resets localization and country to defaults here; this stub keeps those an
     * earlier init set.
     */
    public static void init(final Downloader d) {
        downloader = d;
    }

    public static void init(final Downloader d, final Localization l) {
        downloader = d;
        preferredLocalization = l;
        preferredContentCountry = l.getCountryCode().isEmpty()
                ? ContentCountry.DEFAULT : new ContentCountry(l.getCountryCode());
    }

    public static Downloader getDownloader() {
        return downloader;
    }

    public static Localization getPreferredLocalization() {
        return preferredLocalization;
    }

    public static ContentCountry getPreferredContentCountry() {
        return preferredContentCountry;
    }
}
