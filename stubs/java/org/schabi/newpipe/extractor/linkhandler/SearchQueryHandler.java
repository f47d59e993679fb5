// Stand-in for NewPipe Extractor's SearchQueryHandler: only the members this project calls.
package org.schabi.newpipe.extractor.linkhandler;

import java.util.List;

public class SearchQueryHandler extends LinkHandler {
    private final List<String> contentFilters;

    /**
     * The search string is the handler's id.
     */
    public SearchQueryHandler(final String url, final String searchString,
                              final List<String> contentFilters) {
        super(url, searchString);
        this.contentFilters = contentFilters;
    }

    public List<String> getContentFilters() {
        return contentFilters;
    }

    public String getSearchString() {
        return getId();
    }
}
