// Stand-in for the app's own backend, which cannot be had, written for this project: the routes of the Start area.
package server;

import com.google.gson.JsonObject;

import static server.BackendServer.abc;
import static server.BackendServer.result;
import static server.Data.str;

/** Routes of the start: splash image, box settings, notice, update, promoted game, device record (fields as NetWork sends them). */
public class StartRoutes {
    /** Form fields these routes read (NetWork/GetDataImpl parameter names in lower snake case). */
    static final String UID = "uid", AGENT = "agent", IMEI = "imei", ANDROID_ID = "android_id", OAID = "oaid";

    static void register(BackendServer s) {
        Data d = s.data;

        // NetWork.requestImg(plat, agent) -> ImgResult {code, msg, data{id, loadingimg}}: the agent's splash or the default.
        s.route("LongliApp/game/loading", r -> {
            JsonObject img = d.find("splash", "agent", r.param(AGENT));
            if (img == null) img = d.find("splash", "agent", "");
            return result("code", img == null ? 0 : 1, "msg", img == null ? "无启动图" : "", "data", img);
        });

        // NetWork.getBoxSetting(uid, agent, imei, phone_type) -> BoxSettingResult {a, b, c{settings..., skin{id, downurl, ...}}}.
        s.route("LongliApp/BoxSets/boxSetting", r -> {
            JsonObject u = d.user(r.param(UID));
            if (!r.param(UID).isEmpty() && u == null) return abc("0", "用户不存在", null);
            JsonObject c = d.obj("settings").deepCopy();
            String skin = u != null && u.has("skin_id") ? str(u, "skin_id") : str(c, "skin_id");
            c.add("skin", d.find("skins", "id", skin));
            return abc("1", "", c);
        });

        // NetWork.getBoxNotice() -> ABCResult {a, b, c = notice text}.
        s.route("LongliApp/BoxSets/boxnotice", r -> {
            String notice = str(d.root, "notice");
            return abc(notice.isEmpty() ? "0" : "1", notice.isEmpty() ? "暂无公告" : "", notice);
        });

        // NetWork.getUpdateUrl(agent, phone_type) -> UpdateResult {a, b, c{version, text, download_url}}.
        s.route("LongliApp/Updatevc/versionCode", r -> abc("1", "", d.obj("update")));

        // NetWork.getExtendInfoSetting(username, agent) -> ExtendGameResult {code, msg, data{gid, gamename}}: the agent's promoted game.
        s.route("LongliApp/BoxSets/TgShowGame", r -> {
            JsonObject e = d.find("extend", "agent", r.param(AGENT));
            JsonObject g = e == null ? null : d.find("games", "id", str(e, "gid"));
            if (g == null) return result("code", "0", "msg", "无推广游戏");
            JsonObject data = new JsonObject();
            data.addProperty("gid", str(g, "id"));
            data.addProperty("gamename", str(g, "gamename"));
            return result("code", "1", "msg", "", "data", data);
        });

        // NetWork.getMainTabShowType(imei, android_id, agent, oaid) (HttpUrl.UpLoadIMEI) -> ABCResult: records the device, once per id.
        s.route("LongliApp/BoxSets/hydStatistics", r -> {
            String id = r.param(IMEI).isEmpty() ? r.param(ANDROID_ID) : r.param(IMEI);
            JsonObject dev = d.find("devices", "device", id);
            if (dev == null) {
                dev = d.add("devices", new JsonObject());
                dev.addProperty("device", id);
                dev.addProperty("first_time", String.valueOf(Data.now()));
            }
            for (String f : new String[]{IMEI, ANDROID_ID, AGENT, OAID}) dev.addProperty(f, r.param(f));
            return abc("1", "", String.valueOf(d.list("devices").size()));
        });
    }
}
