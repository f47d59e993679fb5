/*
 * Groups playability status with streaming data; either stays null until assigned.
 */
package org.schabi.newpipe.extractor.beans.stream;

import org.schabi.newpipe.extractor.beans.AbsBean;

public class StreamPlayerResponseBean extends AbsBean {
    public StreamPlayabilityStatusBean playabilityStatus;
    public StreamStreamingDataBean streamingData;
}
