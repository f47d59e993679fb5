/*
 * Downloads a DASH manifest, hands its text to a server-side parser that returns JSON, and turns
 * the JSON's audio entries into AudioStream objects. Download and parsing are wrapped separately,
 * so network and parsing failures give different messages in one exception type.
 */
package org.schabi.newpipe.extractor.utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.schabi.newpipe.extractor.GsonUtil;
import org.schabi.newpipe.extractor.MediaFormat;
import org.schabi.newpipe.extractor.NewPipe;
import org.schabi.newpipe.extractor.ServerParser;
import org.schabi.newpipe.extractor.TypedValue;
import org.schabi.newpipe.extractor.beans.stream.StreamAudioStreamBean;
import org.schabi.newpipe.extractor.beans.stream.StreamAudioStreamListBean;
import org.schabi.newpipe.extractor.downloader.Downloader;
import org.schabi.newpipe.extractor.exceptions.ReCaptchaException;
import org.schabi.newpipe.extractor.stream.AudioStream;

public class DashMpdMobileParser implements TypedValue {

    /**
     * Returns an empty list when the parsed JSON has no audioStreams array.
     */
    public static List<AudioStream> getAudioStreams(String url)
            throws DashMpdParser.DashMpdParsingException, ReCaptchaException
    {
        final Downloader dl = NewPipe.getDownloader();

        String dashDoc;
        try
        {
            // Only IOException is caught here, so any ReCaptchaException passes through unchanged.
            dashDoc = dl.get(url).responseBody();
        }
        catch (IOException ioe)
        {
            throw new DashMpdParser.DashMpdParsingException("Could not get dash mpd: " + url, ioe);
        }

        try
        {
            String result = ServerParser.getParser().parseYoutube(DashMpdParser_getStreams, dashDoc);
            StreamAudioStreamListBean streamBean = GsonUtil.get().fromJson(result, StreamAudioStreamListBean.class);
            List<AudioStream> list = new ArrayList<>();
            List<StreamAudioStreamBean> audioStreams = streamBean.audioStreams;
            if (audioStreams != null)
            {
                for (StreamAudioStreamBean audioStream : audioStreams)
                {
                    // MediaFormat.valueOf needs an exact enum constant name; an unknown or null
                    // format throws, failing the whole list.
                    AudioStream stream = new AudioStream(audioStream.url, MediaFormat.valueOf(audioStream.mediaFormat), audioStream.average_bitrate);
                    list.add(stream);
                }
            }
            return list;
        } catch (Exception e)
        {
            // Catching Exception also wraps runtime failures such as malformed JSON.
            throw new DashMpdParser.DashMpdParsingException("Could not parse Dash mpd", e);
        }
    }


}
