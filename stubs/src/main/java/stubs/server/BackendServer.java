// Stand-in for the app's backends: one in-memory HTTP(S) server answering every host the app reaches (portal API,
// gvtask, cooperation links, verify page, shop SDK mall API, ad plugin calls, uploads, the APK).
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import stubs.server.Http.ApiError;
import stubs.server.Http.Reply;
import stubs.server.Http.Req;
import stubs.server.State.User;

import static stubs.server.Http.m;

public final class BackendServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    private static final Map<String, String> SMS_CODES = new ConcurrentHashMap<>();
    private static volatile String lastCaptcha;

    private final HttpServer server;
    private final ExecutorService pool;
    private State state;
    private AccountApi account;
    private AssetsApi assets;
    private PayApi pay;
    private TaskApi tasks;
    private ShopSdkApi shop;
    private final List<Seen> seen = Collections.synchronizedList(new ArrayList<>());

    /** A request as the stand-in received it, for tests to check what the app sent. */
    public static final class Seen {
        public final String method;
        public final String host;
        public final String path;
        public final Map<String, List<String>> query;
        public final String body;
        private final com.sun.net.httpserver.Headers headers;

        Seen(Req r) {
            method = r.method;
            host = r.host;
            path = r.path;
            query = r.query;
            body = new String(r.body, StandardCharsets.UTF_8);
            headers = r.ex.getRequestHeaders();
        }

        /** The first value of query parameter {@code k}, or null. */
        public String q(String k) {
            List<String> l = query.get(k);
            return l == null || l.isEmpty() ? null : l.get(0);
        }

        public String header(String name) {
            return headers.getFirst(name);
        }
    }

    private BackendServer(HttpServer server) {
        this.server = server;
        this.pool = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        reset();
        server.createContext("/", this::handle);
        server.setExecutor(pool);
        server.start();
    }

    /**
     * Starts a server on 127.0.0.1:{@code port} (0 = any free port). HTTPS with the PKCS12 keystore named by the
     * system property {@code stubs.keystore} (password {@code stubs.keystore.password}), else plain HTTP.
     */
    public static BackendServer start(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        // With the hosts file in use, listen where it points the app's hosts (one loopback address per checkout).
        InetAddress host = System.getProperty("jdk.net.hosts.file") == null ? InetAddress.getLoopbackAddress()
                : InetAddress.getByName("app.portal.example");
        InetSocketAddress addr = new InetSocketAddress(host, port);
        String keystore = System.getProperty("stubs.keystore");
        if (keystore == null || keystore.isEmpty()) return new BackendServer(HttpServer.create(addr, 64));
        char[] pw = System.getProperty("stubs.keystore.password", "changeit").toCharArray();
        try (InputStream in = new FileInputStream(keystore)) {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(in, pw);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, pw);
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(kmf.getKeyManagers(), null, null);
            HttpsServer https = HttpsServer.create(addr, 64);
            https.setHttpsConfigurator(new HttpsConfigurator(ctx));
            return new BackendServer(https);
        } catch (GeneralSecurityException e) {
            throw new IOException("cannot load keystore " + keystore, e);
        }
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** The port the server listens on. */
    public int port() {
        return server.getAddress().getPort();
    }

    /** Drops all state and reloads the seed. */
    public synchronized void reset() {
        State s = new State();
        AssetsApi a = new AssetsApi(s);
        account = new AccountApi(s);
        assets = a;
        pay = new PayApi(s);
        tasks = new TaskApi(s, a);
        shop = new ShopSdkApi(s);
        state = s;
        SMS_CODES.clear();
        lastCaptcha = null;
        seen.clear();
    }

    /** Opens (1) or closes (any other value) one daily-limit type (withdraw, exchange_1to2, mall_transfer ...) until the next reset. */
    public synchronized void setLimitStatus(String type, int status) {
        state.limit(type).addProperty("status", status);
    }

    /** The live seed config (version, announcements ...): what a test changes here, the server answers from now on. */
    public com.google.gson.JsonObject config() {
        return state.cfg;
    }

    /** The requests received since the last reset, oldest first. */
    public List<Seen> requests() {
        synchronized (seen) {
            return new ArrayList<>(seen);
        }
    }

    /** The last SMS code issued to {@code mobile} (any type), or null. */
    public static String lastSmsCode(String mobile) {
        return SMS_CODES.get(mobile);
    }

    /** The code of the last image captcha issued, or null. */
    public static String lastCaptchaCode() {
        return lastCaptcha;
    }

    static void issuedSms(String mobile, int type, String code) {
        SMS_CODES.put(mobile, code);
        System.out.println("[stub] sms " + mobile + " type " + type + " -> " + code);
    }

    static void issuedCaptcha(String id, String code) {
        lastCaptcha = code;
        System.out.println("[stub] captcha " + id + " -> " + code);
    }

    /** The signed-in user of the request: Bearer token (or the token header) of a live session, else HTTP 401. */
    static User auth(State s, Req r) {
        if (r.user != null) return r.user;
        String a = r.header("authorization");
        String token = a != null && a.regionMatches(true, 0, "Bearer ", 0, 7) ? a.substring(7).trim() : r.header("token");
        User u = s.session(token);
        if (u == null) throw new ApiError(401, "登录已失效，请重新登录", 401);
        String device = r.header("deviceid");
        if (device != null && !device.isEmpty()) s.deviceUser.put(device, u.id);
        r.user = u;
        return u;
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        String what = ex.getRequestMethod() + " " + ex.getRequestURI();
        try {
            Req r = new Req(ex);
            seen.add(new Seen(r));
            synchronized (this) {
                reply = route(r);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Reply.json(500, m("code", 500, "message", "服务器内部错误"));
        }
        System.out.println("[stub] " + reply.status + " " + ex.getRequestHeaders().getFirst("Host") + " " + what);
        ex.getResponseHeaders().set("Content-Type", reply.type);
        reply.headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(reply.status, head ? -1 : reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            if (!head) out.write(reply.body);
        }
    }

    private Reply route(Req r) {
        String p = r.path;
        if (p.startsWith("/kt-sdk-mall/") || p.startsWith("/dr-rev/")) return shop.handle(r);
        if (p.equals("/state")) return tasks.cooperation(r);
        if (p.equals("/verify")) return tasks.verifyPage();
        if (r.method.equals("GET") || r.method.equals("HEAD")) {
            if (p.startsWith("/files/")) return file(p.substring(7));
            if (p.startsWith("/download/")) return apk(p.substring(10));
            if (p.startsWith("/img/") && p.endsWith(".png")) return image(p.substring(5, p.length() - 4));
            if (p.equals("/") && r.q("address") != null) return Reply.json(200, account.geocode(r.q("address")));
        }
        if (p.startsWith("/api/") || p.startsWith("/gvtask/")) return api(r);
        return Reply.text(404, "text/plain", "not found");
    }

    /** Portal, gvtask and ad-plugin calls: the {code, message, data, meta} envelope. */
    private Reply api(Req r) {
        try {
            Object data = account.handle(r);
            if (data == Http.NO_ROUTE) data = assets.handle(r);
            if (data == Http.NO_ROUTE) data = pay.handle(r);
            if (data == Http.NO_ROUTE) data = tasks.handle(r);
            if (data == Http.NO_ROUTE) return Reply.json(404, m("code", 404, "message", "接口不存在"));
            Object meta = null;
            if (data instanceof Http.WithMeta) {
                meta = ((Http.WithMeta) data).meta;
                data = ((Http.WithMeta) data).data;
            }
            return Reply.json(200, m("code", 200, "message", "ok", "data", data, "meta", meta));
        } catch (ApiError e) {
            // The ad plugin (no platform header) ignores non-2xx bodies, so it gets its 401 in the body only.
            int http = e.http == 401 && r.header("platform") == null && r.path.startsWith("/api/tasks/") ? 200 : e.http;
            return Reply.json(http, m("code", e.code, "message", e.getMessage(), "data", null, "meta", null));
        }
    }

    private Reply file(String name) {
        Http.Part f = state.files.get(name);
        if (f == null) return Reply.text(404, "text/plain", "not found");
        String type = f.type.startsWith("image/") && !f.type.equals("image/*") ? f.type
                : name.endsWith(".png") ? "image/png" : "image/jpeg";
        return new Reply(200, type, f.data);
    }

    /** The APK named in the version config: a zip built for this run, the same bytes for every download. */
    private Reply apk(String name) {
        String version = state.cfgObj("version").get("version").getAsString();
        if (!name.equals(state.cfgObj("version").get("apk_file").getAsString())) return Reply.text(404, "text/plain", "not found");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            ZipEntry e = new ZipEntry("assets/version.txt");
            e.setTime(0);
            zip.putNextEntry(e);
            zip.write(("version=" + version + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        Reply reply = new Reply(200, "application/vnd.android.package-archive", bytes.toByteArray());
        reply.headers.put("Content-Disposition", "attachment; filename=\"" + name + "\"");
        return reply;
    }

    /** Placeholder pictures named in the seed (goods, banners, shops): a solid colour per name with the name on it. */
    private static Reply image(String name) {
        BufferedImage img = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xFFFF) / 65535f, 0.45f, 0.85f));
        g.fillRect(0, 0, 200, 200);
        g.setColor(Color.BLACK);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 22));
        g.drawString(name, 12, 110);
        g.dispose();
        return new Reply(200, "image/png", AccountApi.png(img));
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 443;
        BackendServer s = start(port);
        System.out.println("[stub] backend stand-in listening on 127.0.0.1:" + s.port()
                + (System.getProperty("stubs.keystore") == null ? " (http)" : " (https)"));
    }
}
