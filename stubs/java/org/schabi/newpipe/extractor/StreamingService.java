// Stand-in for NewPipe Extractor's StreamingService: only the members this project calls.
package org.schabi.newpipe.extractor;

import org.schabi.newpipe.extractor.exceptions.ExtractionException;
import org.schabi.newpipe.extractor.linkhandler.LinkHandler;
import org.schabi.newpipe.extractor.linkhandler.LinkHandlerFactory;
import org.schabi.newpipe.extractor.linkhandler.SearchQueryHandler;
import org.schabi.newpipe.extractor.linkhandler.SearchQueryHandlerFactory;
import org.schabi.newpipe.extractor.localization.ContentCountry;
import org.schabi.newpipe.extractor.localization.Localization;
import org.schabi.newpipe.extractor.search.SearchExtractor;
import org.schabi.newpipe.extractor.stream.StreamExtractor;

public abstract class StreamingService {
    private final int serviceId;

    public StreamingService(final int id) {
        this.serviceId = id;
    }

    public final int getServiceId() {
        return serviceId;
    }

    public abstract SearchQueryHandlerFactory getSearchQHFactory();

    public abstract LinkHandlerFactory getStreamLHFactory();

    public abstract SearchExtractor getSearchExtractor(SearchQueryHandler queryHandler);

    public abstract StreamExtractor getStreamExtractor(LinkHandler linkHandler)
            throws ExtractionException;

    public StreamExtractor getStreamExtractor(final String url) throws ExtractionException {
        return getStreamExtractor(getStreamLHFactory().fromUrl(url));
    }

    /**
     * The library falls back to a supported or default localization when the preferred one is not
     * supported; this stub returns the preferred one as is.
     */
    public Localization getLocalization() {
        return NewPipe.getPreferredLocalization();
    }

    public ContentCountry getContentCountry() {
        return NewPipe.getPreferredContentCountry();
    }
}
