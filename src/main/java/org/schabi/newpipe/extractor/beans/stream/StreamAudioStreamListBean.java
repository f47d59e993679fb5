/*
 * Wraps a list of audio streams, which stays null until assigned.
 */
package org.schabi.newpipe.extractor.beans.stream;

import java.util.List;

import org.schabi.newpipe.extractor.beans.AbsBean;

public class StreamAudioStreamListBean extends AbsBean {
    public List<StreamAudioStreamBean> audioStreams;
}
