package org.schabi.newpipe.extractor.services.youtube;

import com.grack.nanojson.JsonArray;
import com.grack.nanojson.JsonParser;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.schabi.newpipe.extractor.NewPipe;
import org.schabi.newpipe.extractor.ServerParser;
import org.schabi.newpipe.extractor.TypedValue;
import org.schabi.newpipe.extractor.downloader.Response;
import org.schabi.newpipe.extractor.exceptions.ExtractionException;
import org.schabi.newpipe.extractor.exceptions.ParsingException;
import org.schabi.newpipe.extractor.exceptions.ReCaptchaException;
import org.schabi.newpipe.extractor.localization.Localization;
import org.schabi.newpipe.extractor.utils.Parser;
import org.schabi.newpipe.extractor.utils.Utils;

public class YoutubeParsingMobileHelper {

    /**
     * Static caches shared by all callers. They are filled on the first successful extraction and
     * kept for the life of the process.
     */
    private static String key;
    private static String clientVersion;
    private static String[] youtubeMusicKeys;

    /**
     * <p>
     * Get the YouTube music keys
     * </p>
     * <p>
     * The hardcoded keys are used when they are valid. Otherwise the YouTube music page is
     * downloaded and sent to the parsing server, which returns the three keys as a JSON array.
     * </p>
     *
     * @return the YouTube music keys
     */
    public static String[] getYoutubeMusicKeys() throws IOException, ReCaptchaException, Parser.RegexException {
        // A cached array is used only if it has exactly three entries; otherwise hardcoded or
        // freshly extracted keys replace it.
        if (youtubeMusicKeys != null && youtubeMusicKeys.length == 3) return youtubeMusicKeys;
        if (YoutubeParsingHelper.areHardcodedYoutubeMusicKeysValid()) {
            youtubeMusicKeys = YoutubeParsingHelper.HARDCODED_YOUTUBE_MUSIC_KEYS;
            return youtubeMusicKeys;
        }
        // The page body is sent as-is, and the server must reply with a JSON array whose first
        // three entries are the keys.
        final String html = NewPipe.getDownloader().get("https://music.youtube.com/").responseBody();
        final String parserResult = ServerParser.getParser().parseYoutube("getYoutubeMusicKeys", html);
        String musicKey;
        String musicClientName;
        String musicClientVersion;
        try {
            JsonArray result = JsonParser.array().from(parserResult);
            musicKey = result.getString(0);
            musicClientName = result.getString(1);
            musicClientVersion = result.getString(2);
        } catch (Throwable e) {
            e.printStackTrace();
            throw new IOException(e);
        }
        // Assigns the cache and returns it in one step.
        return youtubeMusicKeys = new String[] {musicKey, musicClientName, musicClientVersion};
    }

    /**
     * The client version comes from getClientVersion, so the first call may download and parse a
     * page before this request.
     */
    public static String getJsonResponse(String url, Localization localization) throws IOException, ExtractionException {
        final Map<String, List<String>> headers = new HashMap<>();
        headers.put("X-YouTube-Client-Name", Collections.singletonList("1"));
        headers.put("X-YouTube-Client-Version", Collections.singletonList(getClientVersion()));
        final Response response = NewPipe.getDownloader().get(url, headers, localization);
        return YoutubeParsingHelper.getValidJsonResponseBody(response);
    }

    /**
     * <p>
     * Extract the innertube key and the client version.
     * </p>
     *
     * <p>
     * The HTML of the results page is downloaded first and sent to the parsing server, which
     * returns the key and the client version as a JSON array.
     * </p>
     */
    private static void extractClientVersionAndKey() throws IOException, ExtractionException {
        // Fixed search query, used only to fetch a page from which the server reads the key and
        // client version.
        final String url = "https://www.youtube.com/results?search_query=test";
        final String html = NewPipe.getDownloader().get(url).responseBody();
        final String parserResult = ServerParser.getParser().parseYoutube(TypedValue.extractClientVersionAndKey, html);
        try {
            // The reply must be a JSON array, with index 0 the key and index 1 the client version.
            // Both static fields are set from the same reply.
            final JsonArray result = JsonParser.array().from(parserResult);
            key = result.getString(0);
            clientVersion = result.getString(1);
        } catch (Throwable e) {
            e.printStackTrace();
            // Parse failures are wrapped in ExtractionException for the callers getKey and
            // getClientVersion.
            throw new ExtractionException(e);
        }
    }

    /**
     * Get the YouTube innertube key.
     *
     * @return the YouTube innertube key
     */
    public static String getKey() throws IOException, ExtractionException {
        // An empty key counts as missing, so it triggers a new extraction.
        if (!Utils.isNullOrEmpty(key)) return key;
        extractClientVersionAndKey();
        if (Utils.isNullOrEmpty(key)) {
            throw new ParsingException("Could not extract key");
        }
        return key;
    }

    /**
     * Get the YouTube client version
     *
     * @return the YouTube client version
     */
    public static String getClientVersion() throws IOException, ExtractionException {
        if (!Utils.isNullOrEmpty(clientVersion)) return clientVersion;
        // When the hardcoded version is reported valid, it is cached and returned without any
        // network request.
        if (YoutubeParsingHelper.isHardcodedClientVersionValid()) {
            clientVersion = "2.20200214.04.00";
            return clientVersion;
        }
        // This also sets key as a side effect, so a later getKey call needs no further fetch.
        extractClientVersionAndKey();
        if (Utils.isNullOrEmpty(clientVersion)) {
            throw new ParsingException("Could not extract client version");
        }
        return clientVersion;
    }
}
