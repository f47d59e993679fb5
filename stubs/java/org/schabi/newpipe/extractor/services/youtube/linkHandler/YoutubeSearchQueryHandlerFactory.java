// Stand-in for NewPipe Extractor's YoutubeSearchQueryHandlerFactory: only the members this
// project calls.
package org.schabi.newpipe.extractor.services.youtube.linkHandler;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.schabi.newpipe.extractor.exceptions.ParsingException;
import org.schabi.newpipe.extractor.linkhandler.SearchQueryHandlerFactory;

/**
 * Builds the plain results URL from the query; unlike the library's factory, it never adds the sp
 * parameter for content filters.
 */
public class YoutubeSearchQueryHandlerFactory extends SearchQueryHandlerFactory {

    @Override
    public String getUrl(final String query) throws ParsingException {
        try {
            return "https://www.youtube.com/results?search_query="
                    + URLEncoder.encode(query, "UTF-8");
        } catch (final UnsupportedEncodingException e) {
            throw new ParsingException("Could not encode query", e);
        }
    }
}
