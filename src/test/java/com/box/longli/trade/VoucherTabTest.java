/*
 * Exercises the voucher tab and the small-account bargain screens against the local backend:
 * voucher types and paging, login before opening a voucher's game, the voucher record screens with
 * their tabs and empty views, skin on event 140, the reconnect prompt after a failed load, bargain
 * sorting, search and paging, and buying a bargain up to the unpaid cashier page. Failures are
 * made by putting a handler that returns null into the server's route map and then putting the
 * saved handler back, in one test inside a finally block. The fields m, page and rv are set only
 * by openVoucherTab, and vouchers() reads rv's rows.
 */
package com.box.longli.trade;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.box.longli.R;
import com.box.longli.activity.function.PtbCoinCash.JZWebPayActivity;
import com.box.longli.activity.function.SmallAccountRecovery.SmallAccountBuyRecordActivity;
import com.box.longli.activity.function.SmallAccountRecovery.SmallAccountRecoveryBuyActivity;
import com.box.longli.activity.function.dedution.DeductionListFragment;
import com.box.longli.activity.function.gift.GiftDeductionRecordActivity;
import com.box.longli.activity.function.login.LoginActivity;
import com.box.longli.activity.hall.HallActivity;
import com.box.longli.activity.main.GameDetail.GameDetailActivity;
import com.box.longli.activity.main.MainActivity;
import com.box.longli.domain.DeductionRecordResult;
import com.box.longli.domain.EventCenter;
import com.box.longli.domain.SmallAccountExchangeBuyModel;
import com.box.longli.domain.VoucherListResult;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.BackendServer;
import server.Data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The voucher tab, voucher records and small-account bargains, on the server's data; buying ends on the unpaid payment page. */
public class VoucherTabTest extends TradeAreaTest {
    /**
     * Paths of the voucher list and bargain list requests; sent() reads the parameters of the last
     * call to each.
     */
    static final String VOUCHERS = "LongliApp/Coupon/NoThresholdCoupon", BARGAINS = "LongliApp/XhRecovery/exchangeRecycle";

    private MainActivity m;
    private View page;
    private RecyclerView rv;

    /**
     * Taps the ll_video tab, which holds the voucher list; it does not wait for rows, so each test
     * waits for the count it expects.
     */
    private void openVoucherTab() {
        m = mainTab(R.id.ll_video);
        page = fragment(m, DeductionListFragment.class).getView();
        rv = page.findViewById(R.id.rv);
    }

    @SuppressWarnings("unchecked")
    private List<String> vouchers() {
        List<String> l = new ArrayList<>();
        for (VoucherListResult.ListsBean v : (List<VoucherListResult.ListsBean>) rows(rv)) l.add(v.getName());
        return l;
    }

    @SuppressWarnings("unchecked")
    private static List<String> bargains(RecyclerView rv) {
        List<String> l = new ArrayList<>();
        // Each row becomes game name and price, such as 王城霸业 45, so a sorted or searched list can
        // be compared as one string.
        for (SmallAccountExchangeBuyModel.CBean.ListsBean b : (List<SmallAccountExchangeBuyModel.CBean.ListsBean>) rows(rv)) {
            l.add(b.getGamename() + " " + b.getPrice());
        }
        return l;
    }

    @Test
    public void typeButtonsReloadFromPageOneAndLoadMoreAppends() {
        openVoucherTab();
        // Page 1 holds four vouchers and pulling up appends two, six in all, in server order.
        waitFor("the vouchers", () -> rows(rv).size() == 4);
        assertNotNull(find(page, "龙域10元代金券"));
        png(m, "voucher_tab");
        pullUp(page.findViewById(R.id.smartRefreshLayout), rv);
        waitFor("page 2 appended", () -> rows(rv).size() == 6);
        assertEquals("[龙域10元代金券, 星辰5元代金券, 仙途6元代金券, 王城10元代金券, 三国8元代金券, 消消乐3元代金券]", vouchers().toString());

        // A type button reloads from page 1 with type 2, replacing the six rows with that type's
        // four.
        tap(page, "满减券");
        waitFor("the type 2 vouchers", () -> "2".equals(sent(VOUCHERS, "type")) && rows(rv).size() == 4);
        assertEquals("1", sent(VOUCHERS, "page"));
        assertEquals("[龙域50元代金券, 星辰30元代金券, 王城20元代金券, 冒险岛15元代金券]", vouchers().toString());
    }

