/*
 * Holds a playability status string and its reason text.
 */
package org.schabi.newpipe.extractor.beans.stream;

import org.schabi.newpipe.extractor.beans.AbsBean;

public class StreamPlayabilityStatusBean extends AbsBean {
    public String status;
    public String reason;
}
