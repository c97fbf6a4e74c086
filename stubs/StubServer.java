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

        // routes: photos

        // routes: events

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

        // routes: video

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

    // --- photos ---

    // --- events ---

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
