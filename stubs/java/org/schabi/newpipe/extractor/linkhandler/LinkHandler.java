// Stand-in for NewPipe Extractor's LinkHandler: only the members this project calls.
package org.schabi.newpipe.extractor.linkhandler;

public class LinkHandler {
    private final String url;
    private final String id;

    public LinkHandler(final String url, final String id) {
        this.url = url;
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public String getId() {
        return id;
    }
}
