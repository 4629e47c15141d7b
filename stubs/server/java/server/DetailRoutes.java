// Stand-in for the app's own backend, which cannot be had, written for this project: the routes of the Detail area.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

import static server.BackendServer.abc;
import static server.BackendServer.result;
import static server.Data.str;

/** Routes of the game detail screens: detail, welfare, servers, gift codes, collect, booking, download url, H5 detail. */
public class DetailRoutes {

    static void register(BackendServer s) {
        Data d = s.data;

        // NetWork.getGameDetailData(agent, imei, gid, username) -> GameDetailResult {code, data = the game + the user's
        // collection/booking, its vouchers (copcount, copmoney = their sum) and screenshots}.
        s.route("LongliApp/game/gameDetails", r -> {
            JsonObject g = d.find("games", "id", r.param("gid"));
            if (g == null) return result("code", 0);
            JsonObject o = g.deepCopy();
            JsonObject u = d.userNamed(r.param("username"));
            String uid = str(u, "uid");
            o.addProperty("collection", taken(d, "collections", uid, "gid", str(g, "id")) != null ? "1" : "0");
            o.addProperty("booking", taken(d, "bookings", uid, "gid", str(g, "id")) != null ? "1" : "0");
            List<JsonObject> vouchers = d.where("vouchers", "gid", str(g, "id"));
            int money = 0;
            for (JsonObject v : vouchers) money += Integer.parseInt(str(v, "money"));
            o.addProperty("copcount", String.valueOf(vouchers.size()));
            o.addProperty("copmoney", money + "元");
            o.add("photo", photos(d, g));
            return result("code", 1, "data", o);
        });

        // NetWork.collectGame(gid, uid) -> BaseData {code, msg}: toggles the game in the user's "collections".
        s.route("LongliApp/game/collection", r -> {
            JsonObject u = d.user(r.param("uid"));
            if (u == null || d.find("games", "id", r.param("gid")) == null) return result("code", "0", "msg", "请先登录");
            JsonObject row = taken(d, "collections", r.param("uid"), "gid", r.param("gid"));
            if (row != null) {
                d.list("collections").remove(row);
                return result("code", "1", "msg", "已取消收藏");
            }
            d.add("collections", row(r.param("uid"), "gid", r.param("gid")));
            return result("code", "1", "msg", "收藏成功");
        });

        // NetWork.makeAppointGame(gid, username, booking "1"/"0") -> ABCResult {a, b, c = the booking now}.
        s.route("LongliApp/user/booking_count", r -> {
            JsonObject u = d.userNamed(r.param("username"));
            if (u == null) return abc("0", "请先登录", null);
            JsonObject row = taken(d, "bookings", str(u, "uid"), "gid", r.param("gid"));
            if ("1".equals(r.param("booking"))) {
                if (row == null) d.add("bookings", row(str(u, "uid"), "gid", r.param("gid")));
                return abc("1", "预约成功", "1");
            }
            d.list("bookings").remove(row);
            return abc("1", "已取消预约", "0");
        });

        // NetWork.requestDownLoadUriNew(weburl, gid, agent) -> NewDownloadBean {a, b = the apk url of the agent's package}.
        s.route("LongliApp/one/game", r -> {
            JsonObject g = d.find("games", "id", r.param("gid"));
            if (g == null || str(g, "weburl").isEmpty() || !str(g, "weburl").endsWith(".apk")) return result("a", "0", "b", "此游戏暂不支持下载");
            return result("a", "1", "b", str(g, "weburl") + (r.param("agent").isEmpty() ? "" : "?agent=" + r.param("agent")));
        });

        // NetWork.getGameDetailWelfareData(agent, imei, gid, uid, username) -> GameWelfareResult.
        s.route("LongliApp/game/welfare", r -> {
            JsonObject g = d.find("games", "id", r.param("gid"));
            if (g == null) return result("code", 0);
            JsonObject o = gifts(d, str(g, "id"), r.param("uid"));
            JsonObject rebate = d.find("rebates", "gid", str(g, "id"));
            o.addProperty("fanli", str(rebate, "text"));
            o.addProperty("fanlimode", str(rebate, "mode"));
            JsonArray dkj = new JsonArray();
            for (JsonObject v : d.where("vouchers", "gid", str(g, "id"))) {
                JsonObject x = v.deepCopy();
                x.addProperty("is_get", taken(d, "voucher_taken", r.param("uid"), "voucher_id", str(v, "id")) != null ? "1" : "0");
                dkj.add(x);
            }
            o.add("dkj", dkj);
            return result("code", 1, "data", o);
        });

        // NetWork.getGameDetailServersData(agent, imei, gid, username) -> GameServerResult {code, data{kf[] by start time}}.
        s.route("LongliApp/game/openClothes", r -> {
            List<JsonObject> kf = d.where("servers", "gid", r.param("gid"));
            kf.sort(Comparator.comparingLong(k -> Long.parseLong(str(k, "start_time"))));
            JsonObject o = new JsonObject();
            o.add("kf", BackendServer.GSON.toJsonTree(kf));
            return result("code", 1, "data", o);
        });

        // GetDataImpl.getDetailsCodeUrl(giftid, uid, type, gid) -> GiftCode {code, msg}: hands the user the gift's next code.
        s.route("LongliApp/gift/getCode", r -> {
            JsonObject gift = d.find("gifts", "giftid", r.param("giftid"));
            if (d.user(r.param("uid")) == null) return result("code", 0, "msg", "请先登录");
            if (gift == null) return result("code", 0, "msg", "礼包不存在");
            if (taken(d, "gift_taken", r.param("uid"), "giftid", r.param("giftid")) != null) return result("code", 0, "msg", "您已领取过该礼包");
            JsonArray codes = gift.getAsJsonArray("codes");
            if (codes.size() == 0) return result("code", 0, "msg", "礼包已领完");
            JsonObject row = d.add("gift_taken", row(r.param("uid"), "giftid", r.param("giftid")));
            row.addProperty("code", codes.remove(0).getAsString());
            return result("code", 1, "msg", "领取成功");
        });

        // NetWork.getCustomerUrl(uid, agent) -> CustomerResult {a, qq}.
        s.route("LongliApp/user/about", r -> {
            JsonObject o = d.obj("customer").deepCopy();
            o.addProperty("a", "1");
            return o;
        });

        // NetWork.getH5GameDetailsUrl(gid, imei, phone_type, username) -> H5GameDetail {code (-1: no such H5 game), data = the game}.
        s.route("Gamebox/game/gameDetailsAiqu", r -> {
            JsonObject g = d.find("games", "id", r.param("gid"));
            return g == null || !"4".equals(str(g, "gametype")) ? result("code", -1) : result("code", 1, "data", g);
        });

        // NetWork.getH5JianJieUrl(gid, imei, phone_type, username) -> H5JianjieResult {code, data{photo, excerpt, box_content, activity, gift lists}}.
        s.route("Gamebox/game/details", r -> {
            JsonObject g = d.find("games", "id", r.param("gid"));
            if (g == null || !"4".equals(str(g, "gametype"))) return result("code", -1);
            JsonObject o = gifts(d, str(g, "id"), str(d.userNamed(r.param("username")), "uid"));
            o.add("photo", photos(d, g));
            o.addProperty("excerpt", str(g, "excerpt"));
            o.addProperty("box_content", String.join("；", BackendServer.GSON.fromJson(g.get("fuli"), String[].class)));
            return result("code", 1, "data", o);
        });
    }

