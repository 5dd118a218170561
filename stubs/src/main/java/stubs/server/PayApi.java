// Stand-in for the app's backends: portal QR collection (place, check, pay, bills), merchant codes and payments,
// and experience shops.
package stubs.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubs.server.Http.ApiError;
import stubs.server.Http.Req;
import stubs.server.State.User;

import static stubs.server.Http.m;

final class PayApi {
    private final State s;

    PayApi(State s) {
        this.s = s;
    }

    Object handle(Req r) {
        switch (r.route()) {
            case "GET /api/collection-orders/config": return config(BackendServer.auth(s, r));
            case "GET /api/collection-orders/set-place-gss": return m("status", canReceiveGss(BackendServer.auth(s, r)));
            case "GET /api/collection-orders/scan-place-gss": BackendServer.auth(s, r); return m("status", canReceiveGss(payee(r.q("key"))));
            case "GET /api/collection-orders/payee": return payeeInfo(r);
            case "POST /api/collection-orders/place": return place(r);
            case "POST /api/collection-orders/pay-check": return pay(r, false);
            case "POST /api/collection-orders/pay": return pay(r, true);
            case "GET /api/collection-orders": return bills(r);
            case "POST /api/business/apply": return applyBusiness(r);
            case "GET /api/business/qrcode": return businessCode(r);
            case "POST /api/business/pay": return payBusiness(r);
            case "POST /api/business/withdraw": return raiseLimit(r);
            case "GET /api/experience-shops": return shops(r);
            case "GET /api/my-ex-shop": return myShop(BackendServer.auth(s, r));
            case "POST /api/ex-shop": return createShop(r);
            default:
                if (r.method.equals("GET") && r.path.startsWith("/api/experience-shops/")) {
                    return shop(r.path.substring("/api/experience-shops/".length()));
                }
                return Http.NO_ROUTE;
        }
    }

    // ---- QR collection ----

    private boolean canReceiveGss(User u) {
        return u.vLevel >= s.cfgNum("collection", "gss_receive_min_v_level");
    }

    private User payee(String key) {
        User u = key == null ? null : s.byCollectKey(key);
        if (u == null) throw new ApiError(1300, "收款码无效");
        return u;
    }

    private double remaining(User payee) {
        String today = State.today();
        double got = 0;
        for (Map<String, Object> o : s.collectOrders) {
            if (payee.id.equals(o.get("payee_id")) && "paid".equals(o.get("status")) && !"business".equals(o.get("kind"))
                    && ((String) o.get("paid_at")).startsWith(today)) {
                got += (Double) o.get("amount");
            }
        }
        return State.r4(Math.max(0, s.cfgNum("collection", "daily_receive_limit") - got));
    }

    private Object config(User u) {
        return m("key", u.collectKey, "remaining_amount", remaining(u));
    }

    private Object payeeInfo(Req r) {
        BackendServer.auth(s, r);
        User p = payee(r.q("key"));
        Map<String, Object> code = m("code", remaining(p) > 0 ? 1 : 2);
        // No payer limit here: payer_limit_amount is left out (the client shows "no limit" for a missing one).
        return new Http.WithMeta(m("payee", m("id", p.id, "nickname", p.nickname, "avatar", p.avatar),
                "mate", code), code);
    }

    private double amount(Req r) {
        double a = State.r4(r.d("amount"));
        if (a <= 0) throw new ApiError(1301, "金额须大于0");
        return a;
    }

    private int coin(Req r) {
        int coin = (int) r.d("coin_id");
        if (coin != 2 && coin != 6) throw new ApiError(1302, "不支持的币种");
        return coin;
    }

    private Object place(Req r) {
        User payer = BackendServer.auth(s, r);
        User payee = payee(r.s("key"));
        if (payee == payer) throw new ApiError(1303, "不能向自己付款");
        double amount = amount(r);
        int coin = coin(r);
        if (coin == 6 && !canReceiveGss(payee)) throw new ApiError(1304, "对方暂不能接收该币种");
        if (remaining(payee) < amount) throw new ApiError(1305, "对方收款已达上限");
        Map<String, Object> o = m("id", s.id(), "kind", "qr", "key", payee.collectKey, "payer_id", payer.id, "payee_id", payee.id,
                "amount", amount, "coin_id", coin, "status", "pending", "payee_remark", r.s("payee_remark"),
                "payer_remark", "", "created_at", State.now(), "paid_at", "");
        s.collectOrders.add(o);
        return m("id", o.get("id"), "key", o.get("key"), "amount", amount, "coin_id", coin, "status", "pending");
    }

