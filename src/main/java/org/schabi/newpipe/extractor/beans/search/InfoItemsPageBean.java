/*
 * One page of items with a corrected-search flag and a next page; items starts as an empty list.
 */
package org.schabi.newpipe.extractor.beans.search;

import java.util.ArrayList;
import java.util.List;

import org.schabi.newpipe.extractor.beans.AbsBean;

public class InfoItemsPageBean extends AbsBean{
    public List<InfoItemBean> items = new ArrayList<>();
    public boolean isCorrectedSearch;
    public PageBean nextPage;
}
