/*
 * Fetches a YouTube video's player data through a JSON endpoint and a server-side parser, mainly
 * to expose audio streams and the DASH manifest URL; most metadata getters return fixed empty
 * values. onFetchPage downloads the watch URL with "&pbj=1". If that gives no player response, it
 * falls back to the embed page and then the video info page, a path that also records dashmpd and
 * playerJsUrl. getDashMpdUrl and getAudioStreams may need a JavaScript function taken from the
 * player script, which is cached in a static field shared by all instances and run with Rhino.
 * getDashMpdUrl fills mAudioStreams from the manifest, so those streams appear in getAudioStreams
 * only if it was called first.
 */
package org.schabi.newpipe.extractor.services.youtube.extractors;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.ScriptableObject;
import org.schabi.newpipe.extractor.GsonUtil;
import org.schabi.newpipe.extractor.MediaFormat;
import org.schabi.newpipe.extractor.NewPipe;
import org.schabi.newpipe.extractor.ServerParser;
import org.schabi.newpipe.extractor.StreamingService;
import org.schabi.newpipe.extractor.TypedValue;
import org.schabi.newpipe.extractor.beans.stream.StreamAudioStreamBean;
import org.schabi.newpipe.extractor.beans.stream.StreamAudioStreamListBean;
import org.schabi.newpipe.extractor.beans.stream.StreamEmbeddedInfoBean;
import org.schabi.newpipe.extractor.beans.stream.StreamFetchPageBean;
import org.schabi.newpipe.extractor.beans.stream.StreamPlayerResponseBean;
import org.schabi.newpipe.extractor.beans.stream.StreamVideoInfoPageBean;
import org.schabi.newpipe.extractor.downloader.Downloader;
import org.schabi.newpipe.extractor.exceptions.ExtractionException;
import org.schabi.newpipe.extractor.exceptions.ParsingException;
import org.schabi.newpipe.extractor.exceptions.ReCaptchaException;
import org.schabi.newpipe.extractor.linkhandler.LinkHandler;
import org.schabi.newpipe.extractor.localization.DateWrapper;
import org.schabi.newpipe.extractor.services.youtube.YoutubeParsingMobileHelper;
import org.schabi.newpipe.extractor.stream.AudioStream;
import org.schabi.newpipe.extractor.stream.Description;
import org.schabi.newpipe.extractor.stream.Stream;
import org.schabi.newpipe.extractor.stream.StreamExtractor;
import org.schabi.newpipe.extractor.stream.StreamInfoItemsCollector;
import org.schabi.newpipe.extractor.stream.StreamType;
import org.schabi.newpipe.extractor.stream.SubtitlesStream;
import org.schabi.newpipe.extractor.stream.VideoStream;
import org.schabi.newpipe.extractor.utils.DashMpdMobileParser;
import org.schabi.newpipe.extractor.utils.Parser;
import org.schabi.newpipe.extractor.utils.Utils;

/**
 * Fetch the info from a youtube video
 *
 */
public class YoutubeStreamMobileExtractor extends StreamExtractor implements TypedValue {

    private static final String HTTPS = "https:";
    private static final String DEOBFUSCATION_FUNC_NAME = "deobfuscate";
    /**
     * Static, so the first successfully loaded script serves every later instance; nothing here
     * ever resets it.
     */
    private static String cachedDeobfuscationCode = null;

    /**
     * Set by onFetchPage, and every getter that reads it relies on the fetch having happened.
     */
    private StreamPlayerResponseBean playerResponse;

    /**
     * Filled only as a side effect of getDashMpdUrl, from the manifest's audio entries.
     */
    private List<AudioStream> mAudioStreams;
    /**
     * Manifest URL from the video info page; used only when streamingData has none.
     */
    private String dashmpd;
    private String playerJsUrl;

    public YoutubeStreamMobileExtractor(final StreamingService service,
                                        final LinkHandler linkHandler) {
        super(service, linkHandler);
    }


    @Override
    public String getName() throws ParsingException {
        assertPageFetched();
        // Checks that the page was fetched but always returns an empty name.
        return "";
    }

