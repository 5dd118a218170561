// Stand-in for the app's backends: the in-memory state (users, sessions, balances, ledgers, records, config),
// loaded from seed.json on every start and reset.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubs.server.Http.m;

final class State {
    static final DateTimeFormatter TS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final int[] COINS = {1, 2, 3, 4, 6};

    static final class User {
        String id, mobile, pwd, tradePwd, nickname = "", avatar = "", invitationCode, inviterId;
        String areaCode = "", provinceStr = "", cityStr = "", areaStr = "", pushId = "", realName = "", idCard = "";
        String collectKey, createdAt, bcode = "", shopName = "", shopAddress = "", wechat = "", verifiedDate = "";
        int country = 86, vLevel = 1, priv, ht2hs, ht2ex, business, gLevel;
        boolean allowNotice = true, allowVoiceNotice = true, facePaid, faceAuthed, noviceGiven;
        double cLimit;
        Map<String, String> assists = new LinkedHashMap<>();
    }

    static final class Session {
        final String userId;
        final LocalDateTime expires;

        Session(String userId, LocalDateTime expires) {
            this.userId = userId;
            this.expires = expires;
        }
    }

    /** An issued one-time code (captcha, SMS, verify ticket). */
    static final class Code {
        final String code;
        final long expires;
        final long issued = System.currentTimeMillis();
        final String extra;

        Code(String code, long validMillis, String extra) {
            this.code = code;
            this.expires = issued + validMillis;
            this.extra = extra;
        }

        boolean live() {
            return System.currentTimeMillis() < expires;
        }
    }

    final SecureRandom rnd = new SecureRandom();
    final JsonObject cfg;
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, String> deviceUser = new HashMap<>();
    final Map<String, Code> captchas = new HashMap<>();
    final Map<String, Code> sms = new HashMap<>();
    final Map<String, double[]> balances = new HashMap<>();
    final Map<String, Double> used = new HashMap<>();
    final Map<String, Integer> dailyTask = new HashMap<>();
    final Map<String, String> adTickets = new HashMap<>();
    final Map<String, Code> verifyTickets = new HashMap<>();
    final Map<String, Http.Part> files = new HashMap<>();
    final List<Map<String, Object>> flows = new ArrayList<>();
    final List<Map<String, Object>> exchanges = new ArrayList<>();
    final List<Map<String, Object>> withdraws = new ArrayList<>();
    final List<Map<String, Object>> packetOrders = new ArrayList<>();
    final List<Map<String, Object>> taskRecords = new ArrayList<>();
    final List<Map<String, Object>> receives = new ArrayList<>();
    final List<Map<String, Object>> collectOrders = new ArrayList<>();
    final List<Map<String, Object>> shops = new ArrayList<>();
    final List<Map<String, Object>> mallOrders = new ArrayList<>();
    final List<Map<String, Object>> wallet = new ArrayList<>();
    final List<Object> reports = new ArrayList<>();
    final Set<String> mallAuth = new HashSet<>();
    final Map<String, String[]> mallAuthCodes = new HashMap<>();
    final Map<String, Map<String, Object>> mallIdentity = new HashMap<>();
    private long seq = 1000;

