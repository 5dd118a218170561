// Stand-in for the app's backends: point tasks (ad video, short video, article, story; also the ad plugin's
// calls), the gvtask daily data-packet task with its verify page, and the cooperation-link states.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.server.Http.ApiError;
import stubs.server.Http.Reply;
import stubs.server.Http.Req;
import stubs.server.State.Code;
import stubs.server.State.User;

import static stubs.server.Http.m;

/**
 * Routes each request by its "METHOD /path" string, falling back to the RECORD pattern for POSTs
 * that submit or claim a point-task record; unmatched requests get Http.NO_ROUTE. A submit checks
 * the duration sign and the daily limit from the "tasks" config, then adds a record with status 2
 * to the shared State.taskRecords; a claim on that id moves it to status 3 and pays through
 * State.move. For the daily packet task, a GET or POST apply puts a ticket in State.adTickets, and
 * complete must receive it. The POST apply first consumes a ticket/randstr pair that verifyPage
 * placed in State.verifyTickets. Complete raises the per-user, per-day counter in State.dailyTask,
 * and once that counter reaches the configured total it adds a receive record with
 * AssetsApi.payYield.
 */
final class TaskApi {
    private static final Pattern RECORD = Pattern.compile("/api/tasks/(ad-video|short-video|short-article|short-story)-records(?:/([^/]+))?");
    private static final Pattern COOP_HOST = Pattern.compile("m(\\d+)\\.sample-host\\.example");
    private final State s;
    private final AssetsApi assets;

    TaskApi(State s, AssetsApi assets) {
        this.s = s;
        this.assets = assets;
    }

    Object handle(Req r) {
        switch (r.route()) {
            case "GET /api/tasks/all-remaining": return allRemaining(BackendServer.auth(s, r));
            case "GET /api/tasks/remaining": return remaining(BackendServer.auth(s, r), kind(r.qi("task_type", 0)));
            case "GET /api/tasks/records": return records(r);
            case "GET /gvtask/packet/today": return today(BackendServer.auth(s, r));
            case "GET /gvtask/packet/receive": return receives(r);
            case "GET /gvtask/task/apply": return apply(BackendServer.auth(s, r));
            case "POST /gvtask/task/apply": return applyVerified(r);
            case "POST /gvtask/task/complete": return complete(r);
            default:
                Matcher mt = RECORD.matcher(r.path);
                if (r.method.equals("POST") && mt.matches()) {
                    String kind = kindOfPath(mt.group(1));
                    return mt.group(2) == null ? submit(r, kind) : claim(r, kind, mt.group(2));
                }
                return Http.NO_ROUTE;
        }
    }

    // ---- point tasks ----

    private static String kindOfPath(String p) {
        switch (p) {
            case "ad-video": return "ad_video";
            case "short-video": return "short_video";
            case "short-article": return "article";
            default: return "story";
        }
    }

    private String kind(int taskType) {
        JsonObject tasks = s.cfgObj("tasks");
        for (String k : tasks.keySet()) if (tasks.getAsJsonObject(k).get("task_type").getAsInt() == taskType) return k;
        throw new ApiError(422, "未知的任务类型");
    }

    private int finishedToday(User u, String kind) {
        String today = State.today();
        int n = 0;
        for (Map<String, Object> t : s.taskRecords) {
            if (t.get("user_id").equals(u.id) && t.get("kind").equals(kind) && ((String) t.get("finished_at")).startsWith(today)) n++;
        }
        return n;
    }

    private Map<String, Object> remaining(User u, String kind) {
        JsonObject t = s.cfgObj("tasks").getAsJsonObject(kind);
        int limit = t.get("daily_limit_count").getAsInt();
        int done = finishedToday(u, kind);
        return m("daily_limit_count", limit, "finished_count", done, "remaining_count", Math.max(0, limit - done),
                "contribute_value", t.get("contribute_value").getAsDouble());
    }

    private Object allRemaining(User u) {
        Map<String, Object> out = m();
        for (String kind : s.cfgObj("tasks").keySet()) out.put(kind, remaining(u, kind));
        return out;
    }

    /** The sign over the duration: md5(urlencode(duration + salt)) from the app, md5(duration + task salt) from the ad plugin. */
    private boolean signOk(long duration, String token) {
        String d = String.valueOf(duration);
        String salt = s.cfg.get("salt").getAsString();
        String taskSalt = s.cfg.get("task_salt").getAsString();
        return token.equalsIgnoreCase(State.md5(State.urlEncode(d + salt))) || token.equalsIgnoreCase(State.md5(d + taskSalt));
    }

    private Object submit(Req r, String kind) {
        User u = BackendServer.auth(s, r);
        long start = (long) r.d("start");
        long end = (long) r.d("end");
        if (end < start) throw new ApiError(1600, "任务时间无效");
        if (!signOk(end - start, r.s("token"))) throw new ApiError(1601, "任务签名校验失败");
        if ((Integer) remaining(u, kind).get("remaining_count") <= 0) throw new ApiError(1602, "今日任务次数已用完");
        String id = s.id();
        double number = s.cfgObj("tasks").getAsJsonObject(kind).get("contribute_value").getAsDouble();
        s.taskRecords.add(m("id", id, "user_id", u.id, "kind", kind, "finished_at", State.now(), "number", number, "status", 2));
        return m("id", id);
    }

