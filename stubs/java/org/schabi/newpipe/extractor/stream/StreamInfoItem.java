// Stand-in for NewPipe Extractor's StreamInfoItem: only the members this project calls.
package org.schabi.newpipe.extractor.stream;

import org.schabi.newpipe.extractor.InfoItem;

public class StreamInfoItem extends InfoItem {
    private final StreamType streamType;
    private long duration = -1;

    public StreamInfoItem(final int serviceId, final String url, final String name,
                          final StreamType streamType) {
        super(serviceId, url, name);
        this.streamType = streamType;
    }

    /**
     * In seconds; -1 when unknown.
     */
    public long getDuration() {
        return duration;
    }

    public void setDuration(final long duration) {
        this.duration = duration;
    }
}
