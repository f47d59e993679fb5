// Stand-in for NewPipe Extractor's Downloader: only the members this project calls. The app
// supplies the HTTP client by implementing execute (com.test.example.OkHttpDownloader).
package org.schabi.newpipe.extractor.downloader;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.schabi.newpipe.extractor.NewPipe;
import org.schabi.newpipe.extractor.exceptions.ReCaptchaException;
import org.schabi.newpipe.extractor.localization.Localization;

public abstract class Downloader {

    public Response get(final String url) throws IOException, ReCaptchaException {
        return get(url, null, NewPipe.getPreferredLocalization());
    }

    public Response get(final String url, final Localization localization)
            throws IOException, ReCaptchaException {
        return get(url, null, localization);
    }

    public Response get(final String url, final Map<String, List<String>> headers,
                        final Localization localization) throws IOException, ReCaptchaException {
        return execute(new Request("GET", url, headers, null, localization));
    }

    public Response post(final String url, final Map<String, List<String>> headers,
                         final byte[] dataToSend) throws IOException, ReCaptchaException {
        return execute(new Request("POST", url, headers, dataToSend,
                NewPipe.getPreferredLocalization()));
    }

    public abstract Response execute(Request request) throws IOException, ReCaptchaException;
}