    private Object pay(Req r, boolean commit) {
        User payer = BackendServer.auth(s, r);
        double amount = amount(r);
        int coin = coin(r);
        Map<String, Object> order = null;
        for (int i = s.collectOrders.size() - 1; i >= 0 && order == null; i--) {
            Map<String, Object> o = s.collectOrders.get(i);
            if (payer.id.equals(o.get("payer_id")) && "pending".equals(o.get("status")) && o.get("id").equals(r.s("order_id"))
                    && (Double) o.get("amount") == amount && (Integer) o.get("coin_id") == coin) {
                order = o;
            }
        }
        if (order == null) throw new ApiError(1306, "没有待支付的订单");
        s.checkTrade(payer, r.s("trade_password"));
        User payee = s.users.get((String) order.get("payee_id"));
        if (remaining(payee) < amount) throw new ApiError(1305, "对方收款已达上限");
        s.need(payer, coin, amount);
        if (!commit) return null;
        String id = (String) order.get("id");
        s.move(payer, coin, -amount, "转账支付", payee.nickname, id);
        s.move(payee, coin, amount, "收款", payer.nickname, id);
        order.put("status", "paid");
        order.put("paid_at", State.now());
        order.put("payer_remark", r.s("payer_remark"));
        return null;
    }

    private Object bills(Req r) {
        User u = BackendServer.auth(s, r);
        String type = r.q("type") == null ? "all" : r.q("type");
        int coin = r.qi("coin_id", 0);
        List<Object> mine = new ArrayList<>();
        for (int i = s.collectOrders.size() - 1; i >= 0; i--) {
            Map<String, Object> o = s.collectOrders.get(i);
            if (!"paid".equals(o.get("status")) || (coin != 0 && (Integer) o.get("coin_id") != coin)) continue;
            boolean payer = u.id.equals(o.get("payer_id"));
            boolean payee = u.id.equals(o.get("payee_id"));
            if (type.equals("payer") ? !payer : type.equals("payee") ? !payee : !(payer || payee)) continue;
            User a = s.users.get((String) o.get("payer_id"));
            User b = s.users.get((String) o.get("payee_id"));
            Map<String, Object> row = m("id", o.get("id"), "payer_id", a.id, "payee_id", b.id, "amount", o.get("amount"),
                    "coin_id", o.get("coin_id"), "payer_profile", m("nickname", a.nickname, "avatar", a.avatar),
                    "payee_profile", m("nickname", b.nickname, "avatar", b.avatar), "paid_at", o.get("paid_at"),
                    "payer_remark", o.get("payer_remark"), "payee_remark", o.get("payee_remark"));
            mine.add(row);
        }
        return Http.page(mine, r.qi("page", 1), r.qi("size", 10));
    }

    // ---- merchants ----

    private Object applyBusiness(Req r) {
        User u = BackendServer.auth(s, r);
        if (u.business == 1) throw new ApiError(1400, "已开通商户");
        if (u.business == 9) throw new ApiError(1401, "申请审核中");
        String name = r.s("shop_name");
        if (name.isEmpty()) throw new ApiError(1402, "请输入店铺名称");
        u.shopName = name;
        u.shopAddress = r.s("address");
        u.wechat = r.s("wechat");
        if (s.cfgObj("business").get("auto_approve").getAsBoolean()) {
            u.business = 1;
            u.bcode = "b" + s.hex(16);
            u.cLimit = s.cfgNum("business", "spend_limit");
        } else {
            u.business = 9;
        }
        return null;
    }

    private double exchangeable(User m) {
        return State.r4(Math.max(0, s.cfgNum("business", "daily_exchange_limit") - s.used(m, "business_withdraw")));
    }

    private Object businessCode(Req r) {
        User u = BackendServer.auth(s, r);
        String key = r.q("key");
        User m = key == null || key.isEmpty() ? u : s.byBcode(key);
        if (m == null) throw new ApiError(1403, "商户码无效");
        if (m.business != 1) throw new ApiError(1404, "尚未开通商户");
        return m("bcode", m.bcode, "shop_name", m.shopName, "c_limit", State.plain(m.cLimit), "e_limit", State.plain(exchangeable(m)));
    }

