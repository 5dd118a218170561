// Stand-in for the app's backends: portal assets, ledgers, prices and daily limits, exchanges, withdrawals,
// mall / g-shop transfers, and data packets with their orders.
package stubs.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubs.server.Http.ApiError;
import stubs.server.Http.Req;
import stubs.server.State.User;

import static stubs.server.Http.m;

final class AssetsApi {
    private static final int PAGE = 10;
    private final State s;

    AssetsApi(State s) {
        this.s = s;
    }

    Object handle(Req r) {
        switch (r.route()) {
            case "GET /api/assets": return assets(BackendServer.auth(s, r));
            case "GET /api/flows/v2": return flows(r);
            case "GET /api/composite-stat": return compositeStat(BackendServer.auth(s, r));
            case "GET /api/custom-market/info": BackendServer.auth(s, r); return prices();
            case "GET /api/daily-limit": return dailyLimit(r);
            case "POST /api/assets/withdraw": return withdraw(r);
            case "GET /api/assets/withdraws": return transfers(r, "withdraw");
            case "GET /api/assets/mall-transfers": return transfers(r, "mall");
            case "GET /api/assets/g-shop-transfers": return transfers(r, "g_shop");
            case "POST /api/assets/mall-transfer-check": return transfer(r, "mall_transfer", "mall", false);
            case "POST /api/assets/mall-transfer": return transfer(r, "mall_transfer", "mall", true);
            case "POST /api/assets/g-shop-transfer-check": return transfer(r, "g_shop_transfer", "g_shop", false);
            case "POST /api/assets/g-shop-transfer": return transfer(r, "g_shop_transfer", "g_shop", true);
            case "POST /api/exchanges": return exchange(r);
            case "GET /api/exchanges": return exchanges(r);
            case "POST /api/gs-to-gss": return gsToGss(r);
            case "GET /api/packets": BackendServer.auth(s, r); return BackendServer.GSON.fromJson(s.packets(), List.class);
            case "POST /api/packet-orders/check": return packetOrder(r, false);
            case "POST /api/packet-orders": return packetOrder(r, true);
            case "GET /api/packet-orders": return packetOrders(r);
            default: return Http.NO_ROUTE;
        }
    }

    private Object assets(User u) {
        List<Object> out = new ArrayList<>();
        for (int coin : State.COINS) {
            double[] b = s.bal(u.id, coin);
            out.add(m("coin_id", coin, "over_num", b[0], "lock_num", b[1], "freeze", b[2]));
        }
        return out;
    }

    private Object flows(Req r) {
        User u = BackendServer.auth(s, r);
        int coin = r.qi("coin_id", 0);
        List<Map<String, Object>> mine = new ArrayList<>();
        for (int i = s.flows.size() - 1; i >= 0; i--) {
            Map<String, Object> f = s.flows.get(i);
            if (f.get("user_id").equals(u.id) && (Integer) f.get("coin_id") == coin) mine.add(f);
        }
        return Http.page(mine, r.qi("page", 1), PAGE);
    }

    private Object compositeStat(User u) {
        double ex = 0;
        double wd = 0;
        for (Map<String, Object> e : s.exchanges) if (e.get("user_id").equals(u.id)) ex += (Double) e.get("fee");
        for (Map<String, Object> w : s.withdraws) {
            if (w.get("user_id").equals(u.id) && "withdraw".equals(w.get("kind"))) wd += (Double) w.get("fee");
        }
        return m("exchange_fee", State.plain(ex), "withdraw_fee", State.plain(wd));
    }

    private Object prices() {
        JsonObject p = s.cfgObj("prices");
        return m("today_price", p.get("today_price").getAsDouble(), "today_gss_price", p.get("today_gss_price").getAsDouble());
    }

    private Object dailyLimit(Req r) {
        User u = BackendServer.auth(s, r);
        String type = r.q("type");
        JsonObject l = s.limit(type == null ? "" : type);
        return m("status", l.get("status").getAsInt(), "used", s.used(u, type), "amount", l.get("amount").getAsDouble(),
                "rate", l.get("rate").getAsDouble(), "rate2", l.get("rate2").getAsDouble());
    }

