// Stand-in for the app's own backend, which cannot be had, written for this project: the routes of the Account area.
package server;

import com.google.gson.JsonObject;

import java.util.Random;

import static server.BackendServer.abc;
import static server.Data.day;
import static server.Data.str;

/** Routes of the account: send code, phone and name registration, login, user info. */
public class AccountRoutes {
    /** Form fields these routes read (NetWork/GetDataImpl parameter names in lower snake case). */
    static final String USERNAME = "username", PASSWORD = "password", PHONE = "phone", CODE = "code", UID = "uid",
            TYPE = "type", AGENT = "agent", IMEI = "imei", SAVED_IMEI = "saved_imei", SHARE_UID = "share_uid";

    static final long CODE_TTL = 600;
    private static final Random RANDOM = new Random();

    static void register(BackendServer s) {
        Data d = s.data;

        // NetWork.requestYzmUrl(phone, uid, type) -> YzmResult {a, b}: a code remembered per phone in "sms".
        s.route("LongliApp/user/yzm", r -> {
            String phone = r.param(PHONE);
            if (!phone.matches("1\\d{10}")) return abc("0", "请输入正确的手机号", null);
            if ("4".equals(r.param(TYPE)) && d.find("users", "mobile", phone) != null) return abc("0", "该手机号已注册", null);
            d.list("sms").remove(d.find("sms", "phone", phone));
            JsonObject sms = d.add("sms", new JsonObject());
            sms.addProperty("phone", phone);
            sms.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
            sms.addProperty("type", r.param(TYPE));
            sms.addProperty("time", String.valueOf(Data.now()));
            return abc("1", "验证码已经发送", null);
        });

        // GetDataImpl.requestPhoneResgisterUrl(phone, code, password, agent, saved_imei, imei, android_id, oaid, share_uid) -> YzmResult {a, b, c = uid}.
        s.route("LongliApp/user/register", r -> {
            String phone = r.param(PHONE), pwd = r.param(PASSWORD);
            JsonObject sms = d.find("sms", "phone", phone);
            if (sms == null || !str(sms, "code").equals(r.param(CODE)) || Data.now() - sms.get("time").getAsLong() > CODE_TTL)
                return abc("0", "验证码错误", null);
            if (d.find("users", "mobile", phone) != null || d.find("users", "user_login", phone) != null) return abc("0", "该手机号已注册", null);
            if (!pwd.matches("[A-Za-z0-9]{6,12}") && !pwd.matches("[0-9a-f]{32}")) return abc("0", "密码只能由6到12位英文或数字组成", null);
            d.list("sms").remove(sms);
            JsonObject u = newUser(d, r, phone);
            u.addProperty("mobile", phone);
            return abc("1", "注册成功", str(u, "uid"));
        });

        // GetDataImpl.requestNormalRegisterUrl(username, password, agent, saved_imei, imei, android_id, oaid, share_uid) -> RegisterResult {a, b, c = uid}.
        s.route("LongliApp/user/GeneralReg", r -> {
            String name = r.param(USERNAME), pwd = r.param(PASSWORD);
            if (!name.matches("(?![0-9]+$)[A-Za-z0-9]{6,12}")) return abc("0", "账号只能由6到12位英文和数字组成", null);
            if (d.find("users", "user_login", name) != null) return abc("0", "该账号已被注册", null);
            if (!pwd.matches("[A-Za-z0-9]{6,12}") && !pwd.matches("[0-9a-f]{32}")) return abc("0", "密码只能由6到12位英文或数字组成", null);
            return abc("1", "注册成功", str(newUser(d, r, name), "uid"));
        });

        // login(username, password, agent, imei) -> {a, b, c = the user as in User/userInfo}; username may be the phone, password plain or MD5.
        s.route("LongliApp/user/login", r -> {
            String name = r.param(USERNAME);
            JsonObject u = d.userNamed(name);
            if (u == null && !name.isEmpty()) u = d.find("users", "mobile", name);
            if (u == null) return abc("0", "账号不存在", null);
            if (!Data.passwordOk(u, r.param(PASSWORD))) return abc("0", "密码错误", null);
            u.addProperty("login_time", String.valueOf(Data.now()));
            if (r.has(IMEI)) u.addProperty("imei", r.param(IMEI));
            return abc("1", "登录成功", view(d, u));
        });

        // GetDataImpl.getGetUserInfo(uid, imei) -> UserInfo (the user's fields; weidu and is_signin computed).
        s.route("LongliApp/User/userInfo", r -> {
            JsonObject u = d.user(r.param(UID));
            return u == null ? abc("0", "用户不存在", null) : view(d, u);
        });
    }

    /** Adds a user from the "new_user" template; password kept as sent. */
    static JsonObject newUser(Data d, BackendServer.Req r, String login) {
        JsonObject u = d.obj("new_user").deepCopy();
        String uid = d.nextId("users", "uid");
        u.addProperty("uid", uid);
        u.addProperty("user_login", login);
        u.addProperty("password", r.param(PASSWORD));
        if (str(u, "user_nicename").isEmpty()) u.addProperty("user_nicename", login);
        u.addProperty("agent", r.param(AGENT));
        u.addProperty("imei", r.param(IMEI).isEmpty() ? r.param(SAVED_IMEI) : r.param(IMEI));
        u.addProperty("inviter", r.param(SHARE_UID));
        u.addProperty("reg_time", String.valueOf(Data.now()));
        return d.add("users", u);
    }

    /** The user as the app sees it: no password; weidu = unread messages, is_signin = signed in today. */
    static JsonObject view(Data d, JsonObject u) {
        JsonObject v = u.deepCopy();
        v.remove("password");
        String uid = str(u, "uid");
        int unread = 0;
        for (JsonObject m : d.where("messages", "uid", uid)) if ("0".equals(str(m, "status"))) unread++;
        v.addProperty("weidu", String.valueOf(unread));
        v.addProperty("is_signin", d.signedDays(uid).contains(day(Data.now())) ? "1" : "0");
        return v;
    }
}
