/*
 * Runs a YouTube search through a JSON endpoint and turns the results into pages of stream items.
 * onFetchPage downloads the search URL with "&pbj=1" added, passes the raw JSON to the server-side
 * parser under a TypedValue key, and stores the decoded bean. getInitialPage converts that stored
 * bean. The public getPage follows later pages with either a GET or a continuation POST, decodes
 * the answer the same way, and hands the bean to the private getPage(bean) for conversion.
 * onFetchPage must run before isCorrectedSearch or getInitialPage, because both read the stored
 * bean.
 */
package org.schabi.newpipe.extractor.services.youtube.extractors;

import com.grack.nanojson.JsonStringWriter;
import com.grack.nanojson.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.schabi.newpipe.extractor.GsonUtil;
import org.schabi.newpipe.extractor.InfoItem;
import org.schabi.newpipe.extractor.Page;
import org.schabi.newpipe.extractor.ServerParser;
import org.schabi.newpipe.extractor.StreamingService;
import org.schabi.newpipe.extractor.TypedValue;
import org.schabi.newpipe.extractor.beans.search.InfoItemBean;
import org.schabi.newpipe.extractor.beans.search.InfoItemsPageBean;
import org.schabi.newpipe.extractor.beans.search.PageBean;
import org.schabi.newpipe.extractor.downloader.Downloader;
import org.schabi.newpipe.extractor.downloader.Response;
import org.schabi.newpipe.extractor.exceptions.ExtractionException;
import org.schabi.newpipe.extractor.exceptions.ParsingException;
import org.schabi.newpipe.extractor.linkhandler.SearchQueryHandler;
import org.schabi.newpipe.extractor.search.SearchExtractor;
import org.schabi.newpipe.extractor.services.youtube.YoutubeParsingHelper;
import org.schabi.newpipe.extractor.services.youtube.YoutubeParsingMobileHelper;
import org.schabi.newpipe.extractor.stream.StreamInfoItem;
import org.schabi.newpipe.extractor.stream.StreamType;
import org.schabi.newpipe.extractor.utils.Utils;

public class YoutubeSearchMobileExtractor extends SearchExtractor {
    /**
     * Decoded first search response; stays null until onFetchPage runs, so isCorrectedSearch and
     * getInitialPage fail with a NullPointerException before that.
     */
    private InfoItemsPageBean mInitialItemsPage;

    public YoutubeSearchMobileExtractor(final StreamingService service,
                                        final SearchQueryHandler linkHandler) {
        super(service, linkHandler);
    }

    @Override
    public void onFetchPage(final Downloader downloader) throws IOException, ExtractionException {
        // getUrl() here is the overridden one, so the request already carries the "&gl=" country
        // before "&pbj=1" is added.
        final String jsonResponse = YoutubeParsingMobileHelper
                .getJsonResponse(getUrl() + "&pbj=1", getExtractorLocalization());

        final String jsonParse = ServerParser.getParser()
                .parseYoutube(TypedValue.YoutubeSearchExtractor_onFetchPage, jsonResponse);

        mInitialItemsPage = GsonUtil.get().fromJson(jsonParse, InfoItemsPageBean.class);
    }


    @Override
    public String getUrl() throws ParsingException {
        // Adds the content country, e.g. a query URL becomes "...&gl=DE". The same value also
        // serves as the Referer of continuation POSTs and as the prefix for MODE_PRE_APPEND_URL
        // next pages.
        return super.getUrl() + "&gl=" + getExtractorContentCountry().getCountryCode();
    }

    @Override
    public String getSearchSuggestion() throws ParsingException {
        return "";
    }

    @Override
    public boolean isCorrectedSearch() throws ParsingException {
        return mInitialItemsPage.isCorrectedSearch;
    }

    @Override
    public InfoItemsPage<InfoItem> getInitialPage()
            throws IOException, ExtractionException {
        // The argument's static type is InfoItemsPageBean, so this goes to the private converter
        // rather than the public Page overload.
        return getPage(mInitialItemsPage);
    }

