// Stand-in for NewPipe Extractor's Localization: only the members this project calls.
package org.schabi.newpipe.extractor.localization;

public class Localization {
    public static final Localization DEFAULT = new Localization("en", "US");

    private final String languageCode;
    private final String countryCode;

    public Localization(final String languageCode, final String countryCode) {
        this.languageCode = languageCode;
        this.countryCode = countryCode == null ? "" : countryCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    /**
     * "en-US", or just "en" without a country.
     */
    public String getLocalizationCode() {
        return languageCode + (countryCode.isEmpty() ? "" : "-" + countryCode);
    }
}
