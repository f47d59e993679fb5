// Stand-in for NewPipe Extractor's Extractor: only the members this project calls.
package org.schabi.newpipe.extractor;

import java.io.IOException;

import org.schabi.newpipe.extractor.downloader.Downloader;
import org.schabi.newpipe.extractor.exceptions.ExtractionException;
import org.schabi.newpipe.extractor.exceptions.ParsingException;
import org.schabi.newpipe.extractor.linkhandler.LinkHandler;
import org.schabi.newpipe.extractor.localization.ContentCountry;
import org.schabi.newpipe.extractor.localization.Localization;

public abstract class Extractor {
    private final StreamingService service;
    private final LinkHandler linkHandler;
    private final Downloader downloader;
    private boolean pageFetched = false;

    /**
     * The library also rejects a null service or link handler here; this stub checks only the
     * downloader.
     */
    public Extractor(final StreamingService service, final LinkHandler linkHandler) {
        this.service = service;
        this.linkHandler = linkHandler;
        this.downloader = NewPipe.getDownloader();
        if (downloader == null) {
            throw new NullPointerException("downloader is null: call NewPipe.init first");
        }
    }

    public LinkHandler getLinkHandler() {
        return linkHandler;
    }

    /**
     * Fetches the page once; later calls do nothing.
     */
    public void fetchPage() throws IOException, ExtractionException {
        if (pageFetched) {
            return;
        }
        onFetchPage(downloader);
        pageFetched = true;
    }

    protected void assertPageFetched() {
        if (!pageFetched) {
            throw new IllegalStateException("Page is not fetched. Make sure you call fetchPage()");
        }
    }

    public abstract void onFetchPage(Downloader downloader) throws IOException, ExtractionException;

    public String getId() throws ParsingException {
        return linkHandler.getId();
    }

    public abstract String getName() throws ParsingException;

    public String getUrl() throws ParsingException {
        return linkHandler.getUrl();
    }

    public int getServiceId() {
        return service.getServiceId();
    }

    public Downloader getDownloader() {
        return downloader;
    }

    /**
     * The library returns a forced localization when one is set; this stub has none and always
     * asks the service.
     */
    public Localization getExtractorLocalization() {
        return service.getLocalization();
    }

    public ContentCountry getExtractorContentCountry() {
        return service.getContentCountry();
    }
}
