// Stand-in for NewPipe Extractor's StreamExtractor: only the members this project calls, plus
// the abstract methods that its YoutubeStreamMobileExtractor overrides.
package org.schabi.newpipe.extractor.stream;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import org.schabi.newpipe.extractor.Extractor;
import org.schabi.newpipe.extractor.MediaFormat;
import org.schabi.newpipe.extractor.StreamingService;
import org.schabi.newpipe.extractor.exceptions.ExtractionException;
import org.schabi.newpipe.extractor.exceptions.ParsingException;
import org.schabi.newpipe.extractor.linkhandler.LinkHandler;
import org.schabi.newpipe.extractor.localization.DateWrapper;

/**
 * Declares the getters a stream extractor must supply and implements none of them; unlike the
 * library's StreamExtractor, it lacks helpers such as the NO_AGE_LIMIT constant and
 * getTimestampSeconds.
 */
public abstract class StreamExtractor extends Extractor {

    public StreamExtractor(final StreamingService service, final LinkHandler linkHandler) {
        super(service, linkHandler);
    }

    public abstract String getDashMpdUrl() throws ParsingException;

    public abstract List<AudioStream> getAudioStreams() throws IOException, ExtractionException;

    public abstract List<VideoStream> getVideoStreams() throws IOException, ExtractionException;

    public abstract List<VideoStream> getVideoOnlyStreams()
            throws IOException, ExtractionException;

    public abstract StreamType getStreamType() throws ParsingException;

    public abstract List<SubtitlesStream> getSubtitles(MediaFormat format)
            throws IOException, ExtractionException;

    public abstract List<SubtitlesStream> getSubtitlesDefault()
            throws IOException, ExtractionException;

    public abstract Description getDescription() throws ParsingException;

    public abstract int getAgeLimit() throws ParsingException;

    public abstract String getCategory() throws ParsingException;

    public abstract String getLicence() throws ParsingException;

    public abstract Locale getLanguageInfo() throws ParsingException;

    public abstract List<String> getTags() throws ParsingException;

    public abstract String getSupportInfo() throws ParsingException;

    public abstract StreamInfoItemsCollector getRelatedStreams()
            throws IOException, ExtractionException;

    public abstract long getLength() throws ParsingException;

    public abstract long getTimeStamp() throws ParsingException;

    public abstract long getViewCount() throws ParsingException;

    public abstract long getLikeCount() throws ParsingException;

    public abstract long getDislikeCount() throws ParsingException;

    public abstract String getUploaderUrl() throws ParsingException;

    public abstract String getUploaderName() throws ParsingException;

    public abstract String getUploaderAvatarUrl() throws ParsingException;

    public abstract String getSubChannelUrl() throws ParsingException;

    public abstract String getSubChannelName() throws ParsingException;

    public abstract String getSubChannelAvatarUrl() throws ParsingException;

    public abstract DateWrapper getUploadDate() throws ParsingException;

    public abstract String getTextualUploadDate() throws ParsingException;

    public abstract String getThumbnailUrl() throws ParsingException;

    public abstract String getHlsUrl() throws ParsingException;

    public abstract String getPrivacy() throws ParsingException;

    public abstract String getHost() throws ParsingException;

    public abstract String getErrorMessage();
}
