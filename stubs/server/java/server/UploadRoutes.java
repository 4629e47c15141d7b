// Stand-in for the app's own backend, which cannot be had, written for this project: the routes of the Upload area.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import static server.BackendServer.abc;
import static server.Data.str;

/**
 * The multipart endpoints of API.Retrofit() (field names fixed by its @Part names). Each keeps every field it got
 * and its files (saved, served under upload/) in a row of the state, and answers {a, b, c}.
 */
public class UploadRoutes {

    static void register(BackendServer s) {
        Data d = s.data;

        // commitComment(gid, uid, pid, content, appid, username, gametype, score, images[]) -> c = comment id.
        s.route("LongliApp/Comments/commits", r -> {
            if (d.user(r.param("uid")) == null) return abc("0", "请先登录", null);
            if (r.param("content").trim().isEmpty()) return abc("0", "请输入评论内容", null);
            JsonObject g = d.find("games", "id", r.param("gid"));
            if (g != null) g.addProperty("countcomment", String.valueOf(Integer.parseInt("0" + str(g, "countcomment")) + 1));
            return abc("1", "评论成功", str(record(d, r, "comments"), "id"));
        });

        // reportComplaint(objectname, objectcontact, operation, op_contact, content, uid, images[]) -> c = complaint id.
        s.route("LongliApp/Report/ReportComplaint", r -> r.param("content").trim().isEmpty()
                ? abc("0", "请输入投诉内容", null) : abc("1", "提交成功", str(record(d, r, "complaints"), "id")));

        // gameFeedback(gamename, model, type, describe, information, uid, images[]) -> c = feedback id.
        s.route("LongliApp/Report/GameFeedback", r -> r.param("describe").trim().isEmpty()
                ? abc("0", "请输入反馈内容", null) : abc("1", "提交成功", str(record(d, r, "feedbacks"), "id")));

        // uploadFile(images[]) -> c = the files' URLs.
        s.route("LongliApp/GoldBox/transaction/submit", r -> r.files().isEmpty()
                ? abc("0", "请选择图片", null) : abc("1", "上传成功", save(d, r.files())));

        // uploadImage3(uid, file) -> c = avatar URL, now the user's avatar.
        s.route("LongliApp/file/uploadavart", r -> {
            JsonObject u = d.user(r.param("uid"));
            if (u == null) return abc("0", "请先登录", null);
            if (r.files().isEmpty()) return abc("0", "请选择图片", null);
            String url = d.saveFile(r.files().get(0));
            u.addProperty("avatar", url);
            return abc("1", "上传成功", url);
        });

        // uploadFiles(map) / uploadImage(part) / uploadFile(part) -> c = URLs of every part (a PartMap part may have no file name).
        s.route("LongliApp/Fileupload/uploadfiles", r -> {
            return r.parts.isEmpty() ? abc("0", "请选择文件", null) : abc("1", "上传成功", save(d, r.parts));
        });

        // dealSell / dealSellModify (with id) and dealSellShenTu: a trade for sale ("sell" "1"; price = prices, pic = first image) -> c = trade id.
        BackendServer.Handler sell = r -> {
            if (d.user(r.param("uid")) == null) return abc("0", "请先登录", null);
            JsonObject g = d.find("games", "id", r.param("gid"));
            if (g == null) return abc("0", "请选择游戏", null);
            if (!r.param("prices").matches("\\d+(\\.\\d+)?") || Double.parseDouble(r.param("prices")) <= 0) return abc("0", "请输入正确的价格", null);
            if (r.param("title").trim().isEmpty()) return abc("0", "请输入标题", null);
            JsonObject old = r.has("id") ? d.find("trades", "id", r.param("id")) : null;
            if (old != null && !str(old, "uid").equals(r.param("uid"))) return abc("0", "无权修改该商品", null);
            JsonObject t = record(d, r, "trades");
            t.addProperty("gamename", str(g, "gamename"));
            t.addProperty("sell", "1");
            t.addProperty("price", r.param("prices"));
            JsonArray images = t.getAsJsonArray("images");
            t.addProperty("pic", images.size() > 0 ? str(images.get(0).getAsJsonObject(), "url") : str(g, "pic1"));
            if (r.key.endsWith("_stdb")) t.addProperty("stdb", "1");
            if (old != null) {
                d.list("trades").remove(d.list("trades").size() - 1);
                t.addProperty("id", str(old, "id"));
                t.addProperty("create_time", str(old, "create_time"));
                if (images.size() == 0) {
                    t.remove("pic");
                    t.remove("images");
                }
                for (String k : t.keySet()) old.add(k, t.get(k));
                t = old;
            }
            return abc("1", old != null ? "修改成功" : "提交成功", str(t, "id"));
        };
        s.route("LongliApp/transaction/SubmitCash", sell);
        s.route("LongliApp/transaction/SubmitCash_Stdb", sell);
    }

    /** Adds a row to the list: a new id, every field sent, create_time, and images [{name, filename, size, url}]. */
    static JsonObject record(Data d, BackendServer.Req r, String list) {
        JsonObject o = new JsonObject();
        r.params.forEach(o::addProperty);
        o.addProperty("id", d.nextId(list, "id"));
        o.addProperty("create_time", String.valueOf(Data.now()));
        JsonArray images = new JsonArray();
        for (BackendServer.Part p : r.files()) {
            JsonObject f = new JsonObject();
            f.addProperty("name", p.name);
            f.addProperty("filename", p.filename);
            f.addProperty("size", p.bytes.length);
            f.addProperty("url", d.saveFile(p));
            images.add(f);
        }
        o.add("images", images);
        return d.add(list, o);
    }

    static JsonArray save(Data d, List<BackendServer.Part> parts) {
        JsonArray urls = new JsonArray();
        for (BackendServer.Part p : parts) urls.add(d.saveFile(p));
        return urls;
    }
}
