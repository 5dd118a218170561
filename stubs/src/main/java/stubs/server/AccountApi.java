// Stand-in for the app's backends: portal accounts (captcha, SMS codes, register, login, passwords), profile,
// region, face auth, uploads, app version, announcements, league and fans.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

import stubs.server.Http.ApiError;
import stubs.server.Http.Req;
import stubs.server.State.Code;
import stubs.server.State.User;

import static stubs.server.Http.m;

final class AccountApi {
    private static final String CAPTCHA_CHARS = "23456789ABCDEFGHJKLMNPQRSTUVWXYZ";
    private final State s;

    AccountApi(State s) {
        this.s = s;
    }

    Object handle(Req r) {
        switch (r.route()) {
            case "POST /api/captcha": return captcha();
            case "POST /api/sms": return sms(r);
            case "POST /api/register": return register(r);
            case "POST /api/password-login": return login(r);
            case "PATCH /api/forget-password": return forgetPassword(r);
            case "PATCH /api/user/login-password": return changePassword(r, 4);
            case "PATCH /api/user/trade-password": return changePassword(r, 5);
            case "GET /api/me": return me(BackendServer.auth(s, r));
            case "PATCH /api/user/avatar": return setAvatar(r);
            case "PATCH /api/user/nickname": return setNickname(r);
            case "GET /api/user/place": BackendServer.auth(s, r); return BackendServer.GSON.toJson(s.cfg.get("regions"));
            case "PATCH /api/user/address": return setAddress(r);
            case "PATCH /api/v-level": return setVLevel(r);
            case "PATCH /api/user/allow-notice": BackendServer.auth(s, r).allowNotice = r.b("allow_notice"); return null;
            case "PATCH /api/user/allow-voice-notice": BackendServer.auth(s, r).allowVoiceNotice = r.b("allow_voice_notice"); return null;
            case "POST /api/user/bind-push-id": BackendServer.auth(s, r).pushId = r.s("push_id"); return null;
            case "POST /api/user/test-push-notice": return testPush(r);
            case "POST /api/face/v3/recognition": return faceRecognition(r);
            case "GET /api/face/verification/pay": return facePay(r);
            case "POST /api/face/assists": return faceAssists(r);
            case "POST /api/upload/info": return upload(r);
            case "GET /api/version": return version(r);
            case "GET /api/announcements": return announcements();
            case "GET /api/my-league": return league(BackendServer.auth(s, r), true);
            case "GET /api/my-fans": return fans(r);
            default:
                if (r.method.equals("GET") && r.path.startsWith("/api/announcements/")) {
                    return announcement(r.path.substring("/api/announcements/".length()));
                }
                return Http.NO_ROUTE;
        }
    }

    // ---- captcha and SMS ----