    @Override
    public void onFetchPage(final Downloader downloader) throws IOException, ExtractionException {
        final String jsonResponse = YoutubeParsingMobileHelper
                .getJsonResponse(getUrl() + "&pbj=1", getExtractorLocalization());

        final String jsonParse = ServerParser.getParser()
                .parseYoutube(YoutubeStreamExtractor_onFetchPage, jsonResponse);

        final StreamFetchPageBean pageBean = GsonUtil.get()
                .fromJson(jsonParse, StreamFetchPageBean.class);
        // A parser-reported error flag aborts the fetch with the generic message "failed".
        if (pageBean.error) {
            throw new ExtractionException("failed");
        }

        playerResponse = pageBean.playerResponse;
        // The watch response lacked player data, so the embed page and video info page are tried
        // instead.
        if (playerResponse == null) {
            playerResponse = fetchVideoInfoPage();
        }

        // A null status is accepted. Any other status that is not "ok" in any letter case throws,
        // carrying the reported reason as the message.
        if (playerResponse.playabilityStatus.status != null
                && !playerResponse.playabilityStatus.status.equalsIgnoreCase("ok")) {
            throw new ExtractionException(playerResponse.playabilityStatus.reason);
        }
    }

    private StreamPlayerResponseBean fetchVideoInfoPage()
            throws ParsingException, ReCaptchaException, IOException {
        // Also stores playerJsUrl as a side effect, which later signature work reuses.
        final String videoInfoUrl = getEmbeddedInfoStsAndStorePlayerJsUrl();
        final Downloader downloader = NewPipe.getDownloader();
        final String infoPageResponse = downloader.get(videoInfoUrl, getExtractorLocalization())
                .responseBody();

        final String jsonParse = ServerParser.getParser()
                .parseYoutube(YoutubeStreamExtractor_fetchVideoInfoPage, infoPageResponse);
        final StreamVideoInfoPageBean streamVideoInfo = GsonUtil.get()
                .fromJson(jsonParse, StreamVideoInfoPageBean.class);

        // dashmpd is stored before the null check, so it is kept even when the method then throws.
        dashmpd = streamVideoInfo.dashmpd;
        final StreamPlayerResponseBean streamPlayerResponseBean = streamVideoInfo.playerResponse;
        if (streamPlayerResponseBean == null) {
            //noinspection ConstantConditions
            throw new ParsingException(
                    "Could not parse YouTube player response from video info page");
        }

        return streamPlayerResponseBean;
    }

