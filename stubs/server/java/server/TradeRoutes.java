// Stand-in for the app's own backend, which cannot be had, written for this project: the routes of the Trade area.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static server.BackendServer.abc;
import static server.BackendServer.result;
import static server.Data.num;
import static server.Data.str;

/** Routes of the trade tab: trade list, filter types, sell switch, game search, trade detail. */
public class TradeRoutes {

    static void register(BackendServer s) {
        Data d = s.data;

        // NetWork.getTradeList / getGameDetailTradeData (gid, uid, sort, type, page, game_type, min_price, max_price) -> DealBean
        // {code, data{lists, now_page, total_page}}: trades whose sell equals type, filtered, sorted ("0" newest, "1"/"2" price up/down).
        s.route("LongliApp/Transaction/transactionlists", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject t : d.where("trades", "sell", r.param("type"))) {
                JsonObject g = d.find("games", "id", str(t, "gid"));
                double p = num(str(t, "price"));
                if ((r.param("gid").isEmpty() || r.param("gid").equals(str(t, "gid")))
                        && (r.param("game_type").isEmpty() || r.param("game_type").equals(str(g, "gametype")))
                        && (r.param("min_price").isEmpty() || p >= num(r.param("min_price")))
                        && (r.param("max_price").isEmpty() || p <= num(r.param("max_price")))) rows.add(t);
            }
            Comparator<JsonObject> newest = Comparator.comparing(t -> -num(str(t, "create_time")));
            Comparator<JsonObject> price = Comparator.comparing(t -> num(str(t, "price")));
            rows.sort("1".equals(r.param("sort")) ? price : "2".equals(r.param("sort")) ? price.reversed() : newest);
            return result("code", "1", "data", Data.page(rows, r.page(), 6));
        });

        // NetWork.getTradeScreenGame(agent) -> TradeScreenGameResult {code = 1, data[{id, name}]}: the game types.
        s.route("LongliApp/Transaction/gamestypes", r -> result("code", 1, "data", d.list("game_types")));

        // NetWork.requestIsCloseDeal() -> ABCResult {a = "1", b, c = "0" open / "1" closed}.
        s.route("LongliApp/BoxSets/hzxhjy", r -> {
            String closed = str(d.obj("settings"), "close_deal");
            return abc("1", "0".equals(closed) ? "" : "交易暂未开放", closed);
        });

        // NetWork.requestGameList(gamename) -> FilterGameBean {code, msg, data[{gid, gamename, pic1}]}: games whose name contains it.
        s.route("LongliApp/transaction/searchxiaohaogamelists", r -> {
            String name = r.param("gamename").trim();
            if (name.isEmpty()) return result("code", "0", "msg", "请输入游戏名");
            JsonArray a = new JsonArray();
            for (JsonObject g : d.where("games", null, null)) {
                if (str(g, "gamename").contains(name)) a.add(Data.gameInfo(g));
            }
            return result("code", "1", "msg", "", "data", a);
        });

        // DealDetailActivity (id) -> {code, data = the trade}.
        s.route("LongliApp/transaction/details", r -> {
            JsonObject t = d.find("trades", "id", r.param("id"));
            return t == null ? result("code", "0", "msg", "交易不存在") : result("code", "1", "data", t);
        });
    }
}
