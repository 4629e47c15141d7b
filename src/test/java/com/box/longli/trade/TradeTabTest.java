/*
 * Exercises the trade tab of the main screen against the local backend's trades: its three pages,
 * skin changes on event 140, the hall's two-column list with paging, the filter dialog, the sort
 * popup, the rules dialog, opening a trade, the login gate on selling, a loading dialog closed
 * when the activity is destroyed, and the game filter screen. Most tests call openHall first,
 * which stores the main activity, the hall view and its list in fields and waits for six rows.
 * titles() turns those rows into comparable strings, and sent() reads the parameters of the last
 * list request, which tells which query produced the rows on screen.
 */
package com.box.longli.trade;

import android.app.Dialog;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.box.longli.R;
import com.box.longli.activity.deal.NewSell.DealGameFilterActivity;
import com.box.longli.activity.deal.NewSell.TradeHallFragment;
import com.box.longli.activity.deal.TradeDetail.DealDetailActivity;
import com.box.longli.activity.deal.TradeDynamic.TradeHistoryFragment;
import com.box.longli.activity.deal.TradeFragment;
import com.box.longli.activity.deal.TradeRecord.TradeRecordFragment;
import com.box.longli.activity.deal.TradeSell.DealSellActivity;
import com.box.longli.activity.function.login.LoginActivity;
import com.box.longli.activity.main.MainActivity;
import com.box.longli.domain.DealBean;
import com.box.longli.domain.EventCenter;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The trade tab, its hall (list, filter, sort, rules, detail, sell) and the game filter, on the server's trades. */
public class TradeTabTest extends TradeAreaTest {
    /**
     * Path of the hall's list request; tests read page, sort, game_type, max_price and gid from
     * its last call.
     */
    static final String LIST = "LongliApp/Transaction/transactionlists";

    private MainActivity m;
    private View hall;
    private RecyclerView rv;

    /**
     * Has to run before titles() or any use of m, hall or rv; the ll_message tab is the one
     * holding the trade fragment.
     */
    private void openHall() {
        m = mainTab(R.id.ll_message);
        hall = fragment(m, TradeHallFragment.class).getView();
        rv = hall.findViewById(R.id.rv);
        waitFor("the first page of trades", () -> rows(rv).size() == 6);
    }

    @SuppressWarnings("unchecked")
    private List<String> titles() {
        List<String> t = new ArrayList<>();
        // Each row becomes title, game name and price, such as 月卡号 星辰战纪 25, so whole lists can be
        // compared in order.
        for (DealBean.DataBean.ListsBean d : (List<DealBean.DataBean.ListsBean>) rows(rv)) t.add(d.getTitle() + " " + d.getGamename() + " " + d.getPrice());
        return t;
    }

    @Test
    public void tabsSwitchPagesAndFollowTheSkin() {
        MainActivity m = mainTab(R.id.ll_message);
        View trade = fragment(m, TradeFragment.class).getView();
        ViewPager vp = trade.findViewById(R.id.vp);
        tap(trade, "成交动态");
        assertEquals(1, vp.getCurrentItem());
        assertNotNull(find(fragment(m, TradeHistoryFragment.class).getView(), "成交动态"));
        tap(trade, "我的交易");
        assertEquals(2, vp.getCurrentItem());
        assertNotNull(find(fragment(m, TradeRecordFragment.class).getView(), "我的交易"));
        TextView title = trade.findViewById(R.id.tv_title);
        // With no skin saved the title is dark grey; saving my_skin 1 and posting sticky event 140
        // must turn it white, turn the hall's sort label blue and bring the pager back from page 2
        // to page 0.
        assertEquals(0xFF333333, title.getCurrentTextColor());

        prefs().save("my_skin", "1");
        EventBus.getDefault().postSticky(new EventCenter(140));
        settle();
        assertEquals(0xFFFFFFFF, title.getCurrentTextColor());
        assertEquals(0xFF4C7CF3, ((TextView) fragment(m, TradeHallFragment.class).getView().findViewById(R.id.tv_sort)).getCurrentTextColor());
        assertEquals(0, vp.getCurrentItem());
        png(m, "trade_tab_skin");
    }

