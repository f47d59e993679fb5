/*
 * Describes one audio stream; an unset average_bitrate reads as -1 rather than 0.
 */
package org.schabi.newpipe.extractor.beans.stream;

import org.schabi.newpipe.extractor.beans.AbsBean;

public class StreamAudioStreamBean extends AbsBean {
    public String url;
    public String torrentUrl;
    public int average_bitrate = -1;
    public String mediaFormat;
}
