// Stand-in for NewPipe Extractor's YoutubeMusicSearchExtractor: only the members this project
// calls (its constructor, through SearchExtractor's contract).
package org.schabi.newpipe.extractor.services.youtube.extractors;

import com.grack.nanojson.JsonArray;
import com.grack.nanojson.JsonObject;
import com.grack.nanojson.JsonParser;
import com.grack.nanojson.JsonParserException;
import com.grack.nanojson.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.schabi.newpipe.extractor.InfoItem;
import org.schabi.newpipe.extractor.Page;
import org.schabi.newpipe.extractor.StreamingService;
import org.schabi.newpipe.extractor.downloader.Downloader;
import org.schabi.newpipe.extractor.exceptions.ExtractionException;
import org.schabi.newpipe.extractor.exceptions.ParsingException;
import org.schabi.newpipe.extractor.linkhandler.SearchQueryHandler;
import org.schabi.newpipe.extractor.search.SearchExtractor;
import org.schabi.newpipe.extractor.services.youtube.YoutubeParsingHelper;
import org.schabi.newpipe.extractor.services.youtube.YoutubeParsingMobileHelper;
import org.schabi.newpipe.extractor.stream.StreamInfoItem;
import org.schabi.newpipe.extractor.stream.StreamType;
import org.schabi.newpipe.extractor.utils.Utils;

/**
 * Searches the music client's search endpoint and reads its musicResponsiveListItemRenderer
 * entries itself.
 */
public class YoutubeMusicSearchExtractor extends SearchExtractor {
    private JsonObject initialData;

    public YoutubeMusicSearchExtractor(final StreamingService service,
                                       final SearchQueryHandler linkHandler) {
        super(service, linkHandler);
    }

    @Override
    public void onFetchPage(final Downloader downloader) throws IOException, ExtractionException {
        // The content filter is not read: the body carries only the client context and the query,
        // while the library's extractor adds search params chosen from the first content filter
        // (songs, videos, albums and so on).
        initialData = search("https://music.youtube.com/youtubei/v1/search?alt=json&key="
                + YoutubeParsingMobileHelper.getYoutubeMusicKeys()[0]);
    }

    private JsonObject search(final String url) throws IOException, ExtractionException {
        final String[] keys = YoutubeParsingMobileHelper.getYoutubeMusicKeys();
        final byte[] json = JsonWriter.string()
                .object()
                .object("context").object("client")
                .value("clientName", "WEB_REMIX")
                .value("clientVersion", keys[2])
                .value("hl", "en")
                .value("gl", getExtractorContentCountry().getCountryCode())
                .end()
                .end()
                .value("query", getSearchString())
                .end().done().getBytes("UTF-8");
        final Map<String, List<String>> headers = new HashMap<>();
        headers.put("X-YouTube-Client-Name", Collections.singletonList(keys[1]));
        headers.put("X-YouTube-Client-Version", Collections.singletonList(keys[2]));
        headers.put("Origin", Collections.singletonList("https://music.youtube.com"));
        headers.put("Referer", Collections.singletonList("https://music.youtube.com/"));
        headers.put("Content-Type", Collections.singletonList("application/json"));
        final String body = YoutubeParsingHelper.getValidJsonResponseBody(
                getDownloader().post(url, headers, json));
        try {
            return JsonParser.object().from(body);
        } catch (final JsonParserException e) {
            throw new ParsingException("Could not parse JSON", e);
        }
    }

    @Override
    public String getSearchSuggestion() throws ParsingException {
        final List<JsonObject> found = new ArrayList<>();
        collect(initialData, "didYouMeanRenderer", found);
        if (found.isEmpty()) {
            return "";
        }
        final StringBuilder sb = new StringBuilder();
        final JsonArray runs = found.get(0).getObject("correctedQuery").getArray("runs");
        for (int i = 0; i < runs.size(); i++) {
            sb.append(runs.getObject(i).getString("text"));
        }
        return sb.toString();
    }

    @Override
    public boolean isCorrectedSearch() throws ParsingException {
        final List<JsonObject> found = new ArrayList<>();
        collect(initialData, "showingResultsForRenderer", found);
        return !found.isEmpty();
    }

    @Override
    public InfoItemsPage<InfoItem> getInitialPage() throws IOException, ExtractionException {
        return getPage(initialData);
    }

    @Override
    public InfoItemsPage<InfoItem> getPage(final Page page)
            throws IOException, ExtractionException {
        if (page == null || Utils.isNullOrEmpty(page.getUrl())) {
            throw new IllegalArgumentException("Page doesn't contain an URL");
        }
        return getPage(search(page.getUrl()));
    }

    /**
     * One stream item per musicResponsiveListItemRenderer: its first flex column holds the title,
     * the last run of its second column the duration ("3:34").
     */
    private InfoItemsPage<InfoItem> getPage(final JsonObject data) {
        final List<JsonObject> renderers = new ArrayList<>();
        collect(data, "musicResponsiveListItemRenderer", renderers);
        final List<InfoItem> items = new ArrayList<>();
        // Every renderer becomes a video stream item here; the library's extractor also builds
        // channel and playlist items for artist, album and playlist results.
        for (final JsonObject renderer : renderers) {
            final String videoId = renderer.getObject("playlistItemData").getString("videoId");
            final JsonArray columns = renderer.getArray("flexColumns");
            final String name = columnRuns(columns, 0).getObject(0).getString("text");
            final JsonArray details = columnRuns(columns, 1);
            final StreamInfoItem item = new StreamInfoItem(getServiceId(),
                    "https://music.youtube.com/watch?v=" + videoId, name,
                    StreamType.VIDEO_STREAM);
            item.setDuration(seconds(details.getObject(details.size() - 1).getString("text")));
            final JsonArray thumbnails = renderer.getObject("thumbnail")
                    .getObject("musicThumbnailRenderer").getObject("thumbnail")
                    .getArray("thumbnails");
            if (!thumbnails.isEmpty()) {
                item.setThumbnailUrl(thumbnails.getObject(thumbnails.size() - 1)
                        .getString("url"));
            }
            items.add(item);
        }
        // The next page is always null, so only the first page is reached; the library's extractor
        // turns the response's continuation into a next page.
        return new InfoItemsPage<>(items, null, Collections.<Throwable>emptyList());
    }

    private static JsonArray columnRuns(final JsonArray columns, final int index) {
        return columns.getObject(index).getObject("musicResponsiveListItemFlexColumnRenderer")
                .getObject("text").getArray("runs");
    }

    private static long seconds(final String text) {
        long total = 0;
        try {
            for (final String part : text.split(":")) {
                total = total * 60 + Long.parseLong(part.trim());
            }
        } catch (final NumberFormatException e) {
            return -1;
        }
        return total;
    }

    /**
     * Every object stored under key, anywhere in the tree, in document order.
     */
    private static void collect(final Object node, final String key, final List<JsonObject> out) {
        if (node instanceof JsonObject) {
            for (final Map.Entry<String, Object> entry : ((JsonObject) node).entrySet()) {
                if (entry.getKey().equals(key) && entry.getValue() instanceof JsonObject) {
                    out.add((JsonObject) entry.getValue());
                } else {
                    collect(entry.getValue(), key, out);
                }
            }
        } else if (node instanceof JsonArray) {
            for (final Object child : (JsonArray) node) {
                collect(child, key, out);
            }
        }
    }
}
