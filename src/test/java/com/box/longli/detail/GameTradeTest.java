package com.box.longli.detail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.box.longli.R;
import com.box.longli.activity.deal.TradeDetail.DealDetailActivity;
import com.box.longli.activity.main.GameDetail.GameDetailActivity;
import com.box.longli.activity.main.GameDetail.GameTradeFragment;

import org.junit.Test;

import server.BackendServer;

import static org.junit.Assert.*;

public class GameTradeTest extends DetailTest {

    @Test
    public void tradeTabListsTheGamesListingsAndOpensOne() {
        GameDetailActivity a = openGame("1", "");
        View page = tab(a, "交易", GameTradeFragment.class);
        waitFor("trades", () -> find(page, "VIP8满级号") != null);
        BackendServer.Req req = BackendServer.last("LongliApp/Transaction/transactionlists");
        assertEquals("1", req.param("gid"));
        assertEquals("1", req.param("type"));
        assertNotNull(find(page, "开服小号低价出"));
        assertNull(find(page, "已售：战士号"));
        assertNull(find(page, "星辰"));
        ((RecyclerView) page.findViewById(R.id.rv)).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertNotNull(next(a, DealDetailActivity.class).getIntent().getStringExtra("id"));
    }
}
