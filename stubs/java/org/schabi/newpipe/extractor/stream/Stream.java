// Stand-in for NewPipe Extractor's Stream: only the members this project calls.
package org.schabi.newpipe.extractor.stream;

import java.util.List;

import org.schabi.newpipe.extractor.MediaFormat;

public abstract class Stream {
    private final String url;
    private final MediaFormat format;

    public Stream(final String url, final MediaFormat format) {
        this.url = url;
        this.format = format;
    }

    /**
     * True when the list holds a stream with the same stats (see equalStats).
     */
    public static boolean containSimilarStream(final Stream stream,
                                               final List<? extends Stream> streamList) {
        for (final Stream cmp : streamList) {
            if (stream.equalStats(cmp)) {
                return true;
            }
        }
        return false;
    }

    public boolean equalStats(final Stream cmp) {
        return cmp != null && format == cmp.format;
    }

    public String getUrl() {
        return url;
    }
}
