/*
 * Tests the month-card screen: the status line and expiry date, the pay dialog for each tier and
 * each payment route, the daily coin claim and the QQ and search links. card() launches the screen
 * for a user's uid and waits until the status text arrives from the server. holder() logs in a
 * user with an active card; the payment tests check what the server recorded in its orders table
 * and on the user.
 */
package com.box.longli.user;

import android.app.Dialog;
import android.content.Intent;

import com.box.longli.R;
import com.box.longli.activity.function.PtbCoinCash.JZWebPayActivity;
import com.box.longli.activity.function.mouthcard.MouthCardActivity;
import com.box.longli.activity.function.mouthcard.MouthCardSearchActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class MonthCardTest extends UserBase {

    /**
     * The status is loaded from the server, so the wait on tv_time keeps the assertions from
     * reading an empty field.
     */
    static MouthCardActivity card(JsonObject u) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MouthCardActivity.class).putExtra("uid", get(u, "uid"));
        MouthCardActivity a = launch(MouthCardActivity.class, i);
        waitFor("the card status", () -> !text(a, R.id.tv_time).isEmpty());
        return a;
    }

    /**
     * Default card fields as key/value pairs, with any extra pairs appended: copyOf pads with
     * nulls, and arraycopy fills them. With more = {"ptb","5"}, all ends up with 10 entries.
     */
    static JsonObject holder(String... more) {
        String[] f = {"mothcard", "1", "monthcard_expiry_time", now(30 * 86400), "monthcard_surplus_number", "20", "ptb", "0"};
        String[] all = java.util.Arrays.copyOf(f, f.length + more.length);
        System.arraycopy(more, 0, all, f.length, more.length);
        return loggedIn(all);
    }

    @Test
    public void showsTheCardStatusAndExpiry() {
        JsonObject u = holder();
        MouthCardActivity a = card(u);
        png(a, "user_month_card");
        // The expiry is stored in epoch seconds, so it is multiplied by 1000 before being
        // formatted the way the screen formats it.
        String day = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(new Date(Long.parseLong(get(u, "monthcard_expiry_time")) * 1000));
        assertEquals(day, text(a, R.id.tv_time));
        assertEquals("到期时间：", text(a, R.id.tv1));
        assertEquals("本期剩余：20", text(a, R.id.tv_shengyu));
        assertEquals("未开通月卡", text(card(loggedIn()), R.id.tv_time));
    }

    @Test
    public void everyPayRouteRecordsAnUnpaidOrderAndGrantsNoCard() {
        JsonObject u = loggedIn();
        // Adds pay types 2, 5 and 8 so that the dialog also lists those three options.
        String[][] extra = {{"2", "现在支付"}, {"5", "微信APP"}, {"8", "支付宝APP"}};
        for (String[] e : extra) row("pay_types", "z", e[0], "name", e[1], "d", "0");
        MouthCardActivity a = card(u);
        // Selects the 96-day tier, which costs 150 yuan.
        tap(a, R.id.rl_2);
        png(a, "user_month_card_tier2");
        // Each pair is the option to tap and the pay_type expected in the web-pay intent; null
        // marks the WeChat app route, which only toasts here.
        String[][] routes = {{"支付宝", "zfb_h5"}, {"微信", "wx_h5"}, {"现在支付", "jz_zfb"}, {"支付宝APP", "xz_zfb"}, {"微信APP", null}};
        for (String[] r : routes) {
            // Clears earlier started activities so that started() sees the one this route opens.
            drain(a);
            tap(a, R.id.btn_pay);
            Dialog d = dialog("月卡（96天）");
            assertNull(find(d.getWindow().getDecorView(), "平台币"));
            assertTrue(find(d.getWindow().getDecorView(), "150.00元") != null);
            find(d.getWindow().getDecorView(), r[0]).performClick();
            ok(d);
            if (r[1] == null) {
                toastSays("请安装微信后在进行授权登录");
                continue;
            }
            Intent pay = started(a, JZWebPayActivity.class);
            assertEquals(r[1], pay.getStringExtra("pay_type"));
            assertEquals("支付150元", pay.getStringExtra("title"));
        }
        // Five orders, one per route, including the WeChat app route; all are for 150 and unpaid,
        // and the card stays off.
        List<JsonObject> orders = BackendServer.data().where("orders", "uid", get(u, "uid"));
        assertEquals(5, orders.size());
        for (JsonObject o : orders) {
            assertEquals("150", get(o, "money"));
            assertEquals("0", get(o, "status"));
        }
        assertEquals("0", get(u, "mothcard"));
        assertEquals("未开通月卡", text(card(u), R.id.tv_time));
    }

    @Test
    public void dailyClaimNeedsACardAndGivesPtbOnceADay() {
        JsonObject u = holder();
        MouthCardActivity a = card(u);
        tap(a, R.id.btn_get_coin);
        toastSays("今日领取成功");
        // A claim adds 10 to ptb and takes one from the remaining count, 20 to 19; a second claim
        // on the same day changes nothing.
        assertEquals("10", get(u, "ptb"));
        assertEquals("19", get(u, "monthcard_surplus_number"));
        tap(a, R.id.btn_get_coin);
        toastSays("今日已领取");
        assertEquals("10", get(u, "ptb"));

        BackendServer.clearRequests();
        tap(card(loggedIn()), R.id.btn_get_coin);
        toastSays("未开通月卡");
        // Without a card, the claim is refused before any request is sent.
        assertNull(BackendServer.last("LongliApp/GbGuest/getcoupon"));
    }

    @Test
    public void tiersQqContactAndSearch() {
        MouthCardActivity a = card(loggedIn());
        String[][] tiers = {{"rl_3", "月卡（396天）", "600.00元"}, {"rl_1", "月卡（30天）", "50.00元"}};
        for (String[] tier : tiers) {
            // Resolves the tier row's id from its resource name.
            tap(a, a.getResources().getIdentifier(tier[0], "id", a.getPackageName()));
            tap(a, R.id.btn_pay);
            assertTrue(find(dialog(tier[1]).getWindow().getDecorView(), tier[2]) != null);
            // Dismisses the dialog before the next tier opens its own.
            ShadowDialog.getLatestDialog().dismiss();
        }
        tap(a, R.id.tv_qq);
        toastSays("未安装手机qq");
        opens(a, R.id.btn_look, MouthCardSearchActivity.class);
    }
}
