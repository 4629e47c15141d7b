// Stand-in for the app's own backend, which cannot be had, written for this project: the routes of the User area.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import static server.BackendServer.abc;
import static server.BackendServer.result;
import static server.Data.day;
import static server.Data.passwordOk;
import static server.Data.str;

/**
 * Routes of the user tab: settings, nickname, password, QQ, messages, cash and gold exchanges, pay records, the
 * lottery page and the month card. Month-card orders are recorded and answered with a placeholder pay page: no
 * payment service is behind them, so an order stays unpaid and grants nothing.
 */
public class UserRoutes {
    /** The placeholder key and salt the app signs the lottery link with (AppService.appkey, LotteryActivity). */
    static final String APP_KEY = "YOUR_APP_KEY", SIGN_SALT = "YOUR_SIGN_SALT";
    static final int PAGE = 10, GOLD_PER_VOUCHER = 100;

    static void register(BackendServer s) {
        Data d = s.data;

        // NetWork.userSetting(username, type) -> ABCResult: deletePackageType "1"/"0".
        s.route("LongliApp/user/userSetting", r -> {
            JsonObject u = d.userNamed(r.param("username"));
            if (u == null) return abc("0", "用户不存在", null);
            if (!r.param("type").matches("[01]")) return abc("0", "参数错误", null);
            u.addProperty("deletePackageType", r.param("type"));
            return abc("1", "设置成功", null);
        });

        // GetDataImpl.getChangeNameUrl(uid, name) -> ZBCDResult {z, c}.
        s.route("LongliApp/user/setName", r -> {
            JsonObject u = d.user(r.param("uid"));
            String name = r.param("name").trim();
            String c = u == null ? "用户不存在" : name.isEmpty() ? "昵称不能为空" : name.length() > 12 ? "昵称不能超过12个字" : "修改成功";
            if (c.equals("修改成功")) u.addProperty("user_nicename", name);
            return result("z", c.equals("修改成功") ? "1" : "0", "c", c);
        });

        // GetDataImpl.setPassUrl(old_password, new_password, uid) -> YzmResult {a, b}.
        s.route("LongliApp/user/setPass", r -> {
            JsonObject u = d.user(r.param("uid"));
            if (u == null) return abc("0", "用户不存在", null);
            if (!passwordOk(u, r.param("old_password"))) return abc("0", "旧密码错误", null);
            if (!r.param("new_password").matches("[A-Za-z0-9]{6,12}")) return abc("0", "密码只能由6到12位英文或数字组成", null);
            u.addProperty("password", r.param("new_password"));
            return abc("1", "修改成功", null);
        });

        // GetDataImpl.bindingQQ(qq, uid) -> ABCResult.
        s.route("LongliApp/user/bdqq", r -> {
            JsonObject u = d.user(r.param("uid"));
            if (u == null) return abc("0", "用户不存在", null);
            if (!r.param("qq").matches("[1-9]\\d{4,11}")) return abc("0", "请输入合法的QQ号", null);
            u.addProperty("qq", r.param("qq"));
            return abc("1", "绑定成功", null);
        });

        // NetWork.getSystemMessage(uid, page) -> SystemMessageResult {data{lists, now_page, total_page}}: newest first.
        s.route("LongliApp/Message/index", r -> {
            List<JsonObject> l = d.where("messages", "uid", r.param("uid"));
            l.removeIf(m -> !"system".equals(str(m, "type")));
            l.sort((a, b) -> Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong()));
            return result("data", Data.page(l, r.page(), PAGE));
        });

        // NetWork.readSystemMessage(uid, id) -> ABCResult: the user's message is read.
        s.route("LongliApp/Message/read", r -> {
            JsonObject m = d.find("messages", "id", r.param("id"));
            if (m == null || !str(m, "uid").equals(r.param("uid"))) return abc("0", "消息不存在", null);
            m.addProperty("status", "1");
            return abc("1", "", null);
        });

