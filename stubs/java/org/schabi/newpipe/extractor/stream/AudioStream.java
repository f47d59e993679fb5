// Stand-in for NewPipe Extractor's AudioStream: only the members this project calls.
package org.schabi.newpipe.extractor.stream;

import org.schabi.newpipe.extractor.MediaFormat;

public class AudioStream extends Stream {
    private final int averageBitrate;

    public AudioStream(final String url, final MediaFormat format, final int averageBitrate) {
        super(url, format);
        this.averageBitrate = averageBitrate;
    }

    /**
     * Same format and same average bitrate.
     */
    @Override
    public boolean equalStats(final Stream cmp) {
        return super.equalStats(cmp) && cmp instanceof AudioStream
                && averageBitrate == ((AudioStream) cmp).averageBitrate;
    }
}
