// Stand-in for the app's backends: the shop SDK's mall API (hosts api.example and cdn.mall-sdk.example) with the
// {errCode, errMsg, data} envelope: configs, goods search and detail, platform authorization, income, orders,
// wallet and withdrawal, and the report upload.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import stubs.server.Http.ApiError;
import stubs.server.Http.Reply;
import stubs.server.Http.Req;
import stubs.server.State.User;

import static stubs.server.Http.m;

final class ShopSdkApi {
    private final State s;

    ShopSdkApi(State s) {
        this.s = s;
    }

    Reply handle(Req r) {
        if (r.route().equals("GET /kt-sdk-mall/auth/page")) return authPage(r);
        Object data;
        try {
            data = route(r);
            if (data == Http.NO_ROUTE) return Reply.json(404, m("errCode", 404, "errMsg", "接口不存在", "data", null));
        } catch (ApiError e) {
            return Reply.json(200, m("errCode", e.code, "errMsg", e.getMessage(), "data", null));
        }
        return Reply.json(200, m("errCode", 0, "errMsg", "", "data", data));
    }

    private Object route(Req r) {
        switch (r.route()) {
            case "GET /kt-sdk-mall/common/config/client/getConfigs/V2": return configs(r);
            case "GET /kt-sdk-mall/shopGoods/searchList": return search(r);
            case "GET /kt-sdk-mall/shopGoods/goodsDetail": return detail(r);
            case "POST /kt-sdk-mall/conversionLink/threePartyAuthorization": return authorization(r);
            case "GET /kt-sdk-mall/conversionLink/singlePromotionUrl": return promotionUrl(r);
            case "GET /kt-sdk-mall/account/myInfo": return myInfo(user(r));
            case "GET /kt-sdk-mall/shoporder/getSimpleIncome": return income(user(r));
            case "GET /kt-sdk-mall/shoporder/getRecentOrder": return recentOrders(user(r));
            case "GET /kt-sdk-mall/shoporder/feed": return orders(r);
            case "GET /kt-sdk-mall/fund/feed": return fundFeed(r);
            case "GET /kt-sdk-mall/withdraw/selectWithdrawInfo": return s.mallIdentity.get(user(r).id + "|" + payType(r.q("payType")));
            case "POST /kt-sdk-mall/withdraw/bindWithdrawInfo": return bind(r);
            case "POST /kt-sdk-mall/withdraw/withdraw": return withdraw(r);
            case "POST /dr-rev/dr/upload": s.reports.add(BackendServer.GSON.fromJson(r.json(), Map.class)); return null;
            default: return Http.NO_ROUTE;
        }
    }

    /**
     * The SDK user. Its token is encrypted for a key the stand-in doesn't hold, so it is only checked for being
     * present (empty = signed out); the user is the one last signed in to the portal on the same device id (the SDK
     * and the portal client derive the same id).
     */
    private User userOrNull(Req r) {
        String token = r.header("token");
        String device = r.header("deviceId");
        if (token == null || token.isEmpty() || device == null) return null;
        String id = s.deviceUser.get(device);
        return id == null ? null : s.users.get(id);
    }

    private User user(Req r) {
        User u = userOrNull(r);
        if (u == null) throw new ApiError(4001, "请先登录");
        return u;
    }

    private static String payType(String t) {
        if (t == null || t.isEmpty()) throw new ApiError(422, "缺少 payType");
        return t;
    }

    // ---- configs ----

    private Object configs(Req r) {
        String codes = r.q("paramCodes") != null ? r.q("paramCodes") : r.header("paramCodes");
        if (codes == null || codes.isEmpty()) throw new ApiError(422, "缺少 paramCodes");
        JsonObject all = s.cfg.getAsJsonObject("mall").getAsJsonObject("configs");
        Map<String, Object> out = m();
        for (String code : codes.split(",")) {
            JsonElement c = all.get(code.trim());
            if (c != null) out.put(code.trim(), BackendServer.GSON.fromJson(c, Map.class));
        }
        return out;
    }

    // ---- goods ----

