/*
 * Result of a page fetch: an error flag plus initial data and player response.
 */
package org.schabi.newpipe.extractor.beans.stream;

import org.schabi.newpipe.extractor.beans.AbsBean;

public class StreamFetchPageBean extends AbsBean{
    public boolean error;
    public StreamInitialDataBean initialData;
    public StreamPlayerResponseBean playerResponse;
}
