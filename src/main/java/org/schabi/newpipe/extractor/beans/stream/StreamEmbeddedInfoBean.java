/*
 * Carries a video info URL together with a player JS URL.
 */
package org.schabi.newpipe.extractor.beans.stream;

import org.schabi.newpipe.extractor.beans.AbsBean;

public class StreamEmbeddedInfoBean extends AbsBean {
    public String videoInfoUrl;
    public String playerJsUrl;
}
