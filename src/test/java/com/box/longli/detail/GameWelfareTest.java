/*
 * Exercises the welfare tab of game 1: claiming a gift shows its code, puts it on the clipboard
 * and records it on the server; rows open the gift, article and rebate screens; the report button
 * needs a chat app installed; and welfare replies that arrive after a tab switch or after the page
 * is destroyed must not crash it. welfare() selects the tab and waits for the gift list, so each
 * test starts on a loaded page.
 */
package com.box.longli.detail;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.box.longli.R;
import com.box.longli.activity.forpublic.H5WebActivity;
import com.box.longli.activity.function.gift.GiftDetailActivity;
import com.box.longli.activity.function.rebate.RebateActivity;
import com.box.longli.activity.main.GameDetail.GameDetailActivity;
import com.box.longli.activity.main.GameDetail.GameWelfareFragment;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import server.BackendServer;
import server.Data;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class GameWelfareTest extends DetailTest {

    static View welfare(GameDetailActivity a) {
        View page = tab(a, "福利", GameWelfareFragment.class);
        waitFor("welfare", () -> find(page, "龙域新手礼包") != null);
        return page;
    }

    @Test
    public void claimingAGiftCopiesAndShowsItsCode() {
        login("longli01", "abc123");
        GameDetailActivity a = openGame("1", "");
        View page = welfare(a);
        for (String t : new String[]{"龙域传说开服狂欢", "龙域传说版本更新公告", "手动返利", "单日累计充值满100元返10%"}) assertNotNull(t, find(page, t));
        ((AppBarLayout) a.findViewById(R.id.game_detail_appbar)).setExpanded(false, false);
        idle();
        png(a, "detail_welfare");
        // The expected code is the first entry in gift 21's code list on the backend.
        String code = BackendServer.data().find("gifts", "giftid", "21").getAsJsonArray("codes").get(0).getAsString();
        tapExact(page, "领取");
        // The dialog must show the code after the 礼包码： label, and the same code must be on the
        // clipboard.
        waitFor("gift code", () -> dialogMessage() != null && dialogMessage().contains("礼包码：" + code));
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clip.getPrimaryClip().getItemAt(0).getText().toString());
        // The backend must record which user took which code.
        JsonObject taken = BackendServer.data().find("gift_taken", "giftid", "21");
        assertEquals("1001", Data.str(taken, "uid"));
        assertEquals(code, Data.str(taken, "code"));
        // Once claimed, the row offers 复制 (copy), which shows the code again.
        waitFor("claimed row", () -> !all(page, "复制").isEmpty());

        tapExact(page, "复制");
        assertTrue(dialogMessage().contains(code));
    }

    @Test
    public void welfareRowsOpenTheirScreens() {
        login("longli01", "abc123");
        GameDetailActivity a = openGame("1", "");
        View page = welfare(a);
        ((RecyclerView) page.findViewById(R.id.rv_gift)).findViewHolderForAdapterPosition(0).itemView.performClick();
        GiftDetailActivity gift = next(a, GiftDetailActivity.class);
        // The first gift row opens its detail with the gift id passed as cid.
        assertEquals("21", gift.getIntent().getStringExtra("cid"));
        ((RecyclerView) page.findViewById(R.id.rv_event)).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(next(a, H5WebActivity.class).getIntent().getStringExtra("url").endsWith("Gamebox/article/31.html"));
        tapExact(page, "手动返利");
        next(a, RebateActivity.class);

        // Without the chat app's package the report button only shows a toast; after installing
        // it, a chat intent with the given uin must start.
        page.findViewById(R.id.tv_report).performClick();
        toastSays("未安装手机qq");
        install("com.tencent.mobileqq", 1);
        page.findViewById(R.id.tv_report).performClick();
        waitFor("qq chat", () -> shadowOf(a).peekNextStartedActivity() != null);
        Intent chat = shadowOf(a).getNextStartedActivity();
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=100000000", chat.getDataString());
    }

    @Test
    public void giftTabsBeforeTheReplyAndAReplyAfterLeavingDoNotCrash() {
        // Built with an ActivityController instead of openGame, so the test can take the activity
        // through pause, stop and destroy itself.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GameDetailActivity.class).putExtra("gid", "1").putExtra("gametype", "");
        ActivityController<GameDetailActivity> c = Robolectric.buildActivity(GameDetailActivity.class, open).setup();
        waitFor("game 1", () -> find(c.get(), "人评分") != null);
        CountDownLatch reply = new CountDownLatch(1);
        BackendServer.Handler h = BackendServer.startOnce().routes.get("longliapp/game/welfare");
        // The welfare route now blocks on the latch for up to 10 seconds; if released in time it
        // answers normally, otherwise it returns null.
        BackendServer.startOnce().routes.put("longliapp/game/welfare", r -> reply.await(10, TimeUnit.SECONDS) ? h.handle(r) : null);
        try {
            View page = tab(c.get(), "福利", GameWelfareFragment.class);
            waitFor("welfare request", () -> requests("LongliApp/game/welfare") == 1);
            ((TabLayout) page.findViewById(R.id.tab)).getTabAt(1).select();
            answered(1);
            // The activity is destroyed before the latch is released, so the held reply arrives
            // for a page that is gone.
            c.pause().stop().destroy();
        } finally {
            // Releasing in finally keeps the server thread from waiting the full 10 seconds if
            // anything above fails.
            reply.countDown();
        }
        answered(0);
    }
}
