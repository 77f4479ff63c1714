// Stand-in for the app's backend, which can't be had: a small HTTP server that answers the
// app's API (AppClient.postUrl and MineApiService) from in-memory state seeded from seed.json.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    interface Handler {
        JsonElement handle(Req r) throws Exception;
    }

    /** One request: its path, headers and parameters from the query, a form or a multipart body. */
    static final class Req {
        final Map<String, String> params = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();
        final Map<String, String> headers = new HashMap<>();
        int localPort;
        Store.Account user;

        String p(String key) {
            String v = params.get(key);
            return v == null ? "" : v.trim();
        }

        int i(String key, int def) {
            try {
                return Integer.parseInt(p(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        String token() {
            String t = headers.get("token");
            if (t == null || t.isEmpty() || t.equals("null")) t = p("token");
            return t;
        }

        /** Absolute base URL as the caller reached this server. */
        String base() {
            String host = headers.get("host");
            return "http://" + (host != null ? host : "127.0.0.1:" + localPort) + "/";
        }
    }

    private final ServerSocket socket;
    private final Thread accept;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    final Store store;
    private final Map<String, Handler> routes = new HashMap<>();

    private StubServer(int port, JsonObject seed) throws IOException {
        store = new Store(seed);
        AccountApi.register(this);
        EarnApi.register(this);
        TeamApi.register(this);
        // A plain socket server: the JDK's HttpServer reads a target such as "//latest-version.json"
        // as a host with an empty path and answers 404 before any handler.
        socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        accept = new Thread(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket s = socket.accept();
                    pool.execute(() -> serve(s));
                } catch (IOException e) {
                    // closed by stop()
                }
            }
        }, "stubserver");
        accept.setDaemon(true);
        accept.start();
        log("listening on " + baseUrl());
    }

    /** Starts a server on the port (0 = a free port) with the seed data. */
    public static StubServer start(int port) {
        try {
            return new StubServer(port, JsonParser.parseString(Files.readString(seedPath(), StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException("stub server failed to start", e);
        }
    }

    public int port() {
        return socket.getLocalPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
        pool.shutdownNow();
    }

    /** The last SMS code "sent" to this mobile, or null. */
    public String smsCode(String mobile) {
        synchronized (store) {
            return store.lastSms.get(mobile);
        }
    }

    /** Changes a setting of the config the app fetches, as the backend's admin would. */
    public void config(String key, Object value) {
        synchronized (store) {
            store.config.add(key, GSON.toJsonTree(value));
        }
    }

    public static void main(String[] args) throws InterruptedException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        s.accept.join();
    }

    /** System property stubserver.seed, else stubs/server/seed.json found from the working dir or the class location upwards. */
    private static Path seedPath() {
        String prop = System.getProperty("stubserver.seed");
        if (prop != null && !prop.isEmpty()) return Paths.get(prop);
        Path rel = Paths.get("stubs", "server", "seed.json");
        for (Path start : new Path[]{Paths.get("").toAbsolutePath(), codeLocation()}) {
            for (Path d = start; d != null; d = d.getParent()) {
                if (Files.isRegularFile(d.resolve(rel))) return d.resolve(rel);
                if (Files.isRegularFile(d.resolve("seed.json")) && d.endsWith(Paths.get("stubs", "server"))) return d.resolve("seed.json");
            }
        }
        return rel;
    }

    private static Path codeLocation() {
        try {
            return Paths.get(StubServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        } catch (Exception e) {
            return null;
        }
    }

    static void log(String s) {
        System.out.println("[stubserver] " + s);
    }

    void route(String path, Handler h) {
        routes.put(path.toLowerCase(), h);
    }

    // ---- envelope {code, msg, data} ----

    static JsonObject ok(String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 1);
        o.addProperty("msg", msg);
        o.add("data", data == null ? JsonNull.INSTANCE : data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return o;
    }

    static JsonObject fail(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("msg", msg);
        o.add("data", JsonNull.INSTANCE);
        return o;
    }

    /** A JSON object from key, value pairs. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        }
        return o;
    }

    // ---- transport ----

    private void serve(Socket sock) {
        try (sock) {
            InputStream in = new BufferedInputStream(sock.getInputStream());
            String[] line = readLine(in).split(" ");
            if (line.length < 2) return;
            Req r = new Req();
            r.localPort = sock.getLocalPort();
            for (String h = readLine(in); !h.isEmpty(); h = readLine(in)) {
                int c = h.indexOf(':');
                if (c > 0) r.headers.put(h.substring(0, c).trim().toLowerCase(), h.substring(c + 1).trim());
            }
            byte[] body = in.readNBytes(Integer.parseInt(r.headers.getOrDefault("content-length", "0")));
            String[] typeOut = new String[1];
            byte[] out = answer(line[0], line[1], body, r, typeOut);
            OutputStream os = sock.getOutputStream();
            os.write(("HTTP/1.1 200 OK\r\nContent-Type: " + typeOut[0] + "\r\nContent-Length: " + out.length
                    + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            os.write(out);
            os.flush();
        } catch (IOException e) {
            log("connection failed: " + e);
        }
    }

    /** A line of the request head without its CRLF; "" at the end of the stream. */
    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int c = in.read(); c >= 0 && c != '\n'; c = in.read()) {
            if (c != '\r') b.write(c);
        }
        return b.toString(StandardCharsets.UTF_8);
    }

    private byte[] answer(String method, String target, byte[] body, Req r, String[] typeOut) {
        int q = target.indexOf('?');
        String raw = q < 0 ? target : target.substring(0, q);
        String path = raw.replaceAll("/+", "/").replaceAll("^/", "").toLowerCase();
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            parseForm(q < 0 ? null : target.substring(q + 1), r.params);
            String ct = r.headers.get("content-type");
            if (ct != null && ct.startsWith("multipart/form-data")) parseMultipart(body, ct, r);
            else if (body.length > 0) parseForm(new String(body, StandardCharsets.UTF_8), r.params);
            JsonElement resp;
            synchronized (store) {
                byte[] file = store.files.get(path);
                if (file != null) {
                    out = file;
                    type = "image/" + path.substring(path.lastIndexOf('.') + 1);
                    resp = null;
                } else {
                    Handler h = routes.get(path);
                    out = null;
                    resp = h == null ? fail("接口不存在") : h.handle(r);
                }
            }
            if (out == null) out = GSON.toJson(resp).getBytes(StandardCharsets.UTF_8);
            log(method + " " + raw + " " + r.params.keySet() + " -> " + (out.length > 300 || type.startsWith("image") ? out.length + " bytes" : new String(out, StandardCharsets.UTF_8)));
        } catch (Exception e) {
            e.printStackTrace();
            out = GSON.toJson(fail("服务器错误: " + e)).getBytes(StandardCharsets.UTF_8);
        }
        typeOut[0] = type;
        return out;
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void parseMultipart(byte[] body, String contentType, Req r) {
        String boundary = "--" + contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        // ISO-8859-1 maps bytes one to one, so part bodies can be cut out as strings and turned back.
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (file.find()) {
                r.files.put(name.group(1), bytes);
                r.fileNames.put(name.group(1), file.group(1));
            } else {
                r.params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    // ---- JWT (HS256) as signed by the app's native library ----

    /** The signing key: system property renren.jwt.key, else environment variable RENREN_JWT_KEY. */
    static String jwtKey() {
        String k = System.getProperty("renren.jwt.key");
        if (k == null || k.isEmpty()) k = System.getenv("RENREN_JWT_KEY");
        return k == null || k.isEmpty() ? null : k;
    }

    /** The decoded payload of a compact HS256 JWT whose signature verifies, else null. */
    static String verifyJwt(String jwt) {
        String key = jwtKey();
        if (key == null || jwt == null) return null;
        String[] parts = jwt.split("\\.", -1);
        if (parts.length != 3) return null;
        try {
            Base64.Decoder dec = Base64.getUrlDecoder();
            JsonObject header = JsonParser.parseString(new String(dec.decode(parts[0]), StandardCharsets.UTF_8)).getAsJsonObject();
            if (!header.has("alg") || !"HS256".equals(header.get("alg").getAsString())) return null;
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] expect = mac.doFinal((parts[0] + "." + parts[1]).getBytes(StandardCharsets.US_ASCII));
            if (!MessageDigest.isEqual(expect, dec.decode(parts[2]))) return null;
            return new String(dec.decode(parts[1]), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
