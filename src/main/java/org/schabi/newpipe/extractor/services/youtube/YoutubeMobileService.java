/*
 * A single shared YouTube service that hands out mobile search and stream extractors, passing the
 * YouTube entry's service id to its superclass. Searches whose first content filter starts with
 * "music_" get the music search extractor instead.
 */
package org.schabi.newpipe.extractor.services.youtube;

import java.util.List;

import org.schabi.newpipe.extractor.ServiceList;
import org.schabi.newpipe.extractor.linkhandler.LinkHandler;
import org.schabi.newpipe.extractor.linkhandler.SearchQueryHandler;
import org.schabi.newpipe.extractor.search.SearchExtractor;
import org.schabi.newpipe.extractor.services.youtube.extractors.YoutubeMusicSearchExtractor;
import org.schabi.newpipe.extractor.services.youtube.extractors.YoutubeSearchMobileExtractor;
import org.schabi.newpipe.extractor.services.youtube.extractors.YoutubeStreamMobileExtractor;
import org.schabi.newpipe.extractor.stream.StreamExtractor;

public class YoutubeMobileService extends YoutubeService {

    public static final YoutubeMobileService INSTANCE = new YoutubeMobileService();

    private YoutubeMobileService() {
        super(ServiceList.YouTube.getServiceId());
    }

    @Override
    public SearchExtractor getSearchExtractor(SearchQueryHandler queryHandler) {

        List<String> contentFilter = queryHandler.getContentFilters();
        // Only the first filter is checked, and an empty list falls through to mobile search. For
        // example, ["music_songs", "videos"] picks music search but ["videos", "music_songs"] does
        // not.
        if (contentFilter.size() > 0) {
            final String musicPrefix = "music_";
            if (contentFilter.get(0).startsWith(musicPrefix)) {
                return new YoutubeMusicSearchExtractor(this, queryHandler);
            }
        }

        return new YoutubeSearchMobileExtractor(this, queryHandler);
    }

    @Override
    public StreamExtractor getStreamExtractor(LinkHandler linkHandler) {
        return new YoutubeStreamMobileExtractor(this, linkHandler);
    }
}
