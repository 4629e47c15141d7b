// Stand-in for the app's own backend, which cannot be had, written for this project: the routes of the Task area.
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static server.BackendServer.abc;
import static server.BackendServer.result;
import static server.Data.day;
import static server.Data.str;

/** Routes of the task centre: task states, gold, activity codes, daily sign-in, daily/novice tasks, try-play tasks. */
public class TaskRoutes {
    static final String UID = "uid", TID = "tid", CODE = "code";
    static final long DAY = 86400;

    static void register(BackendServer s) {
        Data d = s.data;

        // NetWork.getTaskState(uid) -> {a, c = [signed today, all daily tasks claimed, all novice tasks claimed]} (1 = done).
        s.route("LongliApp/shop/tasklists", r -> {
            JsonObject u = d.user(r.param(UID));
            if (u == null) return abc("0", "用户不存在", null);
            List<Integer> c = new ArrayList<>();
            c.add(d.signedDays(str(u, UID)).contains(day(Data.now())) ? 1 : 0);
            for (String type : new String[]{"daily", "novice"}) {
                int done = 1;
                for (JsonObject t : d.where("tasks", "type", type)) if (st(d, u, t) != 1) done = 0;
                c.add(done);
            }
            return abc("1", "", c);
        });

        // GetDataImpl.getCoinUrl(uid) -> GoldCoinResult {a, c = {goldcoin}} (also read by the user area's exchange; served once).
        s.route("LongliApp/GoldCoin/getcoin", r -> {
            JsonObject u = d.user(r.param(UID));
            if (u == null) return abc("0", "用户不存在", null);
            JsonObject c = new JsonObject();
            c.addProperty("goldcoin", str(u, "goldcoin"));
            return abc("1", "", c);
        });

        // GetDataImpl.getActivityGift(code, ip, uid, imei) -> ResultCode {code, msg, data}: each code gives its gold once.
        s.route("LongliApp/shop/activgift_new", r -> {
            JsonObject u = d.user(r.param(UID)), code = d.find("activity_codes", CODE, r.param(CODE));
            if (u == null) return result(CODE, "0", "msg", "用户不存在");
            if (code == null) return result(CODE, "0", "msg", "兑换码不存在");
            if (!str(code, UID).isEmpty()) return result(CODE, "0", "msg", "该兑换码已被使用");
            code.addProperty(UID, str(u, UID));
            code.addProperty("time", Data.now());
            addGold(u, str(code, "gold"));
            return result(CODE, "1", "msg", "兑换成功，金币+" + str(code, "gold"));
        });

        // GetDataImpl.getSignstate(uid) -> SignResult {a, c = {check_week, is_check, getcoin}}: the last seven days, today last.
        s.route("LongliApp/shop/signin_log", r -> {
            JsonObject u = d.user(r.param(UID));
            if (u == null) return abc("0", "用户不存在", null);
            Set<String> days = d.signedDays(str(u, UID));
            List<Integer> week = new ArrayList<>();
            List<String> coins = new ArrayList<>();
            for (int i = 0; i < 7; i++) {
                long t = Data.now() - (6 - i) * DAY;
                week.add(days.contains(day(t)) ? 1 : 0);
                coins.add(signCoin(d, days, t));
            }
            return abc("1", "", result("check_week", week, "is_check", days.contains(day(Data.now())) ? "1" : "0", "getcoin", coins));
        });

        // GetDataImpl.getSignUrl(uid) -> ABCResult: once a day; the gold grows with the run of days signed before.
        s.route("LongliApp/Shop/signin", r -> {
            JsonObject u = d.user(r.param(UID));
            if (u == null) return abc("0", "用户不存在", null);
            Set<String> days = d.signedDays(str(u, UID));
            if (days.contains(day(Data.now()))) return abc("0", "今日已签到，明天再来吧", null);
            String coin = signCoin(d, days, Data.now());
            JsonObject si = d.add("signins", new JsonObject());
            si.addProperty(UID, str(u, UID));
            si.addProperty("time", Data.now());
            addGold(u, coin);
            return abc("1", "签到成功，金币+" + coin, null);
        });

        // Daily and novice tasks -> DailyTaskResult {a, c = [{tid, name, content, reward_method, price, st}]}.
        s.route("LongliApp/shop/daytask", r -> tasks(d, r, "daily"));
        s.route("LongliApp/shop/newtask", r -> tasks(d, r, "novice"));

        // Claims a finished task's gold (uid, tid) -> ABCResult.
        s.route("LongliApp/shop/gettask", r -> {
            JsonObject u = d.user(r.param(UID)), t = d.find("tasks", TID, r.param(TID));
            if (u == null || t == null) return abc("0", "任务不存在", null);
            int st = st(d, u, t);
            if (st == 1) return abc("0", "奖励已领取", null);
            if (st == 3) return abc("0", "任务未完成", null);
            JsonObject done = d.add("task_done", new JsonObject());
            done.addProperty(UID, str(u, UID));
            done.addProperty(TID, str(t, TID));
            done.addProperty("time", Data.now());
            addGold(u, str(t, "price"));
            return abc("1", "领取成功，金币+" + str(t, "price"), null);
        });

        // Try-play tasks (uid) -> TaskTryResult {a, c = {aa = [{gamename, pic, score, finished, timeString}]}}.
        s.route("LongliApp/Task/Trial", r -> {
            List<Map<String, Object>> aa = new ArrayList<>();
            for (JsonObject t : d.where("trial_tasks", null, null)) {
                JsonObject log = null;
                for (JsonObject l : d.where("trial_logs", UID, r.param(UID))) if (str(t, "id").equals(str(l, "task_id"))) log = l;
                aa.add(result("gamename", str(t, "gamename"), "pic", str(t, "pic"), "score", str(t, "score"),
                        "finished", log != null ? str(log, "finished") : Long.parseLong(str(t, "end_time")) < Data.now() ? "-2" : "-1",
                        "timeString", str(t, "title") + "（试玩" + str(t, "minutes") + "分钟）"));
            }
            return abc("1", "", result("aa", aa));
        });

        // The user's try-play records (uid) -> TaskRecordResult {a, c = {log_info = [{title, pic, score, finished, finish_time}]}}.
        s.route("LongliApp/Task/logInfo", r -> {
            List<JsonObject> logs = new ArrayList<>();
            for (JsonObject l : d.where("trial_logs", UID, r.param(UID))) {
                JsonObject v = l.deepCopy();
                long t = l.get("finish_time").getAsLong();
                v.addProperty("finish_time", t > 0 ? day(t) : "");
                logs.add(v);
            }
            return abc("1", "", result("log_info", logs));
        });
    }

