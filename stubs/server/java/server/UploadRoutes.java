// Stand-in for the app's own backend, which cannot be had, written for this project: the routes of the Upload area.
package server;

import com.google.gson.JsonObject;

import static server.BackendServer.abc;

/** The avatar upload (GetDataImpl.uploadPortrait, multipart uid + file): the file is saved and served under upload/. */
public class UploadRoutes {

    static void register(BackendServer s) {
        Data d = s.data;

        // uploadPortrait(uid, file) -> ABCResult, c = avatar URL, now the user's avatar.
        s.route("LongliApp/file/uploadavart", r -> {
            JsonObject u = d.user(r.param("uid"));
            if (u == null) return abc("0", "请先登录", null);
            if (r.files().isEmpty()) return abc("0", "请选择图片", null);
            String url = d.saveFile(r.files().get(0));
            u.addProperty("avatar", url);
            return abc("1", "上传成功", url);
        });
    }
}
