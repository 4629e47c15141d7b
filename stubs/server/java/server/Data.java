// Stand-in for the app's own backend, which cannot be had, written for this project: its state, loaded from data.json.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * State of the server stand-in: /server/data.json (class path) loaded into memory, where "{base}" becomes the
 * server's base URL and "{now}", "{now+N}", "{now-N}" become epoch seconds. Each top-level key is an entity
 * list (users, games, trades, ...) or a settings object; requests change it in place.
 */
public class Data {
    public final JsonObject root;
    public final String base;
    /** Uploaded files by stored name; served under {base}upload/NAME. */
    public final Map<String, BackendServer.Part> files = new HashMap<>();

    private Data(JsonObject root, String base) {
        this.root = root;
        this.base = base;
    }

    static Data load(String base) throws IOException {
        try (InputStream in = Data.class.getResourceAsStream("/server/data.json")) {
            if (in == null) throw new IOException("/server/data.json is not on the class path");
            String s = new String(BackendServer.readAll(in), StandardCharsets.UTF_8).replace("{base}", base);
            Matcher m = Pattern.compile("\\{now([+-]\\d+)?}").matcher(s);
            StringBuffer b = new StringBuffer();
            while (m.find()) m.appendReplacement(b, String.valueOf(now() + (m.group(1) == null ? 0 : Long.parseLong(m.group(1).replace("+", "")))));
            m.appendTail(b);
            return new Data(JsonParser.parseString(b.toString()).getAsJsonObject(), base);
        }
    }

    public static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** The day (yyyy-MM-dd) of epoch seconds. */
    public static String day(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(seconds * 1000));
    }

    /** The entity list of that name (created empty when missing). */
    public JsonArray list(String name) {
        if (!root.has(name)) root.add(name, new JsonArray());
        return root.getAsJsonArray(name);
    }

    public JsonObject obj(String name) {
        return root.getAsJsonObject(name);
    }

    /** The rows of a list whose field equals value (all rows when value is null). */
    public List<JsonObject> where(String list, String field, String value) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : list(list)) if (value == null || value.equals(str(e.getAsJsonObject(), field))) l.add(e.getAsJsonObject());
        return l;
    }

    public JsonObject find(String list, String field, String value) {
        List<JsonObject> l = where(list, field, value);
        return l.isEmpty() ? null : l.get(0);
    }

    public JsonObject user(String uid) {
        return uid.isEmpty() ? null : find("users", "uid", uid);
    }

    /** The user of that login name (null for ""). */
    public JsonObject userNamed(String login) {
        return login.isEmpty() ? null : find("users", "user_login", login);
    }

    /** The days (see {@link #day}) on which the user signed in. */
    public Set<String> signedDays(String uid) {
        Set<String> days = new HashSet<>();
        for (JsonObject si : where("signins", "uid", uid)) days.add(day(si.get("time").getAsLong()));
        return days;
    }

    /** One more than the largest numeric value of idField in the list. */
    public String nextId(String list, String idField) {
        long max = 0;
        for (JsonObject o : where(list, idField, null)) {
            try {
                max = Math.max(max, Long.parseLong(str(o, idField)));
            } catch (NumberFormatException ignored) {
            }
        }
        return String.valueOf(max + 1);
    }

    public JsonObject add(String list, JsonObject o) {
        list(list).add(o);
        return o;
    }

    /** A field as text; "" when absent or null. */
    public static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A number in a field or field value: "12.5万" -> 125000; "" or no number -> 0. */
    public static double num(String s) {
        try {
            return Double.parseDouble(s.replaceAll("[^0-9.]", "")) * (s.contains("万") ? 10000 : 1);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The password sent (plain or its MD5) is the user's; never an empty one. */
    public static boolean passwordOk(JsonObject u, String given) throws Exception {
        String pwd = str(u, "password");
        return !given.isEmpty() && (given.equals(pwd) || given.equalsIgnoreCase(md5(pwd)));
    }

    static String md5(String s) throws Exception {
        byte[] h = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, h));
    }

    /** A game as lists name it: {gid, gamename, pic1}. */
    public static JsonObject gameInfo(JsonObject g) {
        JsonObject o = new JsonObject();
        o.addProperty("gid", str(g, "id"));
        o.addProperty("gamename", str(g, "gamename"));
        o.addProperty("pic1", str(g, "pic1"));
        return o;
    }

    /** A page of rows (1-based): {lists, now_page, total_page, count}. */
    public static JsonObject page(List<? extends JsonElement> rows, int page, int size) {
        JsonObject o = new JsonObject();
        JsonArray a = new JsonArray();
        for (int i = (Math.max(page, 1) - 1) * size; i < Math.min(rows.size(), Math.max(page, 1) * size); i++) a.add(rows.get(i));
        o.add("lists", a);
        o.addProperty("now_page", Math.max(page, 1));
        o.addProperty("total_page", Math.max(1, (rows.size() + size - 1) / size));
        o.addProperty("count", rows.size());
        return o;
    }

    /** Records an unpaid order of the user: every field sent, uid, status "0", time. */
    public JsonObject order(BackendServer.Req r, JsonObject u) {
        JsonObject o = new JsonObject();
        r.params.forEach(o::addProperty);
        o.addProperty("uid", str(u, "uid"));
        o.addProperty("status", "0");
        o.addProperty("time", String.valueOf(now()));
        return add("orders", o);
    }

    /** The placeholder payment page of an order (VoucherRoutes' pay/cashier): its url, or (html) a page that goes there. */
    public String payPage(String outTradeNo, boolean html) {
        String url = base + "LongliApp/pay/cashier?out_trade_no=" + outTradeNo;
        return html ? "<html><head><meta http-equiv=\"refresh\" content=\"0;url=" + url + "\"></head></html>" : url;
    }

    /** Keeps an uploaded file and returns its URL. */
    public String saveFile(BackendServer.Part p) {
        String name = (files.size() + 1) + "_" + (p.filename == null || p.filename.isEmpty() ? p.name : p.filename).replaceAll("[/\\\\\\s]", "_");
        files.put(name, p);
        return base + "upload/" + name;
    }
}
