// Stand-in for NewPipe Extractor's DashMpdParser: only the members this project calls (its
// exception; the project parses manifests in DashMpdMobileParser).
package org.schabi.newpipe.extractor.utils;

import org.schabi.newpipe.extractor.exceptions.ParsingException;

public final class DashMpdParser {
    private DashMpdParser() {
    }

    public static class DashMpdParsingException extends ParsingException {
        public DashMpdParsingException(final String message, final Exception e) {
            super(message, e);
        }
    }
}
