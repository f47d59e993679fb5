/*
 * Carries each NewPipe extractor request over one shared OkHttp client. Headers are copied, an
 * optional body is typed by the request's first Content-Type value, and the whole response body is
 * read into a string before the response is closed.
 */
package com.test.example;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.schabi.newpipe.extractor.downloader.Downloader;

/**
 * The NewPipe downloader over OkHttp. Every request carries the user agent set through
 * YTManager.setUa, once the remote config has given one.
 */
public class OkHttpDownloader extends Downloader {

    /**
     * Package-private, so YTManager sends its own requests through the same client and connection
     * pool.
     */
    static final OkHttpClient CLIENT = new OkHttpClient();

    @Override
    public org.schabi.newpipe.extractor.downloader.Response execute(
            org.schabi.newpipe.extractor.downloader.Request request) throws IOException {
        final Request.Builder builder = new Request.Builder().url(request.url());
        String contentType = null;
        for (Map.Entry<String, List<String>> header : request.headers().entrySet()) {
            for (String value : header.getValue()) {
                builder.addHeader(header.getKey(), value);
            }
            // Only the first value becomes the body's media type; without one the body is sent
            // untyped.
            if (header.getKey().equalsIgnoreCase("Content-Type") && !header.getValue().isEmpty()) {
                contentType = header.getValue().get(0);
            }
        }
        String ua = YTManager.getInstance().ua;
        if (ua != null && !ua.isEmpty()) {
            // header() replaces any User-Agent that the loop added, unlike addHeader.
            builder.header("User-Agent", ua);
        }
        RequestBody body = null;
        if (request.dataToSend() != null) {
            body = RequestBody.create(contentType == null ? null : MediaType.parse(contentType),
                    request.dataToSend());
        }
        builder.method(request.httpMethod(), body);

        Response response = CLIENT.newCall(builder.build()).execute();
        try {
            ResponseBody responseBody = response.body();
            // A missing body becomes "", and finally closes the response even when reading throws.
            return new org.schabi.newpipe.extractor.downloader.Response(response.code(),
                    responseBody == null ? "" : responseBody.string());
        } finally {
            response.close();
        }
    }
}