    private Object payBusiness(Req r) {
        User payer = BackendServer.auth(s, r);
        User m = s.byBcode(r.s("qrcode"));
        if (m == null) throw new ApiError(1403, "商户码无效");
        if (m == payer) throw new ApiError(1303, "不能向自己付款");
        double amount = amount(r);
        s.checkTrade(payer, r.s("trade_password"));
        if (m.cLimit + 1e-9 < amount) throw new ApiError(1405, "商户剩余额度不足");
        int coin = s.cfgObj("business").get("coin_id").getAsInt();
        s.need(payer, coin, amount);
        String id = s.id();
        s.move(payer, coin, -amount, "商户付款", m.shopName, id);
        s.move(m, coin, amount, "商户收款", payer.nickname, id);
        m.cLimit = State.r4(m.cLimit - amount);
        String now = State.now();
        s.collectOrders.add(m("id", id, "kind", "business", "key", m.bcode, "payer_id", payer.id, "payee_id", m.id,
                "amount", amount, "coin_id", coin, "status", "paid", "payee_remark", "", "payer_remark", r.s("remark"),
                "created_at", now, "paid_at", now));
        return null;
    }

    private Object raiseLimit(Req r) {
        User u = BackendServer.auth(s, r);
        if (u.business != 1) throw new ApiError(1404, "尚未开通商户");
        double n = r.d("amount");
        if (n <= 0 || n != Math.floor(n)) throw new ApiError(1100, "数量须为大于0的整数");
        if (n > exchangeable(u) + 1e-9) throw new ApiError(1102, "已达到今日限额");
        s.addUsed(u, "business_withdraw", n);
        u.cLimit = State.r4(u.cLimit + n);
        return null;
    }

    // ---- experience shops ----

    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static double num(Object o) {
        return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(String.valueOf(o));
    }

    private Map<String, Object> view(Map<String, Object> shop, double distance) {
        Map<String, Object> out = m();
        for (String k : new String[]{"id", "name", "contact", "opened_at", "closed_at", "location", "address", "business",
                "cover", "images", "introduction"}) {
            out.put(k, shop.get(k));
        }
        out.put("longitude", num(shop.get("longitude")));
        out.put("latitude", num(shop.get("latitude")));
        out.put("rating", (int) num(shop.get("rating")));
        out.put("distance", State.r4(distance));
        return out;
    }

    private Object shops(Req r) {
        String name = r.q("name") == null ? "" : r.q("name");
        double lng = parse(r.q("longitude"));
        double lat = parse(r.q("latitude"));
        String radius = r.q("radius");
        double max = radius == null || radius.isEmpty() ? Double.MAX_VALUE : parse(radius);
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> shop : s.shops) {
            if (num(shop.get("status")) != 1 || !((String) shop.get("name")).contains(name)) continue;
            double d = km(lat, lng, num(shop.get("latitude")), num(shop.get("longitude")));
            if (d <= max) found.add(view(shop, d));
        }
        found.sort((a, b) -> Double.compare((Double) a.get("distance"), (Double) b.get("distance")));
        return Http.page(found, r.qi("page", 1), r.qi("size", 10));
    }

    private static double parse(String v) {
        try {
            return v == null || v.isEmpty() ? 0 : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new ApiError(422, "坐标格式错误");
        }
    }

    private Object shop(String id) {
        for (Map<String, Object> shop : s.shops) {
            if (id.equals(shop.get("id")) && num(shop.get("status")) == 1) return view(shop, 0);
        }
        throw new ApiError(404, "店铺不存在");
    }

    private Object myShop(User u) {
        for (Map<String, Object> shop : s.shops) {
            if (u.id.equals(shop.get("owner"))) return m("code", (int) num(shop.get("status")), "shop", view(shop, 0));
        }
        return m("code", 0, "shop", null);
    }

    private Object createShop(Req r) {
        User u = BackendServer.auth(s, r);
        for (Map<String, Object> shop : s.shops) if (u.id.equals(shop.get("owner"))) throw new ApiError(1500, "已提交过店铺");
        String[] required = {"name", "contact", "opened_at", "closed_at", "address", "longitude", "latitude"};
        for (String k : required) if (r.s(k).isEmpty()) throw new ApiError(1501, "请填写 " + k);
        if (!r.has("cover")) throw new ApiError(1501, "请上传封面");
        Map<String, Object> shop = Http.map(r.json());
        shop.put("id", s.id());
        shop.put("owner", u.id);
        shop.put("longitude", parse(r.s("longitude")));
        shop.put("latitude", parse(r.s("latitude")));
        shop.put("rating", 5);
        shop.put("status", 1);
        s.shops.add(shop);
        return null;
    }
}
