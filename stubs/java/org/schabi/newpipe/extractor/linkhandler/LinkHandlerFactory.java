// Stand-in for NewPipe Extractor's LinkHandlerFactory: only the members this project calls.
package org.schabi.newpipe.extractor.linkhandler;

import org.schabi.newpipe.extractor.exceptions.ParsingException;

public abstract class LinkHandlerFactory {

    public abstract String getId(String url) throws ParsingException;

    public abstract String getUrl(String id) throws ParsingException;

    /**
     * Reads the id from any accepted form of the URL and rebuilds the service's own URL from it.
     */
    public LinkHandler fromUrl(final String url) throws ParsingException {
        if (url == null) {
            throw new IllegalArgumentException("url can not be null");
        }
        final String id = getId(url);
        return new LinkHandler(getUrl(id), id);
    }
}
