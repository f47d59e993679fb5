// Stand-in for NewPipe Extractor's YoutubeStreamExtractor: only the members this project calls
// (its exception; the project extracts streams in YoutubeStreamMobileExtractor).
package org.schabi.newpipe.extractor.services.youtube.extractors;

import org.schabi.newpipe.extractor.exceptions.ParsingException;

public final class YoutubeStreamExtractor {
    private YoutubeStreamExtractor() {
    }

    public static class DeobfuscateException extends ParsingException {
        public DeobfuscateException(final String message, final Throwable cause) {
            super(message, cause);
        }
    }
}
