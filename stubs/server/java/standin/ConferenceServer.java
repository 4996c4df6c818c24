// Stand-in for the conference web servers (they cannot be had here): a small server on 127.0.0.1 that
// answers every endpoint the app's Java code calls, from what it stored or was sent, with seed data from
// standin/seed.json and static files (banners, photos, PDFs) from standin/files/.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ConferenceServer {

    /** A photo of the gallery: seeded, or uploaded by a device. */
    static class Photo {
        int sid;
        String code;
        int tab;
        String url;
        String deviceid;
        byte[] bytes;
        final Set<String> likes = new HashSet<>();
    }

    private static ConferenceServer server;

    final JsonObject seed;
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, String> push = new HashMap<>();
    final List<Photo> photos = new ArrayList<>();
    final List<Map<String, String>> questions = new ArrayList<>();
    final Map<String, String> users = new HashMap<>();
    final Map<String, String> votes = new HashMap<>();
    int nextSid = 1;

    ConferenceServer() {
        seed = new Gson().fromJson(new InputStreamReader(resource("seed.json"), StandardCharsets.UTF_8), JsonObject.class);
        for (JsonElement e : seed.getAsJsonArray("photos")) {
            JsonObject o = e.getAsJsonObject();
            Photo p = new Photo();
            p.sid = nextSid++;
            p.code = o.get("code").getAsString();
            p.tab = o.get("tab").getAsInt();
            p.url = o.get("url").getAsString();
            p.deviceid = o.get("deviceid").getAsString();
            photos.add(p);
        }
    }

    /** Starts the server once per JVM (the guard is a system property: test sandboxes load classes anew). */
    public static void ensureStarted() {
        synchronized (System.class) {
            if (System.getProperty("standin.started") != null) {
                return;
            }
            try {
                start();
            } catch (Exception e) {
                throw new IllegalStateException("stand-in server could not start (port busy?)", e);
            }
            System.setProperty("standin.started", "true");
        }
    }

    /** The push token that token.php stored for the device under the code. */
    public static String token(String code, String device) {
        synchronized (server) {
            return server.tokens.get(code + "/" + device);
        }
    }

    static void start() throws Exception {
        server = new ConferenceServer();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("standin.keystore"))) {
            keys.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(keys, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS", "SunJSSE");
        ssl.init(kmf.getKeyManagers(), null, null);
        InetAddress loopback = InetAddress.getLoopbackAddress();
        for (int port : new int[]{4447, 4457}) {
            HttpsServer https = HttpsServer.create(new InetSocketAddress(loopback, port), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            serve(https);
        }
        serve(HttpServer.create(new InetSocketAddress(loopback, Integer.getInteger("standin.httpPort", 18080)), 0));
    }

    private static void serve(HttpServer http) {
        http.createContext("/", exchange -> {
            try {
                server.handle(exchange);
            } catch (Exception e) {
                e.printStackTrace();
                reply(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
        });
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    static InputStream resource(String name) {
        return ConferenceServer.class.getClassLoader().getResourceAsStream("standin/" + name);
    }

    static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Query and form fields together, as the PHP pages read them. */
    static Map<String, String> fields(HttpExchange exchange) throws IOException {
        Map<String, String> fields = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        exchange.getRequestBody().transferTo(body);
        for (String part : ((query == null ? "" : query) + "&" + body.toString(StandardCharsets.UTF_8)).split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(part.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> f = fields(exchange);
        String code = f.getOrDefault("code", "");
        String device = f.getOrDefault("deviceid", "");
        String name = path.substring(path.lastIndexOf('/') + 1);
        String text;
        switch (name) {
            case "token.php":
                tokens.put(code + "/" + device, f.get("token"));
                text = "Y";
                break;
            case "android_version_check.php":
                JsonObject versions = seed.getAsJsonObject("versions");
                text = (versions.has(code) ? versions.get(code) : versions.get("default")).getAsString();
                break;
            case "list.php":
                if (!path.endsWith("/banner/list.php")) {
                    staticFile(exchange, path);
                    return;
                }
                JsonArray banners = new JsonArray();
                for (JsonElement e : seed.getAsJsonArray("banners")) {
                    JsonObject b = e.getAsJsonObject();
                    if (b.get("code").getAsString().equals(code) && b.get("gubun").getAsString().equals(f.get("gubun"))) {
                        banners.add(b);
                    }
                }
                text = banners.toString();
                break;
            case "glance_top.php":
                JsonObject top = seed.getAsJsonObject("glance").deepCopy();
                top.add("day", new Gson().fromJson(top.get("day").getAsString(), JsonArray.class));
                text = top.toString();
                break;
            case "get_set.php":
                JsonObject glance = seed.getAsJsonObject("glance").deepCopy();
                if (f.containsKey("tab") && !"0".equals(f.get("tab"))) {
                    glance.addProperty("tab", Integer.parseInt(f.get("tab")));
                }
                text = glance.toString();
                break;
            case "get_push.php":
                text = push.getOrDefault(code + "/" + device, "Y");
                break;
            case "set_push.php":
                push.put(code + "/" + device, f.get("val"));
                text = f.get("val");
                break;
            case "set_voting.php":
                String answer = f.getOrDefault("val", "");
                votes.put(code + "/" + device, answer);
                long count = votes.entrySet().stream().filter(v -> v.getKey().startsWith(code + "/") && v.getValue().equals(answer)).count();
                text = "Answer " + answer + ": " + count + (count == 1 ? " vote" : " votes");
                break;
            case "get_photo.php":
                text = photoList(code, Integer.parseInt(f.getOrDefault("tab", "-1")), device);
                break;
            case "photo_upload.php":
                Photo p = new Photo();
                p.sid = nextSid++;
                p.code = code;
                p.tab = -1;
                p.deviceid = device;
                p.url = "photo_" + p.sid + ".png";
                p.bytes = Base64.getDecoder().decode(f.get("img"));
                photos.add(p);
                text = photoList(code, -1, device);
                break;
            case "set_favor.php":
                Photo liked = photo(Integer.parseInt(f.get("sid")));
                if ("1".equals(f.get("val"))) {
                    liked.likes.add(device);
                } else {
                    liked.likes.remove(device);
                }
                text = String.valueOf(liked.likes.size());
                break;
            case "send.php":
                boolean asked = !f.getOrDefault("question", "").isEmpty() && !f.getOrDefault("lecture", "").isEmpty()
                        && (!f.containsKey("sub") || isLecture(f.get("session"), f.get("sub")));
                if (asked) {
                    questions.add(f);
                }
                text = asked ? "Y" : "N";
                break;
            case "lecture_list.php":
                JsonArray lectures = new JsonArray();
                for (JsonElement e : seed.getAsJsonArray("lectures")) {
                    String sid = f.get("session_sid");
                    if (sid == null || sid.isEmpty() || sid.equals(e.getAsJsonObject().get("sid").getAsString())) {
                        lectures.add(e);
                    }
                }
                text = lectures.toString();
                break;
            case "status.txt":
                JsonObject signup = seed.getAsJsonObject("signup");
                text = signup.has(code) ? signup.get(code).getAsString() : "N";
                break;
            case "join.php":
                String email = f.getOrDefault("email", "");
                boolean complete = !email.isEmpty() && !f.getOrDefault("mobile", "").isEmpty();
                text = complete && !users.containsKey(code + "/" + email) ? "OK" : "NO";
                if (text.equals("OK")) {
                    users.put(code + "/" + email, f.get("mobile"));
                }
                break;
            case "login.php":
                boolean member = f.getOrDefault("phone", "").equals(users.get(code + "/" + f.get("email")));
                JsonObject login = new JsonObject();
                login.addProperty("msg", member ? "1" : "가입되지 않은 회원입니다.");
                text = login.toString();
                break;
            case "del_photo.php":
                text = photos.removeIf(ph -> ph.url.equals(f.get("image"))) ? "Y" : "N";
                break;
            default:
                for (Photo ph : photos) {
                    if (path.endsWith("/upload/photo/" + ph.url) && ph.bytes != null) {
                        reply(exchange, 200, "image/png", ph.bytes);
                        return;
                    }
                }
                staticFile(exchange, path);
                return;
        }
        reply(exchange, 200, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    /** Whether sub is a lecture of the session, as lecture_list.php lists them. */
    boolean isLecture(String session, String sub) {
        for (JsonElement e : seed.getAsJsonArray("lectures")) {
            if (e.getAsJsonObject().get("sid").getAsString().equals(session)) {
                for (JsonElement l : e.getAsJsonObject().getAsJsonArray("sub")) {
                    if (l.getAsJsonObject().get("sid").getAsString().equals(sub)) return true;
                }
            }
        }
        return false;
    }

    Photo photo(int sid) {
        for (Photo p : photos) {
            if (p.sid == sid) return p;
        }
        throw new IllegalArgumentException("no photo " + sid);
    }

    /** Tab -1 is the device's own uploads; other tabs are the days' photos. */
    String photoList(String code, int tab, String device) {
        JsonArray list = new JsonArray();
        for (Photo p : photos) {
            if (p.code.equals(code) && (tab == -1 ? p.deviceid.equals(device) && p.tab == -1 : p.tab == tab)) {
                JsonObject o = new JsonObject();
                o.addProperty("sid", String.valueOf(p.sid));
                o.addProperty("url", p.url);
                o.addProperty("cnt", p.likes.size());
                o.addProperty("deviceid", p.deviceid);
                o.addProperty("myfav", p.likes.contains(device) ? 1 : 0);
                list.add(o);
            }
        }
        return list.toString();
    }

    /** Banners, seeded photos and documents: files/<host-independent path>. */
    void staticFile(HttpExchange exchange, String path) throws IOException {
        InputStream in = path.contains("..") ? null : resource("files" + path);
        if (in == null) {
            reply(exchange, 404, "text/plain", ("no page " + path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] body = in.readAllBytes();
        in.close();
        String type = path.endsWith(".pdf") ? "application/pdf" : path.endsWith(".png") ? "image/png" : "text/html; charset=utf-8";
        reply(exchange, 200, type, body);
    }
}
