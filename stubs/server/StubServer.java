/*
 * Stand-in for the outside hosts the app calls, used only by the tests and the start command
 * (through with-server.sh, which points these names at 127.0.0.1 and makes the certificate). One
 * JDK-only process listens on 127.0.0.1:80 (HTTP) and 127.0.0.1:443 (HTTPS) and dispatches on the
 * Host header. It answers suggestqueries.google.com (suggestions), youtube.com, www.youtube.com and
 * music.youtube.com (YouTube-like trending, search, watch, embed, video info, player JS, DASH
 * manifest and music pages), i.ytimg.com (thumbnails), rr3---sn-q4fl6n7s.googlevideo.com (audio
 * streams), ytapi.example (the parsing server: it really parses the pages posted to it),
 * api.jamendo.com (track search and update check), usercontent.jamendo.com (covers),
 * prod-1.storage.jamendo.com (audio) and pubcheck.example (the trending block list). Every answer
 * is computed from the small song catalogue below: search and suggestions match its words, the
 * trending list is a per-country ordering of it, covers are PNGs coloured from the id and audio is
 * a WAV tone whose pitch comes from the id; the audio hosts answer a single byte range with 206, as
 * file servers do. Unknown hosts and paths give 404.
 * Run: java stubs/server/StubServer.java <server keystore .p12> <password>
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class StubServer {

    /** flag: "blocked" = the channel is on the trending block list; "gated" = its watch page has
     *  no player response, so clients go through the embed page and the video info page. */
    record Song(String id, int jid, String title, String artist, String album, String genre,
                int seconds, String flag) {
    }

    static final List<Song> CATALOGUE = List.of(
            new Song("kX9mQ2rT4aB", 1500101, "Midnight River", "The Lanterns", "Harbour Lights", "indie", 214, ""),
            new Song("pL3nV8wE1cD", 1500102, "Paper Skies", "Mara Quinn", "Paper Skies", "acoustic", 187, ""),
            new Song("qR7tY5uI9oF", 1500103, "Golden Hour Drive", "Neon Coast", "Afterglow", "edm", 241, ""),
            new Song("zA2sD4fG6hJ", 1500104, "Winter Lights", "The Lanterns", "Harbour Lights", "indie", 198, ""),
            new Song("mN8bV6cX4zL", 1500105, "Electric Heart", "Neon Coast", "Afterglow", "edm", 226, ""),
            new Song("wE3rT5yU7iO", 1500106, "Salt and Stone", "Ivy Harper", "Tidewater", "ballad", 203, ""),
            new Song("aS1dF3gH5jK", 1500107, "Runaway Summer", "Mara Quinn", "Paper Skies", "acoustic", 175, ""),
            new Song("yU6iO8pA2sD", 1500108, "City of Echoes", "Blue Meridian", "Long Way Home", "indie", 259, ""),
            new Song("hJ4kL6zX8cV", 1500109, "Slow Dancing", "Ivy Harper", "Tidewater", "ballad", 231, ""),
            new Song("bN5mQ7wE9rT", 1500110, "Northern Star", "Blue Meridian", "Long Way Home", "ballad", 244, "gated"),
            new Song("cV2xZ4lK6jH", 1500111, "Fire in the Sky", "Clickbait Central", "Viral Hits", "edm", 182, "blocked"),
            new Song("tG7fR5eD3sW", 1500112, "Ocean Drive", "Sol Avenue", "Coastline", "edm", 192, ""));

    static final String WEB_API_KEY = "web-key-2021-standin";
    static final String CLIENT_VERSION = "2.20210622.10.00";
    /** Older web client versions are refused, as YouTube refuses outdated clients. */
    static final String MIN_CLIENT_VERSION = "2.20210101.00.00";
    static final String MUSIC_API_KEY = "music-web-key-2021";
    static final String MUSIC_CLIENT_NAME = "67";
    static final String MUSIC_CLIENT_VERSION = "1.20210621.00.00";
    static final String PLAYER_ID = "5c9f1a2b";
    static final int STS = 18800;
    /** The player's signature function swaps with this index, reverses, then drops this many. */
    static final int SIG_SWAP = 7;
    static final int SIG_SPLICE = 2;
    static final String GV_HOST = "rr3---sn-q4fl6n7s.googlevideo.com";
    static final int RECOMMENDED_VERSION = 79005381;
    static final int PAGE_SIZE = 5;
    static final int TRENDING_SIZE = 8;
    static final int TONE_MS = 2000;

    public static void main(String[] args) throws Exception {
        System.setProperty("java.awt.headless", "true");
        if (args.length < 2) {
            System.err.println("usage: java StubServer.java <server keystore .p12> <password> [ip]");
            System.exit(2);
        }
        char[] password = args[1].toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(args[0])) {
            keyStore.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        String ip = args.length > 2 ? args[2] : "127.0.0.1";
        HttpServer http = HttpServer.create(new InetSocketAddress(ip, 80), 64);
        HttpsServer https = HttpsServer.create(new InetSocketAddress(ip, 443), 64);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        var pool = Executors.newCachedThreadPool();
        for (HttpServer server : List.of(http, https)) {
            server.createContext("/", StubServer::handle);
            server.setExecutor(pool);
            server.start();
        }
        System.out.println("StubServer ready on " + ip + ":80 and :443");
    }

    // ---------------------------------------------------------------- dispatch

    record Reply(int code, String type, byte[] body) {
        static Reply text(int code, String type, String body) {
            return new Reply(code, type, body.getBytes(StandardCharsets.UTF_8));
        }

        static Reply json(Object value) {
            return json(200, value);
        }

        static Reply json(int code, Object value) {
            return text(code, "application/json; charset=UTF-8", Json.write(value));
        }

        static Reply html(String body) {
            return text(200, "text/html; charset=UTF-8", body);
        }
    }

    static final class Req {
        final String method;
        final String host;
        final String path;
        final Map<String, String> query;
        final byte[] body;
        final HttpExchange ex;

        Req(HttpExchange ex) throws Exception {
            this.ex = ex;
            method = ex.getRequestMethod();
            String h = ex.getRequestHeaders().getFirst("Host");
            h = h == null ? "" : h.toLowerCase(Locale.ROOT);
            host = h.contains(":") ? h.substring(0, h.indexOf(':')) : h;
            path = ex.getRequestURI().getPath();
            query = form(ex.getRequestURI().getRawQuery());
            body = ex.getRequestBody().readAllBytes();
        }

        String q(String name, String fallback) {
            String v = query.get(name);
            return v == null ? fallback : v;
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        String text() {
            return new String(body, StandardCharsets.UTF_8);
        }
    }

    static void handle(HttpExchange ex) {
        Reply reply;
        String where = ex.getRequestMethod() + " " + ex.getRequestHeaders().getFirst("Host") + ex.getRequestURI();
        try {
            reply = route(new Req(ex));
            if (reply == null) {
                reply = Reply.text(404, "text/plain; charset=UTF-8", "Not found\n");
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.text(500, "text/plain; charset=UTF-8", "Server error: " + e + "\n");
        }
        try {
            ex.getResponseHeaders().set("Content-Type", reply.type());
            boolean head = ex.getRequestMethod().equals("HEAD");
            ex.sendResponseHeaders(reply.code(), head ? -1 : reply.body().length == 0 ? -1 : reply.body().length);
            if (!head) {
                ex.getResponseBody().write(reply.body());
            }
        } catch (Exception e) {
            System.out.println("  client went away: " + e);
        } finally {
            ex.close();
        }
        System.out.println(where + " -> " + reply.code());
    }

    static Reply route(Req r) throws Exception {
        switch (r.host) {
            case "suggestqueries.google.com":
                return r.path.equals("/complete/search") ? suggest(r.q("q", "")) : null;
            case "youtube.com":
            case "www.youtube.com":
                return youtube(r);
            case "music.youtube.com":
                return music(r);
            case "ytapi.example":
                return r.path.equals("/extractor/youtube") && r.method.equals("POST")
                        ? ParseServer.parse(r.q("method", ""), r.text(), r.query) : null;
            case "api.jamendo.com":
                return jamendo(r);
            case "pubcheck.example":
                return r.path.equals("/checkpub/master/check.json") ? pubcheck() : null;
            case "i.ytimg.com": {
                // Any 11-character id under any .jpg name gets a solid-colour 320x180 PNG of that
                // song. YouTube serves JPEG images there, and their size depends on the name
                // (hqdefault is 480x360).
                Matcher m = Pattern.compile("/vi/([\\w-]{11})/\\w+\\.jpg").matcher(r.path);
                Song s = m.matches() ? byId(m.group(1)) : null;
                return s == null ? null : png(s, 320, 180);
            }
            case "usercontent.jamendo.com": {
                Song s = byJid(r.q("id", ""));
                int width = Math.max(16, Math.min(1000, parseInt(r.q("width", "300"), 300)));
                return s == null ? null : png(s, width, width);
            }
            case "prod-1.storage.jamendo.com": {
                Matcher m = Pattern.compile("/download/track/(\\d+)/mp32/?").matcher(r.path);
                Song s = byJid(m.matches() ? m.group(1) : r.path.equals("/") ? r.q("trackid", "") : "");
                return s == null ? null : ranged(r, wav(s, 16000));
            }
            case GV_HOST: {
                Song s = r.path.equals("/videoplayback") ? byId(r.q("id", "")) : null;
                if (s == null) {
                    return null;
                }
                int rate = sampleRate(parseInt(r.q("itag", ""), 0));
                if (rate == 0 || !sign(s.id()).equals(r.q("sig", ""))) {
                    return Reply.text(403, "text/plain; charset=UTF-8", "Forbidden\n");
                }
                return ranged(r, wav(s, rate));
            }
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- catalogue

    static Song byId(String id) {
        return CATALOGUE.stream().filter(s -> s.id().equals(id)).findFirst().orElse(null);
    }

    static Song byJid(String jid) {
        return CATALOGUE.stream().filter(s -> String.valueOf(s.jid()).equals(jid)).findFirst().orElse(null);
    }

    static List<String> words(String text) {
        List<String> out = new ArrayList<>();
        for (String w : text.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")) {
            if (!w.isEmpty()) {
                out.add(w);
            }
        }
        return out;
    }

    /** Songs sharing at least one word with the query (title, artist or genre), most shared first. */
    static List<Song> search(String query) {
        List<String> q = words(query);
        Map<Song, Integer> score = new HashMap<>();
        for (Song s : CATALOGUE) {
            List<String> w = words(s.title() + " " + s.artist() + " " + s.genre());
            int n = (int) q.stream().filter(w::contains).count();
            if (n > 0) {
                score.put(s, n);
            }
        }
        List<Song> found = new ArrayList<>(score.keySet());
        found.sort(Comparator.comparing((Song s) -> -score.get(s)).thenComparing(CATALOGUE::indexOf));
        return found;
    }

    /** The catalogue ordered by a hash of country and id, cut to TRENDING_SIZE. */
    static List<Song> trending(String country) {
        List<Song> list = new ArrayList<>(CATALOGUE);
        list.sort(Comparator.comparingLong(s -> crc(country.toUpperCase(Locale.ROOT) + ":" + s.id())));
        return list.subList(0, TRENDING_SIZE);
    }

    static long crc(String s) {
        CRC32 crc = new CRC32();
        crc.update(s.getBytes(StandardCharsets.UTF_8));
        return crc.getValue();
    }

    /**
     * An hour or more still comes out as minutes, so 3700 seconds gives 61:40, whereas YouTube
     * writes 1:01:40.
     */
    static String mmss(int seconds) {
        return seconds / 60 + ":" + String.format("%02d", seconds % 60);
    }

    // ---------------------------------------------------------------- google suggest, pubcheck

    static Reply suggest(String q) {
        String ql = q.toLowerCase(Locale.ROOT).trim();
        LinkedHashSet<String> out = new LinkedHashSet<>();
        for (Song s : CATALOGUE) {
            for (String c : List.of(s.title().toLowerCase(Locale.ROOT), s.artist().toLowerCase(Locale.ROOT))) {
                if (!ql.isEmpty() && (c.startsWith(ql) || c.contains(" " + ql)) && out.size() < 10) {
                    out.add(c);
                }
            }
        }
        return Reply.text(200, "text/javascript; charset=UTF-8", Json.write(List.of(q, new ArrayList<>(out))));
    }

    static Reply pubcheck() {
        List<String> names = CATALOGUE.stream().filter(s -> s.flag().equals("blocked"))
                .map(s -> s.artist().toUpperCase(Locale.ROOT)).distinct().toList();
        return Reply.json(obj("list", names));
    }

    // ---------------------------------------------------------------- youtube

    static Reply youtube(Req r) throws Exception {
        boolean pbj = "1".equals(r.query.get("pbj"));
        if (pbj && !versionOk(r.header("X-YouTube-Client-Version"))) {
            return Reply.json(400, obj("error", obj("code", 400, "message", "Unsupported client version", "status", "FAILED_PRECONDITION")));
        }
        String path = r.path;
        if (path.equals("/feed/trending")) {
            return trendingPage(r.q("gl", "US"));
        }
        if (path.equals("/results")) {
            String q = r.q("search_query", "");
            Map<String, Object> data = searchData(q, 0, false);
            return pbj ? Reply.json(List.of(obj("page", "search"), obj("response", data)))
                    : Reply.html(page(q + " - YouTube", ytcfg() + script("var ytInitialData = " + Json.write(data) + ";")));
        }
        if (path.equals("/watch")) {
            String id = r.q("v", "");
            Song s = byId(id);
            if (pbj) {
                List<Object> parts = new ArrayList<>();
                parts.add(obj("page", "watch"));
                if (s == null) {
                    parts.add(obj("playerResponse", obj("playabilityStatus", obj("status", "ERROR", "reason", "Video unavailable"))));
                } else if (!s.flag().equals("gated")) {
                    parts.add(obj("playerResponse", playerResponse(s)));
                }
                parts.add(obj("response", watchNext(s)));
                return Reply.json(parts);
            }
            return s == null ? null : Reply.html(page(s.title() + " - YouTube", ytcfg()
                    + (s.flag().equals("gated") ? "" : script("var ytInitialPlayerResponse = " + Json.write(playerResponse(s)) + ";"))
                    + script("var ytInitialData = " + Json.write(watchNext(s)) + ";")));
        }
        if (path.startsWith("/embed/")) {
            String id = path.substring("/embed/".length());
            return Reply.html(page("YouTube", script("ytcfg.set(" + Json.write(obj("PLAYER_JS_URL", playerJsPath(), "STS", STS, "VIDEO_ID", id)) + ");")
                    + "<div id=\"player\"></div>"));
        }
        if (path.equals("/get_video_info")) {
            Song s = byId(r.q("video_id", ""));
            String body = s == null ? "status=fail&errorcode=100&reason=" + enc("Video unavailable")
                    : "status=ok&video_id=" + s.id() + "&player_response=" + enc(Json.write(playerResponse(s)))
                    + "&dashmpd=" + enc(dashUrl(s));
            return Reply.text(200, "application/x-www-form-urlencoded", body);
        }
        if (path.equals(playerJsPath())) {
            return Reply.text(200, "text/javascript; charset=UTF-8", playerJs());
        }
        if (path.equals("/youtubei/v1/search") && r.method.equals("POST")) {
            if (!WEB_API_KEY.equals(r.query.get("key"))) {
                return badKey();
            }
            Object body = Json.parse(r.text());
            String token = body instanceof Map<?, ?> m && m.get("continuation") instanceof String t ? t : "";
            String[] parts = new String(Base64.getUrlDecoder().decode(token), StandardCharsets.UTF_8).split("\n", 2);
            if (parts.length != 2) {
                return Reply.json(400, obj("error", obj("code", 400, "message", "Invalid continuation", "status", "INVALID_ARGUMENT")));
            }
            return Reply.json(searchData(parts[1], parseInt(parts[0], 0), true));
        }
        if (path.startsWith("/api/manifest/dash/")) {
            String[] seg = path.substring("/api/manifest/dash/".length()).split("/");
            Map<String, String> pairs = new HashMap<>();
            for (int i = 0; i + 1 < seg.length; i += 2) {
                pairs.put(seg[i], seg[i + 1]);
            }
            Song s = byId(pairs.getOrDefault("id", ""));
            if (s == null) {
                return null;
            }
            if (!sign(s.id()).equals(pairs.get("signature"))) {
                return Reply.text(403, "text/plain; charset=UTF-8", "Forbidden\n");
            }
            return Reply.text(200, "application/dash+xml", manifest(s));
        }
        return null;
    }

    static Reply badKey() {
        return Reply.json(400, obj("error", obj("code", 400, "message", "API key not valid. Please pass a valid API key.", "status", "INVALID_ARGUMENT")));
    }

    static boolean versionOk(String version) {
        if (version == null || !version.matches("\\d+(\\.\\d+)*")) {
            return false;
        }
        String[] a = version.split("\\.");
        String[] b = MIN_CLIENT_VERSION.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            long x = i < a.length ? Long.parseLong(a[i]) : 0;
            long y = i < b.length ? Long.parseLong(b[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return true;
    }

    static String page(String title, String content) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body>"
                + content + "</body></html>";
    }

    static String script(String js) {
        return "<script>" + js + "</script>";
    }

    static String ytcfg() {
        return script("ytcfg.set(" + Json.write(obj("INNERTUBE_API_KEY", WEB_API_KEY, "INNERTUBE_CONTEXT_CLIENT_NAME", 1,
                "INNERTUBE_CONTEXT_CLIENT_VERSION", CLIENT_VERSION)) + ");");
    }

    static Map<String, Object> runs(String text) {
        return obj("runs", List.of(obj("text", text)));
    }

    static String thumbUrl(Song s) {
        return "https://i.ytimg.com/vi/" + s.id() + "/hqdefault.jpg";
    }

    static Map<String, Object> videoRenderer(Song s) {
        return obj("videoRenderer", obj("videoId", s.id(), "title", runs(s.title()), "ownerText", runs(s.artist()),
                "lengthText", obj("simpleText", mmss(s.seconds())),
                "thumbnail", obj("thumbnails", List.of(obj("url", thumbUrl(s), "width", 320, "height", 180)))));
    }

    /** One page of search results, with a continuation token while more remain. */
    static Map<String, Object> searchData(String query, int offset, boolean continuation) {
        List<Song> found = search(query);
        List<Object> videos = new ArrayList<>();
        for (int i = offset; i < Math.min(found.size(), offset + PAGE_SIZE); i++) {
            videos.add(videoRenderer(found.get(i)));
        }
        List<Object> section = new ArrayList<>();
        section.add(obj("itemSectionRenderer", obj("contents", videos)));
        if (offset + PAGE_SIZE < found.size()) {
            // The token is just the next offset and the query, joined by a newline and
            // base64url-encoded, so "City" from offset 0 becomes the encoding of "5\nCity".
            // YouTube's continuation tokens are opaque protobuf data.
            String token = Base64.getUrlEncoder().withoutPadding()
                    .encodeToString(((offset + PAGE_SIZE) + "\n" + query).getBytes(StandardCharsets.UTF_8));
            section.add(obj("continuationItemRenderer", obj("continuationEndpoint",
                    obj("continuationCommand", obj("token", token, "request", "CONTINUATION_REQUEST_TYPE_SEARCH")))));
        }
        if (continuation) {
            return obj("estimatedResults", String.valueOf(found.size()), "onResponseReceivedCommands",
                    List.of(obj("appendContinuationItemsAction", obj("continuationItems", section))));
        }
        return obj("estimatedResults", String.valueOf(found.size()), "contents", obj("twoColumnSearchResultsRenderer",
                obj("primaryContents", obj("sectionListRenderer", obj("contents", section)))));
    }

    /**
     * The page as YouTube serves it now: no lockup markup, only the embedded data, after an
     * earlier script that also ends in "};".
     */
    static Reply trendingPage(String country) {
        List<Object> items = new ArrayList<>();
        for (Song s : trending(country)) {
            items.add(videoRenderer(s));
        }
        Map<String, Object> data = obj("contents", obj("twoColumnBrowseResultsRenderer", obj("tabs", List.of(
                obj("tabRenderer", obj("title", "Trending", "content", obj("sectionListRenderer", obj("contents", List.of(
                        obj("itemSectionRenderer", obj("contents", List.of(obj("shelfRenderer", obj("content",
                                obj("expandedShelfContentsRenderer", obj("items", items))))))))))))))));
        return Reply.html(page("Trending - YouTube", script("window.ytplayer = {};")
                + script("var ytInitialData = " + Json.write(data) + ";")));
    }

    static Map<String, Object> watchNext(Song s) {
        return s == null ? obj() : obj("contents", obj("twoColumnWatchNextResults", obj("results", obj("results",
                obj("contents", List.of(obj("videoPrimaryInfoRenderer", obj("title", runs(s.title())))))))));
    }

    /**
     * Only itags 139 and 140 are served, as mono 16-bit WAV at 8000 and 16000 Hz. On YouTube these
     * two itags are AAC audio in MP4 containers.
     */
    static int sampleRate(int itag) {
        return itag == 139 ? 8000 : itag == 140 ? 16000 : 0;
    }

    static int wavSize(int rate) {
        return 44 + rate * TONE_MS / 1000 * 2;
    }

    static String audioUrl(Song s, int itag) {
        return "https://" + GV_HOST + "/videoplayback?id=" + s.id() + "&itag=" + itag + "&mime=audio%2Fwav&sig=" + sign(s.id());
    }

    static Map<String, Object> playerResponse(Song s) {
        List<Object> formats = new ArrayList<>();
        for (int itag : new int[]{139, 140}) {
            int rate = sampleRate(itag);
            formats.add(obj("itag", itag, "url", audioUrl(s, itag), "mimeType", "audio/wav", "bitrate", rate * 16,
                    "audioSampleRate", String.valueOf(rate), "audioChannels", 1,
                    "contentLength", String.valueOf(wavSize(rate)), "approxDurationMs", String.valueOf(TONE_MS)));
        }
        return obj("playabilityStatus", obj("status", "OK"),
                "streamingData", obj("expiresInSeconds", "21540", "adaptiveFormats", formats, "dashManifestUrl", dashUrl(s)),
                "videoDetails", obj("videoId", s.id(), "title", s.title(), "author", s.artist(),
                        "lengthSeconds", String.valueOf(s.seconds())));
    }

    /** The real signature of a video's URLs: hex digits with one dot. */
    static String sign(String id) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-1").digest(("stand-in:" + id).getBytes(StandardCharsets.UTF_8));
            String hex = HexFormat.of().withUpperCase().formatHex(d);
            return hex.substring(0, 20) + "." + hex.substring(20);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The scrambled signature that the player's function turns back into sign(id). */
    static String scramble(String sig) {
        StringBuilder t = new StringBuilder(sig.substring(sig.length() - SIG_SPLICE)).append(sig).reverse();
        int j = SIG_SWAP % t.length();
        char c = t.charAt(0);
        t.setCharAt(0, t.charAt(j));
        t.setCharAt(j, c);
        return t.toString();
    }

    static String dashUrl(Song s) {
        return "https://www.youtube.com/api/manifest/dash/id/" + s.id() + "/source/youtube/s/" + scramble(sign(s.id()));
    }

    static String manifest(Song s) {
        // Each Representation carries only a bandwidth, a sampling rate and a BaseURL, under a WAV
        // adaptation set. YouTube's DASH manifests describe MP4 or WebM audio with codecs and
        // segment index ranges.
        StringBuilder reps = new StringBuilder();
        for (int itag : new int[]{139, 140}) {
            int rate = sampleRate(itag);
            reps.append("<Representation id=\"").append(itag).append("\" audioSamplingRate=\"").append(rate)
                    .append("\" bandwidth=\"").append(rate * 16).append("\"><BaseURL>").append(esc(audioUrl(s, itag)))
                    .append("</BaseURL></Representation>\n");
        }
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<MPD xmlns=\"urn:mpeg:dash:schema:mpd:2011\" profiles=\"urn:mpeg:dash:profile:isoff-on-demand:2011\""
                + " type=\"static\" mediaPresentationDuration=\"PT" + (TONE_MS / 1000.0) + "S\" minBufferTime=\"PT1.5S\">\n"
                + "<Period><AdaptationSet id=\"0\" mimeType=\"audio/wav\" subsegmentAlignment=\"true\">\n"
                + reps + "</AdaptationSet></Period></MPD>\n";
    }

    static String playerJsPath() {
        return "/s/player/" + PLAYER_ID + "/player_ias.vflset/en_US/base.js";
    }

    static String playerJs() {
        return "var _yt_player={};(function(g){var window=this;\n"
                + "var Xq={Rv:function(a,b){a.reverse()},Sp:function(a,b){a.splice(0,b)},"
                + "Sw:function(a,b){var c=a[0];a[0]=a[b%a.length];a[b%a.length]=c}};\n"
                + "var Mk=function(a){a=a.split(\"\");Xq.Sw(a," + SIG_SWAP + ");Xq.Rv(a,54);Xq.Sp(a," + SIG_SPLICE
                + ");return a.join(\"\")};\n"
                + "g.Zd=function(c,s){c.set(\"signature\",Mk(s));return c};\n"
                + "})(_yt_player);\n";
    }

    // ---------------------------------------------------------------- youtube music

    static Reply music(Req r) throws Exception {
        if (r.path.equals("/") && r.method.equals("GET")) {
            return Reply.html(page("YouTube Music", script("ytcfg.set(" + Json.write(obj("INNERTUBE_API_KEY", MUSIC_API_KEY,
                    "INNERTUBE_CONTEXT_CLIENT_NAME", Integer.parseInt(MUSIC_CLIENT_NAME),
                    "INNERTUBE_CLIENT_VERSION", MUSIC_CLIENT_VERSION)) + ");") + "<ytmusic-app></ytmusic-app>"));
        }
        if (r.path.equals("/youtubei/v1/search") && r.method.equals("POST")) {
            if (!MUSIC_API_KEY.equals(r.query.get("key"))) {
                return badKey();
            }
            Object body = Json.parse(r.text());
            String q = body instanceof Map<?, ?> m && m.get("query") instanceof String s ? s : "";
            List<Object> items = new ArrayList<>();
            for (Song s : search(q)) {
                items.add(obj("musicResponsiveListItemRenderer", obj(
                        "playlistItemData", obj("videoId", s.id()),
                        "thumbnail", obj("musicThumbnailRenderer", obj("thumbnail", obj("thumbnails",
                                List.of(obj("url", thumbUrl(s), "width", 320, "height", 180))))),
                        "flexColumns", List.of(
                                obj("musicResponsiveListItemFlexColumnRenderer", obj("text", runs(s.title()))),
                                obj("musicResponsiveListItemFlexColumnRenderer", obj("text", obj("runs", List.of(
                                        obj("text", s.artist()), obj("text", " • "), obj("text", s.album()),
                                        obj("text", " • "), obj("text", mmss(s.seconds()))))))))));
            }
            return Reply.json(obj("contents", obj("tabbedSearchResultsRenderer", obj("tabs", List.of(obj("tabRenderer",
                    obj("title", "YT Music", "content", obj("sectionListRenderer", obj("contents", List.of(
                            obj("musicShelfRenderer", obj("title", runs("Songs"), "contents", items))))))))))));
        }
        return null;
    }

    // ---------------------------------------------------------------- jamendo

    static Reply jamendo(Req r) {
        if (r.path.equals("/v3.0/update")) {
            return Reply.json(List.of(obj("recommendedVersion", RECOMMENDED_VERSION)));
        }
        if (r.path.equals("/v3.0/tracks/") || r.path.equals("/v3.0/tracks")) {
            // Any non-empty client_id is accepted, whereas Jamendo checks the id against its
            // registered applications.
            if (r.q("client_id", "").isEmpty()) {
                return Reply.json(obj("headers", obj("status", "failed", "code", 5,
                        "error_message", "Your credential is not authorized.", "warnings", "", "results_count", 0),
                        "results", List.of()));
            }
            String q = r.q("search", "");
            List<Song> found = q.isBlank() ? CATALOGUE : search(q);
            int limit = Math.max(1, parseInt(r.q("limit", "10"), 10));
            List<Object> results = new ArrayList<>();
            for (Song s : found.subList(0, Math.min(limit, found.size()))) {
                String image = "https://usercontent.jamendo.com?type=album&id=" + s.jid() + "&width=300";
                // Both audio links lead to the same WAV tone, whereas Jamendo serves MP3 for the
                // mp31 and mp32 formats.
                results.add(obj("id", String.valueOf(s.jid()), "name", s.title(), "duration", s.seconds(),
                        "artist_name", s.artist(), "album_name", s.album(),
                        "image", image + "&trackid=" + s.jid(), "album_image", image,
                        "audio", "https://prod-1.storage.jamendo.com/?trackid=" + s.jid() + "&format=mp31",
                        "audiodownload", "https://prod-1.storage.jamendo.com/download/track/" + s.jid() + "/mp32/"));
            }
            return Reply.json(obj("headers", obj("status", "success", "code", 0, "error_message", "", "warnings", "",
                    "results_count", results.size()), "results", results));
        }
        return null;
    }

    // ---------------------------------------------------------------- generated media

    static Color colour(Song s) {
        return new Color(Color.HSBtoRGB((crc(s.id()) % 360) / 360f, 0.55f, 0.85f));
    }

    static Reply png(Song s, int width, int height) throws Exception {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(colour(s));
        g.fillRect(0, 0, width, height);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return new Reply(200, "image/png", out.toByteArray());
    }

    /** A mono 16-bit PCM tone of TONE_MS; its pitch (220 to 880 Hz) comes from the id. */
    static Reply wav(Song s, int rate) {
        int samples = rate * TONE_MS / 1000;
        double freq = 220 + crc(s.id()) % 661;
        ByteBuffer b = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        b.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
        for (int i = 0; i < samples; i++) {
            b.putShort((short) (Math.sin(2 * Math.PI * freq * i / rate) * 8000));
        }
        return new Reply(200, "audio/wav", b.array());
    }

    /** A single byte range (bytes=a-b or bytes=a-) of a file gets 206 with just those bytes and
     *  its Content-Range, as a file server answers; every other request gets the whole file. */
    static Reply ranged(Req r, Reply file) {
        String range = r.header("Range");
        // Only a single range with an explicit start matches. A suffix range such as bytes=-500,
        // or a list of ranges, gets the whole file with 200. A file server that supports ranges
        // would send the last 500 bytes, or the listed parts, for these.
        Matcher m = Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(range == null ? "" : range.trim());
        int total = file.body().length;
        if (!m.matches() || m.group(1).length() > 9 || m.group(2).length() > 9) {
            return file;
        }
        int from = Integer.parseInt(m.group(1));
        int to = m.group(2).isEmpty() ? total - 1 : Math.min(Integer.parseInt(m.group(2)), total - 1);
        // A start at or past the end of the file still gets the whole file with 200, whereas HTTP
        // calls for 416 Range Not Satisfiable. For 100 bytes, bytes=150- clamps to 150-99 and
        // lands here. A backwards range such as bytes=50-10 is also ignored, as HTTP allows.
        if (from > to) {
            return file;
        }
        r.ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + total);
        return new Reply(206, file.type(), Arrays.copyOfRange(file.body(), from, to + 1));
    }

    // ---------------------------------------------------------------- the parsing server

    /** Parses what the app posts (pages in the shape this server's YouTube pages have) into the
     *  JSON the app's beans read. */
    static final class ParseServer {

        static Reply parse(String method, String body, Map<String, String> params) {
            try {
                switch (method) {
                    case "extractClientVersionAndKey":
                        return Reply.json(List.of(match("\"INNERTUBE_API_KEY\":\"([^\"]+)\"", body),
                                match("\"INNERTUBE_CONTEXT_CLIENT_VERSION\":\"([^\"]+)\"", body)));
                    case "getYoutubeMusicKeys":
                        return Reply.json(List.of(match("\"INNERTUBE_API_KEY\":\"([^\"]+)\"", body),
                                match("\"INNERTUBE_CONTEXT_CLIENT_NAME\":([0-9]+)", body),
                                match("\"INNERTUBE_CLIENT_VERSION\":\"([^\"]+)\"", body)));
                    case "YoutubeSearchExtractor_onFetchPage":
                    case "YoutubeSearchExtractor_getPage_getId_null":
                    case "YoutubeSearchExtractor_getPage_getId_else":
                        return Reply.json(searchPage(body));
                    case "YoutubeStreamExtractor_onFetchPage":
                        return Reply.json(watchPage(body));
                    case "YoutubeStreamExtractor_fetchVideoInfoPage":
                        return Reply.json(videoInfo(body));
                    case "YoutubeStreamExtractor_getEmbeddedInfoStsAndStorePlayerJsUrl": {
                        String id = params.getOrDefault("id", "");
                        return Reply.json(obj("videoInfoUrl", "https://www.youtube.com/get_video_info?video_id=" + id
                                        + "&eurl=" + enc("https://youtube.googleapis.com/v/" + id)
                                        + "&sts=" + match("\"STS\":(\\d+)", body),
                                "playerJsUrl", match("\"PLAYER_JS_URL\":\"([^\"]+)\"", body)));
                    }
                    case "YoutubeStreamExtractor_loadDeobfuscationCode":
                        return Reply.text(200, "text/javascript; charset=UTF-8", deobfuscationCode(body));
                    case "YoutubeStreamExtractor_getAudioStreams":
                        return Reply.json(obj("audioStreams", formats(Json.parse(body))));
                    case "DashMpdParser_getStreams":
                        return Reply.json(obj("audioStreams", dash(body)));
                    default:
                        return Reply.json(400, obj("error", true, "message", "unknown method " + method));
                }
            } catch (Exception e) {
                return Reply.json(422, obj("error", true, "message", "could not parse: " + e.getMessage()));
            }
        }

        static String match(String regex, String input) {
            Matcher m = Pattern.compile(regex).matcher(input);
            if (!m.find()) {
                throw new IllegalArgumentException("no match for " + regex);
            }
            return m.group(1);
        }

        /** The JSON itself, or the ytInitialData that an HTML page embeds. */
        static Object data(String body) {
            String t = body.trim();
            if (t.startsWith("<")) {
                String start = "var ytInitialData = ";
                int from = t.indexOf(start) + start.length();
                return Json.parse(t.substring(from, t.indexOf(";</script>", from)));
            }
            return Json.parse(t);
        }

        static Map<String, Object> searchPage(String body) {
            Object root = data(body);
            List<Object> items = new ArrayList<>();
            for (Map<?, ?> v : collect(root, "videoRenderer")) {
                List<Map<?, ?>> thumbs = list(get(v, "thumbnail", "thumbnails"));
                items.add(obj("streamType", "VIDEO_STREAM",
                        "url", "https://www.youtube.com/watch?v=" + get(v, "videoId"),
                        "name", text(get(v, "title")),
                        "thumbnailUrl", thumbs.isEmpty() ? null : get(thumbs.get(thumbs.size() - 1), "url"),
                        "duration", seconds((String) get(v, "lengthText", "simpleText"))));
            }
            List<Map<?, ?>> tokens = collect(root, "continuationCommand");
            return obj("items", items,
                    "isCorrectedSearch", !collect(root, "showingResultsForRenderer").isEmpty(),
                    "nextPage", tokens.isEmpty() ? null : obj("url", "https://www.youtube.com/youtubei/v1/search?key=",
                            "id", get(tokens.get(0), "token"), "mode", 2));
        }

        static Map<String, Object> watchPage(String body) {
            if (!(Json.parse(body) instanceof List<?> parts)) {
                return obj("error", true);
            }
            Object player = null;
            Object initial = null;
            for (Object part : parts) {
                if (part instanceof Map<?, ?> m) {
                    player = m.containsKey("playerResponse") ? m.get("playerResponse") : player;
                    initial = m.containsKey("response") ? m.get("response") : initial;
                }
            }
            return obj("error", false, "initialData", initial == null ? null : obj(),
                    "playerResponse", player == null ? null : player(player));
        }

        static Map<String, Object> player(Object response) {
            Object streaming = get(response, "streamingData");
            return obj("playabilityStatus", obj("status", get(response, "playabilityStatus", "status"),
                            "reason", get(response, "playabilityStatus", "reason")),
                    "streamingData", streaming == null ? null : obj("streamType", "VIDEO_STREAM",
                            "json", Json.write(streaming), "dashMpdUrl", get(streaming, "dashManifestUrl")));
        }

        static Map<String, Object> videoInfo(String body) {
            Map<String, String> info = form(body);
            String player = info.get("player_response");
            return obj("dashmpd", info.get("dashmpd"), "playerResponse", player == null ? null : player(Json.parse(player)));
        }

        /** The player's signature function and the helper object it calls, plus deobfuscate(). */
        static String deobfuscationCode(String js) {
            String name = match("\\.set\\(\"signature\",\\s*([$\\w]+)\\(", js);
            String function = match("(var " + Pattern.quote(name) + "=function\\(a\\)\\{[^}]*\\})", js);
            String helper = match(";([$\\w]+)\\.[$\\w]+\\(a,", function);
            String helperObject = match("(?s)(var " + Pattern.quote(helper) + "=\\{.*?\\}\\};)", js);
            return helperObject + "\n" + function + ";\nfunction deobfuscate(a){return " + name + "(a);}\n";
        }

        static String mediaFormat(String mimeType) {
            String base = mimeType == null ? "" : mimeType.split(";")[0].trim();
            return base.equals("audio/wav") ? "WAV" : null;
        }

        /** Audio formats with a direct URL, from a streamingData object. */
        static List<Object> formats(Object streamingData) {
            List<Object> out = new ArrayList<>();
            for (String key : List.of("formats", "adaptiveFormats")) {
                for (Map<?, ?> f : list(get(streamingData, key))) {
                    String format = mediaFormat((String) f.get("mimeType"));
                    if (format != null && f.get("url") != null) {
                        out.add(obj("url", f.get("url"), "mediaFormat", format,
                                "average_bitrate", ((Number) f.get("bitrate")).intValue()));
                    }
                }
            }
            return out;
        }

        static List<Object> dash(String mpd) throws Exception {
            org.w3c.dom.Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(mpd.getBytes(StandardCharsets.UTF_8)));
            List<Object> out = new ArrayList<>();
            NodeList sets = doc.getElementsByTagName("AdaptationSet");
            for (int i = 0; i < sets.getLength(); i++) {
                Element set = (Element) sets.item(i);
                String format = mediaFormat(set.getAttribute("mimeType"));
                NodeList reps = set.getElementsByTagName("Representation");
                for (int j = 0; format != null && j < reps.getLength(); j++) {
                    Element rep = (Element) reps.item(j);
                    NodeList base = rep.getElementsByTagName("BaseURL");
                    if (base.getLength() > 0) {
                        out.add(obj("url", base.item(0).getTextContent().trim(), "mediaFormat", format,
                                "average_bitrate", Integer.parseInt(rep.getAttribute("bandwidth"))));
                    }
                }
            }
            return out;
        }

        static long seconds(String text) {
            if (text == null) {
                return -1;
            }
            long total = 0;
            for (String part : text.split(":")) {
                total = total * 60 + Long.parseLong(part.trim());
            }
            return total;
        }

        static String text(Object textObject) {
            Object simple = get(textObject, "simpleText");
            if (simple != null) {
                return simple.toString();
            }
            StringBuilder sb = new StringBuilder();
            for (Map<?, ?> run : list(get(textObject, "runs"))) {
                sb.append(run.get("text"));
            }
            return sb.toString();
        }

        /** Every object stored under key anywhere in the tree, in document order. */
        static List<Map<?, ?>> collect(Object node, String key) {
            List<Map<?, ?>> out = new ArrayList<>();
            collect(node, key, out);
            return out;
        }

        static void collect(Object node, String key, List<Map<?, ?>> out) {
            if (node instanceof Map<?, ?> m) {
                for (Map.Entry<?, ?> e : m.entrySet()) {
                    if (e.getKey().equals(key) && e.getValue() instanceof Map<?, ?> v) {
                        out.add(v);
                    } else {
                        collect(e.getValue(), key, out);
                    }
                }
            } else if (node instanceof List<?> l) {
                for (Object child : l) {
                    collect(child, key, out);
                }
            }
        }

        static Object get(Object node, String... path) {
            for (String key : path) {
                node = node instanceof Map<?, ?> m ? m.get(key) : null;
            }
            return node;
        }

        static List<Map<?, ?>> list(Object node) {
            List<Map<?, ?>> out = new ArrayList<>();
            if (node instanceof List<?> l) {
                for (Object o : l) {
                    if (o instanceof Map<?, ?> m) {
                        out.add(m);
                    }
                }
            }
            return out;
        }
    }

    // ---------------------------------------------------------------- small helpers

    static Map<String, Object> obj(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            m.put((String) keyValues[i], keyValues[i + 1]);
        }
        return m;
    }

    static Map<String, String> form(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return out;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return out;
    }

    static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static int parseInt(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return fallback;
        }
    }

    /** A small JSON reader (objects keep their order; integers become Long) and writer. */
    static final class Json {
        private final String s;
        private int i;

        private Json(String s) {
            this.s = s;
        }

        static Object parse(String s) {
            Json p = new Json(s);
            Object v = p.value();
            p.ws();
            if (p.i != s.length()) {
                throw new IllegalArgumentException("trailing data at " + p.i);
            }
            return v;
        }

        private void ws() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
                i++;
            }
        }

        private char next() {
            ws();
            if (i >= s.length()) {
                throw new IllegalArgumentException("unexpected end of JSON");
            }
            return s.charAt(i);
        }

        private void expect(char c) {
            if (next() != c) {
                throw new IllegalArgumentException("expected '" + c + "' at " + i);
            }
            i++;
        }

        private Object value() {
            char c = next();
            if (c == '{') {
                i++;
                Map<String, Object> m = new LinkedHashMap<>();
                if (next() == '}') {
                    i++;
                    return m;
                }
                do {
                    ws();
                    String k = string();
                    expect(':');
                    m.put(k, value());
                } while (comma('}'));
                return m;
            }
            if (c == '[') {
                i++;
                List<Object> l = new ArrayList<>();
                if (next() == ']') {
                    i++;
                    return l;
                }
                do {
                    l.add(value());
                } while (comma(']'));
                return l;
            }
            if (c == '"') {
                return string();
            }
            for (String lit : new String[]{"true", "false", "null"}) {
                if (s.startsWith(lit, i)) {
                    i += lit.length();
                    return lit.equals("null") ? null : Boolean.valueOf(lit);
                }
            }
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) {
                i++;
            }
            String num = s.substring(start, i);
            if (num.isEmpty()) {
                throw new IllegalArgumentException("unexpected '" + c + "' at " + i);
            }
            return num.matches("-?\\d+") ? (Object) Long.valueOf(num) : (Object) Double.valueOf(num);
        }

        private boolean comma(char close) {
            char c = next();
            i++;
            if (c == ',') {
                return true;
            }
            if (c == close) {
                return false;
            }
            throw new IllegalArgumentException("expected ',' or '" + close + "' at " + (i - 1));
        }

        private String string() {
            if (s.charAt(i) != '"') {
                throw new IllegalArgumentException("expected string at " + i);
            }
            i++;
            StringBuilder sb = new StringBuilder();
            while (true) {
                char c = s.charAt(i++);
                if (c == '"') {
                    return sb.toString();
                }
                if (c != '\\') {
                    sb.append(c);
                    continue;
                }
                char e = s.charAt(i++);
                switch (e) {
                    case 'n' -> sb.append('\n');
                    case 't' -> sb.append('\t');
                    case 'r' -> sb.append('\r');
                    case 'b' -> sb.append('\b');
                    case 'f' -> sb.append('\f');
                    case 'u' -> {
                        sb.append((char) Integer.parseInt(s.substring(i, i + 4), 16));
                        i += 4;
                    }
                    default -> sb.append(e);
                }
            }
        }

        static String write(Object v) {
            StringBuilder sb = new StringBuilder();
            write(v, sb);
            return sb.toString();
        }

        private static void write(Object v, StringBuilder sb) {
            if (v instanceof Map<?, ?> m) {
                sb.append('{');
                boolean first = true;
                for (Map.Entry<?, ?> e : m.entrySet()) {
                    sb.append(first ? "" : ",");
                    first = false;
                    write(String.valueOf(e.getKey()), sb);
                    sb.append(':');
                    write(e.getValue(), sb);
                }
                sb.append('}');
            } else if (v instanceof List<?> l) {
                sb.append('[');
                for (int k = 0; k < l.size(); k++) {
                    sb.append(k == 0 ? "" : ",");
                    write(l.get(k), sb);
                }
                sb.append(']');
            } else if (v instanceof String str) {
                sb.append('"');
                for (char c : str.toCharArray()) {
                    if (c == '"' || c == '\\') {
                        sb.append('\\').append(c);
                    } else if (c < 0x20) {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
                }
                sb.append('"');
            } else {
                sb.append(v);
            }
        }
    }
}