        // GetDataImpl.cashExchangePtb(ptb, money, password, uid) -> ABCResult: 10 cash buy 1 PTB (ptb is computed here).
        s.route("LongliApp/GoldCoin/cashexchangeptb_new2", r -> {
            JsonObject u = d.user(r.param("uid"));
            if (u == null) return abc("0", "用户不存在", null);
            BigDecimal money = number(r.param("money")), cash = number(str(u, "cash"));
            if (money == null || money.signum() <= 0) return abc("0", "请输入正确的金额", null);
            if (!passwordOk(u, r.param("password"))) return abc("0", "密码错误", null);
            if (money.compareTo(cash) > 0) return abc("0", "余额不足", null);
            BigDecimal ptb = money.divide(BigDecimal.TEN, 2, RoundingMode.DOWN);
            u.addProperty("cash", cash.subtract(money).setScale(2, RoundingMode.DOWN).toPlainString());
            u.addProperty("ptb", plain(number(str(u, "ptb")).add(ptb)));
            JsonObject rec = d.add("pay_records", new JsonObject());
            rec.addProperty("uid", str(u, "uid"));
            rec.addProperty("orderid", "CASH" + Data.now() + d.list("pay_records").size());
            rec.addProperty("paytype", "余额兑换");
            rec.addProperty("money", plain(ptb));
            rec.addProperty("time", String.valueOf(Data.now()));
            rec.addProperty("kind", "ptb");
            return abc("1", "兑换成功", plain(ptb));
        });

