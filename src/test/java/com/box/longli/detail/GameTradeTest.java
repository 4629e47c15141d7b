/*
 * Covers the trade tab of game 1: it lists only this game's open listings and opens a listing's
 * detail, and a second page whose first request fails shows a retry row that loads the page when
 * tapped.
 */
package com.box.longli.detail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.box.longli.R;
import com.box.longli.activity.deal.TradeDetail.DealDetailActivity;
import com.box.longli.activity.main.GameDetail.GameDetailActivity;
import com.box.longli.activity.main.GameDetail.GameTradeFragment;
import com.google.gson.JsonObject;

import org.junit.Test;

import server.BackendServer;

import static org.junit.Assert.*;

public class GameTradeTest extends DetailTest {

    @Test
    public void tradeTabListsTheGamesListingsAndOpensOne() {
        GameDetailActivity a = openGame("1", "");
        View page = tab(a, "交易", GameTradeFragment.class);
        waitFor("trades", () -> find(page, "VIP8满级号") != null);
        // The list request must carry the game id and type 1, while the sold listing and the other
        // game's listing must be absent.
        BackendServer.Req req = BackendServer.last("LongliApp/Transaction/transactionlists");
        assertEquals("1", req.param("gid"));
        assertEquals("1", req.param("type"));
        assertNotNull(find(page, "开服小号低价出"));
        assertNull(find(page, "已售：战士号"));
        assertNull(find(page, "星辰"));
        ((RecyclerView) page.findViewById(R.id.rv)).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertNotNull(next(a, DealDetailActivity.class).getIntent().getStringExtra("id"));
    }

    @Test
    public void aFailedNextPageCanBeAskedForAgain() {
        // Four copies of trade 49 under ids 900 to 903 lengthen the list so that a second page
        // exists.
        for (int i = 0; i < 4; i++) {
            JsonObject t = BackendServer.data().find("trades", "id", "49").deepCopy();
            t.addProperty("id", "90" + i);
            BackendServer.data().list("trades").add(t);
        }
        String key = "longliapp/transaction/transactionlists";
        BackendServer.Handler h = BackendServer.startOnce().routes.get(key);
        int[] fails = {1};
        // The wrapped route returns null for the first page-2 request, which the test then sees as
        // status 404, and hands every other request to the original handler. fails[0]-- goes from
        // 1 to 0 on that first call, so later page-2 requests succeed.
        BackendServer.startOnce().routes.put(key, r -> r.page() == 2 && fails[0]-- > 0 ? null : h.handle(r));
        View page = tab(openGame("1", ""), "交易", GameTradeFragment.class);
        RecyclerView rv = page.findViewById(R.id.rv);
        // The first page gives six rows, so scrolling far down is what asks for page 2.
        waitFor("first page", () -> rows(rv).size() == 6);
        rv.scrollBy(0, 100000);
        waitFor("failed page", () -> fails[0] == 0 && BackendServer.last(key).status == 404);
        waitFor("retry row", () -> find(rv, "加载失败") != null);
        tap(rv, "加载失败");
        // The retry must load the failed page, giving seven rows and a request with page=2.
        waitFor("second page", () -> rows(rv).size() == 7);
        assertEquals("2", BackendServer.last(key).param("page"));
    }
}