    @Override
    public InfoItemsPage<InfoItem> getPage(final Page page)
            throws IOException, ExtractionException {
        // A null page or an empty URL is rejected with IllegalArgumentException before any request
        // is made.
        if (page == null || Utils.isNullOrEmpty(page.getUrl())) {
            throw new IllegalArgumentException("Page doesn't contain an URL");
        }

        // A null id means the page URL alone identifies the next page, so a plain GET is made.
        // Otherwise the id is the continuation token and is sent in a POST body.
        if (page.getId() == null) {
            final String jsonResponse = YoutubeParsingMobileHelper
                    .getJsonResponse(page.getUrl(), getExtractorLocalization());

            final String jsonParse = ServerParser.getParser()
                    .parseYoutube(TypedValue.YoutubeSearchExtractor_getPage_getId_null,
                            jsonResponse);
            return getPage(GsonUtil.get().fromJson(jsonParse, InfoItemsPageBean.class));
        } else {
            final JsonStringWriter jsonBuilder = JsonWriter.string();

            // Produces
            // {"context":{"client":{"hl":"en","gl":<country>,"clientName":"WEB","clientVersion":...,"utcOffsetMinutes":0},"request":{},"user":{}},"continuation":<page
            // id>}.
            jsonBuilder
                    .object()
                    .object("context").object("client")
                    .value("hl", "en")
                    .value("gl", getExtractorContentCountry().getCountryCode())
                    .value("clientName", "WEB")
                    .value("clientVersion", YoutubeParsingHelper.getClientVersion())
                    .value("utcOffsetMinutes", 0)
                    .end()
                    .object("request").end()
                    .object("user").end()
                    .end()
                    .value("continuation", page.getId())
                    .end();

            final byte[] json = jsonBuilder.done().getBytes("UTF-8");

            final Map<String, List<String>> headers = new HashMap<>();
            headers.put("Origin", Collections.singletonList("https://www.youtube.com"));
            // Referer is the country-qualified search URL, the same one used for the initial
            // fetch.
            headers.put("Referer", Collections.singletonList(getUrl()));
            headers.put("Content-Type", Collections.singletonList("application/json"));

            final Downloader downloader = getDownloader();
            final Response postResponse = downloader.post(page.getUrl(), headers, json);
            // getValidJsonResponseBody supplies the body text handed to the parser.
            final String jsonResponse = YoutubeParsingHelper.getValidJsonResponseBody(postResponse);

            final String jsonParse = ServerParser.getParser()
                    .parseYoutube(TypedValue.YoutubeSearchExtractor_getPage_getId_else,
                            jsonResponse);
            return getPage(GsonUtil.get().fromJson(jsonParse, InfoItemsPageBean.class));
        }
    }

    private InfoItemsPage<InfoItem> getPage(final InfoItemsPageBean bean)
            throws IOException, ExtractionException {
        final List<InfoItem> collector = new ArrayList<>();

        // Every result becomes a StreamInfoItem. streamType must equal a StreamType constant name
        // exactly, or valueOf throws IllegalArgumentException.
        for (final InfoItemBean itemBean : bean.items) {
            final StreamInfoItem streamInfoItem = new StreamInfoItem(getServiceId(), itemBean.url,
                    itemBean.name, StreamType.valueOf(itemBean.streamType));
            streamInfoItem.setThumbnailUrl(itemBean.thumbnailUrl);
            streamInfoItem.setDuration(itemBean.duration);
            collector.add(streamInfoItem);
        }

        Page nextPage = null;
        // A null nextPage marks the last page, and the returned page then carries no next page.
        if (bean.nextPage != null) {
            String url = bean.nextPage.url;

            // The mode decides how the bare url is completed. MODE_PRE_APPEND_URL puts the search
            // URL in front, so "&x=1" becomes "<search url>&x=1"; MODE_APPEND_KEY adds the
            // helper's key at the end; any other mode leaves url unchanged.
            switch (bean.nextPage.mode) {
                case PageBean.MODE_PRE_APPEND_URL:
                    url = getUrl() + url;
                    break;

                case PageBean.MODE_APPEND_KEY:
                    url = url + YoutubeParsingMobileHelper.getKey();
                    break;
            }

            // id, ids and cookies travel with the Page into the next getPage call, where a
            // non-null id selects the POST branch.
            nextPage = new Page(url, bean.nextPage.id, bean.nextPage.ids, bean.nextPage.cookies);
        }

        // No extraction errors are ever reported here; the error list is always empty.
        return new InfoItemsPage<>(collector, nextPage, Collections.emptyList());

    }

}