    @Test
    public void hallListsOnSaleTradesInTwoColumnsRefreshesAndLoadsToTheEnd() {
        openHall();
        assertEquals(2, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        assertNotNull(find(hall, "VIP8满级号"));
        png(m, "trade_hall");
        // The expected total is every server trade with sell 1, so page 2 must bring all on-sale
        // trades beyond the first six, and no title may begin with 已售.
        int onSale = BackendServer.data().where("trades", "sell", "1").size();
        pullUp(hall.findViewById(R.id.smartRefreshLayout), rv);
        waitFor("the second page", () -> rows(rv).size() == onSale);
        assertEquals("2", sent(LIST, "page"));
        for (String t : titles()) assertFalse(t, t.startsWith("已售"));
        // Scrolling to the end after the last page must show the no-more footer.
        rv.scrollBy(0, 100000);
        settle();
        assertNotNull(find(hall, "没有更多了"));

        // Pulling down starts paging over: the last request asks for page 1 again and the list is
        // back to six rows.
        pullDown(hall.findViewById(R.id.smartRefreshLayout), rv);
        waitFor("page 1 again", () -> "1".equals(sent(LIST, "page")) && rows(rv).size() == 6);
    }

    @Test
    public void filterDialogListsTheChosenGameTypeInThePriceRange() {
        openHall();
        tap(hall.findViewById(R.id.iv_filter));
        Dialog d = dialog("折扣版");
        assertNotNull(find(d.getWindow().getDecorView(), "H5"));
        // Picking 折扣版 must send game_type 2; together with a max price of 100, the server data
        // leaves exactly one trade.
        tap(find(d.getWindow().getDecorView(), "折扣版"));
        ((TextView) d.findViewById(R.id.et_max)).setText("100");
        tap(d.getWindow().getDecorView(), "确定");
        waitFor("the filtered trades", () -> "2".equals(sent(LIST, "game_type")) && rows(rv).size() == 1);
        assertEquals("[仙途小号 剑影仙途 12]", titles().toString());
        assertEquals("100", sent(LIST, "max_price"));
    }

    @Test
    public void sortPopupOrdersByPrice() {
        openHall();
        tap(hall.findViewById(R.id.rl_sort));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(popup.getContentView(), "价格从低到高");
        // sort 1 is the low-to-high choice; requiring the first title to end in 12 proves that the
        // rows were replaced, and not only that the request was sent.
        waitFor("the sorted trades", () -> "1".equals(sent(LIST, "sort")) && rows(rv).size() == 6 && titles().get(0).endsWith(" 12"));
        assertEquals("[仙途小号 剑影仙途 12, 月卡号 星辰战纪 25, 开服小号低价出 龙域传说 36, 道士号 王城霸业 45, 法师号 王城霸业 58, 法师80级 龙域传说 75]",
                titles().toString());
        assertEquals("价格从低到高", ((TextView) hall.findViewById(R.id.tv_sort)).getText().toString());
        assertFalse(popup.isShowing());
    }

    @Test
    public void rulesDialogOpensAndCloses() {
        openHall();
        tap(hall.findViewById(R.id.iv_matters));
        Dialog d = dialog("交易规则");
        tap(d.findViewById(R.id.root));
        assertFalse(d.isShowing());
    }

    @Test
    public void rowOpensTheTradeItShows() {
        openHall();
        // tapRow adds the header count, so data position 1 is the second trade, id 42, which the
        // detail request must carry.
        tapRow(rv, 1);
        DealDetailActivity detail = next(m, DealDetailActivity.class);
        waitFor("the trade", () -> find(detail, "等级80") != null);
        assertNotNull(find(detail, "开服小号低价出"));
        assertNotNull(find(detail, "￥36"));
        assertEquals("42", sent("LongliApp/transaction/details", "id"));
        png(detail, "trade_detail");
    }

    @Test
    public void sellAsksForLoginThenOpensTheSellScreenUnlessTradingIsClosed() {
        openHall();
        tap(hall.findViewById(R.id.tv_sell));
        // While logged out, selling gives a toast and opens login; after logging in, the same tap
        // opens the sell screen.
        toastSays("请先登陆!");
        next(m, LoginActivity.class);

        login("longli01", "abc123");
        tap(hall.findViewById(R.id.tv_sell));
        assertNotNull(find(next(m, DealSellActivity.class), "我要卖"));

        drain(m); // screens started earlier (e.g. the permission screen) are not what this step checks
        // With close_deal 1 in the server settings, the tap must give only the 交易暂未开放 toast and
        // start no screen.
        BackendServer.data().obj("settings").addProperty("close_deal", "1");
        tap(hall.findViewById(R.id.tv_sell));
        toastSays("交易暂未开放");
        assertEquals(null, shadowOf(m).getNextStartedActivity());
    }

    @Test
    public void closingTheAppWhileTheHallLoadsClosesItsLoadingDialog() {
        // Replaces the list route with a handler that blocks on the latch, so the loading dialog
        // is still up when the activity is destroyed.
        Map<String, BackendServer.Handler> routes = BackendServer.startOnce().routes;
        CountDownLatch reply = new CountDownLatch(1);
        routes.put("longliapp/transaction/transactionlists", r -> {
            reply.await(10, TimeUnit.SECONDS); // then no such path: the request fails
            return null;
        });
        try {
            ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
            tap(c.get().findViewById(R.id.ll_message));
            Dialog loading = null;
            // Finds the shown dialog holding the loading text; if no dialog matches, loading stays
            // null and the next line fails.
            for (Dialog d : ShadowDialog.getShownDialogs()) if (find(d.getWindow().getDecorView(), "加载中...") != null) loading = d;
            assertTrue(loading.isShowing());
            answered(1);
            c.pause().stop().destroy();
            assertFalse(loading.isShowing());
        } finally {
            // Released in finally so the blocked server handler is let go even when an assertion
            // fails.
            reply.countDown();
        }
        answered(0);
    }

    @Test
    public void gameFilterSearchesAGameAndTheHallListsOnlyItsTrades() {
        // Built through a controller rather than mainTab so it can be paused and resumed after the
        // filter screen finishes, as returning to it would be.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        m = c.get();
        tap(m.findViewById(R.id.ll_message));
        hall = fragment(m, TradeHallFragment.class).getView();
        rv = hall.findViewById(R.id.rv);
        waitFor("the trades", () -> rows(rv).size() == 6);

        tap(hall.findViewById(R.id.iv_search));
        DealGameFilterActivity filter = next(m, DealGameFilterActivity.class);
        type(filter, R.id.edit_search_game_name, "王城");
        tap(content(filter), "搜索");
        RecyclerView games = filter.findViewById(R.id.recycler_filter);
        waitFor("the found game", () -> games.getAdapter().getItemCount() == 1 && find(games, "王城霸业") != null);
        png(filter, "trade_game_filter");
        tap(find(games, "王城霸业"));
        assertTrue(filter.isFinishing());

        c.pause().resume();
        // The chosen game has gid 5 and three trades in the server data, and each title must
        // contain its name.
        waitFor("the game's trades", () -> "5".equals(sent(LIST, "gid")) && rows(rv).size() == 3);
        for (String t : titles()) assertTrue(t, t.contains("王城霸业"));
    }
}