    /** {activity: the game's news, gift/paygift/levelgift: its gifts, each with the user's status and code}. */
    private static JsonObject gifts(Data d, String gid, String uid) {
        JsonObject o = new JsonObject();
        o.add("activity", BackendServer.GSON.toJsonTree(d.where("news", "gid", gid)));
        for (String type : new String[]{"gift", "paygift", "levelgift"}) o.add(type, new JsonArray());
        for (JsonObject gift : d.where("gifts", "gid", gid)) {
            JsonObject mine = taken(d, "gift_taken", uid, "giftid", str(gift, "giftid"));
            JsonArray codes = gift.getAsJsonArray("codes");
            String code = mine != null ? str(mine, "code") : codes.size() > 0 ? codes.get(0).getAsString() : "";
            JsonObject b = new JsonObject();
            b.addProperty("giftid", str(gift, "giftid"));
            b.addProperty("gid", gid);
            b.addProperty("name", str(gift, "card_info"));
            b.addProperty("content", str(gift, "card_context") + "（剩余" + codes.size() + "个）");
            b.addProperty("status", mine != null ? "1" : "0");
            b.addProperty("card_info", code);
            b.addProperty("card_context", "礼包码：" + code + "\n" + str(gift, "card_context"));
            o.getAsJsonArray(str(gift, "type")).add(b);
        }
        return o;
    }

    private static JsonArray photos(Data d, JsonObject g) {
        JsonArray a = new JsonArray();
        for (int i = 1; i <= 3; i++) {
            JsonObject p = new JsonObject();
            p.addProperty("url", d.base + "portalapp/game/shot_" + str(g, "id") + "_" + i + ".png");
            a.add(p);
        }
        return a;
    }

    /** The row of the list that ties this user to that value, or null. */
    private static JsonObject taken(Data d, String list, String uid, String field, String value) {
        for (JsonObject o : d.where(list, "uid", uid)) if (!uid.isEmpty() && value.equals(str(o, field))) return o;
        return null;
    }

    static JsonObject row(String uid, String field, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("uid", uid);
        o.addProperty(field, value);
        o.addProperty("time", String.valueOf(Data.now()));
        return o;
    }
}