    State() {
        try (InputStream in = State.class.getResourceAsStream("/stubs/server/seed.json")) {
            if (in == null) throw new IllegalStateException("seed.json missing from the class path");
            cfg = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (JsonElement e : cfg.getAsJsonArray("users")) seedUser(e.getAsJsonObject());
        for (JsonElement e : cfg.getAsJsonArray("shops")) {
            Map<String, Object> shop = Http.map(e);
            shop.put("status", 1);
            shops.add(shop);
        }
        JsonObject mall = cfg.getAsJsonObject("mall");
        for (JsonElement e : mall.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            Map<String, Object> g = goods(o.get("goodsId").getAsString());
            mallOrders.add(m("id", o.get("id").getAsString(), "user", o.get("user").getAsString(),
                    "orderStatus", o.get("orderStatus").getAsString(),
                    "createTime", daysAgoMillis(o.get("daysAgo").getAsInt()),
                    "orderAmount", o.get("orderAmount").getAsInt(), "promotionAmount", o.get("promotionAmount").getAsInt(),
                    "goodsName", g.get("goodsName"), "goodsThumbnailUrl", g.get("goodsThumbnailUrl"),
                    "type", g.get("type"), "typeIcon", g.get("shopPlatformImage"), "typePlatformName", g.get("shopPlatformName")));
        }
        for (JsonElement e : mall.getAsJsonArray("wallet")) {
            JsonObject o = e.getAsJsonObject();
            String gid = o.get("goodsId").getAsString();
            wallet.add(m("id", id(), "user", o.get("user").getAsString(), "amount", o.get("amount").getAsInt(),
                    "createTime", daysAgoMillis(o.get("daysAgo").getAsInt()), "reasonMsg", o.get("reasonMsg").getAsString(),
                    "productDto", m("originIconUrl", gid.isEmpty() ? "" : goods(gid).get("goodsThumbnailUrl"))));
        }
        wallet.sort((a, b) -> Long.compare((Long) b.get("createTime"), (Long) a.get("createTime")));
    }

    private void seedUser(JsonObject o) {
        User u = new User();
        u.id = str(o, "id");
        u.mobile = str(o, "mobile");
        u.country = o.get("country").getAsInt();
        u.pwd = hash(str(o, "password"));
        u.tradePwd = hash(str(o, "trade_password"));
        u.nickname = str(o, "nickname");
        u.invitationCode = str(o, "invitation_code");
        u.inviterId = o.has("inviter") ? str(o, "inviter") : null;
        u.collectKey = str(o, "collect_key");
        u.vLevel = o.get("v_level").getAsInt();
        u.ht2hs = o.get("ht2hs").getAsInt();
        u.ht2ex = o.get("ht2ex").getAsInt();
        u.priv = o.get("private").getAsInt();
        u.gLevel = o.get("g_level").getAsInt();
        u.createdAt = str(o, "created_at");
        u.realName = str(o, "real_name");
        u.idCard = str(o, "id_card");
        u.facePaid = o.has("face_paid") && o.get("face_paid").getAsBoolean();
        u.faceAuthed = o.has("face_authed") && o.get("face_authed").getAsBoolean();
        if (o.has("business")) {
            u.business = o.get("business").getAsInt();
            u.bcode = str(o, "bcode");
            u.shopName = str(o, "shop_name");
            u.cLimit = cfgNum("business", "spend_limit");
        }
        users.put(u.id, u);
        for (int coin : COINS) bal(u.id, coin);
        JsonObject b = o.getAsJsonObject("balances");
        for (String coin : b.keySet()) {
            double v = b.get(coin).getAsDouble();
            if (v > 0) move(u, Integer.parseInt(coin), v, "初始发放", "系统", "seed");
        }
        if (o.has("packet_orders")) {
            for (JsonElement e : o.getAsJsonArray("packet_orders")) {
                addPacketOrder(u, packet(e.getAsJsonObject().get("packet_id").getAsInt()), 0);
            }
        }
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    // ---- time, ids, hashing ----

    static String now() {
        return LocalDateTime.now().format(TS);
    }

    static String today() {
        return LocalDate.now().toString();
    }

    /** On the day [days] before today, earlier in it than now (what a run makes sorts after the seed). */
    private static long daysAgoMillis(int days) {
        ZoneId zone = ZoneId.systemDefault();
        LocalDate today = LocalDate.now();
        long midnight = today.atStartOfDay(zone).toInstant().toEpochMilli();
        long day = today.minusDays(days).atStartOfDay(zone).toInstant().toEpochMilli();
        return day + (System.currentTimeMillis() - midnight) / 2;
    }

    /** A record id: date plus a running number, e.g. 202405201001. */
    String id() {
        return LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + (++seq);
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        rnd.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static String md5(String s) {
        return digest("MD5", s);
    }

    private static String digest(String alg, String s) {
        try {
            byte[] d = MessageDigest.getInstance(alg).digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String urlEncode(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    /** Salted SHA-256 of a password, stored as salt$digest. */
    String hash(String pw) {
        String salt = hex(8);
        return salt + "$" + digest("SHA-256", salt + ":" + pw);
    }

    static boolean matches(String stored, String pw) {
        int i = stored.indexOf('$');
        return i > 0 && stored.substring(i + 1).equals(digest("SHA-256", stored.substring(0, i) + ":" + pw));
    }

    static double r4(double v) {
        return new BigDecimal(v).setScale(6, java.math.RoundingMode.HALF_UP).setScale(4, java.math.RoundingMode.HALF_UP).doubleValue();
    }

    static String plain(double v) {
        return BigDecimal.valueOf(r4(v)).stripTrailingZeros().toPlainString();
    }

    static String mask(String mobile) {
        return mobile.length() >= 7 ? mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4) : mobile;
    }

    // ---- config ----

    JsonObject cfgObj(String key) {
        return cfg.getAsJsonObject(key);
    }

    double cfgNum(String obj, String key) {
        return cfg.getAsJsonObject(obj).get(key).getAsDouble();
    }

    String base() {
        return cfg.get("public_base").getAsString();
    }

    JsonObject limit(String type) {
        JsonObject l = cfg.getAsJsonObject("daily_limits").getAsJsonObject(type);
        if (l == null) throw new Http.ApiError(422, "未知的限额类型 " + type);
        return l;
    }

    double used(User u, String type) {
        return used.getOrDefault(u.id + "|" + type + "|" + today(), 0.0);
    }

    void addUsed(User u, String type, double n) {
        used.merge(u.id + "|" + type + "|" + today(), n, Double::sum);
    }

    JsonArray packets() {
        return cfg.getAsJsonArray("packets");
    }

    JsonObject packet(int id) {
        for (JsonElement e : packets()) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        return null;
    }

    Map<String, Object> goods(String id) {
        JsonObject mall = cfg.getAsJsonObject("mall");
        for (JsonElement e : mall.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (!g.get("goodsId").getAsString().equals(id)) continue;
            Map<String, Object> out = Http.map(g);
            String type = g.get("type").getAsString();
            int price = g.get("price").getAsInt();
            out.put("finalPrice", price - g.get("couponDiscount").getAsInt());
            out.put("promotionAmount", g.get("backMoney").getAsInt());
            out.put("promotionRate", g.get("backRate").getAsInt());
            out.put("salesTip", "已售" + g.get("sales").getAsInt());
            out.put("goodsThumbnailUrl", "https://cdn.mall-sdk.example/img/" + id + ".png");
            out.put("goodsGalleryUrls", List.of("https://cdn.mall-sdk.example/img/" + id + ".png",
                    "https://cdn.mall-sdk.example/img/" + id + "b.png"));
            out.put("shopPlatformImage", "https://cdn.mall-sdk.example/img/" + type + ".png");
            out.put("shopPlatformName", mall.getAsJsonObject("platforms").get(type).getAsString());
            out.put("goodsDesc", g.get("goodsName").getAsString());
            return out;
        }
        return null;
    }

    // ---- users and sessions ----

    User byMobile(String mobile) {
        for (User u : users.values()) if (u.mobile.equals(mobile)) return u;
        return null;
    }

    User byInvitation(String code) {
        for (User u : users.values()) if (u.invitationCode.equalsIgnoreCase(code)) return u;
        return null;
    }

    User byCollectKey(String key) {
        for (User u : users.values()) if (u.collectKey.equals(key)) return u;
        return null;
    }

    User byBcode(String bcode) {
        for (User u : users.values()) if (u.business == 1 && u.bcode.equals(bcode)) return u;
        return null;
    }

    String newSession(User u) {
        String token = hex(24);
        sessions.put(token, new Session(u.id, LocalDateTime.now().plusDays(cfg.get("session_days").getAsInt())));
        return token;
    }

    /** The user of a live session token, or null. */
    User session(String token) {
        Session s = token == null ? null : sessions.get(token);
        if (s == null) return null;
        if (LocalDateTime.now().isAfter(s.expires)) {
            sessions.remove(token);
            return null;
        }
        return users.get(s.userId);
    }

    void revokeSessions(User u) {
        sessions.values().removeIf(s -> s.userId.equals(u.id));
    }

    List<User> invitees(User u) {
        List<User> out = new ArrayList<>();
        for (User x : users.values()) if (u.id.equals(x.inviterId)) out.add(x);
        return out;
    }

    List<User> descendants(User u) {
        List<User> out = new ArrayList<>();
        for (int i = -1; i < out.size(); i++) out.addAll(invitees(i < 0 ? u : out.get(i)));
        return out;
    }

    // ---- balances and ledger ----

    double[] bal(String userId, int coin) {
        return balances.computeIfAbsent(userId + "|" + coin, k -> new double[3]);
    }

    void need(User u, int coin, double amount) {
        if (bal(u.id, coin)[0] + 1e-9 < amount) throw new Http.ApiError(1001, "余额不足");
    }

    /** Credits (delta > 0) or debits a coin and writes the ledger row. */
    void move(User u, int coin, double delta, String typeDisplay, String targetType, String targetId) {
        double[] b = bal(u.id, coin);
        if (delta < 0) need(u, coin, -delta);
        b[0] = r4(b[0] + delta);
        flows.add(m("id", id(), "user_id", u.id, "coin_id", coin, "type_display", typeDisplay,
                "number", r4(Math.abs(delta)), "opt_type", delta >= 0 ? 1 : 2, "opt_type_display", delta >= 0 ? "收入" : "支出",
                "target_type_display", targetType, "target_id", targetId, "created_at", now(),
                "over_num", b[0], "lock_num", b[1]));
    }

    void checkTrade(User u, String pw) {
        if (!matches(u.tradePwd, pw)) throw new Http.ApiError(1002, "交易密码错误");
    }

    // ---- packets ----

    Map<String, Object> addPacketOrder(User u, JsonObject p, double paid) {
        LocalDateTime start = LocalDateTime.now();
        int days = Integer.parseInt(p.get("days").getAsString());
        Map<String, Object> o = m("id", id() + hex(2), "user_id", u.id, "packet_id", p.get("id").getAsInt(),
                "paid_number", paid, "started_at", start.format(TS), "expired_at", start.plusDays(days).format(TS),
                "expect_days", days);
        packetOrders.add(o);
        return o;
    }

    List<Map<String, Object>> activePackets(User u) {
        String now = now();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : packetOrders) {
            if (o.get("user_id").equals(u.id) && ((String) o.get("expired_at")).compareTo(now) > 0) out.add(o);
        }
        return out;
    }

    double activeNum(User u) {
        double n = 0;
        for (Map<String, Object> o : activePackets(u)) n += packet((Integer) o.get("packet_id")).get("active_num").getAsDouble();
        return n;
    }
}