        // NetWork.getexchangeGameUrl(uid) -> ExchangeGameResult {code, data[{id, gamename}]}: games with vouchers.
        s.route("LongliApp/GoldCoinvc/gamelist", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject g : d.where("games", "id", null)) {
                if (d.find("vouchers", "gid", str(g, "id")) == null) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", str(g, "id"));
                o.addProperty("gamename", str(g, "gamename"));
                a.add(o);
            }
            return result("code", "1", "msg", "", "data", a);
        });

        // GetDataImpl.getexchangeCoinUrl(goldcoin, number, gid, uid) -> ABCResult: number of the game's vouchers, 100 gold each, into the user's records.
        s.route("LongliApp/GoldCoin/exchangedjq", r -> {
            JsonObject u = d.user(r.param("uid"));
            if (u == null) return abc("0", "用户不存在", null);
            if (!r.param("number").matches("[1-9]\\d{0,5}")) return abc("0", "请输入代金券数量", null);
            JsonObject v = d.find("vouchers", "gid", r.param("gid"));
            if (v == null) return abc("0", "该游戏不支持兑换", null);
            int number = Integer.parseInt(r.param("number")), gold = Integer.parseInt(str(u, "goldcoin")), need = number * GOLD_PER_VOUCHER;
            if (gold < need) return abc("0", "你的金币不足", null);
            u.addProperty("goldcoin", String.valueOf(gold - need));
            for (int i = 0; i < number; i++) {
                d.add("voucher_taken", DetailRoutes.row(str(u, "uid"), "voucher_id", str(v, "id"))).addProperty("status", "0");
            }
            return abc("1", "兑换成功，获得" + number + "张代金券", null);
        });

        // GetDataImpl.searchPtbOrder / getGamePayRecords(uid, username, page) -> PayRecordsResult {data{lists, ...}}.
        s.route("LongliApp/Pay/ptbRecord", r -> records(d, r, "ptb"));
        s.route("LongliApp/Pay/gameRecord", r -> records(d, r, "game"));

        // LotteryActivity: GoldBox/draw/index?username&logintime&sign&appid, signed with the app key and salt.
        s.route("GoldBox/draw/index", r -> {
            JsonObject u = d.userNamed(r.param("username"));
            String sign = Data.md5("username=" + r.param("username") + "&key=" + APP_KEY + "&logintime=" + r.param("logintime") + "&" + SIGN_SALT);
            String body = u == null ? "用户不存在" : !sign.equalsIgnoreCase(r.param("sign")) ? "签名错误"
                    : "金币抽奖 " + str(u, "user_nicename") + " 金币：" + str(u, "goldcoin");
            return BackendServer.Raw.text(body.startsWith("金币抽奖") ? 200 : 403, "text/html",
                    "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>金币抽奖</title></head><body><h1>" + body + "</h1></body></html>");
        });

        // Month-card orders (channel, money, username, out_trade_no, imei, agent, product_name, vip_grade) -> {code, msg, data}.
        for (String route : new String[]{"xzpay", "gfWxApp", "nowpay", "AlipayH5", "wxh5pay"}) {
            s.route("LongliApp/GbGuest/" + route, r -> cardOrder(d, r, route));
        }

        // GetDataImpl.getMouthCard(uid) -> ResultCode {code, msg}: a card holder's daily PTB, once a day.
        s.route("LongliApp/GbGuest/getcoupon", r -> {
            JsonObject u = d.user(r.param("uid"));
            if (u == null) return result("code", "0", "msg", "用户不存在");
            String left = str(u, "monthcard_surplus_number");
            if (!"1".equals(str(u, "mothcard")) || number(str(u, "monthcard_expiry_time")).longValue() < Data.now()) return result("code", "0", "msg", "未开通月卡");
            String today = day(Data.now());
            for (JsonObject c : d.where("card_claims", "uid", str(u, "uid"))) {
                if (today.equals(day(c.get("time").getAsLong()))) return result("code", "0", "msg", "今日已领取");
            }
            if (left.matches("\\d+") && Integer.parseInt(left) <= 0) return result("code", "0", "msg", "本期福利已领完");
            String ptb = str(d.obj("settings"), "card_daily_ptb");
            u.addProperty("ptb", plain(number(str(u, "ptb")).add(number(ptb))));
            if (left.matches("\\d+")) u.addProperty("monthcard_surplus_number", String.valueOf(Integer.parseInt(left) - 1));
            JsonObject c = d.add("card_claims", new JsonObject());
            c.addProperty("uid", str(u, "uid"));
            c.addProperty("ptb", ptb);
            c.addProperty("time", Data.now());
            return result("code", "1", "msg", "今日领取成功");
        });
    }

    /** Records an unpaid order; data = the placeholder pay page (see Data.payPage; HTML for the Alipay H5 route), PayReq JSON for the WeChat app. */
    static Object cardOrder(Data d, BackendServer.Req r, String route) {
        JsonObject u = d.userNamed(r.param("username"));
        if (u == null) return result("code", "0", "msg", "用户不存在");
        if (!r.param("money").matches("50|150|600")) return result("code", "0", "msg", "金额错误");
        String no = r.param("out_trade_no");
        if (no.isEmpty() || d.find("orders", "out_trade_no", no) != null) return result("code", "0", "msg", "订单号错误");
        d.order(r, u).addProperty("route", route);
        String page = d.payPage(no, route.equals("AlipayH5"));
        if (route.equals("gfWxApp")) {
            JsonObject p = new JsonObject();
            for (String k : new String[]{"appid", "partnerid", "noncestr", "sign"}) p.addProperty(k, "placeholder");
            p.addProperty("prepayid", no);
            p.addProperty("timestamp", String.valueOf(Data.now()));
            p.addProperty("package", "Sign=WXPay");
            page = p.toString();
        }
        return result("code", "1", "msg", "", "data", page);
    }

    static Object records(Data d, BackendServer.Req r, String kind) {
        List<JsonObject> l = d.where("pay_records", "uid", r.param("uid"));
        l.removeIf(p -> !kind.equals(str(p, "kind")));
        l.sort((a, b) -> Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong()));
        l.replaceAll(p -> {
            JsonObject o = p.deepCopy(), g = d.find("games", "id", str(p, "gid"));
            if (g != null) o.addProperty("gamename", str(g, "gamename"));
            return o;
        });
        return result("data", Data.page(l, r.page(), PAGE));
    }

    static BigDecimal number(String s) {
        try {
            return new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            return s.trim().isEmpty() ? BigDecimal.ZERO : null;
        }
    }

    static String plain(BigDecimal b) {
        return b.stripTrailingZeros().toPlainString();
    }
}
