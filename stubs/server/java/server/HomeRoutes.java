// Stand-in for the app's own backend, which cannot be had, written for this project: the routes of the Home area.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.ToDoubleFunction;

import static server.BackendServer.abc;
import static server.BackendServer.result;
import static server.Data.num;
import static server.Data.str;

/** Routes of the home tab: home page, banner, marquee, rankings, must-play, high rebate, collections (booking and service: DetailRoutes). */
public class HomeRoutes {
    /** Form fields these routes read (NetWork parameter names). */
    static final String SORT = "sort", HID = "hid";
    static final int PAGE_SIZE = 10, HEJI_PAGE_SIZE = 4, CLUB_GAMES = 18;
    static final String[] CELL = {"id", "gamename", "pic1"}, ROW = {"id", "gamename", "pic1", "excerpt"};

    static void register(BackendServer s) {
        Data d = s.data;

        // NetWork.getHomepageData(agent, imei, username) -> HomepageReuslt {code, data{sections}}: games online now, by section rule.
        s.route("LongliApp/game/indexyy", r -> {
            List<JsonObject> on = games(d, g -> online(g)), soon = new ArrayList<>();
            JsonObject data = new JsonObject();
            data.add("index", section(null, games(d, g -> online(g) && "1".equals(str(g, "hot"))), CELL));
            data.add("weekhot", section("本周热门", sorted(on, g -> -num(str(g, "downloadnum"))), CELL));
            data.add("recommendList", section("热门推荐", sorted(on, g -> -num(str(g, "score"))), CELL));
            data.add("mNewGameRecommend", section("新游推荐", sorted(on, g -> -num(str(g, "updatetime"))), CELL));
            data.add("bookingGame", section("新游预约", games(d, g -> !online(g)), CELL));
            data.add("optimizeImageQuality", section("游戏试玩", games(d, g -> online(g) && !str(g, "videourl").isEmpty()), "id", "gamename", "pic1", "videourl"));
            for (JsonObject sv : sorted(d.where("servers", null, null), o -> num(str(o, "start_time")))) {
                JsonObject g = d.find("games", "id", str(sv, "gid"));
                if (num(str(sv, "start_time")) <= Data.now() || g == null) continue;
                JsonObject o = copy(g, "gamename", "pic1");
                o.addProperty("gid", str(g, "id"));
                o.addProperty("start_time", str(sv, "start_time"));
                soon.add(o);
            }
            data.add("serverSoon", section("即将开服", soon));
            for (JsonObject c : d.where("home_clubs", null, null)) {
                JsonObject club = new JsonObject();
                club.addProperty("title", str(c, "title"));
                club.add("list", copy(c, "name", "url", "img", "abstract"));
                data.add(str(c, "key"), club);
                if (c.has("games_key") && !on.isEmpty()) {
                    // "换一换" turns 3 pages of 6, filled in turn by the club's game type first, then the other games.
                    List<JsonObject> l = sorted(on, g -> str(c, "gametype").equals(str(g, "gametype")) ? 0 : 1), full = new ArrayList<>();
                    for (int i = 0; i < CLUB_GAMES; i++) full.add(l.get(i % l.size()));
                    data.add(str(c, "games_key"), section(str(c, "games_title"), full, CELL));
                }
            }
            return result("code", "1", "data", data);
        });

        // NetWork.requestSlideUrl() -> List<SlideResult> {slide_pic, jump_url}.
        s.route("LongliApp/game/gameSlide", r -> d.list("slides"));

        // NetWork.requestmarqueeUrl() -> MarqueeResult {code, data[{content}]}.
        s.route("LongliApp/game/fanliCollection", r -> {
            return result("code", d.list("marquee").size() > 0 ? "1" : "0", "data", d.list("marquee"));
        });

        // NetWork.getRankingType(agent) -> RankingTypeResult {a, c[{name, sort}]}.
        s.route("LongliApp/gameHub/gamehubtypes", r -> abc("1", "", d.list("ranking_types")));

        // NetWork.getRankList(sort, page, agent, imei) -> RankGamesResult {lists, now_page, total_page}: 1 downloads, 2 newest, 3 rebate then score.
        s.route("LongliApp/GameHub/indexhub", r -> {
            Comparator<JsonObject> by;
            switch (r.param(SORT)) {
                case "1": by = Comparator.comparingDouble(g -> -num(str(g, "downloadnum"))); break;
                case "2": by = Comparator.comparingDouble(g -> -num(str(g, "updatetime"))); break;
                case "3": by = Comparator.<JsonObject>comparingDouble(g -> -num(str(g, "fanli"))).thenComparingDouble(g -> -num(str(g, "score"))); break;
                default: return abc("0", "没有这个榜单", null);
            }
            List<JsonObject> l = games(d, g -> online(g));
            l.sort(by);
            return Data.page(rows(l, ROW), r.page(), PAGE_SIZE);
        });

        // NetWork.getHighRebateGameList(page, agent, imei) -> RankGamesResult: the games online with rebate, best score first.
        s.route("LongliApp/GameHub/soleHighRebate", r -> Data.page(rows(sorted(games(d, g -> online(g) && "1".equals(str(g, "fanli"))),
                g -> -num(str(g, "score"))), ROW), r.page(), PAGE_SIZE));

        // NetWork.highScoreMustPlayResultUrl(phone_type, imei) -> HighScoreMustPlayResult {code, data{list}}: games scored 8.5 or more.
        s.route("LongliApp/game/highScore", r -> {
            return result("code", "1", "data", section(null, sorted(games(d, g -> online(g) && num(str(g, "score")) >= 8.5), g -> -num(str(g, "score"))),
                    "id", "gamename", "pic1", "videourl", "score"));
        });

        // NetWork.getGameHeji(phone_type, imei, page, hid) -> HejiResult {heji{name, img, mdescription}, lists, now_page, total_page}; unknown hid: 404.
        s.route("LongliApp/GameRecom/heji_game", r -> {
            JsonObject h = d.find("heji", "id", r.param(HID));
            if (h == null) return null;
            List<JsonObject> l = new ArrayList<>();
            h.getAsJsonArray("gids").forEach(id -> {
                JsonObject g = d.find("games", "id", id.getAsString());
                if (g != null) l.add(g);
            });
            JsonObject o = Data.page(rows(l, ROW), r.page(), HEJI_PAGE_SIZE);
            o.add("heji", copy(h, "name", "img", "mdescription"));
            return o;
        });
    }

    /** A game is online once its online_time (if any) has come. */
    static boolean online(JsonObject g) {
        return num(str(g, "online_time")) <= Data.now();
    }

    static List<JsonObject> games(Data d, Predicate<JsonObject> p) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject g : d.where("games", null, null)) if (p.test(g)) l.add(g);
        return l;
    }

    static List<JsonObject> sorted(List<JsonObject> l, ToDoubleFunction<JsonObject> key) {
        List<JsonObject> out = new ArrayList<>(l);
        out.sort(Comparator.comparingDouble(key));
        return out;
    }

    static JsonObject copy(JsonObject o, String... fields) {
        JsonObject c = new JsonObject();
        for (String f : fields) c.addProperty(f, str(o, f));
        return c;
    }

    static List<JsonObject> rows(List<JsonObject> l, String... fields) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : l) out.add(copy(o, fields));
        return out;
    }

    static JsonObject section(String title, List<JsonObject> l, String... fields) {
        JsonObject o = new JsonObject();
        if (title != null) o.addProperty("title", title);
        JsonArray a = new JsonArray();
        for (JsonObject g : fields.length == 0 ? l : rows(l, fields)) a.add(g);
        o.add("list", a);
        return o;
    }
}