    private Object claim(Req r, String kind, String id) {
        User u = BackendServer.auth(s, r);
        for (Map<String, Object> t : s.taskRecords) {
            if (!t.get("id").equals(id) || !t.get("user_id").equals(u.id) || !t.get("kind").equals(kind)) continue;
            if ((Integer) t.get("status") != 2) throw new ApiError(1603, "奖励已领取");
            t.put("status", 3);
            double number = (Double) t.get("number");
            s.move(u, s.cfg.get("reward_coin").getAsInt(), number, "任务奖励", kind, id);
            return m("number", number);
        }
        throw new ApiError(1604, "任务记录不存在");
    }

    private Object records(Req r) {
        User u = BackendServer.auth(s, r);
        String kind = kind(r.qi("task_type", 0));
        List<Map<String, Object>> mine = new ArrayList<>();
        for (int i = s.taskRecords.size() - 1; i >= 0; i--) {
            Map<String, Object> t = s.taskRecords.get(i);
            if (t.get("user_id").equals(u.id) && t.get("kind").equals(kind)) {
                mine.add(m("id", t.get("id"), "finished_at", t.get("finished_at"), "number", t.get("number"), "status", t.get("status")));
            }
        }
        return Http.page(mine, r.qi("page", 1), 10);
    }

    // ---- gvtask daily packet task ----

    private int current(User u) {
        return s.dailyTask.getOrDefault(u.id + "|" + State.today(), 0);
    }

    private Map<String, Object> today(User u) {
        Map<String, Object> t = assets.today(u);
        int packets = (Integer) t.get("packets");
        int total = packets == 0 ? 0 : s.cfgObj("daily_task").get("total").getAsInt();
        int current = current(u);
        t.put("total", total);
        t.put("current", current);
        t.put("finish", total > 0 && current >= total ? 1 : 0);
        return t;
    }

    private Object receives(Req r) {
        User u = BackendServer.auth(s, r);
        List<Map<String, Object>> mine = new ArrayList<>();
        for (int i = s.receives.size() - 1; i >= 0; i--) if (s.receives.get(i).get("user_id").equals(u.id)) mine.add(s.receives.get(i));
        return Http.page(mine, r.qi("page", 1), r.qi("limit", 10));
    }

    private String ticket(User u) {
        String t = s.hex(16);
        s.adTickets.put(t, u.id);
        return t;
    }

    private void checkCanApply(User u) {
        Map<String, Object> t = today(u);
        if ((Integer) t.get("packets") == 0) throw new ApiError(1700, "暂无生效的数据包");
        if ((Integer) t.get("finish") == 1) throw new ApiError(1701, "今日任务已完成");
    }

    private Object apply(User u) {
        checkCanApply(u);
        if (s.cfgObj("daily_task").get("verify_first_apply").getAsBoolean() && !State.today().equals(u.verifiedDate)) {
            throw new ApiError(491, "请先完成安全验证");
        }
        return ticket(u);
    }

    private Object applyVerified(Req r) {
        User u = BackendServer.auth(s, r);
        checkCanApply(u);
        String ticket = r.s("ticket");
        Code c = s.verifyTickets.remove(ticket);
        if (c == null || !c.live() || !c.code.equals(r.s("randstr"))) throw new ApiError(1702, "安全验证失败，请重试");
        u.verifiedDate = State.today();
        return ticket(u);
    }

    private Object complete(Req r) {
        User u = BackendServer.auth(s, r);
        String extra = r.s("extra");
        if (!u.id.equals(s.adTickets.remove(extra))) throw new ApiError(1703, "任务凭证无效");
        checkCanApply(u);
        Map<String, Object> t = today(u);
        int current = (Integer) t.get("current") + 1;
        s.dailyTask.put(u.id + "|" + State.today(), current);
        int finish = current >= (Integer) t.get("total") ? 1 : 0;
        if (finish == 1) {
            Map<String, Object> rec = m("user_id", u.id, "received_at", State.now(), "amount", assets.payYield(u));
            for (int i = 1; i <= 9; i++) rec.put("packet" + i, t.get("packet" + i));
            s.receives.add(rec);
        }
        return m("finish", finish);
    }

    /** The verify page (host H): issues a ticket/randstr pair and hands it to the app's bridge after a tap. */
    Reply verifyPage() {
        String ticket = "t" + s.hex(12);
        String randstr = s.hex(4);
        s.verifyTickets.put(ticket, new Code(randstr, 600_000, null));
        System.out.println("[stub] verify ticket " + ticket + " randstr " + randstr);
        String result = BackendServer.GSON.toJson(m("ret", 0, "ticket", ticket, "randstr", randstr));
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>安全验证</title></head><body style=\"font-family:sans-serif;text-align:center;padding-top:40px\">"
                + "<p>请点击下方按钮完成验证</p><button id=\"go\" style=\"font-size:18px;padding:10px 30px\">我不是机器人</button>"
                + "<script>var result = " + result + ";"
                + "document.getElementById('go').onclick = function () { window.app.verify(JSON.stringify(result)); };"
                + "</script></body></html>";
        return Reply.text(200, "text/html", html);
    }

    /** GET https://m{n}.sample-host.example/state: 200 when link n is enabled, 404 otherwise. */
    Reply cooperation(Req r) {
        Matcher mt = COOP_HOST.matcher(r.host);
        int n = mt.matches() ? Integer.parseInt(mt.group(1)) : -1;
        for (JsonElement e : s.cfg.getAsJsonArray("cooperation_enabled")) {
            if (e.getAsInt() == n) return Reply.text(200, "text/plain", "enabled");
        }
        return Reply.text(404, "text/plain", "coming soon");
    }
}
