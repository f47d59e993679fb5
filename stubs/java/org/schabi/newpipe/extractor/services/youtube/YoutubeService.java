// Stand-in for NewPipe Extractor's YoutubeService: only the members this project calls. The
// library's own YouTube extractors are not part of this stand-in: the project's
// YoutubeMobileService subclass supplies its search and stream extractors.
package org.schabi.newpipe.extractor.services.youtube;

import org.schabi.newpipe.extractor.StreamingService;
import org.schabi.newpipe.extractor.linkhandler.LinkHandler;
import org.schabi.newpipe.extractor.linkhandler.LinkHandlerFactory;
import org.schabi.newpipe.extractor.linkhandler.SearchQueryHandler;
import org.schabi.newpipe.extractor.linkhandler.SearchQueryHandlerFactory;
import org.schabi.newpipe.extractor.search.SearchExtractor;
import org.schabi.newpipe.extractor.services.youtube.linkHandler.YoutubeSearchQueryHandlerFactory;
import org.schabi.newpipe.extractor.services.youtube.linkHandler.YoutubeStreamLinkHandlerFactory;
import org.schabi.newpipe.extractor.stream.StreamExtractor;

public class YoutubeService extends StreamingService {

    public YoutubeService(final int id) {
        super(id);
    }

    @Override
    public SearchQueryHandlerFactory getSearchQHFactory() {
        return new YoutubeSearchQueryHandlerFactory();
    }

    @Override
    public LinkHandlerFactory getStreamLHFactory() {
        return new YoutubeStreamLinkHandlerFactory();
    }

    /**
     * This stub throws, unlike the library's YoutubeService, which returns its own YouTube search
     * extractor.
     */
    @Override
    public SearchExtractor getSearchExtractor(final SearchQueryHandler queryHandler) {
        throw new UnsupportedOperationException(
                "No desktop YouTube search extractor here: use YoutubeMobileService.INSTANCE");
    }

    /**
     * The library's YoutubeService builds a YoutubeStreamExtractor for the link instead of
     * throwing.
     */
    @Override
    public StreamExtractor getStreamExtractor(final LinkHandler linkHandler) {
        throw new UnsupportedOperationException(
                "No desktop YouTube stream extractor here: use YoutubeMobileService.INSTANCE");
    }
}
