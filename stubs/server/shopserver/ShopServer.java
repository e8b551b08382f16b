// Stand-in for the shop's HTTP API server (the paths of util/ApiUtil.kt under /appApi and /appApi/v1),
// used by the tests and the start command. State lives in memory; the catalogue is read from catalogue.json.
package shopserver;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ShopServer {
    static final String SIGN_SECRET = "YOUR_SIGN_SECRET";

    interface Route { Object run(Req r); }

    /** A reply whose code is not 200; OkCallback handles 10002, 10007, 10014, 10015, 21003 specially. */
    static final class ApiError extends RuntimeException {
        final int code;
        ApiError(int code, String message) { super(message); this.code = code; }
    }

    /** data plus the envelope's message and, for logins, User_Token. */
    static final class Reply {
        final Object data; final String message; final String token;
        Reply(Object data, String message, String token) { this.data = data; this.message = message; this.token = token; }
    }

    static Reply msg(String message) { return new Reply(null, message, null); }
    static Reply msg(Object data, String message) { return new Reply(data, message, null); }

    /** One request: its parameters (query and form), the User-Token headers and the store. */
    static final class Req {
        final Store st; final String method, name, base; final Map<String, String> p; final List<String> tokens;
        Req(Store st, String method, String name, String base, Map<String, String> p, List<String> tokens) {
            this.st = st; this.method = method; this.name = name; this.base = base; this.p = p; this.tokens = tokens;
        }
        String s(String k) { String v = p.get(k); return v == null ? "" : v.trim(); }
        String need(String k) {
            String v = s(k);
            if (v.isEmpty()) throw new ApiError(400, "缺少参数 " + k);
            return v;
        }
        int i(String k, int def) {
            try { return s(k).isEmpty() ? def : Integer.parseInt(s(k)); }
            catch (NumberFormatException e) { throw new ApiError(400, "参数 " + k + " 不是数字"); }
        }
        int page() { return Math.max(1, i("page", 1)); }
        int limit() { return Math.min(1000, Math.max(1, i("limit", 10))); }
        /** The user of the last valid User-Token header (the short-time token comes after the stored one). */
        Store.User userOpt() {
            for (int j = tokens.size() - 1; j >= 0; j--) {
                Store.User u = st.tokens.get(tokens.get(j));
                if (u != null && !u.merged) {
                    if (u.disabled) throw new ApiError(10014, "用户被禁用");
                    return u;
                }
            }
            return null;
        }
        Store.User user() {
            Store.User u = userOpt();
            if (u == null) throw new ApiError(10002, "登录失效，请重新登录");
            return u;
        }
    }

    final HttpServer http;
    final Store store;
    final Map<String, Route> routes = new HashMap<>();

    private ShopServer(HttpServer http, Store store) { this.http = http; this.store = store; }

    /** Starts a server on 127.0.0.1 (port 0 = any free port) with a freshly loaded catalogue. */
    public static ShopServer start(int port) {
        try {
            HttpServer h = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            ShopServer s = new ShopServer(h, new Store(Store.readCatalogue()));
            AccountApi.register(s);
            CourseApi.register(s);
            ShopApi.register(s);
            ExamApi.register(s);
            h.createContext("/", s::handle);
            h.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public void stop() { http.stop(0); }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        ShopServer s = start(port);
        System.out.println("Shop server stand-in at http://127.0.0.1:" + s.port() + "/");
    }

    void on(String method, String name, Route r) { routes.put(method + " " + name, r); }

    private void handle(HttpExchange ex) throws IOException {
        JsonObject out = new JsonObject();
        byte[] body;
        String type = "application/json; charset=utf-8";
        try {
            // The app's URLs carry "//appApi", which URI parsing would take for an authority: use the raw text.
            String raw = ex.getRequestURI().toString();
            int q = raw.indexOf('?');
            String path = (q < 0 ? raw : raw.substring(0, q)).replaceAll("/+", "/");
            Map<String, String> p = new HashMap<>();
            if (q >= 0) parseForm(raw.substring(q + 1), p);
            String ctype = ex.getRequestHeaders().getFirst("Content-Type");
            boolean multipart = ctype != null && ctype.startsWith("multipart/");
            byte[] in = readAll(ex.getRequestBody());
            if (multipart) parseMultipart(in, ctype, p);
            else parseForm(new String(in, StandardCharsets.UTF_8), p);
            if (!path.startsWith("/appApi/")) {
                String html = "<html><body><h3>支付服务替身</h3><p>订单 " + p.getOrDefault("order_sn", "")
                        + " 未支付：此处不收款。</p></body></html>";
                send(ex, ex.getRequestMethod().equals("GET") ? 200 : 404, "text/html; charset=utf-8",
                        html.getBytes(StandardCharsets.UTF_8));
                return;
            }
            String name = path.substring("/appApi/".length());
            if (name.startsWith("v1/")) name = name.substring(3);
            Route route = routes.get(ex.getRequestMethod() + " " + name);
            if (route == null) {
                for (String key : routes.keySet())
                    if (key.endsWith(" " + name)) throw new ApiError(405, "请求方式错误，应为 " + key.split(" ")[0]);
                throw new ApiError(404, "接口不存在: " + name);
            }
            if (!multipart && !signOk(p)) throw new ApiError(10001, "签名错误");
            p.remove("__sign");
            List<String> tokens = ex.getRequestHeaders().get("User-Token");
            String host = ex.getRequestHeaders().getFirst("Host");
            Req r = new Req(store, ex.getRequestMethod(), name, "http://" + (host == null ? "127.0.0.1:" + port() : host),
                    p, tokens == null ? new ArrayList<>() : tokens);
            Object res;
            synchronized (store) { res = route.run(r); }
            Reply reply = res instanceof Reply ? (Reply) res : new Reply(res, "success", null);
            out.addProperty("code", 200);
            out.addProperty("message", reply.message);
            out.add("data", reply.data == null ? JsonNull.INSTANCE : Store.tree(reply.data));
            if (reply.token != null) out.addProperty("User_Token", reply.token);
        } catch (ApiError e) {
            out.addProperty("code", e.code);
            out.addProperty("message", e.getMessage());
            out.add("data", JsonNull.INSTANCE);
        } catch (RuntimeException e) {
            e.printStackTrace();
            out.addProperty("code", 500);
            out.addProperty("message", "服务器错误: " + e);
            out.add("data", JsonNull.INSTANCE);
        }
        body = out.toString().getBytes(StandardCharsets.UTF_8);
        send(ex, 200, type, body);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(body); }
    }

    /** As OkHttp makes it: MD5 of the key-sorted "k=v&k=v" (values raw) plus the secret, upper-cased. */
    static boolean signOk(Map<String, String> p) {
        String given = p.get("__sign");
        return given != null && given.equals(sign(p));
    }

    static String sign(Map<String, String> p) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(p).entrySet()) {
            if (e.getKey().equals("__sign")) continue;
            if (sb.length() > 0) sb.append('&');
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return md5(sb + SIGN_SECRET).toUpperCase();
    }

    static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)))
                hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        in.transferTo(bo);
        return bo.toByteArray();
    }

    private static void parseForm(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** Text parts become parameters; a file part gives its file name (several file_path parts are joined with ","). */
    private static void parseMultipart(byte[] raw, String ctype, Map<String, String> p) {
        String boundary = "--" + ctype.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String all = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String name = head.replaceAll("(?s).*name=\"([^\"]*)\".*", "$1");
            if (name.equals(head)) continue;
            String value;
            if (head.contains("filename=\"")) value = head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1");
            else value = new String(part.substring(split + 4, Math.max(split + 4, part.length() - 2))
                    .getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            p.merge(name, value, (a, b) -> a + "," + b);
        }
    }
}
