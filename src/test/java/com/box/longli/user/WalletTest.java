/*
 * Drives the wallet screens through their real activities against the BackendServer test server.
 * Each test starts from a logged-in user seeded with given fields through loggedIn. It then taps,
 * types and waits on the UI, and checks both the shown text and the user record u, which get reads
 * back after the server has changed it. Some tests swap BackendServer route handlers to make
 * requests fail, then check that the screens stay open or show their no-data view.
 */
package com.box.longli.user;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.box.longli.R;
import com.box.longli.activity.function.PtbCoinCash.BuyCashActivity;
import com.box.longli.activity.function.PtbCoinCash.CashExchangeActivity;
import com.box.longli.activity.function.PtbCoinCash.CoinExchangeActivity;
import com.box.longli.activity.function.PtbCoinCash.LotteryActivity;
import com.box.longli.activity.function.PtbCoinCash.PaymentsRecordActivity;
import com.box.longli.activity.function.PtbCoinCash.PtbActivity;
import com.box.longli.activity.function.dedution.DeductionListFragment;
import com.box.longli.activity.function.gift.GiftDeductionRecordActivity;
import com.box.longli.activity.main.MainActivity;
import com.box.longli.domain.DeductionRecordResult;
import com.box.longli.service.AppService;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WalletTest extends UserBase {

    @Test
    public void cashBuysPtbAndTheTabShowsTheNewBalances() {
        // The user starts with 35.50 cash and 3 platform coins, so the exchange below has fixed
        // numbers to check.
        JsonObject u = loggedIn("cash", "35.50", "ptb", "3");
        MainActivity main = userTab();
        tap(main, R.id.ll_balance);
        CashExchangeActivity a = next(main, CashExchangeActivity.class);
        waitFor("the balances", () -> "￥35.50".equals(text(a, R.id.tv_cash_content)));
        assertEquals("3", text(a, R.id.tv_ptb_content));
        assertEquals("3", AppService.getUserInfo().getPtb());
        assertEquals("35.50", AppService.getUserInfo().getCash());
        // With no amount entered the tap is refused by the toast before any password check; the
        // later tap with no password gives its own toast.
        tap(a, R.id.btn_exchange);
        toastSays("请输入您要兑换的平台币数量");
        // The preview field shows a tenth of the typed cash: "." gives 0, 3 gives 0.3 and 20 gives
        // 2.0.
        type(a, R.id.et_money, ".");
        assertEquals("0", text(a, R.id.tv_ptb));
        type(a, R.id.et_money, "3");
        assertEquals("0.3", text(a, R.id.tv_ptb));
        type(a, R.id.et_money, "20");
        assertEquals("2.0", text(a, R.id.tv_ptb));
        tap(a, R.id.btn_exchange);
        toastSays("请输入密码");
        type(a, R.id.et_pwd, PWD);
        // Exchanging 20 cash at that rate gives 35.50 - 20 = 15.50 cash and 3 + 2 = 5 coins, which
        // are the values checked on the record and then on the tab.
        tap(a, R.id.btn_exchange);
        toastSays("兑换成功");
        assertTrue(a.isFinishing());
        assertEquals("15.50", get(u, "cash"));
        assertEquals("5", get(u, "ptb"));
        // The user tab's labels refresh after the exchange rather than at once, so the test polls
        // instead of asserting.
        waitFor("the tab's balances", () -> "5".equals(text(main, R.id.tv_ptb)) && "15.50".equals(text(main, R.id.tv_balance)));
        opens(a, R.id.btn_charge, BuyCashActivity.class);
    }

    @Test
    public void serverRefusesAWrongPasswordOrMoreThanTheCash() {
        JsonObject u = loggedIn("cash", "10", "ptb", "0");
        CashExchangeActivity a = launch(CashExchangeActivity.class);
        // Each case is amount, password and expected toast: a wrong password with enough cash,
        // then the right password with 20 asked against 10 held.
        String[][] cases = {{"10", "wrong1", "密码错误"}, {"20", PWD, "余额不足"}};
        for (String[] c : cases) {
            type(a, R.id.et_money, c[0]);
            type(a, R.id.et_pwd, c[1]);
            tap(a, R.id.btn_exchange);
            toastSays(c[2]);
        }
        // Neither refusal may move any money on the server.
        assertEquals("10", get(u, "cash"));
        assertEquals("0", get(u, "ptb"));
    }

    @Test
    public void failedBalanceAndExchangeRequestsLeaveTheExchangeScreensOpen() {
        loggedIn("goldcoin", "250");
        CoinExchangeActivity coin = launch(CoinExchangeActivity.class);
        Spinner games = coin.findViewById(R.id.exchange_spinner);
        waitFor("gold and games", () -> "250".equals(text(coin, R.id.tv_goldcoin_content)) && games.getCount() > 1);
        // From here on, the user info, coin balance and voucher exchange routes answer through a
        // handler that returns null, so each later request fails.
        for (String path : new String[]{"longliapp/user/userinfo", "longliapp/goldcoin/getcoin", "longliapp/goldcoin/exchangedjq"}) BackendServer.startOnce().routes.put(path, r -> null);
        type(coin, R.id.rl_goldcoin_et_ptb, "1");
        tap(coin, R.id.ptb_btn_charge);
        toastSays("兑换失败");
        CashExchangeActivity cash = launch(CashExchangeActivity.class);
        // A second coin screen is launched only so that its balance request hits the failing route
        // too.
        launch(CoinExchangeActivity.class);
        // The wait needs both balance requests recorded with status 404 and no AsyncTask still
        // running, so their failure callbacks have been posted before idle() runs them.
        waitFor("the failed balances", () -> BackendServer.last("LongliApp/User/userInfo").status == 404
                && BackendServer.last("LongliApp/GoldCoin/getcoin").status == 404 && ((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() == 0);
        idle();
        // A failed balance load or exchange must leave both screens open rather than finish them.
        assertFalse(cash.isFinishing());
        assertFalse(coin.isFinishing());
    }

    @Test
    public void goldBuysVouchersForAChosenGame() {
        JsonObject u = loggedIn("goldcoin", "250");
        MainActivity main = userTab();
        tap(main, R.id.ll_gold);
        CoinExchangeActivity a = next(main, CoinExchangeActivity.class);
        Spinner games = a.findViewById(R.id.exchange_spinner);
        // More than one spinner entry must have arrived so that index 1 can be selected below.
        waitFor("gold and games", () -> "250".equals(text(a, R.id.tv_goldcoin_content)) && games.getCount() > 1);
        png(a, "user_coin_exchange");
        // Cleared so that the null check on exchangedjq sees only requests made from here on.
        BackendServer.clearRequests();
        tap(a, R.id.ptb_btn_charge);
        toastSays("请输入代金券数量");
        type(a, R.id.rl_goldcoin_et_ptb, "3");
        // Three vouchers need 300 gold, that is 100 each, which is more than the 250 held, so the
        // next tap is refused on the device and no exchange request is sent.
        assertEquals("300", text(a, R.id.rl_goldcoin_tv_needgoldcoin));
        tap(a, R.id.ptb_btn_charge);
        toastSays("你的金币不足，请确定兑换数量");
        assertNull(BackendServer.last("LongliApp/GoldCoin/exchangedjq"));
        // Two vouchers cost 200, which leaves the 50 gold checked after the toast.
        type(a, R.id.rl_goldcoin_et_ptb, "2");
        games.setSelection(1);
        idle();
        // The chosen game's name is kept so each voucher row can be matched against it.
        String game = (String) games.getSelectedItem();
        tap(a, R.id.ptb_btn_charge);
        toastSays("兑换成功，获得2张代金券");
        assertEquals("50", get(u, "goldcoin"));
        tap(main, R.id.ll_video);
        tap(fragment(main, DeductionListFragment.class).getView(), "我的代金券");
        GiftDeductionRecordActivity r = next(main, GiftDeductionRecordActivity.class);
        RecyclerView list = r.findViewById(R.id.recyclerView);
        // Exactly the two new vouchers must be listed as unused.
        waitFor("the unused vouchers", () -> rows(list).size() == 2);
        for (Object v : rows(list)) assertEquals(game, ((DeductionRecordResult.ListsBean) v).getGamename());
    }

    @Test
    public void ptbWalletShowsTheBalanceAndOpensRecordsAndLottery() {
        loggedIn("ptb", "88");
        MainActivity main = userTab();
        tap(main, R.id.ll_ptb);
        PtbActivity a = next(main, PtbActivity.class);
        png(a, "user_ptb");
        assertEquals("88", text(a, R.id.tv_ptb));
        opens(a, R.id.rl_record, PaymentsRecordActivity.class);
        opens(a, R.id.rl_lottery, LotteryActivity.class);
    }

    @Test
    public void paymentRecordsShowBothKindsAndLoadMore() {
        JsonObject u = loggedIn();
        for (int i = 1; i <= 12; i++) {
            // Twelve coin payments, one per money value from 1 to 12, each at a different time,
            // and eleven game payments below; a page holds ten rows, so each kind needs a second
            // page.
            row("pay_records", "uid", get(u, "uid"), "orderid", "P" + i, "paytype", "支付宝", "money", String.valueOf(i), "time", now(-i), "kind", "ptb");
        }
        for (int i = 1; i <= 11; i++) {
            row("pay_records", "uid", get(u, "uid"), "orderid", "G" + i, "paytype", "平台币", "money", "30", "time", now(0), "kind", "game", "gid", "2");
        }
        PaymentsRecordActivity a = launch(PaymentsRecordActivity.class);
        RecyclerView rv = a.findViewById(R.id.rv_payment);
        waitFor("the first page", () -> rv.getAdapter().getItemCount() == 10);
        png(a, "user_pay_records");
        // The payment of 1 is expected among the first ten rows.
        assertNotNull(find(a, "1元"));
        Map<String, BackendServer.Handler> routes = BackendServer.startOnce().routes;
        // put returns the handler it replaces, which is saved and restored below once the failed
        // page has been checked.
        BackendServer.Handler ptb = routes.put("longliapp/pay/ptbrecord", req -> null);
        rv.smoothScrollToPosition(9);
        settle();
        // Two requests means the first page plus the failed second one; the failure must show the
        // no-data view.
        waitFor("the failed page", () -> requests("LongliApp/Pay/ptbRecord") == 2
                && a.findViewById(R.id.payment_ll_nodata).getVisibility() == View.VISIBLE);
        routes.put("longliapp/pay/ptbrecord", ptb);
        // Scrolling back to the top and down again binds the last row anew, which asks for the
        // second page again, now served: 10 + 2 = 12 rows.
        rv.scrollToPosition(0);
        settle();
        rv.smoothScrollToPosition(9);
        settle();
        waitFor("the second page", () -> rv.getAdapter().getItemCount() == 12);
        tap(a, R.id.payment_btn2);
        // The game tab reloads from its own first page, 10 of its 11 records.
        waitFor("the game records", () -> rv.getAdapter().getItemCount() == 10);
        assertEquals("充值游戏", text(a, R.id.payments_tv_payway));
        // A game row shows the name of the game whose id is 2 in the server's data.
        assertNotNull(find(a, get(BackendServer.data().find("games", "id", "2"), "gamename")));
        rv.smoothScrollToPosition(9);
        settle();
        // The second game page is the second gameRecord request and adds the eleventh row.
        waitFor("the game records' second page", () -> requests("LongliApp/Pay/gameRecord") == 2
                && rv.getAdapter().getItemCount() == 11);
    }

    @Test
    public void tabTappedBeforeTheReplyShowsOnlyItsOwnRecords() {
        JsonObject u = loggedIn();
        for (int i = 1; i <= 12; i++) {
            row("pay_records", "uid", get(u, "uid"), "orderid", "P" + i, "paytype", "支付宝", "money", String.valueOf(i), "time", now(-i), "kind", "ptb");
        }
        row("pay_records", "uid", get(u, "uid"), "orderid", "G1", "paytype", "平台币", "money", "30", "time", now(0), "kind", "game", "gid", "2");
        PaymentsRecordActivity a = launch(PaymentsRecordActivity.class);
        RecyclerView rv = a.findViewById(R.id.rv_payment);
        waitFor("the first page", () -> rv.getAdapter().getItemCount() == 10);
        // Both clicks happen before the game reply is handled, so that reply arrives after the
        // coin tab is chosen again.
        a.findViewById(R.id.payment_btn2).performClick();
        a.findViewById(R.id.payment_btn1).performClick();
        rv.scrollBy(0, 1000);
        waitFor("the ptb records again", () -> find(a, "支付宝") != null);
        // The count must stay at the coin tab's ten rows, with no game name among them, so the
        // late game reply is not shown.
        assertEquals(10, rv.getAdapter().getItemCount());
        assertNull(find(a, get(BackendServer.data().find("games", "id", "2"), "gamename")));
    }

    @Test
    public void lotteryLoadsTheSignedPage() throws Exception {
        JsonObject u = loggedIn("user_nicename", "抽奖达人");
        LotteryActivity a = launch(LotteryActivity.class);
        // Robolectric's WebView shadow keeps the last URL given to loadUrl, which is the page the
        // lottery screen opened.
        String url = shadowOf((android.webkit.WebView) a.findViewById(R.id.wv_lottery)).getLastLoadedUrl();
        assertTrue(url.startsWith(System.getProperty("longli.server") + "GoldBox/draw/index?username=" + get(u, "user_login")));
        assertTrue(fetch(url).contains("抽奖达人"));
        // replaceFirst swaps "sign=" and the one word character after it for "sign=x", so the
        // signature no longer matches and the server answers 403.
        assertEquals("403", fetch(url.replaceFirst("sign=\\w", "sign=x")));
    }
}