    /** Checks the amount, the trade password and the daily limit of {@code type}; returns the amount. */
    private int checkMove(Req r, User u, String type, String pwField) {
        double n = r.d("number");
        if (n <= 0 || n != Math.floor(n)) throw new ApiError(1100, "数量须为大于0的整数");
        s.checkTrade(u, r.s(pwField));
        JsonObject l = s.limit(type);
        if (l.get("status").getAsInt() != 1) throw new ApiError(1101, "该功能暂未开放");
        if (s.used(u, type) + n > l.get("amount").getAsDouble() + 1e-9) throw new ApiError(1102, "已达到今日限额");
        return (int) n;
    }

    private Object withdraw(Req r) {
        User u = BackendServer.auth(s, r);
        int coin = (int) r.d("coin_id");
        if (coin != 1) throw new ApiError(1103, "该币种不支持转出");
        if (u.ht2ex != 1) throw new ApiError(1104, "暂未开通转出");
        int n = checkMove(r, u, "withdraw", "password");
        JsonObject l = s.limit("withdraw");
        double rate = l.get("rate").getAsDouble() + l.get("rate2").getAsDouble();
        double fee = State.r4(n * rate);
        s.need(u, coin, n + fee);
        String id = s.id();
        s.move(u, coin, -(n + fee), "转出", "转出", id);
        record(u, id, "withdraw", n, rate, fee);
        s.addUsed(u, "withdraw", n);
        return null;
    }

    private void record(User u, String id, String kind, double n, double rate, double fee) {
        String now = State.now();
        s.withdraws.add(m("id", id, "user_id", u.id, "kind", kind, "opt_type", 2, "number", n, "rate", rate,
                "fee", fee, "status", 1, "created_at", now, "updated_at", now));
    }

    private Object transfers(Req r, String kind) {
        User u = BackendServer.auth(s, r);
        List<Map<String, Object>> mine = new ArrayList<>();
        for (int i = s.withdraws.size() - 1; i >= 0; i--) {
            Map<String, Object> w = s.withdraws.get(i);
            if (w.get("user_id").equals(u.id) && kind.equals(w.get("kind"))) mine.add(w);
        }
        return Http.page(mine, r.qi("page", 1), PAGE);
    }

    private Object transfer(Req r, String type, String kind, boolean commit) {
        User u = BackendServer.auth(s, r);
        int n = checkMove(r, u, type, "password");
        double rate = s.limit(type).get("rate").getAsDouble();
        double fee = State.r4(n * rate);
        s.need(u, 6, n + fee);
        if (!commit) return null;
        String id = s.id();
        s.move(u, 6, -(n + fee), kind.equals("mall") ? "商城划转" : "旅游划转", kind.equals("mall") ? "商城" : "旅游", id);
        record(u, id, kind, n, rate, fee);
        s.addUsed(u, type, n);
        return null;
    }

    private Object exchange(Req r) {
        User u = BackendServer.auth(s, r);
        int kind = (int) r.d("type");
        int from;
        int to;
        String type;
        switch (kind) {
            case 1: from = 1; to = 2; type = "exchange_1to2"; break;
            case 2: from = 2; to = 1; type = "exchange_2to1"; break;
            case 5:
            case 6: from = 1; to = 6; type = "exchange_1to6"; break;
            default: throw new ApiError(1105, "不支持的兑换类型");
        }
        if ((int) r.d("coin_id") != from) throw new ApiError(1105, "不支持的兑换类型");
        if (to == 6 && u.ht2hs != 1) throw new ApiError(1106, "暂未开通该兑换");
        double price = prices("today_price");
        int n = checkMove(r, u, type, "password");
        double toNumber = State.r4(from == 1 ? n * price : n / price);
        doExchange(u, type, from, to, n, toNumber);
        return null;
    }

    private Object gsToGss(Req r) {
        User u = BackendServer.auth(s, r);
        int n = checkMove(r, u, "exchange_2to6", "password");
        doExchange(u, "exchange_2to6", 2, 6, n, State.r4(n / prices("today_gss_price")));
        return null;
    }

    private double prices(String key) {
        double p = s.cfgObj("prices").get(key).getAsDouble();
        if (p <= 0) throw new ApiError(1107, "今日价格未设置");
        return p;
    }

