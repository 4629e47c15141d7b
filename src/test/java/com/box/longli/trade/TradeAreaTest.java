package com.box.longli.trade;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.box.longli.AppTest;
import com.box.longli.activity.main.MainActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import server.BackendServer;

/** Helpers of the voucher and trade tests: bottom tabs, list rows, pulls and what the server was sent. */
abstract class TradeAreaTest extends AppTest {

    /** Starts the app's main screen and taps one of its bottom tabs. */
    static MainActivity mainTab(int tabId) {
        MainActivity m = launch(MainActivity.class);
        tap(m.findViewById(tabId));
        return m;
    }

    /** Taps the list row at this data position. */
    static void tapRow(RecyclerView rv, int position) {
        int p = position + ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getHeaderLayoutCount();
        rv.scrollToPosition(p);
        settle();
        tap(rv.findViewHolderForAdapterPosition(p).itemView);
    }

    /** Scrolls the list to its end and goes on pulling up, as a user asking for more does. */
    static void pullUp(View refresh, RecyclerView rv) {
        rv.scrollBy(0, 100000);
        drag(refresh, refresh.getHeight() / 2f + 200, refresh.getHeight() / 2f - 200);
    }

    /** Pulls down at the top of the list. */
    static void pullDown(View refresh, RecyclerView rv) {
        rv.scrollToPosition(0);
        settle();
        drag(refresh, refresh.getHeight() / 2f - 200, refresh.getHeight() / 2f + 200);
    }

    static String sent(String path, String field) {
        BackendServer.Req r = BackendServer.last(path);
        return r == null ? null : r.param(field);
    }

    static View content(Activity a) {
        return a.findViewById(android.R.id.content);
    }
}
