// Stand-in for NewPipe Extractor's YoutubeParsingHelper: only the members this project calls.
package org.schabi.newpipe.extractor.services.youtube;

import com.grack.nanojson.JsonWriter;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.schabi.newpipe.extractor.NewPipe;
import org.schabi.newpipe.extractor.downloader.Response;
import org.schabi.newpipe.extractor.exceptions.ExtractionException;
import org.schabi.newpipe.extractor.exceptions.ParsingException;
import org.schabi.newpipe.extractor.exceptions.ReCaptchaException;
import org.schabi.newpipe.extractor.utils.Parser;
import org.schabi.newpipe.extractor.utils.Utils;

public final class YoutubeParsingHelper {
    private static final String HARDCODED_CLIENT_VERSION = "2.20200214.04.00";
    /**
     * key, client name and client version of the web music client, as this build knew them.
     */
    public static final String[] HARDCODED_YOUTUBE_MUSIC_KEYS =
            {"music-web-key-2020", "67", "0.1"};

    private static String clientVersion;

    private YoutubeParsingHelper() {
    }

    /**
     * Asks for a JSON results page with the hardcoded client version: valid when YouTube answers it.
     */
    public static boolean isHardcodedClientVersionValid() throws IOException, ExtractionException {
        final Map<String, List<String>> headers = new HashMap<>();
        headers.put("X-YouTube-Client-Name", Collections.singletonList("1"));
        headers.put("X-YouTube-Client-Version",
                Collections.singletonList(HARDCODED_CLIENT_VERSION));
        final Response response = NewPipe.getDownloader().get(
                "https://www.youtube.com/results?search_query=test&pbj=1", headers,
                NewPipe.getPreferredLocalization());
        return response.responseCode() == 200;
    }

    /**
     * The hardcoded client version when it is still accepted, otherwise the one the results page
     * declares. Cached for the life of the process.
     */
    public static String getClientVersion() throws IOException, ExtractionException {
        if (!Utils.isNullOrEmpty(clientVersion)) {
            return clientVersion;
        }
        if (isHardcodedClientVersionValid()) {
            clientVersion = HARDCODED_CLIENT_VERSION;
            return clientVersion;
        }
        final String html = NewPipe.getDownloader()
                .get("https://www.youtube.com/results?search_query=test").responseBody();
        clientVersion = Parser.matchGroup1(
                "\"INNERTUBE_CONTEXT_CLIENT_VERSION\":\"([0-9.]+)\"", html);
        return clientVersion;
    }

    /**
     * Sends a music search for "test" with the hardcoded keys: valid when it is answered with
     * search contents.
     */
    public static boolean areHardcodedYoutubeMusicKeysValid()
            throws IOException, ReCaptchaException {
        final String[] keys = HARDCODED_YOUTUBE_MUSIC_KEYS;
        final byte[] json = JsonWriter.string()
                .object()
                .object("context").object("client")
                .value("clientName", "WEB_REMIX")
                .value("clientVersion", keys[2])
                .value("hl", "en")
                .value("gl", "US")
                .end()
                .end()
                .value("query", "test")
                .end().done().getBytes("UTF-8");
        final Map<String, List<String>> headers = new HashMap<>();
        headers.put("X-YouTube-Client-Name", Collections.singletonList(keys[1]));
        headers.put("X-YouTube-Client-Version", Collections.singletonList(keys[2]));
        headers.put("Origin", Collections.singletonList("https://music.youtube.com"));
        headers.put("Referer", Collections.singletonList("https://music.youtube.com/"));
        headers.put("Content-Type", Collections.singletonList("application/json"));
        final Response response = NewPipe.getDownloader().post(
                "https://music.youtube.com/youtubei/v1/search?alt=json&key=" + keys[0],
                headers, json);
        return response.responseCode() == 200
                && response.responseBody().contains("\"contents\"");
    }

    /**
     * The body of a successful answer that holds JSON; anything else throws.
     */
    public static String getValidJsonResponseBody(final Response response)
            throws ParsingException {
        final String body = response.responseBody();
        if (response.responseCode() < 200 || response.responseCode() >= 300) {
            throw new ParsingException("HTTP " + response.responseCode() + ": " + body);
        }
        final String trimmed = body == null ? "" : body.trim();
        if (!trimmed.startsWith("{") && !trimmed.startsWith("[")) {
            throw new ParsingException("Got a non-JSON document, expected a JSON response");
        }
        return body;
    }
}
