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
        // routes: feeds
        ROUTES.put("feed.example /feed", StubServer::feed);
        ROUTES.put("feed.example /image", (ex, q) -> sendFile(ex, "image/png", "feeds/images/" + q.getOrDefault("name", "")));

        // routes: photos
        ROUTES.put("feed.example /feed", (ex, q) -> FEEDS.getOrDefault(q.get("feed"), StubServer::feed).handle(ex, q));
        FEEDS.put("photos", StubServer::photos);
        try (var files = Files.list(data.resolve("photos"))) {
            files.map(file -> file.getFileName().toString()).filter(name -> name.endsWith(".png")).forEach(name ->
                    ROUTES.put("feed.example /photos/" + name, (ex, q) -> sendFile(ex, "image/png", "photos/" + name)));
        }

        // routes: events
        FEEDS.put("events", StubServer::events);

        // routes: evlevan

        // routes: audio

        // routes: youtube

        // routes: video
        try (var videos = Files.list(data.resolve("video"))) {
            videos.map(file -> file.getFileName().toString()).filter(name -> name.endsWith(".mp4")).forEach(name ->
                    ROUTES.put("app.sample.example /sampleapp/" + name, (ex, q) -> sendFile(ex, "video/mp4", "video/" + name)));
        }
        ROUTES.put("www.retreat.example /eservices/letters", (ex, q) -> sendFile(ex, "text/html", "video/letters.html"));

        // routes: splash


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
     * GET /feed?feed=NAME: the JSON list in stubs/data/AREA/NAME.json, whichever area folder holds it (404 when none
     * does). Its ETag is a hash of the list; a request whose If-None-Match carries it gets 304 and no body.
     */
    static void feed(HttpExchange exchange, Map<String, String> query) throws IOException {
        String name = query.getOrDefault("feed", "");
        Path file = null;
        if (name.matches("[A-Za-z0-9_-]+")) {
            try (java.util.stream.Stream<Path> areas = Files.list(data)) {
                file = areas.map(area -> area.resolve(name + ".json")).filter(Files::isRegularFile).findFirst().orElse(null);
            }
        }
        if (file == null) {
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
            json.append(json.length() > 1 ? "," : "").append("{\"id\":").append(jsonText(field[0]))
                    .append(",\"title\":").append(jsonText(field[1])).append(",\"media_url\":").append(jsonText(base + field[2]))
                    .append(",\"aspectRatio\":").append(jsonText(field[3])).append('}');
        }
        send(exchange, 200, "application/json", json.append(']').toString().getBytes(StandardCharsets.UTF_8));
    }

    /** A JSON string literal, or null for null. */
    static String jsonText(String text) {
        return text == null ? "null" : "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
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
            json.append(json.length() > 0 ? "," : "").append("{\"id\":").append(jsonText(field[0]))
                    .append(",\"summary\":").append(jsonText(field[2]))
                    .append(",\"description\":").append(jsonText(field[3].isEmpty() ? null : field[3]))
                    .append(",\"start\":{\"date\":").append(jsonText(today.plusDays(Long.parseLong(field[1])).toString())).append("}}");
        }
        send(exchange, 200, "application/json", ("{\"items\":[" + json + "]}").getBytes(StandardCharsets.UTF_8));
    }

    // --- evlevan ---

    // --- audio ---

    // --- youtube ---

    // --- video ---

    // --- splash ---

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
