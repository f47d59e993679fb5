// Stand-in for NewPipe Extractor's YoutubeStreamLinkHandlerFactory: only the members this
// project calls.
package org.schabi.newpipe.extractor.services.youtube.linkHandler;

import java.net.URI;
import java.net.URISyntaxException;

import org.schabi.newpipe.extractor.exceptions.ParsingException;
import org.schabi.newpipe.extractor.linkhandler.LinkHandlerFactory;

public class YoutubeStreamLinkHandlerFactory extends LinkHandlerFactory {

    /**
     * Reads the id from the v parameter of a (www., m. or music.)youtube.com/watch URL, or from
     * the path of youtu.be/&lt;id&gt; and youtube.com/embed/&lt;id&gt;.
     */
    @Override
    public String getId(final String url) throws ParsingException {
        final URI uri;
        try {
            uri = new URI(url);
        } catch (final URISyntaxException e) {
            throw new ParsingException("Malformed url: " + url, e);
        }
        final String host = uri.getHost() == null ? "" : uri.getHost().toLowerCase();
        final String path = uri.getPath() == null ? "" : uri.getPath();
        String id = null;
        if (host.equals("youtu.be")) {
            id = path.substring(1);
        } else if (host.equals("youtube.com") || host.endsWith(".youtube.com")) {
            if (path.startsWith("/embed/")) {
                id = path.substring("/embed/".length());
            } else if (path.equals("/watch") && uri.getRawQuery() != null) {
                for (final String param : uri.getRawQuery().split("&")) {
                    if (param.startsWith("v=")) {
                        id = param.substring(2);
                    }
                }
            }
        }
        // The library's factory also reads forms this stub rejects, such as youtube-nocookie.com
        // and /v/ paths, and Invidious hosts.
        if (id == null || !id.matches("[a-zA-Z0-9_-]{11}")) {
            throw new ParsingException("Not a YouTube video url: " + url);
        }
        return id;
    }

    @Override
    public String getUrl(final String id) {
        return "https://www.youtube.com/watch?v=" + id;
    }
}
