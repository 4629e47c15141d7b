// Stand-in for the app's own backend, which cannot be had, written for this project: the routes of the Voucher area.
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

/** Routes of vouchers (list, my records) and small-account bargains (list, pay types, H5 orders and their placeholder payment page). */
public class VoucherRoutes {

    static void register(BackendServer s) {
        Data d = s.data;

        // NetWork.getVoucherListData(page, username, agent, type) -> VoucherListResult {lists[{name, money, gameinfo{gid, gamename, pic1}}]}:
        // the vouchers of that type still in stock, 4 a page.
        s.route("LongliApp/Coupon/NoThresholdCoupon", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject v : d.where("vouchers", "type", r.param("type"))) {
                if (num(str(v, "stock")) > 0) {
                    JsonObject o = v.deepCopy();
                    o.add("gameinfo", Data.gameInfo(d.find("games", "id", str(v, "gid"))));
                    rows.add(o);
                }
            }
            return Data.page(rows, r.page(), 4);
        });

        // NetWork.getDeductionRecord(agent, page, type) -> DeductionRecordResult {lists[{gid, gamename, money, time}], now_page, total_page},
        // 3 a page; type "0" unused, "1" used, "2" expired. The request names no user: these are the vouchers of the user who logged in last.
        s.route("LongliApp/Coupon/myCoupons", r -> {
            JsonObject u = null;
            for (JsonObject x : d.where("users", null, null)) {
                if (num(str(x, "login_time")) > num(str(u, "login_time"))) u = x;
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject t : d.where("voucher_taken", "uid", u == null ? "-" : str(u, "uid"))) {
                JsonObject v = d.find("vouchers", "id", str(t, "voucher_id")), g = d.find("games", "id", str(v, "gid"));
                String state = "1".equals(str(t, "status")) ? "1" : num(str(v, "end_time")) < Data.now() ? "2" : "0";
                if (state.equals(r.param("type"))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("gid", str(v, "gid"));
                    o.addProperty("gamename", g == null ? str(v, "name") : str(g, "gamename"));
                    o.addProperty("money", str(v, "money"));
                    o.addProperty("time", Data.day((long) num(str(v, "end_time"))));
                    rows.add(o);
                }
            }
            return Data.page(rows, r.page(), 3);
        });

        // NetWork.getSmallAccountExchangeBuyList(username, page, type, gamename) -> SmallAccountExchangeBuyModel {c{lists[{id, gid, gamename,
        // pic1, price, recycle}]}}, 4 a page: unsold bargains whose game name contains gamename; type "2" newest, "3"/"4" price up/down,
        // "5" BT games (gametype 1), "6" H5 games (gametype 4), else as listed.
        s.route("LongliApp/XhRecovery/exchangeRecycle", r -> {
            String type = r.param("type");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject b : d.where("bargains", "status", "0")) {
                JsonObject g = d.find("games", "id", str(b, "gid"));
                if (str(g, "gamename").contains(r.param("gamename").trim())
                        && (!"5".equals(type) || "1".equals(str(g, "gametype"))) && (!"6".equals(type) || "4".equals(str(g, "gametype")))) {
                    JsonObject o = b.deepCopy();
                    o.addProperty("gamename", str(g, "gamename"));
                    o.addProperty("pic1", str(g, "pic1"));
                    rows.add(o);
                }
            }
            Comparator<JsonObject> price = Comparator.comparing(b -> num(str(b, "price")));
            if ("2".equals(type)) rows.sort(Comparator.comparing(b -> -num(str(b, "time"))));
            if ("3".equals(type)) rows.sort(price);
            if ("4".equals(type)) rows.sort(price.reversed());
            return abc("1", "", Data.page(rows, r.page(), 4));
        });

        // NetWork.getPayType(agent) -> PayWayResult {code, data[{z, a = name, d}]} (the month card uses it too: registered once).
        s.route("LongliApp/BoxSets/getAnPayWay", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject p : d.where("pay_types", null, null)) {
                JsonObject o = p.deepCopy();
                o.addProperty("a", str(p, "name"));
                a.add(o);
            }
            return result("code", "1", "data", a);
        });

        // GetDataImpl.alipayH5TradeServiceCharge / wxH5TradeServiceCharge(channel, price, username, agent, pubname, imei, out_trade_no, rid)
        // -> ResultCode {code, msg, data}: records an unpaid order for the bargain rid; data is the placeholder payment page (Alipay: an HTML
        // page that goes there, as JZWebPayActivity loads it as HTML; WeChat: its url). Payment is a billing service: nothing is ever paid.
        for (String path : new String[]{"LongliApp/BlindBox/zfbh5pay", "LongliApp/BlindBox/wxh5pay"}) {
            s.route(path, r -> {
                JsonObject u = d.userNamed(r.param("username")), b = d.find("bargains", "id", r.param("rid"));
                if (u == null) return result("code", "0", "msg", "请先登录");
                if (b == null || !"0".equals(str(b, "status"))) return result("code", "0", "msg", "该小号已售出");
                if (num(r.param("price")) != num(str(b, "price"))) return result("code", "0", "msg", "价格有误");
                d.order(r, u);
                return result("code", "1", "msg", "", "data", d.payPage(r.param("out_trade_no"), path.contains("zfb")));
            });
        }

        // The payment page of the billing stand-in (Data.payPage; bargain and month-card orders): shows the order, unpaid; it takes no payment.
        s.route("LongliApp/pay/cashier", r -> {
            JsonObject o = d.find("orders", "out_trade_no", r.param("out_trade_no"));
            return o == null ? null : BackendServer.Raw.text(200, "text/html", "<html><head><meta charset=\"utf-8\"><title>支付</title></head><body><p>订单 "
                    + str(o, "out_trade_no") + "：￥" + str(o, o.has("price") ? "price" : "money") + "，未支付</p><p>支付服务不可用（占位页面）</p></body></html>");
        });
    }
}