    private void doExchange(User u, String type, int from, int to, int n, double toNumber) {
        double rate = s.limit(type).get("rate").getAsDouble();
        double fee = State.r4(n * rate);
        s.need(u, from, n + fee);
        String id = s.id();
        s.move(u, from, -(n + fee), "兑换", "兑换", id);
        s.move(u, to, toNumber, "兑换", "兑换", id);
        s.exchanges.add(m("id", id, "user_id", u.id, "from_coin_id", from, "to_coin_id", to, "from_number", (double) n,
                "to_number", toNumber, "rate", rate, "fee", fee, "deduction_number", 0.0, "deduction_from_number", 0.0,
                "created_at", State.now()));
        s.addUsed(u, type, n);
    }

    private Object exchanges(Req r) {
        User u = BackendServer.auth(s, r);
        int coin = r.qi("coin_id", 0);
        List<Map<String, Object>> mine = new ArrayList<>();
        for (int i = s.exchanges.size() - 1; i >= 0; i--) {
            Map<String, Object> e = s.exchanges.get(i);
            if (e.get("user_id").equals(u.id) && ((Integer) e.get("from_coin_id") == coin || (Integer) e.get("to_coin_id") == coin)) {
                mine.add(e);
            }
        }
        return Http.page(mine, r.qi("page", 1), PAGE);
    }

    // ---- packets ----

    private Object packetOrder(Req r, boolean commit) {
        User u = BackendServer.auth(s, r);
        JsonObject p = s.packet((int) r.d("packet_id"));
        if (p == null) throw new ApiError(1200, "数据包不存在");
        int id = p.get("id").getAsInt();
        if (id == 1) throw new ApiError(1201, "新手数据包不可兑换");
        int payCoin = (int) r.d("coin_id");
        if (payCoin != 1 && payCoin != 4) throw new ApiError(1202, "不支持的支付币种");
        double price = p.get("price").getAsDouble();
        int active = 0;
        for (Map<String, Object> o : s.activePackets(u)) if ((Integer) o.get("packet_id") == id) active++;
        if (active >= Integer.parseInt(p.get("limit").getAsString())) throw new ApiError(1203, "已达到限购数量");
        s.need(u, payCoin, price);
        if (!commit) return null;
        Map<String, Object> o = s.addPacketOrder(u, p, price);
        o.put("pay_coin_id", payCoin);
        s.move(u, payCoin, -price, "兑换数据包", p.get("name").getAsString(), (String) o.get("id"));
        return null;
    }

    private Object packetOrders(Req r) {
        User u = BackendServer.auth(s, r);
        int packetId = r.qi("packet_id", 0);
        List<Map<String, Object>> mine = new ArrayList<>();
        for (int i = s.packetOrders.size() - 1; i >= 0; i--) {
            Map<String, Object> o = s.packetOrders.get(i);
            if (o.get("user_id").equals(u.id) && (Integer) o.get("packet_id") == packetId) mine.add(o);
        }
        return Http.page(mine, r.qi("page", 1), PAGE);
    }

    /** Today's yield of one user's active packets: count per level and summed day_number per yield coin. */
    Map<String, Object> today(User u) {
        int[] counts = new int[10];
        double amount = 0;
        for (Map<String, Object> o : s.activePackets(u)) {
            JsonObject p = s.packet((Integer) o.get("packet_id"));
            counts[p.get("id").getAsInt()]++;
            amount += p.get("day_number").getAsDouble();
        }
        Map<String, Object> out = m("amount", State.r4(amount));
        int total = 0;
        for (int i = 1; i <= 9; i++) {
            out.put("packet" + i, counts[i]);
            total += counts[i];
        }
        out.put("packets", total);
        return out;
    }

    /** Credits today's yield of every active packet (to its yield coin) and returns the amount. */
    double payYield(User u) {
        double amount = 0;
        for (Map<String, Object> o : s.activePackets(u)) {
            JsonObject p = s.packet((Integer) o.get("packet_id"));
            double n = p.get("day_number").getAsDouble();
            if (n <= 0) continue;
            s.move(u, p.get("coin_id").getAsInt(), n, "数据包产出", p.get("name").getAsString(), (String) o.get("id"));
            amount += n;
        }
        return State.r4(amount);
    }
}