    private Object captcha() {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 4; i++) code.append(CAPTCHA_CHARS.charAt(s.rnd.nextInt(CAPTCHA_CHARS.length())));
        String id = s.hex(12);
        s.captchas.put(id, new Code(code.toString(), s.cfg.get("captcha_valid_seconds").getAsLong() * 1000, null));
        BackendServer.issuedCaptcha(id, code.toString());
        return m("id", id, "base64_image", "data:image/png;base64," + Base64.getEncoder().encodeToString(captchaPng(code.toString())));
    }

    private byte[] captchaPng(String code) {
        BufferedImage img = new BufferedImage(120, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(new Color(0xF2F4F8));
        g.fillRect(0, 0, 120, 40);
        Random noise = new Random(s.rnd.nextLong());
        g.setStroke(new BasicStroke(1.2f));
        for (int i = 0; i < 6; i++) {
            g.setColor(new Color(150 + noise.nextInt(80), 150 + noise.nextInt(80), 150 + noise.nextInt(80)));
            g.drawLine(noise.nextInt(120), noise.nextInt(40), noise.nextInt(120), noise.nextInt(40));
        }
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 26));
        for (int i = 0; i < code.length(); i++) {
            g.setColor(new Color(20 + noise.nextInt(90), 40 + noise.nextInt(80), 90 + noise.nextInt(100)));
            g.drawString(String.valueOf(code.charAt(i)), 12 + i * 26, 29 + noise.nextInt(6) - 3);
        }
        g.dispose();
        return png(img);
    }

    static byte[] png(BufferedImage img) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void checkCaptcha(Req r) {
        String id = r.s("captcha_id");
        Code c = s.captchas.get(id);
        if (c == null || !c.live()) {
            s.captchas.remove(id);
            throw new ApiError(1010, "图形验证码已失效，请刷新");
        }
        if (!c.code.equalsIgnoreCase(r.s("captcha_code"))) throw new ApiError(1011, "图形验证码错误");
        s.captchas.remove(id);
    }

    private Object sms(Req r) {
        int type = (int) r.d("sms_type");
        String mobile = r.s("mobile");
        if (!mobile.matches("\\d{5,15}")) throw new ApiError(1020, "手机号格式错误");
        switch (type) {
            case 1:
                checkCaptcha(r);
                if (s.byMobile(mobile) != null) throw new ApiError(1021, "该手机号已注册");
                break;
            case 3:
                checkCaptcha(r);
                if (s.byMobile(mobile) == null) throw new ApiError(1022, "该手机号未注册");
                break;
            case 4:
            case 5:
                if (!BackendServer.auth(s, r).mobile.equals(mobile)) throw new ApiError(1023, "手机号与当前账号不一致");
                break;
            default:
                throw new ApiError(422, "未知的短信类型");
        }
        String key = mobile + "|" + type;
        Code last = s.sms.get(key);
        if (last != null && System.currentTimeMillis() - last.issued < s.cfg.get("sms_interval_seconds").getAsLong() * 1000) {
            throw new ApiError(1024, "发送过于频繁，请稍后再试");
        }
        String code = String.format("%06d", s.rnd.nextInt(1_000_000));
        String country = r.has("country") ? r.s("country") : "";
        s.sms.put(key, new Code(code, s.cfg.get("sms_valid_seconds").getAsLong() * 1000, country));
        BackendServer.issuedSms(mobile, type, code);
        return null;
    }

    /** Checks and uses up the SMS code of (mobile, type); returns the country the code was sent with. */
    private String useSms(String mobile, int type, String code) {
        Code c = s.sms.get(mobile + "|" + type);
        if (c == null || !c.live()) throw new ApiError(1030, "短信验证码已失效，请重新获取");
        if (!c.code.equals(code)) throw new ApiError(1031, "短信验证码错误");
        s.sms.remove(mobile + "|" + type);
        return c.extra;
    }

    private static void checkPassword(String pw) {
        if (pw.length() < 8) throw new ApiError(1040, "登录密码至少8位");
    }

    private static void checkTradePassword(String pw) {
        if (!pw.matches("\\d{6}")) throw new ApiError(1041, "交易密码须为6位数字");
    }

    // ---- account ----

    private Object register(Req r) {
        String mobile = r.s("mobile");
        String password = r.s("password");
        String trade = r.s("trade_password");
        User inviter = s.byInvitation(r.s("invitation_code"));
        if (inviter == null) throw new ApiError(1050, "邀请码不存在");
        if (s.byMobile(mobile) != null) throw new ApiError(1021, "该手机号已注册");
        checkPassword(password);
        checkTradePassword(trade);
        String country = useSms(mobile, 1, r.s("code"));
        User u = new User();
        u.id = String.valueOf(10001 + s.users.size());
        while (s.users.containsKey(u.id)) u.id = String.valueOf(Integer.parseInt(u.id) + 1);
        u.mobile = mobile;
        u.country = country.matches("\\d+") ? Integer.parseInt(country) : 86;
        u.pwd = s.hash(password);
        u.tradePwd = s.hash(trade);
        u.nickname = "用户" + mobile.substring(Math.max(0, mobile.length() - 4));
        u.inviterId = inviter.id;
        do {
            u.invitationCode = "IN" + s.hex(3).toUpperCase();
        } while (s.byInvitation(u.invitationCode) != null);
        do {
            u.collectKey = "ck" + s.hex(10);
        } while (s.byCollectKey(u.collectKey) != null);
        u.createdAt = State.now();
        s.users.put(u.id, u);
        for (int coin : State.COINS) s.bal(u.id, coin);
        return null;
    }

    private Object login(Req r) {
        User u = s.byMobile(r.s("mobile"));
        if (u == null || !State.matches(u.pwd, r.s("password"))) throw new ApiError(1060, "账号或密码错误");
        String token = s.newSession(u);
        String device = r.header("deviceid");
        if (device != null && !device.isEmpty()) s.deviceUser.put(device, u.id);
        return m("token", token);
    }

    private Object forgetPassword(Req r) {
        String mobile = r.s("mobile");
        User u = s.byMobile(mobile);
        if (u == null) throw new ApiError(1022, "该手机号未注册");
        String password = r.s("password");
        checkPassword(password);
        useSms(mobile, 3, r.s("code"));
        u.pwd = s.hash(password);
        s.revokeSessions(u);
        return null;
    }

    private Object changePassword(Req r, int smsType) {
        User u = BackendServer.auth(s, r);
        String password = r.s("password");
        if (smsType == 4) checkPassword(password);
        else checkTradePassword(password);
        useSms(u.mobile, smsType, r.s("code"));
        if (smsType == 4) {
            u.pwd = s.hash(password);
            s.revokeSessions(u);
        } else {
            u.tradePwd = s.hash(password);
        }
        return null;
    }

    // ---- profile ----

    private Object me(User u) {
        User inviter = u.inviterId == null ? null : s.users.get(u.inviterId);
        Map<String, Object> profile = m("avatar", u.avatar, "nickname", u.nickname, "mobile", u.mobile,
                "country", u.country, "invitation_code", u.invitationCode, "area_code", u.areaCode, "v_level", u.vLevel,
                "active_num", State.plain(s.activeNum(u)), "g_level", u.gLevel, "allow_notice", u.allowNotice,
                "allow_voice_notice", u.allowVoiceNotice, "push_id", u.pushId, "real_name", u.realName,
                "face_paid", u.facePaid, "face_authed", u.faceAuthed, "created_at", u.createdAt);
        Map<String, Object> user = m("id", u.id, "profile", profile, "business", u.business, "ht2hs", u.ht2hs,
                "ht2ex", u.ht2ex, "private", u.priv, "province_str", u.provinceStr, "city_str", u.cityStr,
                "area_str", u.areaStr);
        return m("invitation_link", s.base() + "/register?invitation_code=" + u.invitationCode, "user", user,
                "inviter", inviter == null ? null : m("nickname", inviter.nickname, "mobile", State.mask(inviter.mobile)));
    }

    private Object setAvatar(Req r) {
        User u = BackendServer.auth(s, r);
        String url = r.s("avatar");
        if (!url.startsWith("http")) throw new ApiError(422, "头像地址无效");
        u.avatar = url;
        return null;
    }

    private Object setNickname(Req r) {
        User u = BackendServer.auth(s, r);
        String name = r.s("nickname");
        if (name.isEmpty() || name.length() > 20) throw new ApiError(422, "昵称须为1-20个字符");
        u.nickname = name;
        return null;
    }

    private Object setAddress(Req r) {
        User u = BackendServer.auth(s, r);
        if (!u.areaCode.isEmpty()) throw new ApiError(1070, "地区已设置，不能修改");
        String code = r.s("code");
        for (JsonElement p : s.cfg.getAsJsonArray("regions")) {
            JsonObject prov = p.getAsJsonObject();
            String[] path = find(prov, code);
            if (path != null) {
                u.areaCode = code;
                u.provinceStr = path[0];
                u.cityStr = path[1];
                u.areaStr = path[2];
                return null;
            }
        }
        throw new ApiError(1071, "地区编码不存在");
    }

    private static String[] find(JsonObject prov, String code) {
        String pn = prov.get("name").getAsString();
        if (prov.get("code").getAsString().equals(code)) return new String[]{pn, "", ""};
        for (JsonElement c : prov.getAsJsonArray("cityList")) {
            JsonObject city = c.getAsJsonObject();
            String cn = city.get("name").getAsString();
            if (city.get("code").getAsString().equals(code)) return new String[]{pn, cn, ""};
            for (JsonElement a : city.getAsJsonArray("areaList")) {
                if (a.getAsJsonObject().get("code").getAsString().equals(code)) {
                    return new String[]{pn, cn, a.getAsJsonObject().get("name").getAsString()};
                }
            }
        }
        return null;
    }

    private Object setVLevel(Req r) {
        User u = BackendServer.auth(s, r);
        int level = (int) r.d("v_level");
        if (level != 2) throw new ApiError(422, "不支持的等级");
        if (u.vLevel < 2) u.vLevel = 2;
        if (!u.noviceGiven) {
            u.noviceGiven = true;
            s.addPacketOrder(u, s.packet(1), 0);
        }
        return null;
    }

    private Object testPush(Req r) {
        User u = BackendServer.auth(s, r);
        System.out.println("[stub] push " + (u.pushId.isEmpty() ? "(no push id bound)" : u.pushId) + " -> test notice");
        return null;
    }

    // ---- face auth ----

    private Object facePay(Req r) {
        User u = BackendServer.auth(s, r);
        if (!u.facePaid) {
            JsonObject fee = s.cfgObj("face_fee");
            s.move(u, fee.get("coin_id").getAsInt(), -fee.get("number").getAsDouble(), "实名认证费用", "实名认证", u.id);
            u.facePaid = true;
        }
        return m("paid", true);
    }

    private Object faceRecognition(Req r) {
        User u = BackendServer.auth(s, r);
        if (u.faceAuthed) throw new ApiError(1090, "已完成实名认证");
        if (!u.facePaid) throw new ApiError(1091, "请先支付认证费用");
        String name = r.s("real_name");
        String card = r.s("id_card").toUpperCase();
        if (name.isEmpty()) throw new ApiError(1092, "请输入真实姓名");
        if (!card.matches("\\d{17}[\\dX]")) throw new ApiError(1093, "身份证号码格式错误");
        for (User x : s.users.values()) if (x != u && card.equals(x.idCard)) throw new ApiError(1094, "该身份证已被认证");
        u.realName = name;
        u.idCard = card;
        u.faceAuthed = true;
        return null;
    }

    private Object faceAssists(Req r) {
        User u = BackendServer.auth(s, r);
        u.assists.put("lnt", r.s("lnt"));
        u.assists.put("lat", r.s("lat"));
        u.assists.put("wifynm", r.s("wifynm"));
        u.assists.put("at", State.now());
        return null;
    }

    // ---- uploads, version, announcements ----

    private Object upload(Req r) {
        BackendServer.auth(s, r);
        for (Http.Part p : r.parts()) {
            if (!"file".equals(p.name) || p.data.length == 0) continue;
            String name = p.filename == null ? "" : p.filename;
            String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')).toLowerCase() : ".jpg";
            String file = s.hex(10) + ext;
            s.files.put(file, p);
            return m("url", s.base() + "/files/" + file);
        }
        throw new ApiError(422, "缺少上传文件");
    }

    private Object version(Req r) {
        String appId = r.q("AppId");
        if (appId == null || appId.isEmpty()) throw new ApiError(422, "缺少 AppId");
        JsonObject v = s.cfgObj("version");
        List<String> content = new ArrayList<>();
        for (JsonElement e : v.getAsJsonArray("content")) content.add(e.getAsString());
        return m("version", v.get("version").getAsString(), "support_android", v.get("support_android").getAsBoolean(),
                "android_url", s.base() + "/download/" + v.get("apk_file").getAsString(), "content", content);
    }

    private Object announcements() {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : s.cfg.getAsJsonArray("announcements")) {
            JsonObject a = e.getAsJsonObject();
            out.add(m("id", a.get("id").getAsString(), "title", a.get("title").getAsString(),
                    "type_display", a.get("type_display").getAsString(), "created_at", a.get("created_at").getAsString()));
        }
        out.sort((a, b) -> ((String) ((Map<?, ?>) b).get("created_at")).compareTo((String) ((Map<?, ?>) a).get("created_at")));
        return out;
    }

    private Object announcement(String id) {
        for (JsonElement e : s.cfg.getAsJsonArray("announcements")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("id").getAsString().equals(id)) {
                return m("title", a.get("title").getAsString(), "content", a.get("content").getAsString(),
                        "created_at", a.get("created_at").getAsString(), "type_display", a.get("type_display").getAsString());
            }
        }
        throw new ApiError(404, "公告不存在");
    }

    // ---- league and fans ----

    private Map<String, Object> league(User u, boolean withTime) {
        List<User> all = s.descendants(u);
        int active = 0;
        for (User x : all) if (s.activeNum(x) > 0) active++;
        int valid = 0;
        List<User> direct = s.invitees(u);
        for (User x : direct) if (x.faceAuthed) valid++;
        Map<String, Object> out = m("league_users_count", all.size(), "league_active_num", active,
                "fans_count", direct.size(), "valid_fans_count", valid);
        if (withTime) out.put("loaded_at", State.now());
        return out;
    }

    private Object fans(Req r) {
        User u = BackendServer.auth(s, r);
        List<Object> out = new ArrayList<>();
        List<User> direct = s.invitees(u);
        for (int i = direct.size() - 1; i >= 0; i--) {
            User f = direct.get(i);
            Map<String, Object> row = m("avatar", f.avatar, "nickname", f.nickname, "mobile", f.mobile,
                    "g_level", f.gLevel, "active_num", State.plain(s.activeNum(f)), "created_at", f.createdAt,
                    "has_id_card", f.faceAuthed);
            row.putAll(league(f, false));
            out.add(row);
        }
        return out;
    }

    /** AMap-style geocode of an address from the seeded region points (no envelope). */
    Object geocode(String address) {
        String best = null;
        int bestEnd = -1;
        JsonObject geo = s.cfgObj("geo");
        for (String name : geo.keySet()) {
            int i = address.lastIndexOf(name);
            if (i >= 0 && i + name.length() > bestEnd) {
                best = name;
                bestEnd = i + name.length();
            }
        }
        JsonArray list = new JsonArray();
        if (best != null) {
            JsonObject g = new JsonObject();
            g.addProperty("formatted_address", address);
            g.addProperty("location", geo.get(best).getAsString());
            list.add(g);
        }
        return m("status", best == null ? "0" : "1", "count", String.valueOf(list.size()), "geocodes", list);
    }
}
