// Stand-in for NewPipe Extractor's downloader Request: only the members this project calls.
package org.schabi.newpipe.extractor.downloader;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.schabi.newpipe.extractor.localization.Localization;

public class Request {
    private final String httpMethod;
    private final String url;
    private final Map<String, List<String>> headers;
    private final byte[] dataToSend;

    /**
     * The localization, when given, becomes the Accept-Language header unless the caller set one.
     */
    public Request(final String httpMethod, final String url,
                   final Map<String, List<String>> headers, final byte[] dataToSend,
                   final Localization localization) {
        this.httpMethod = httpMethod;
        this.url = url;
        this.dataToSend = dataToSend;
        final Map<String, List<String>> all = new LinkedHashMap<>();
        if (headers != null) {
            all.putAll(headers);
        }
        // This stub sends only the localization code, such as "en-US", where the library's Request
        // sends "en-US, en;q=0.9".
        if (localization != null && !all.containsKey("Accept-Language")) {
            all.put("Accept-Language",
                    Collections.singletonList(localization.getLocalizationCode()));
        }
        this.headers = all;
    }

    public String httpMethod() {
        return httpMethod;
    }

    public String url() {
        return url;
    }

    public Map<String, List<String>> headers() {
        return headers;
    }

    public byte[] dataToSend() {
        return dataToSend;
    }
}
