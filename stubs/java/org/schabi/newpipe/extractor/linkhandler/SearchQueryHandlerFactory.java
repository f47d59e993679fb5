// Stand-in for NewPipe Extractor's SearchQueryHandlerFactory: only the members this project calls.
package org.schabi.newpipe.extractor.linkhandler;

import java.util.Collections;
import java.util.List;

import org.schabi.newpipe.extractor.exceptions.ParsingException;

public abstract class SearchQueryHandlerFactory {

    public abstract String getUrl(String query) throws ParsingException;

    /**
     * The sort filter is accepted for the library's signature; no search here sorts.
     */
    public SearchQueryHandler fromQuery(final String query, final List<String> contentFilter,
                                        final String sortFilter) throws ParsingException {
        return new SearchQueryHandler(getUrl(query), query,
                contentFilter == null ? Collections.<String>emptyList() : contentFilter);
    }
}