    @Test
    public void rowOpensItsGameOnceLoggedIn() {
        openVoucherTab();
        waitFor("the vouchers", () -> rows(rv).size() == 4);
        // While logged out, row 1 opens login instead of its game; after login the same row opens
        // game 2.
        tapRow(rv, 1);
        started(m, LoginActivity.class);
        login("longli01", "abc123");
        tapRow(rv, 1);
        assertEquals("2", started(m, GameDetailActivity.class).getStringExtra("gid"));
    }

    @Test
    public void myOpensTheRecordsWhichLoadMoreSwitchTabsAndUseAVoucher() {
        // This user has three unused vouchers on the first records page and five in all.
        login("13900139000", "pass888");
        openVoucherTab();
        tap(page, "我的代金券");
        GiftDeductionRecordActivity r = next(m, GiftDeductionRecordActivity.class);
        // The voucher button passes type 1 and the user tab's gift entry passes type 0, and both
        // open the same record screen.
        assertEquals(1, r.getIntent().getIntExtra("type", 0));
        assertNotNull(find(r, "我的代金券"));
        RecyclerView list = r.findViewById(R.id.recyclerView);
        waitFor("the unused vouchers", () -> rows(list).size() == 3);
        png(r, "voucher_records");
        Map<String, BackendServer.Handler> routes = BackendServer.startOnce().routes;
        // The saved handler is swapped for one returning null, so the next page ends in 404 and
        // the footer must offer loading more again; once restored, the retry brings the fifth row.
        BackendServer.Handler records = routes.put("longliapp/coupon/mycoupons", req -> null);
        pullUp(r.findViewById(R.id.smartRefreshLayout), list);
        waitFor("the failed page", () -> BackendServer.last("LongliApp/Coupon/myCoupons").status == 404 && find(r, "上拉加载更多") != null);
        routes.put("longliapp/coupon/mycoupons", records);
        pullUp(r.findViewById(R.id.smartRefreshLayout), list);
        waitFor("the last page", () -> rows(list).size() == 5);
        assertEquals("平台通用5元券", ((DeductionRecordResult.ListsBean) rows(list).get(4)).getGamename());
        // A further pull after the last page only shows the no-more text.
        pullUp(r.findViewById(R.id.smartRefreshLayout), list);
        assertNotNull(find(r, "没有更多数据了"));

        // Row 4 is a platform-wide voucher whose use button opens the hall with className 精选,
        // while row 0 opens its own game, gid 1.
        tap(list.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.deduction_use));
        assertEquals("精选", started(r, HallActivity.class).getStringExtra("className"));
        list.scrollToPosition(0);
        settle();
        tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.deduction_use));
        assertEquals("1", started(r, GameDetailActivity.class).getStringExtra("gid"));

        // 已使用 sends type 1 and 已过期 sends type 2; each lists one voucher here.
        tap(r.findViewById(R.id.tab), "已使用");
        waitFor("the used vouchers", () -> "1".equals(sent("LongliApp/Coupon/myCoupons", "type")) && rows(list).size() == 1);
        assertNotNull(find(list, "三国名将"));
        tap(r.findViewById(R.id.tab), "已过期");
        waitFor("the expired vouchers", () -> "2".equals(sent("LongliApp/Coupon/myCoupons", "type")) && rows(list).size() == 1);
        assertNotNull(find(list, "星辰战纪"));
    }

    @Test
    public void recordsFromTheUserTabShowTheEmptyViewForAUserWithoutVouchers() {
        login("gamer888", "qwe123");
        MainActivity m = mainTab(R.id.ll_user);
        tap(content(m), "我的礼包");
        GiftDeductionRecordActivity r = next(m, GiftDeductionRecordActivity.class);
        // Each getIntExtra default is the opposite of the expected value, so a missing extra fails
        // the check.
        assertEquals(0, r.getIntent().getIntExtra("type", 1));
        waitFor("the empty view", () -> find(r, "暂无记录~") != null);
        assertNotNull(find(r, "我的礼包"));
        RecyclerView list = r.findViewById(R.id.recyclerView);
        tap(r.findViewById(R.id.tab), "已使用");
        waitFor("the used tab's empty view", () -> "1".equals(sent("LongliApp/Coupon/myCoupons", "type"))
                && list.getTranslationY() == 0 && find(list, "暂无记录~") != null);
        // Clearing earlier requests means last() is non-null only for a request sent by this
        // pull-down.
        BackendServer.clearRequests();
        pullDown(r.findViewById(R.id.smartRefreshLayout), list);
        waitFor("the reload's empty view", () -> BackendServer.last("LongliApp/Coupon/myCoupons") != null
                && list.getTranslationY() == 0 && find(list, "暂无记录~") != null);
    }

    @Test
    public void skinFollowsMySkinAndEvent140() {
        openVoucherTab();
        Button btn2 = page.findViewById(R.id.btn2);
        // Orange by default; my_skin 1 plus sticky event 140 must turn the button blue.
        assertEquals(0xFFFF9137, btn2.getCurrentTextColor());
        prefs().save("my_skin", "1");
        EventBus.getDefault().postSticky(new EventCenter(140));
        settle();
        assertEquals(0xFF4C7CF3, btn2.getCurrentTextColor());
    }

    @Test
    public void failedRequestShowsTheReconnectPromptWhichRetries() {
        Map<String, BackendServer.Handler> routes = BackendServer.startOnce().routes;
        // Only the first load fails; the route is restored before the dialog is used, so
        // reconnecting brings the four vouchers.
        BackendServer.Handler vouchers = routes.put("longliapp/coupon/nothresholdcoupon", req -> null);
        try {
            openVoucherTab();
        } finally {
            routes.put("longliapp/coupon/nothresholdcoupon", vouchers);
        }
        Dialog d = dialog("您已断开网络连接，点击重连");
        tap(d.getWindow().getDecorView(), "重新连接");
        waitFor("the vouchers", () -> rows(rv).size() == 4);
    }

    private SmallAccountRecoveryBuyActivity openBargains() {
        login("longli01", "abc123");
        MainActivity m = mainTab(R.id.ll_user);
        tap(content(m), "超值捡漏");
        // The bargains open from the user tab after logging in as longli01, with four rows on the
        // first page.
        SmallAccountRecoveryBuyActivity b = next(m, SmallAccountRecoveryBuyActivity.class);
        waitFor("the bargains", () -> rows(b.findViewById(R.id.recyclerView)).size() == 4);
        return b;
    }

    @Test
    public void bargainTypesSearchAndLoadMore() {
        SmallAccountRecoveryBuyActivity b = openBargains();
        RecyclerView list = b.findViewById(R.id.recyclerView);
        png(b, "bargains");
        Map<String, BackendServer.Handler> routes = BackendServer.startOnce().routes;
        // A failing next page must show the 加载失败 toast; with the handler restored, the retry
        // reaches six rows.
        BackendServer.Handler bargains = routes.put("longliapp/xhrecovery/exchangerecycle", req -> null);
        pullUp(b.findViewById(R.id.smartRefreshLayout), list);
        toastSays("加载失败");
        routes.put("longliapp/xhrecovery/exchangerecycle", bargains);
        pullUp(b.findViewById(R.id.smartRefreshLayout), list);
        waitFor("page 2", () -> rows(list).size() == 6);

        tap(content(b), "价格↑");
        // 价格↑ sends type 3 and reloads four rows, cheapest first: 6, 12, 18, 30.
        waitFor("the cheapest first", () -> "3".equals(sent(BARGAINS, "type")) && rows(list).size() == 4);
        assertEquals("[萌宠消消乐 6, 冒险岛物语 12, 星辰战纪 18, 龙域传说 30]", bargains(list).toString());

        tap(b.findViewById(R.id.iv_ingame));
        Dialog d = dialog("搜索游戏");
        ((TextView) d.findViewById(R.id.et_input)).setText("王城");
        tap(((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE));
        waitFor("the found bargain", () -> "王城".equals(sent(BARGAINS, "gamename")) && rows(list).size() == 1);
        assertEquals("[王城霸业 45]", bargains(list).toString());
        // After the search, the page 2 request must still carry gamename and must leave the single
        // match unchanged.
        BackendServer.clearRequests();
        pullUp(b.findViewById(R.id.smartRefreshLayout), list);
        waitFor("the search's page 2", () -> "2".equals(sent(BARGAINS, "page")));
        settle();
        assertEquals("王城", sent(BARGAINS, "gamename"));
        assertEquals("[王城霸业 45]", bargains(list).toString());
    }

    @Test
    public void bargainRowOpensItsGameAndTheRecordButtonItsScreen() {
        SmallAccountRecoveryBuyActivity b = openBargains();
        // tapRow adds the header count, so data position 3 is the fourth bargain, whose game is
        // gid 5.
        tapRow(b.findViewById(R.id.recyclerView), 3);
        assertEquals("5", started(b, GameDetailActivity.class).getStringExtra("gid"));
        tap(content(b), "购买记录");
        assertNotNull(find(next(b, SmallAccountBuyRecordActivity.class), "购买记录"));
    }

    /** Buys the first bargain (龙域传说, ￥30) with this pay way; returns the pay screen it opened. */
    private JZWebPayActivity buy(String way) {
        SmallAccountRecoveryBuyActivity b = openBargains();
        RecyclerView list = b.findViewById(R.id.recyclerView);
        tap(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_state)); // 0 is the header
        Dialog d = dialog("购买小号");
        // The pay dialog must offer 微信 and must not offer 平台币 for a bargain.
        assertNotNull(find(d.getWindow().getDecorView(), "微信"));
        assertNull(find(d.getWindow().getDecorView(), "平台币"));
        tap(d.getWindow().getDecorView(), way);
        tap(d.getWindow().getDecorView(), "立即支付");
        JZWebPayActivity pay = next(b, JZWebPayActivity.class);
        // The pay screen's text must carry the bargain's price of 30.
        assertNotNull(find(pay, "支付30元"));
        return pay;
    }

    private static JsonObject lastOrder() {
        List<JsonObject> orders = BackendServer.data().where("orders", null, null);
        // The last entry of the returned orders is taken as the one this purchase created.
        return orders.get(orders.size() - 1);
    }

    @Test
    public void buyingWithAlipayEndsOnThePaymentPageWithTheOrderRecordedAndNothingPaid() throws Exception {
        JZWebPayActivity pay = buy("支付宝");
        JsonObject order = lastOrder();
        // The order must link bargain 141 to user 1001 on channel zfb with status 0, and the
        // bargain keeps status 0, so nothing is paid or sold.
        assertEquals("141", Data.str(order, "rid"));
        assertEquals("1001", Data.str(order, "uid"));
        assertEquals("zfb", Data.str(order, "channel"));
        assertEquals("0", Data.str(order, "status"));
        assertEquals("0", Data.str(BackendServer.data().find("bargains", "id", "141"), "status"));
        // With 支付宝 the page is loaded as HTML that must contain the cashier URL for this order's
        // out_trade_no, while 微信 loads that URL directly; fetching it shows 未支付 either way.
        String html = shadowOf((WebView) pay.findViewById(R.id.JzWeb)).getLastLoadDataWithBaseURL().data;
        String url = BackendServer.startOnce().base + "LongliApp/pay/cashier?out_trade_no=" + Data.str(order, "out_trade_no");
        assertTrue(html, html.contains(url));
        assertTrue(fetch(url).contains("未支付"));
        png(pay, "bargain_pay");

        tap(pay.findViewById(R.id.tv_back));
        // Backing out of the unpaid page must return result code 900 with is_success 0.
        assertEquals(900, shadowOf(pay).getResultCode());
        assertEquals("0", shadowOf(pay).getResultIntent().getStringExtra("is_success"));
    }

    @Test
    public void buyingWithWeChatLoadsThePaymentPageByItsUrl() throws Exception {
        String url = shadowOf((WebView) buy("微信").findViewById(R.id.JzWeb)).getLastLoadedUrl();
        JsonObject order = lastOrder();
        assertEquals("wx", Data.str(order, "channel"));
        assertEquals(BackendServer.startOnce().base + "LongliApp/pay/cashier?out_trade_no=" + Data.str(order, "out_trade_no"), url);
        assertTrue(fetch(url).contains("未支付"));
    }
}
