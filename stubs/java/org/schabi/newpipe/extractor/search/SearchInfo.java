// Stand-in for NewPipe Extractor's SearchInfo: only the members this project calls.
package org.schabi.newpipe.extractor.search;

import java.io.IOException;
import java.util.List;

import org.schabi.newpipe.extractor.InfoItem;
import org.schabi.newpipe.extractor.StreamingService;
import org.schabi.newpipe.extractor.exceptions.ExtractionException;
import org.schabi.newpipe.extractor.linkhandler.SearchQueryHandler;

public class SearchInfo {
    private final List<InfoItem> relatedItems;

    private SearchInfo(final List<InfoItem> relatedItems) {
        this.relatedItems = relatedItems;
    }

    /**
     * Runs the service's search extractor (which fetches its page through NewPipe's downloader)
     * and keeps the items of the first page.
     */
    public static SearchInfo getInfo(final StreamingService service,
                                     final SearchQueryHandler searchQuery)
            throws ExtractionException, IOException {
        final SearchExtractor extractor = service.getSearchExtractor(searchQuery);
        extractor.fetchPage();
        return new SearchInfo(extractor.getInitialPage().getItems());
    }

    public List<InfoItem> getRelatedItems() {
        return relatedItems;
    }
}
