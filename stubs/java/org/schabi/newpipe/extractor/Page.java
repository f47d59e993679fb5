// Stand-in for NewPipe Extractor's Page: only the members this project calls.
package org.schabi.newpipe.extractor;

import java.util.List;
import java.util.Map;

/**
 * Unlike the library's Page, ids and cookies are kept but never readable.
 */
public class Page {
    private final String url;
    private final String id;
    private final List<String> ids;
    private final Map<String, String> cookies;

    public Page(final String url, final String id, final List<String> ids,
                final Map<String, String> cookies) {
        this.url = url;
        this.id = id;
        this.ids = ids;
        this.cookies = cookies;
    }

    public String getUrl() {
        return url;
    }

    public String getId() {
        return id;
    }
}
