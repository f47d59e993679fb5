/*
 * Sends text to a remote parsing server and returns its reply as a string. Every request posts the
 * body to HOST plus the endpoint path, with the method and any extra parameters in the query
 * string. Each request also carries a text/plain content type and the YouTube service's
 * localization code as a header. Both public methods funnel into parse, and the single instance
 * comes from getParser through a holder class. HOST is one static value shared by all callers.
 */
package org.schabi.newpipe.extractor;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

import org.schabi.newpipe.extractor.exceptions.ReCaptchaException;

public class ServerParser {
    /**
     * Default server base. setHost replaces it for every later request, since parse reads it each
     * time it builds a URL.
     */
    private static String HOST = "https://ytapi.example";

    public static void setHost(String host) {
        ServerParser.HOST = host;
    }

    private static class Holder {
        private static final ServerParser sParser = new ServerParser();
    }

    private ServerParser() {

    }

    public static ServerParser getParser () {
        return Holder.sParser;
    }


    // request url: HOST + YOUTUBE_PARSER_URL + "?method=<method>"
    private static final String YOUTUBE_PARSER_URL = "/extractor/youtube";

    public String parseYoutube(String method, String body) throws IOException, ReCaptchaException {
        return parse(YOUTUBE_PARSER_URL, method, body, null);
    }

    /**
     * params are read as alternating key, value pairs. An odd count throws
     * ArrayIndexOutOfBoundsException, and a repeated key keeps only its last value.
     */
    public String parseYoutube(String method, String body, String ...params) throws IOException, ReCaptchaException {
        Map<String, String> map = null;
        if (params != null) {
            map = new HashMap<>();
            for (int i = 0; i < params.length; i+=2) {
                map.put(params[i], params[i + 1]);
            }
        }
        return parse(YOUTUBE_PARSER_URL, method, body, map);
    }

    private String parse(String url, String method, String body, Map<String, String> params) throws IOException, ReCaptchaException {
        // Example: method "m" with params q="a b" gives HOST +
        // "/extractor/youtube?method=m&q=a+b". Only values are URL-encoded, and pairs follow
        // HashMap order, not argument order.
        final StringBuilder sb = new StringBuilder(HOST).append(url)
                .append('?')
                .append("method=").append(method);
        if (params != null) {
            params.forEach(new BiConsumer<String, String>() {
                @Override
                public void accept(String key, String value) {
                    try {
                        // If encoding throws, the trace is printed and "&key=" stays in the URL
                        // with no value, and the request still goes out.
                        sb.append('&').append(key).append('=')
                                .append(URLEncoder.encode(value, StandardCharsets.UTF_8.name()));
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        Map<String, List<String>> headers = new HashMap<>();
        headers.put("X-Localization-Code", Collections.singletonList(ServiceList.YouTube.getLocalization().getLocalizationCode()));
        headers.put("Content-Type", Collections.singletonList("text/plain"));
        return NewPipe.getDownloader().post(sb.toString(), headers, body.getBytes()).responseBody();
    }

}
