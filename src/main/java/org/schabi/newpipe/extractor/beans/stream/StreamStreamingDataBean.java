/*
 * Streaming data kept as strings: a stream type, a json field and a dashMpdUrl, all null until
 * assigned.
 */
package org.schabi.newpipe.extractor.beans.stream;

import org.schabi.newpipe.extractor.beans.AbsBean;

public class StreamStreamingDataBean extends AbsBean {
    public String streamType;
    public String json;
    public String dashMpdUrl;
}
