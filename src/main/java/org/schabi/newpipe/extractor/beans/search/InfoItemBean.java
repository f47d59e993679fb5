/*
 * Mutable public-field record of one listed item; duration is a long that defaults to zero.
 */
package org.schabi.newpipe.extractor.beans.search;

import org.schabi.newpipe.extractor.beans.AbsBean;

public class InfoItemBean extends AbsBean{
    public String streamType;
    public String url;
    public String name;
    public String thumbnailUrl;
    public long duration;
}