    static Object tasks(Data d, BackendServer.Req r, String type) {
        JsonObject u = d.user(r.param(UID));
        if (u == null) return abc("0", "用户不存在", null);
        List<JsonObject> c = new ArrayList<>();
        for (JsonObject t : d.where("tasks", "type", type)) {
            JsonObject v = t.deepCopy();
            v.remove("rule");
            v.addProperty("st", st(d, u, t));
            c.add(v);
        }
        return abc("1", "", c);
    }

    /** 1 claimed (a daily task: today), 2 finished and not claimed, 3 not finished; a task is finished by its rule. */
    static int st(Data d, JsonObject u, JsonObject t) {
        String uid = str(u, UID), today = day(Data.now());
        for (JsonObject done : d.where("task_done", UID, uid))
            if (str(t, TID).equals(str(done, TID)) && (!"daily".equals(str(t, "type")) || today.equals(day(done.get("time").getAsLong())))) return 1;
        String rule = str(t, "rule");
        boolean finished = "signin".equals(rule) ? d.signedDays(uid).contains(today)
                : "mobile".equals(rule) ? !str(u, "mobile").isEmpty()
                : "is_real".equals(rule) ? "1".equals(str(u, "is_real"))
                : "avatar".equals(rule) && !str(u, "avatar").equals(str(d.obj("new_user"), "avatar"));
        return finished ? 2 : 3;
    }

    /** The gold a sign on the day of t gives: sign_coins[run of signed days just before it, at most 6]. */
    static String signCoin(Data d, Set<String> days, long t) {
        int run = 0;
        while (run < 6 && days.contains(day(t - (run + 1) * DAY))) run++;
        return d.list("sign_coins").get(run).getAsString();
    }

    static void addGold(JsonObject u, String gold) {
        u.addProperty("goldcoin", String.valueOf(Long.parseLong(str(u, "goldcoin")) + Long.parseLong(gold)));
    }
}