    /**
     * Every failure is swallowed: the trace is printed, "" is returned, and playerJsUrl keeps its
     * previous value.
     */
    private String getEmbeddedInfoStsAndStorePlayerJsUrl() {
        try {
            final String embedUrl = "https://www.youtube.com/embed/" + getId();
            final Downloader downloader = NewPipe.getDownloader();
            final String embedPageResponse = downloader
                    .get(embedUrl, getExtractorLocalization()).responseBody();

            final String jsonParse = ServerParser.getParser()
                    .parseYoutube(YoutubeStreamExtractor_getEmbeddedInfoStsAndStorePlayerJsUrl,
                            embedPageResponse, "id", getId());
            final StreamEmbeddedInfoBean embeddedInfo = GsonUtil.get()
                    .fromJson(jsonParse, StreamEmbeddedInfoBean.class);
            playerJsUrl = embeddedInfo.playerJsUrl;
            return embeddedInfo.videoInfoUrl;
        } catch (final Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public String getDashMpdUrl() throws ParsingException {
        assertPageFetched();

        try {
            // Order of preference: streamingData.dashMpdUrl, then the video info page's dashmpd,
            // else "" with no audio streams collected.
            String dashMpdUrl = playerResponse.streamingData.dashMpdUrl;
            if (dashMpdUrl == null) {
                dashMpdUrl = dashmpd;
                if (dashMpdUrl == null) {
                    return "";
                }
            }

            // A URL without "/signature/" is rewritten. The hex-and-dot value after "/s/" is run
            // through the player script, and "/s/<value>" is replaced by "/signature/<result>",
            // e.g. ".../s/AB.12/..." becomes ".../signature/<result>/...".
            if (!dashMpdUrl.contains("/signature/")) {
                final String encryptedSig = Parser.matchGroup1("/s/([a-fA-F0-9\\.]+)", dashMpdUrl);
                final String decryptedSig = deobfuscateSignature(encryptedSig);
                dashMpdUrl = dashMpdUrl.replace("/s/" + encryptedSig, "/signature/" + decryptedSig);
            }

            if (!Utils.isNullOrEmpty(dashMpdUrl)) {
                // Reads audio streams from the manifest and keeps them for getAudioStreams.
                mAudioStreams = DashMpdMobileParser.getAudioStreams(dashMpdUrl);
            }
            return dashMpdUrl;
        } catch (final Throwable e) {
            throw new ParsingException("Could not get dash manifest url", e);
        }
    }

    private String getDeobfuscationCode()
            throws ParsingException {
        // Only the first call in the process downloads anything; later calls, from any instance,
        // return the cached text.
        if (cachedDeobfuscationCode == null) {
            if (playerJsUrl == null) {
                getEmbeddedInfoStsAndStorePlayerJsUrl();
                if (playerJsUrl == null) {
                    //noinspection ConstantConditions
                    throw new ParsingException("Embedded info did not provide YouTube player js url");
                }
            }

            if (playerJsUrl.startsWith("//")) {
                playerJsUrl = HTTPS + playerJsUrl;
            } else if (playerJsUrl.startsWith("/")) {
                playerJsUrl = "https://youtube.com" + playerJsUrl;
            }

            cachedDeobfuscationCode = loadDeobfuscationCode(playerJsUrl);
        }
        return cachedDeobfuscationCode;
    }

    private String loadDeobfuscationCode(final String playerJsUrl)
            throws YoutubeStreamExtractor.DeobfuscateException {
        try {
            final Downloader downloader = NewPipe.getDownloader();
            final String playerJsResponse = downloader
                    .get(playerJsUrl, getExtractorLocalization()).responseBody();

            return ServerParser.getParser()
                    .parseYoutube(YoutubeStreamExtractor_loadDeobfuscationCode,
                            playerJsResponse);
        } catch (final IOException e) {
            throw new YoutubeStreamExtractor.DeobfuscateException("Could not load deobfuscate function", e);
        } catch (final Exception e) {
            throw new YoutubeStreamExtractor.DeobfuscateException("Could not parse deobfuscate function ", e);
        }
    }

    private String deobfuscateSignature(final String obfuscatedSignature)
            throws ParsingException {

        final String deobfuscationFunction = getDeobfuscationCode();
        // Context.enter binds a Rhino context to the current thread; the finally block exits it on
        // success and failure alike.
        final Context context = Context.enter();
        // Level -1 makes Rhino interpret the script instead of generating Java bytecode.
        context.setOptimizationLevel(-1);
        Object result;

        final ScriptableObject scope;
        try {
            // Standard JavaScript objects only, without access to Java classes.
            scope = context.initSafeStandardObjects();

            // Evaluating the script defines its functions in scope. The named function is then
            // looked up and called with the signature; a lookup that is not a Function fails the
            // cast and is wrapped below.
            context.evaluateString(scope, deobfuscationFunction, "deobfuscationCode", 1, null);

            final Function function = (Function) scope.get(DEOBFUSCATION_FUNC_NAME, scope);
            result = function.call(context, scope, scope, new Object[]{obfuscatedSignature});
        } catch (final Exception e) {
            throw new YoutubeStreamExtractor.DeobfuscateException("Could not get deobfuscate signature", e);
        } finally {
            Context.exit();
        }
        // A null script result yields an empty signature instead of the text "null".
        return (result != null) ? result.toString() : "";
    }

    // audio streams
    @Override
    public List<AudioStream> getAudioStreams() throws IOException, ExtractionException {
        assertPageFetched();
        final List<AudioStream> result = new ArrayList<>();
        if (mAudioStreams != null) {
            result.addAll(mAudioStreams);
        }
        if (playerResponse.streamingData.json != null) {
            final String jsonParse = ServerParser.getParser()
                    .parseYoutube(YoutubeStreamExtractor_getAudioStreams,
                    playerResponse.streamingData.json, "deobfuscationCode", getDeobfuscationCode());

            final StreamAudioStreamListBean streamAudioStreamListBean = GsonUtil.get()
                    .fromJson(jsonParse, StreamAudioStreamListBean.class);

            if (streamAudioStreamListBean.audioStreams != null) {
                for (final StreamAudioStreamBean streamAudioStreamBean :
                        streamAudioStreamListBean.audioStreams) {
                    // mediaFormat must equal a MediaFormat constant name exactly, or valueOf
                    // throws IllegalArgumentException.
                    final AudioStream audioStream = new AudioStream(streamAudioStreamBean.url,
                            MediaFormat.valueOf(streamAudioStreamBean.mediaFormat),
                            streamAudioStreamBean.average_bitrate);
                    // Skips a stream that is similar to one already listed, e.g. one already taken
                    // from the manifest.
                    if (!Stream.containSimilarStream(audioStream, result)) {
                        result.add(audioStream);
                    }
                }
            }
        }
        return result;

    }

    // video streams
    @Override
    public List<VideoStream> getVideoStreams() throws IOException, ExtractionException {
        // Only audio is supported; both video getters always throw.
        throw new IOException("getVideoStreams() not implemented");
    }

    // video only streams
    @Override
    public List<VideoStream> getVideoOnlyStreams() throws IOException, ExtractionException {
        throw new IOException("getVideoStreams() not implemented");
    }


    @Override
    public StreamType getStreamType() throws ParsingException {
        assertPageFetched();
        // streamType must match a StreamType constant name exactly, or valueOf throws
        // IllegalArgumentException.
        return StreamType.valueOf(playerResponse.streamingData.streamType);
    }

    @Override
    public List<SubtitlesStream> getSubtitles(final MediaFormat format)
            throws IOException, ExtractionException {
        return Collections.emptyList();
    }

    @Override
    public List<SubtitlesStream> getSubtitlesDefault()
            throws IOException, ExtractionException {
        return Collections.emptyList();
    }

    @Override
    public Description getDescription() throws ParsingException {
        return new Description("", 3);
    }

    @Override
    public int getAgeLimit() throws ParsingException {
        return 0;
    }

    @Override
    public String getCategory() throws ParsingException {
        return "";
    }

    @Override
    public String getLicence() throws ParsingException {
        return "";
    }

    @Override
    public Locale getLanguageInfo() throws ParsingException {
        // Returns null rather than a default locale, so callers must handle the absence.
        return null;
    }

    @Override
    public List<String> getTags() throws ParsingException {
        return Collections.emptyList();
    }

    @Override
    public String getSupportInfo() throws ParsingException {
        return "";
    }

    @Override
    public StreamInfoItemsCollector getRelatedStreams()
            throws IOException, ExtractionException {
        // Returns null, not an empty collector.
        return null;
    }

    @Override
    public long getLength() throws ParsingException {
        return 0;
    }

    @Override
    public long getTimeStamp() throws ParsingException {
        return 0;
    }

    @Override
    public long getViewCount() throws ParsingException {
        return 0;
    }

    @Override
    public long getLikeCount() throws ParsingException {
        return 0;
    }

    @Override
    public long getDislikeCount() throws ParsingException {
        return 0;
    }

    @Override
    public String getUploaderUrl() throws ParsingException {
        return "";
    }

    @Override
    public String getUploaderName() throws ParsingException {
        return "";
    }

    @Override
    public String getUploaderAvatarUrl() throws ParsingException {
        return "";
    }

    @Override
    public String getSubChannelUrl() throws ParsingException {
        return "";
    }

    @Override
    public String getSubChannelName() throws ParsingException {
        return "";
    }

    @Override
    public String getSubChannelAvatarUrl() throws ParsingException {
        return "";
    }

    @Override
    public DateWrapper getUploadDate() throws ParsingException {
        // Both upload-date getters return null rather than empty values.
        return null;
    }

    @Override
    public String getTextualUploadDate() throws ParsingException {
        return null;
    }

    @Override
    public String getThumbnailUrl() throws ParsingException {
        return "";
    }

    @Override
    public String getHlsUrl() throws ParsingException {
        return "";
    }

    @Override
    public String getPrivacy() throws ParsingException {
        return "";
    }

    @Override
    public String getHost() throws ParsingException {
        return "";
    }

    @Override
    public String getErrorMessage() {
        // Always null: no error message is ever reported.
        return null;
    }
}
