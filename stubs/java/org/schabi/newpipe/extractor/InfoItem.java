// Stand-in for NewPipe Extractor's InfoItem: only the members this project calls.
package org.schabi.newpipe.extractor;

/**
 * Unlike the library's InfoItem, it has no item type, and the thumbnail URL is never readable.
 */
public abstract class InfoItem {
    private final int serviceId;
    private final String url;
    private final String name;
    private String thumbnailUrl;

    public InfoItem(final int serviceId, final String url, final String name) {
        this.serviceId = serviceId;
        this.url = url;
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public void setThumbnailUrl(final String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[url=\"" + url + "\", name=\"" + name + "\"]";
    }
}
