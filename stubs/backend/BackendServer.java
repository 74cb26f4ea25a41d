// Stand-in for the app's HTTP backend (the server behind ApiService / U.HTTP, which cannot be had).
// A small working server on 127.0.0.1 that serves the form-POST endpoints the app calls, from an
// in-memory Store that the app's requests change, plus the image upload, uploaded files, exported
// order files, and placeholder images and pages for the catalogue.
//
// Alone:     java -cp <classes>:<gson jar> backend.BackendServer [port]   (port defaults to 8765)
// In tests:  BackendServer.start(0); ... BackendServer.store() ...; BackendServer.stop();
// It reads its catalogue from stubs/backend/catalogue.json (relative to the working directory) and
// keeps uploaded and exported files under target/backend-files/.
//
// Replies follow the app's envelope {"success":..,"errorCode":..,"msg":..,"key":..,"body":{..}}; body
// is never null. sign and timeStamp are accepted and ignored.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {

    static final String CATALOGUE = "stubs/backend/catalogue.json";
    static final String FILES = "target/backend-files";
    static final String UPLOAD_PATH = "yzb_port/file/imageUpload";

    /** One request's form fields, the store and, on authenticated calls, the session's worker. */
    static final class Req {
        final String path;
        final Map<String, String> form;
        final Store store;
        final String key;
        Store.Worker worker;

        Req(String path, Map<String, String> form, Store store) {
            this.path = path;
            this.form = form;
            this.store = store;
            this.key = s("key");
        }

        String s(String name) {
            String v = form.get(name);
            return v == null ? "" : v;
        }

        boolean has(String name) {
            return !s(name).trim().isEmpty();
        }

        int i(String name, int def) {
            try {
                return Integer.parseInt(s(name).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        Store.Company company() {
            return store.companies.get(worker.companyId);
        }
    }

    /** One reply envelope. */
    static final class Reply {
        final String code;
        final boolean success;
        final String msg;
        final JsonObject body;
        String key;

        Reply(String code, boolean success, String msg, JsonObject body) {
            this.code = code;
            this.success = success;
            this.msg = msg;
            this.body = body == null ? new JsonObject() : body;
        }

        static Reply ok(JsonObject body) {
            return new Reply("000", true, "操作成功", body);
        }

        /** 000 with body {"data": data}. */
        static Reply data(Object data) {
            return ok(Json.obj("data", data));
        }

        /** 008: nothing found; lists still get "data": []. */
        static Reply none(boolean list) {
            return new Reply("008", true, "暂无数据", list ? Json.obj("data", new JsonArray()) : null);
        }

        /** A refused request: the app shows msg. */
        static Reply fail(String msg) {
            return new Reply("002", false, msg, null);
        }

        /** One page of a list: 000 with rows, 008 when the list is empty, 015 past its end. */
        static Reply page(List<JsonObject> rows, Req r) {
            int pageNo = Math.max(1, r.i("pageNo", 1));
            int pageSize = r.i("pageSize", 0);
            if (pageSize <= 0) {
                pageSize = Math.max(1, rows.size());
            }
            long from = (long) (pageNo - 1) * pageSize;
            if (rows.isEmpty() && pageNo == 1) {
                return none(true);
            }
            if (from >= rows.size()) {
                return new Reply("015", true, "已经到底了", Json.obj("data", new JsonArray()));
            }
            int to = (int) Math.min(rows.size(), from + pageSize);
            return data(Json.arr(rows.subList((int) from, to)));
        }
    }

    interface Handler {
        Reply handle(Req r) throws Exception;
    }

    static final class Route {
        final boolean auth;
        final Handler handler;

        Route(boolean auth, Handler handler) {
            this.auth = auth;
            this.handler = handler;
        }
    }

    private static BackendServer current;
    /**
     * Milliseconds each reply waits, as a server across a network does (0: none); a test that looks
     * at a screen before its reply arrives sets it.
     */
    public static volatile int latency;

    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;
    private final Map<String, Route> routes = new HashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private BackendServer(int port) throws IOException {
        File files = new File(FILES);
        files.mkdirs();
        store = new Store(Paths.get(CATALOGUE), files);
        AccountApi.register(routes);
        CatalogueApi.register(routes);
        CustomerApi.register(routes);
        OrderApi.register(routes);
        PointsApi.register(routes);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newFixedThreadPool(4);
        http.setExecutor(pool);
        http.createContext("/", this::exchange);
        http.start();
    }

    /** Starts a server with a fresh store on 127.0.0.1 (port 0 picks a free one); stops one running. */
    public static synchronized BackendServer start(int port) {
        stop();
        try {
            current = new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return current;
    }

    public static synchronized void stop() {
        if (current != null) {
            current.http.stop(0);
            current.pool.shutdownNow();
            current = null;
        }
    }

    /** The running server's store. */
    public static synchronized Store store() {
        return current == null ? null : current.store;
    }

    /** The running server's root URL, ending in "/". */
    public static synchronized String url() {
        return current == null ? null : "http://127.0.0.1:" + current.port() + "/";
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public Store getStore() {
        return store;
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        start(port);
        System.out.println("[backend] listening on " + url() + " (catalogue " + CATALOGUE + ", files " + FILES + ")");
    }

    // ---- dispatch ----

    private void exchange(HttpExchange ex) throws IOException {
        try {
            if (latency > 0) {
                Thread.sleep(latency);
            }
            // The raw request target, not getPath(): "//yzbfile/..." (ImgOSS ending in "/" + a path
            // starting with "/") would otherwise read as a host name.
            String target = ex.getRequestURI().toString().split("[?#]", 2)[0];
            String path = URLDecoder.decode(target.replace("+", "%2B"), "UTF-8")
                    .replaceAll("/+", "/").replaceAll("^/", "");
            String method = ex.getRequestMethod();
            Route route = routes.get(path);
            if ("POST".equals(method) && route != null) {
                api(ex, path, route);
            } else if ("POST".equals(method) && UPLOAD_PATH.equals(path)) {
                upload(ex);
            } else if ("GET".equals(method) || "HEAD".equals(method)) {
                get(ex, path);
            } else {
                System.out.println("[backend] " + method + " " + path + " -> 404 (not served)");
                send(ex, 404, "text/plain; charset=UTF-8", ("not served: " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String path, Route route) throws Exception {
        Map<String, String> form = new LinkedHashMap<>();
        String[] target = ex.getRequestURI().toString().split("\\?", 2);
        parseForm(target.length > 1 ? target[1] : null, form);
        parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), form);
        Reply reply;
        synchronized (store) {
            Req r = new Req(path, form, store);
            String workerId = store.sessions.get(r.key);
            r.worker = workerId == null ? null : store.workers.get(workerId);
            if (route.auth && r.worker == null) {
                reply = new Reply("011", false, "登录已失效，请重新登录", null);
            } else {
                reply = route.handler.handle(r);
                if (reply.key == null && r.worker != null) {
                    reply.key = r.key;
                }
            }
        }
        JsonObject env = Json.obj("success", reply.success, "errorCode", reply.code, "msg", reply.msg,
                "key", reply.key, "body", reply.body);
        System.out.println("[backend] POST " + path + " -> " + reply.code);
        send(ex, 200, "application/json; charset=UTF-8", gson.toJson(env).getBytes(StandardCharsets.UTF_8));
    }

    static void parseForm(String text, Map<String, String> form) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            if (!k.isEmpty()) {
                form.put(k, v);
            }
        }
    }

    // ---- image upload (multipart: file, url, key); answers the stored path as plain text ----

    private void upload(HttpExchange ex) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Map<String, byte[]> parts = multipart(readAll(ex.getRequestBody()), type == null ? "" : type);
        byte[] file = parts.get("file");
        // No key check: the registration screens upload before any login (their key part is empty).
        if (file == null || file.length == 0) {
            System.out.println("[backend] POST " + UPLOAD_PATH + " -> 400 (no file part)");
            send(ex, 400, "text/plain; charset=UTF-8", "no file".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String url = parts.containsKey("url") ? new String(parts.get("url"), StandardCharsets.UTF_8).trim() : "";
        url = url.replace('\\', '/').replaceAll("/+", "/").replaceAll("^/", "");
        if (url.isEmpty() || url.contains("..")) {
            url = "yzbfile/upload/" + store.newId() + ".jpg";
        }
        File target = new File(store.filesDir, url);
        target.getParentFile().mkdirs();
        Files.write(target.toPath(), file);
        System.out.println("[backend] POST " + UPLOAD_PATH + " -> stored /" + url + " (" + file.length + " bytes)");
        send(ex, 200, "text/plain; charset=UTF-8", ("/" + url).getBytes(StandardCharsets.UTF_8));
    }

    static Map<String, byte[]> multipart(byte[] body, String contentType) {
        Map<String, byte[]> parts = new HashMap<>();
        int b = contentType.indexOf("boundary=");
        if (b < 0) {
            return parts;
        }
        String boundary = contentType.substring(b + 9).split(";")[0].trim().replace("\"", "");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd > 0 && headEnd < next) {
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                int end = next - 2; // CRLF before the next delimiter
                int dataStart = headEnd + 4;
                String name = null;
                for (String line : head.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-disposition")) {
                        int n = line.indexOf("name=\"");
                        if (n >= 0) {
                            name = line.substring(n + 6, line.indexOf('"', n + 6));
                        }
                    }
                }
                if (name != null && end >= dataStart) {
                    byte[] data = new byte[end - dataStart];
                    System.arraycopy(body, dataStart, data, 0, data.length);
                    parts.put(name, data);
                }
            }
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---- GET: stored files (also under yzb_port/, which is U.FileUrl), catalogue images and pages ----

    private void get(HttpExchange ex, String path) throws IOException {
        File stored = storedFile(path);
        if (stored == null && path.startsWith("yzb_port/")) {
            stored = storedFile(path.substring("yzb_port/".length()));
        }
        if (stored != null) {
            send(ex, 200, contentType(stored.getName()), Files.readAllBytes(stored.toPath()));
        } else if (path.startsWith("catalogue/page/") && path.endsWith(".html")) {
            String html = CatalogueApi.page(store, path.substring("catalogue/page/".length(), path.length() - 5));
            if (html == null) {
                send(ex, 404, "text/plain; charset=UTF-8", "no such page".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
            }
        } else if (path.startsWith("catalogue/") && (path.endsWith(".png") || path.endsWith(".jpg"))) {
            send(ex, 200, "image/png", placeholder(path));
        } else {
            System.out.println("[backend] GET " + path + " -> 404");
            send(ex, 404, "text/plain; charset=UTF-8", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
        }
    }

    private File storedFile(String path) throws IOException {
        if (path.isEmpty()) {
            return null;
        }
        File f = new File(store.filesDir, path);
        String root = store.filesDir.getCanonicalPath() + File.separator;
        return f.isFile() && f.getCanonicalPath().startsWith(root) ? f : null;
    }

    private static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (n.endsWith(".png")) {
            return "image/png";
        }
        if (n.endsWith(".xls")) {
            return "application/vnd.ms-excel";
        }
        return "application/octet-stream";
    }

    /** A solid square in a colour taken from the path, standing in for back-office artwork. */
    private static byte[] placeholder(String path) throws IOException {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        float hue = (path.hashCode() & 0xffff) / 65536f;
        int rgb = Color.HSBtoRGB(hue, 0.45f, 0.85f);
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---- io ----

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : body.length);
        if (!head) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
