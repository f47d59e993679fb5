/*
 * Pairs a dashmpd string with a player response, both null until assigned.
 */
package org.schabi.newpipe.extractor.beans.stream;

import org.schabi.newpipe.extractor.beans.AbsBean;

public class StreamVideoInfoPageBean extends AbsBean {
    public String dashmpd;
    public StreamPlayerResponseBean playerResponse;
}
