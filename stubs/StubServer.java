// Local HTTPS stand-in for every server the app names (catalog, feeds, verses, audio, sample videos, the YouTube Data API,
// image hosts). Plain JDK HttpsServer, run as `java stubs/StubServer.java <keystore.p12> <password> <data dir> <bind address>` by stubs/run.sh.
// Every answer is computed from the request and the files under stubs/data; nothing is canned per request.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Each HTTPS request goes to dispatch, which looks up ROUTES by the Host header without its port
 * plus the path, falls back to the "*" route for that path, and passes the decoded query to the
 * handler. main registers every route before the two listeners start, and the handlers read the
 * files under data again on each request.
 */
public class StubServer {
    interface Route {
        void handle(HttpExchange exchange, Map<String, String> query) throws IOException;
    }

    static Path data;
    /** "host path" -> route; the host is the request's Host header without its port, "*" for any host. */
    static final Map<String, Route> ROUTES = new LinkedHashMap<>();

    public static void main(String[] args) throws Exception {
        data = Path.of(args[2]);
        ROUTES.put("* /health", (ex, q) -> send(ex, 200, "text/plain", "ok".getBytes(StandardCharsets.UTF_8)));
        // routes: feeds (photos and events are computed per request, the other feeds come from their files)
        ROUTES.put("feed.example /feed", (ex, q) -> FEEDS.getOrDefault(q.get("feed"), StubServer::feed).handle(ex, q));
        ROUTES.put("feed.example /image", (ex, q) -> sendFile(ex, "image/png", "feeds/images/" + q.getOrDefault("name", "")));

        // routes: photos
        FEEDS.put("photos", StubServer::photos);
        try (var files = Files.list(data.resolve("photos"))) {
            files.map(file -> file.getFileName().toString()).filter(name -> name.endsWith(".png")).forEach(name ->
                    ROUTES.put("feed.example /photos/" + name, (ex, q) -> sendFile(ex, "image/png", "photos/" + name)));
        }

        // routes: events
        FEEDS.put("events", StubServer::events);

        // routes: evlevan
        ROUTES.put("catalog.example /evlevanCatalog", (ex, q) -> sendFile(ex, "application/json", "evlevan/catalog.json"));
        ROUTES.put("catalog.example /evlevanImage", (ex, q) -> sendFile(ex, "image/png", "evlevan/images/" + q.get("image")));
        ROUTES.put("app.verses.example /evlevan", StubServer::evlevanVerses);

        // routes: audio
        // one route per stored song: the download host and the streaming host serve the same files
        try (var songs = Files.list(data.resolve("audio"))) {
            for (Path song : (Iterable<Path>) songs::iterator) {
                String name = song.getFileName().toString();
                ROUTES.put("audio.example /files/" + name, (ex, q) -> sendFile(ex, "audio/mpeg", "audio/" + name));
                ROUTES.put("app.mission.example /audioapp/" + name, (ex, q) -> sendFile(ex, "audio/mpeg", "audio/" + name));
            }
        }

        // routes: youtube
        ROUTES.put("www.googleapis.com /youtube/v3/channelSections", StubServer::youtubeChannelSections);
        ROUTES.put("www.googleapis.com /youtube/v3/playlists", StubServer::youtubePlaylists);
        ROUTES.put("www.googleapis.com /youtube/v3/playlistItems", StubServer::youtubePlaylistItems);
        ROUTES.put("www.googleapis.com /youtube/v3/search", StubServer::youtubeSearch);
        ROUTES.put("www.googleapis.com /youtube/thumbnail", StubServer::youtubeThumbnail);

        // routes: video
        try (var videos = Files.list(data.resolve("video"))) {
            videos.map(file -> file.getFileName().toString()).filter(name -> name.endsWith(".mp4")).forEach(name ->
                    ROUTES.put("app.sample.example /sampleapp/" + name, (ex, q) -> sendFile(ex, "video/mp4", "video/" + name)));
        }
        ROUTES.put("www.retreat.example /eservices/letters", (ex, q) -> sendFile(ex, "text/html", "video/letters.html"));


        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(args[0])) {
            keyStore.load(in, args[1].toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, args[1].toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        for (int port : new int[] {8101, 443}) {
            HttpsServer server = HttpsServer.create(new InetSocketAddress(args[3], port), 50);
            server.setHttpsConfigurator(new HttpsConfigurator(ssl));
            server.createContext("/", StubServer::dispatch);
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
        }
        System.out.println("stub server up");
    }

    // --- feeds ---

    /**
     * GET /feed?feed=NAME: the JSON list in stubs/data/feeds/NAME.json (404 when there is none). Its ETag is a hash of
     * the list; a request whose If-None-Match carries it gets 304 and no body.
     */
    static void feed(HttpExchange exchange, Map<String, String> query) throws IOException {
        String name = query.getOrDefault("feed", "");
        Path file = data.resolve("feeds/" + name + ".json");
        if (!name.matches("[A-Za-z0-9_-]+") || !Files.isRegularFile(file)) {
            send(exchange, 404, "text/plain", ("no feed " + name).getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] body = Files.readAllBytes(file);
        String eTag = "\"" + Integer.toHexString(java.util.Arrays.hashCode(body)) + "\"";
        exchange.getResponseHeaders().set("ETag", eTag);
        if (eTag.equals(exchange.getRequestHeaders().getFirst("If-None-Match"))) {
            exchange.sendResponseHeaders(304, -1);
        } else {
            send(exchange, 200, "application/json; charset=utf-8", body);
        }
    }

    // --- photos ---

    /** Feeds computed per request: "feed.example /feed" answers ?feed=NAME from here, other names from feed(). */
    static final Map<String, Route> FEEDS = new LinkedHashMap<>();

    /** The photo list from photos/photos.tsv (id, title, file, aspect ratio); each media_url points back at this host. */
    static void photos(HttpExchange exchange, Map<String, String> query) throws IOException {
        String base = "https://" + exchange.getRequestHeaders().getFirst("Host") + "/photos/";
        StringBuilder json = new StringBuilder("[");
        for (String line : Files.readAllLines(data.resolve("photos/photos.tsv"))) {
            String[] field = line.split("\t", -1);
            json.append(json.length() > 1 ? "," : "").append("{\"id\":").append(json(field[0]))
                    .append(",\"title\":").append(json(field[1])).append(",\"media_url\":").append(json(base + field[2]))
                    .append(",\"aspectRatio\":").append(json(field[3])).append('}');
        }
        send(exchange, 200, "application/json", json.append(']').toString().getBytes(StandardCharsets.UTF_8));
    }

    // --- events ---

    /**
     * {"items":[...]} from events/events.tsv (id, days from today, summary, description; '#' lines are comments), each start
     * a date-only {"date":"yyyy-MM-dd"} counted from the day of the request, so past and upcoming events stay that way.
     */
    static void events(HttpExchange exchange, Map<String, String> query) throws IOException {
        java.time.LocalDate today = java.time.LocalDate.now();
        StringBuilder json = new StringBuilder();
        for (String line : Files.readAllLines(data.resolve("events/events.tsv"))) {
            if (line.startsWith("#")) {
                continue;
            }
            String[] field = line.split("\t", -1);
            json.append(json.length() > 0 ? "," : "").append("{\"id\":").append(json(field[0]))
                    .append(",\"summary\":").append(json(field[2]))
                    .append(",\"description\":").append(json(field[3].isEmpty() ? null : field[3]))
                    .append(",\"start\":{\"date\":").append(json(today.plusDays(Long.parseLong(field[1])).toString())).append("}}");
        }
        send(exchange, 200, "application/json", ("{\"items\":[" + json + "]}").getBytes(StandardCharsets.UTF_8));
    }

    // --- evlevan ---
    /** Verses of one evlevan in one language, tagged with a digest of their bytes; 304 when If-None-Match holds that tag. */
    static void evlevanVerses(HttpExchange exchange, Map<String, String> query) throws IOException {
        String name = "evlevan/verses/" + query.get("lang") + "/" + query.get("filename") + ".json";
        Path file = data.resolve(name).normalize();
        if (!file.startsWith(data) || !Files.isRegularFile(file)) {
            sendFile(exchange, "application/json", name);
            return;
        }
        byte[] body = Files.readAllBytes(file);
        String tag;
        try {
            tag = "\"" + java.util.HexFormat.of().formatHex(java.security.MessageDigest.getInstance("SHA-1").digest(body)) + "\"";
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        exchange.getResponseHeaders().set("ETag", tag);
        if (tag.equals(exchange.getRequestHeaders().getFirst("If-None-Match"))) {
            exchange.sendResponseHeaders(304, -1);
        } else {
            send(exchange, 200, "application/json", body);
        }
    }

    // --- youtube ---
    // YouTube Data API v3 from stubs/data/youtube/*.tsv (tab-separated, '#' lines are comments). As for an API key
    // restricted to an Android app, a request must send a key of keys.tsv with its package (X-Android-Package) and
    // signing-certificate SHA-1 (X-Android-Cert): an unknown key answers 400, another app or certificate 403.

    static java.util.List<String[]> youtubeRows(String file) throws IOException {
        java.util.List<String[]> rows = new java.util.ArrayList<>();
        for (String line : Files.readAllLines(data.resolve("youtube/" + file), StandardCharsets.UTF_8)) {
            if (!line.isEmpty() && !line.startsWith("#")) {
                rows.add(line.split("\t", -1));
            }
        }
        return rows;
    }

    static String[] youtubeRow(String file, String id) throws IOException {
        for (String[] row : youtubeRows(file)) {
            if (row[0].equals(id)) {
                return row;
            }
        }
        return null;
    }

    static java.util.List<String> youtubeList(String field) {
        return field.isEmpty() ? java.util.List.of() : java.util.List.of(field.split(","));
    }

    /** A JSON string literal, or null for null. */
    static String json(String text) {
        if (text == null) {
            return "null";
        }
        StringBuilder out = new StringBuilder("\"");
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\') {
                out.append('\\').append(c);
            } else if (c < ' ') {
                out.append(String.format("\\u%04x", (int) c));
            } else {
                out.append(c);
            }
        }
        return out.append('"').toString();
    }

    static String jsonList(java.util.List<String> values) {
        StringBuilder out = new StringBuilder("[");
        for (String value : values) {
            out.append(out.length() > 1 ? "," : "").append(json(value));
        }
        return out.append("]").toString();
    }

    static void youtubeSend(HttpExchange ex, int status, String body) throws IOException {
        send(ex, status, "application/json; charset=UTF-8", body.getBytes(StandardCharsets.UTF_8));
    }

    static boolean youtubeError(HttpExchange ex, int status, String reason, String message) throws IOException {
        youtubeSend(ex, status, "{\"error\":{\"code\":" + status + ",\"message\":" + json(message)
                + ",\"errors\":[{\"reason\":" + json(reason) + ",\"message\":" + json(message) + "}]}}");
        return false;
    }

    /** Checks the key and the Android app headers; sends the error answer and returns false when they fail. */
    static boolean youtubeAuthorized(HttpExchange ex, Map<String, String> q) throws IOException {
        String key = q.getOrDefault("key", "");
        String pkg = ex.getRequestHeaders().getFirst("X-Android-Package");
        String cert = ex.getRequestHeaders().getFirst("X-Android-Cert");
        boolean keyKnown = false;
        for (String[] row : youtubeRows("keys.tsv")) {
            keyKnown |= row[0].equals(key);
            if (row[0].equals(key) && row[1].equals(pkg) && row[2].equals(cert)) {
                return true;
            }
        }
        if (!keyKnown) {
            return youtubeError(ex, 400, "keyInvalid", "API key not valid. Please pass a valid API key.");
        }
        return youtubeError(ex, 403, "forbidden", "Requests from this Android client application " + pkg + " are blocked.");
    }

    /**
     * Every video gets all four sizes, with URLs that point back at this stub's /youtube/thumbnail
     * route. The real API links to images on i.ytimg.com, also lists a standard 640x480 size, and
     * leaves out sizes that a video does not have.
     */
    static String youtubeThumbnails(String videoId) {
        String[][] sizes = {{"default", "120", "90"}, {"medium", "320", "180"}, {"high", "480", "360"}, {"maxres", "1280", "720"}};
        StringBuilder out = new StringBuilder("{");
        for (String[] size : sizes) {
            out.append(out.length() > 1 ? "," : "").append(json(size[0])).append(":{\"url\":")
                    .append(json("https://www.googleapis.com/youtube/thumbnail?v=" + videoId + "&size=" + size[0]))
                    .append(",\"width\":").append(size[1]).append(",\"height\":").append(size[2]).append("}");
        }
        return out.append("}").toString();
    }

    static void youtubeChannelSections(HttpExchange ex, Map<String, String> q) throws IOException {
        if (!youtubeAuthorized(ex, q)) {
            return;
        }
        String channelId = q.getOrDefault("channelId", "");
        // A channel counts as existing here only when videos.tsv holds a video of it, so a channel
        // that has sections but no listed video answers channelNotFound.
        if (youtubeRows("videos.tsv").stream().noneMatch(v -> v[1].equals(channelId))) {
            youtubeError(ex, 404, "channelNotFound", "The channel " + channelId + " cannot be found.");
            return;
        }
        StringBuilder items = new StringBuilder();
        for (String[] s : youtubeRows("sections.tsv")) {
            if (!s[1].equals(channelId)) {
                continue;
            }
            items.append(items.length() > 0 ? "," : "").append("{\"kind\":\"youtube#channelSection\",\"etag\":")
                    .append(json(Integer.toHexString(String.join("|", s).hashCode()))).append(",\"id\":").append(json(s[0]))
                    .append(",\"snippet\":{\"type\":").append(json(s[3])).append(",\"style\":\"horizontalRow\",\"channelId\":")
                    .append(json(s[1])).append(",\"title\":").append(json(s[4])).append(",\"position\":").append(s[2])
                    .append(",\"localized\":{\"title\":").append(json(s[4])).append("}},\"contentDetails\":{\"playlists\":")
                    .append(jsonList(youtubeList(s[5]))).append(",\"channels\":").append(jsonList(youtubeList(s[6]))).append("}}");
        }
        youtubeSend(ex, 200, "{\"kind\":\"youtube#channelSectionListResponse\",\"etag\":"
                + json(Integer.toHexString(items.toString().hashCode())) + ",\"items\":[" + items + "]}");
    }

    static void youtubePlaylists(HttpExchange ex, Map<String, String> q) throws IOException {
        if (!youtubeAuthorized(ex, q)) {
            return;
        }
        StringBuilder items = new StringBuilder();
        for (String id : youtubeList(q.getOrDefault("id", ""))) {
            String[] p = youtubeRow("playlists.tsv", id);
            if (p != null) {
                items.append(items.length() > 0 ? "," : "").append("{\"kind\":\"youtube#playlist\",\"id\":").append(json(p[0]))
                        .append(",\"snippet\":{\"channelId\":").append(json(p[1])).append(",\"title\":").append(json(p[2]))
                        .append(",\"localized\":{\"title\":").append(json(p[2])).append("}}}");
            }
        }
        youtubeSend(ex, 200, "{\"kind\":\"youtube#playlistListResponse\",\"items\":[" + items + "]}");
    }

    /** Page tokens carry the offset of the page's first item. */
    static void youtubePlaylistItems(HttpExchange ex, Map<String, String> q) throws IOException {
        if (!youtubeAuthorized(ex, q)) {
            return;
        }
        String[] p = youtubeRow("playlists.tsv", q.getOrDefault("playlistId", ""));
        if (p == null) {
            youtubeError(ex, 404, "playlistNotFound", "The playlist identified with the request's playlistId parameter cannot be found.");
            return;
        }
        java.util.List<String> ids = youtubeList(p[3]);
        int size = Math.max(0, Math.min(50, Integer.parseInt(q.getOrDefault("maxResults", "5"))));
        String token = q.getOrDefault("pageToken", "");
        int offset;
        try {
            // Tokens here are a four-character prefix followed by a hex offset, so "CAUQa" means
            // the page starts at item 10. The real API's tokens are opaque, so a client must pass
            // back the token it was given and not build its own.
            offset = token.isEmpty() ? 0 : Integer.parseInt(token.substring("CAUQ".length()), 16);
        } catch (RuntimeException e) {
            offset = -1;
        }
        if (offset < 0 || offset > ids.size()) {
            youtubeError(ex, 400, "invalidPageToken", "The request specifies an invalid page token.");
            return;
        }
        int end = Math.min(ids.size(), offset + size);
        StringBuilder items = new StringBuilder();
        for (int i = offset; i < end; i++) {
            String[] v = youtubeRow("videos.tsv", ids.get(i));
            items.append(items.length() > 0 ? "," : "").append("{\"kind\":\"youtube#playlistItem\",\"etag\":")
                    .append(json(Integer.toHexString((p[0] + v[0]).hashCode()))).append(",\"id\":").append(json(p[0] + "." + i))
                    .append(",\"snippet\":{\"channelId\":").append(json(p[1])).append(",\"title\":").append(json(v[2]))
                    .append(",\"position\":").append(i).append(",\"playlistId\":").append(json(p[0]))
                    .append(",\"thumbnails\":").append(youtubeThumbnails(v[0]))
                    .append(",\"resourceId\":{\"kind\":\"youtube#video\",\"videoId\":").append(json(v[0])).append("}}}");
        }
        youtubeSend(ex, 200, "{\"kind\":\"youtube#playlistItemListResponse\",\"etag\":" + json(Integer.toHexString(items.toString().hashCode()))
                + (end < ids.size() ? ",\"nextPageToken\":" + json("CAUQ" + Integer.toHexString(end)) : "")
                + (offset > 0 ? ",\"prevPageToken\":" + json("CAUQ" + Integer.toHexString(Math.max(0, offset - size))) : "")
                + ",\"items\":[" + items + "],\"pageInfo\":{\"totalResults\":" + ids.size() + ",\"resultsPerPage\":" + size + "}}");
    }

    /** relatedToVideoId: the other videos of every playlist holding it, in playlist order; channelId keeps one channel's. */
    static void youtubeSearch(HttpExchange ex, Map<String, String> q) throws IOException {
        if (!youtubeAuthorized(ex, q)) {
            return;
        }
        String related = q.getOrDefault("relatedToVideoId", "");
        String channelId = q.get("channelId");
        int size = Math.max(0, Math.min(50, Integer.parseInt(q.getOrDefault("maxResults", "5"))));
        java.util.LinkedHashSet<String> ids = new java.util.LinkedHashSet<>();
        // Results come from playlist membership in file order rather than from the real service's
        // relevance ranking. There is no paging: only the first maxResults matches are sent, and
        // totalResults counts only those sent, not an estimate of all matches.
        for (boolean uploads : new boolean[] {false, true}) {  // a channel's own playlists before its uploads (UU…)
            for (String[] p : youtubeRows("playlists.tsv")) {
                java.util.List<String> videos = youtubeList(p[3]);
                if (p[0].startsWith("UU") == uploads && (related.isEmpty() || videos.contains(related))) {
                    ids.addAll(videos);
                }
            }
        }
        ids.remove(related);
        StringBuilder items = new StringBuilder();
        int count = 0;
        for (String id : ids) {
            String[] v = youtubeRow("videos.tsv", id);
            if (count == size || (channelId != null && !v[1].equals(channelId))) {
                continue;
            }
            count++;
            items.append(items.length() > 0 ? "," : "").append("{\"kind\":\"youtube#searchResult\",\"etag\":")
                    .append(json(Integer.toHexString(id.hashCode()))).append(",\"id\":{\"kind\":\"youtube#video\",\"videoId\":")
                    .append(json(v[0])).append("},\"snippet\":{\"channelId\":").append(json(v[1])).append(",\"title\":")
                    .append(json(v[2])).append(",\"thumbnails\":").append(youtubeThumbnails(v[0])).append("}}");
        }
        youtubeSend(ex, 200, "{\"kind\":\"youtube#searchListResponse\",\"items\":[" + items + "],\"pageInfo\":{\"totalResults\":"
                + count + ",\"resultsPerPage\":" + size + "}}");
    }

    /** A plain placeholder image, one solid colour per video id, at the size asked for. */
    static void youtubeThumbnail(HttpExchange ex, Map<String, String> q) throws IOException {
        // The reply is a PNG of one flat colour, while real thumbnails are JPEG images. A size
        // name that is not known falls back to default instead of failing.
        Map<String, int[]> sizes = Map.of("default", new int[] {120, 90}, "medium", new int[] {320, 180},
                "high", new int[] {480, 360}, "maxres", new int[] {1280, 720});
        int[] size = sizes.getOrDefault(q.getOrDefault("size", "default"), sizes.get("default"));
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(size[0], size[1], java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(java.awt.Color.getHSBColor((q.getOrDefault("v", "").hashCode() & 0xff) / 255f, 0.5f, 0.6f));
        g.fillRect(0, 0, size[0], size[1]);
        g.dispose();
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", png);
        send(ex, 200, "image/png", png.toByteArray());
    }


    static void dispatch(HttpExchange exchange) throws IOException {
        try {
            String host = exchange.getRequestHeaders().getFirst("Host");
            host = host == null ? "localhost" : host.replaceFirst(":\\d+$", "");
            String path = exchange.getRequestURI().getPath();
            Route route = ROUTES.getOrDefault(host + " " + path, ROUTES.get("* " + path));
            if (route == null) {
                send(exchange, 404, "text/plain", ("no route " + host + exchange.getRequestURI()).getBytes(StandardCharsets.UTF_8));
            } else {
                route.handle(exchange, query(exchange));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new LinkedHashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Sends a file under stubs/data, or 404 when it is not there. */
    static void sendFile(HttpExchange exchange, String type, String name) throws IOException {
        Path file = data.resolve(name).normalize();
        if (!file.startsWith(data) || !Files.isRegularFile(file)) {
            send(exchange, 404, "text/plain", ("no file " + name).getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, type, Files.readAllBytes(file));
        }
    }
}