    private List<Map<String, Object>> catalogue() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonElement e : s.cfg.getAsJsonObject("mall").getAsJsonArray("goods")) {
            out.add(s.goods(e.getAsJsonObject().get("goodsId").getAsString()));
        }
        return out;
    }

    private void checkAuthorized(Req r, String type) {
        if (type == null || type.isEmpty()) return;
        for (JsonElement e : s.cfg.getAsJsonObject("mall").getAsJsonArray("auth_types")) {
            if (!e.getAsString().equals(type)) continue;
            User u = userOrNull(r);
            if (u == null || !s.mallAuth.contains(u.id + "|" + type)) throw new ApiError(5004, "请先完成平台授权");
        }
    }

    private static boolean has(Object list, String v) {
        if (!(list instanceof List)) return false;
        for (Object o : (List<?>) list) {
            String x = o instanceof Number ? String.valueOf(((Number) o).intValue()) : String.valueOf(o);
            if (x.equals(v)) return true;
        }
        return false;
    }

    private static boolean set(String v) {
        return v != null && !v.isEmpty() && !v.equals("0") && !v.equals("null");
    }

    private Object search(Req r) {
        String type = r.q("type");
        checkAuthorized(r, type);
        List<String> ids = r.qs("ids");
        List<String> tags = r.qs("activityTags");
        String channel = r.q("channelId");
        String keyword = r.q("keyword");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> g : catalogue()) {
            if (!"online".equals(g.get("status"))) continue;
            if (!ids.isEmpty() && !ids.contains((String) g.get("goodsId"))) continue;
            if (!tags.isEmpty() && tags.stream().noneMatch(t -> has(g.get("activityTags"), t))) continue;
            if (set(type) && !type.equals(g.get("type"))) continue;
            if (set(channel) && !has(g.get("channelIds"), channel)) continue;
            if (set(r.q("cat1")) && !r.q("cat1").equals(g.get("cat1"))) continue;
            if (set(keyword) && !((String) g.get("goodsName")).contains(keyword)) continue;
            found.add(g);
        }
        String sort = r.q("sortType") == null ? "recommend" : r.q("sortType");
        Comparator<Map<String, Object>> by = null;
        switch (sort) {
            case "rebate": by = Comparator.comparingDouble(g -> -((Number) g.get("backMoney")).doubleValue()); break;
            case "sale": by = Comparator.comparingDouble(g -> -((Number) g.get("sales")).doubleValue()); break;
            case "price":
                by = Comparator.comparingDouble(g -> ((Number) g.get("finalPrice")).doubleValue());
                if ("desc".equals(r.q("sortDesc"))) by = by.reversed();
                break;
            default: break;
        }
        if (by != null) found.sort(by);
        int size = s.cfg.getAsJsonObject("mall").get("page_size").getAsInt();
        String cursor = r.q("sortValue");
        int from = cursor == null || cursor.isEmpty() ? 0 : Integer.parseInt(cursor);
        List<Map<String, Object>> list = found.subList(Math.min(from, found.size()), Math.min(from + size, found.size()));
        boolean more = from + size < found.size();
        return m("list", new ArrayList<>(list), "hasNext", more, "cursor", more ? String.valueOf(from + size) : "");
    }

    private Object detail(Req r) {
        Map<String, Object> g = s.goods(r.q("shopGoodsId") == null ? "" : r.q("shopGoodsId"));
        if (g == null || (set(r.q("type")) && !r.q("type").equals(g.get("type")))) throw new ApiError(5000, "商品不存在或已下架");
        return g;
    }

    // ---- platform authorization ----

    private Map<String, Object> link(String url) {
        return m("url", url, "schemaUrl", "", "mobileUrl", url, "mobileShortUrl", url, "shortUrl", url, "onlyWechat", false,
                "command", "", "weAppInfo", null, "posterContent", null);
    }

    private Object authorization(Req r) {
        String type = r.q("type");
        if (!set(type)) throw new ApiError(422, "缺少 type");
        User u = userOrNull(r);
        if (u == null) throw new ApiError(5004, "请先登录");
        String code = s.hex(12);
        s.mallAuthCodes.put(code, new String[]{u.id, type});
        return link(s.cfg.get("mall_base").getAsString() + "/kt-sdk-mall/auth/page?code=" + code);
    }

    /** The authorization page the link opens: visiting it authorizes the platform for the user. */
    private Reply authPage(Req r) {
        String[] grant = s.mallAuthCodes.remove(r.q("code") == null ? "" : r.q("code"));
        if (grant == null) return Reply.text(404, "text/html", "<html><body><p>授权链接已失效</p></body></html>");
        s.mallAuth.add(grant[0] + "|" + grant[1]);
        return Reply.text(200, "text/html", "<html><head><meta charset=\"utf-8\"></head><body><p>授权成功，请返回应用</p></body></html>");
    }

    private Object promotionUrl(Req r) {
        Map<String, Object> g = s.goods(r.q("id") == null ? "" : r.q("id"));
        if (g == null) throw new ApiError(5000, "商品不存在或已下架");
        String type = (String) g.get("type");
        User u = userOrNull(r);
        if (u == null) throw new ApiError(5004, "请先登录");
        checkAuthorized(r, type);
        return link("https://app-saas.mall.example/preview/mall/" + g.get("goodsId") + "?type=" + type + "&uid=" + u.id);
    }

    // ---- income, orders, wallet ----

    private List<Map<String, Object>> ordersOf(User u) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : s.mallOrders) if (u.id.equals(o.get("user"))) out.add(o);
        out.sort((a, b) -> Long.compare((Long) b.get("createTime"), (Long) a.get("createTime")));
        return out;
    }

    private static LocalDate day(Object millis) {
        return java.time.Instant.ofEpochMilli((Long) millis).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private int balance(User u) {
        int b = 0;
        for (Map<String, Object> w : s.wallet) if (u.id.equals(w.get("user"))) b += (Integer) w.get("amount");
        return b;
    }

    private Object myInfo(User u) {
        LocalDate today = LocalDate.now();
        int t = 0;
        int y = 0;
        int total = 0;
        for (Map<String, Object> w : s.wallet) {
            int a = (Integer) w.get("amount");
            if (!u.id.equals(w.get("user")) || a <= 0) continue;
            total += a;
            LocalDate d = day(w.get("createTime"));
            if (d.equals(today)) t += a;
            if (d.equals(today.minusDays(1))) y += a;
        }
        return m("balance", balance(u), "todayTotalIncome", t, "yesterdayTotalIncome", y, "totalIncome", total);
    }

    private Object income(User u) {
        LocalDate today = LocalDate.now();
        int total = 0;
        int month = 0;
        int unaudited = 0;
        for (Map<String, Object> o : ordersOf(u)) {
            String st = (String) o.get("orderStatus");
            int p = (Integer) o.get("promotionAmount");
            if (st.equals("fail")) continue;
            total += p;
            if ((st.equals("auditSuccess") || st.equals("settled")) && day(o.get("createTime")).withDayOfMonth(1).equals(today.withDayOfMonth(1))) {
                month += p;
            }
            if (st.equals("paid") || st.equals("harvest")) unaudited += p;
        }
        return m("totalPromotionAmount", total, "currentMonthAuditSuccessPromotionAmount", month, "unAuditPromotionAmount", unaudited);
    }

    private Object recentOrders(User u) {
        LocalDate today = LocalDate.now();
        int[][] st = new int[4][2];
        for (Map<String, Object> o : ordersOf(u)) {
            if (o.get("orderStatus").equals("fail")) continue;
            LocalDate d = day(o.get("createTime"));
            int p = (Integer) o.get("promotionAmount");
            boolean[] in = {d.equals(today), d.equals(today.minusDays(1)),
                    d.withDayOfMonth(1).equals(today.withDayOfMonth(1)),
                    d.withDayOfMonth(1).equals(today.minusMonths(1).withDayOfMonth(1))};
            for (int i = 0; i < 4; i++) {
                if (in[i]) {
                    st[i][0]++;
                    st[i][1] += p;
                }
            }
        }
        String[] names = {"todayStatistics", "yesterdayStatistics", "currentMonthStatistics", "lastMonthStatistics"};
        Map<String, Object> out = m();
        for (int i = 0; i < 4; i++) out.put(names[i], m("orderNum", st[i][0], "promotionAmount", st[i][1]));
        return out;
    }

    private Object orders(Req r) {
        User u = user(r);
        String status = r.q("orderStatus");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> o : ordersOf(u)) if (!set(status) || status.equals(o.get("orderStatus"))) found.add(o);
        int size = s.cfg.getAsJsonObject("mall").get("page_size").getAsInt();
        String cursor = r.q("sortValue");
        int from = set(cursor) ? Integer.parseInt(cursor) : 0;
        List<Map<String, Object>> list = new ArrayList<>(found.subList(Math.min(from, found.size()), Math.min(from + size, found.size())));
        boolean more = from + size < found.size();
        return m("list", list, "hasNext", more, "cursor", more ? String.valueOf(from + size) : "");
    }

    private Object fundFeed(Req r) {
        User u = user(r);
        String after = r.q("id");
        int size = r.qi("pageSize", 10);
        List<Map<String, Object>> page = new ArrayList<>();
        boolean started = !set(after);
        for (Map<String, Object> w : s.wallet) {
            if (!u.id.equals(w.get("user"))) continue;
            if (!started) {
                started = w.get("id").equals(after);
                continue;
            }
            if (page.size() < size) page.add(m("id", w.get("id"), "amount", w.get("amount"), "createTime", w.get("createTime"),
                    "reasonMsg", w.get("reasonMsg"), "productDto", w.get("productDto")));
        }
        return m("balance", balance(u), "page", page);
    }

    private Object bind(Req r) {
        User u = user(r);
        String realName = r.s("realName");
        String account = r.s("account");
        String card = r.s("cardNo").toUpperCase();
        if (realName.isEmpty() || account.isEmpty() || card.isEmpty()) throw new ApiError(4100, "请完整填写认证信息");
        boolean ok = card.matches("\\d{17}[\\dX]") && (u.realName.isEmpty() || u.realName.equals(realName));
        s.mallIdentity.put(u.id + "|" + payType(r.q("payType")), m("status", ok, "realName", realName, "account", account));
        if (!ok) throw new ApiError(4101, "身份信息校验未通过");
        return null;
    }

    private Object withdraw(Req r) {
        User u = user(r);
        String payType = r.s("payType").isEmpty() ? "alipay" : r.s("payType");
        Map<String, Object> id = s.mallIdentity.get(u.id + "|" + payType);
        if (id == null || !Boolean.TRUE.equals(id.get("status"))) throw new ApiError(4102, "请先绑定提现账号");
        int amount = (int) r.d("withdrawAmount");
        if (amount < 100) throw new ApiError(4103, "最低提现1元");
        if (amount > balance(u)) throw new ApiError(4104, "余额不足");
        s.wallet.add(0, m("id", s.id(), "user", u.id, "amount", -amount, "createTime", System.currentTimeMillis(),
                "reasonMsg", "提现到" + ("alipay".equals(payType) ? "支付宝" : payType), "productDto", m("originIconUrl", "")));
        return "提现申请已提交";
    }
}
