/*
 * Holds the method names passed to the parsing server, and each constant's value is its own name.
 * Interface fields are implicitly public static final, so these act as shared constants. The
 * mobile parsing helper sends extractClientVersionAndKey as the method, together with a results
 * page, to get the key and client version.
 */
package org.schabi.newpipe.extractor;

public interface TypedValue {
    String extractClientVersionAndKey = "extractClientVersionAndKey";

    String YoutubeStreamExtractor_onFetchPage = "YoutubeStreamExtractor_onFetchPage";
    String YoutubeStreamExtractor_fetchVideoInfoPage = "YoutubeStreamExtractor_fetchVideoInfoPage";
    String YoutubeStreamExtractor_getAudioStreams = "YoutubeStreamExtractor_getAudioStreams";
    String YoutubeStreamExtractor_loadDeobfuscationCode = "YoutubeStreamExtractor_loadDeobfuscationCode";
    String YoutubeStreamExtractor_getEmbeddedInfoStsAndStorePlayerJsUrl = "YoutubeStreamExtractor_getEmbeddedInfoStsAndStorePlayerJsUrl";

    String YoutubeSearchExtractor_onFetchPage = "YoutubeSearchExtractor_onFetchPage";
    String YoutubeSearchExtractor_getPage_getId_else = "YoutubeSearchExtractor_getPage_getId_else";
    String YoutubeSearchExtractor_getPage_getId_null = "YoutubeSearchExtractor_getPage_getId_null";

    String DashMpdParser_getStreams = "DashMpdParser_getStreams";
}
