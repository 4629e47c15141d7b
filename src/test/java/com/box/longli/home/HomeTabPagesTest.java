/*
 * Covers the four other pages of the home tab (ranking, must-play, high rebate, activity) and the
 * collection screen HejiActivity, against the test BackendServer. Tests either start from home()
 * and open a page with openTab, or launch HejiActivity with a hid extra. They then wait for the
 * list to fill and check row texts, the parameters the server logged and the game screen that a
 * tap starts. Two tests replace a route with a handler that blocks on a CountDownLatch, tear the
 * screen down while the request is pending, and release the latch in finally.
 */
package com.box.longli.home;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.box.longli.R;
import com.box.longli.activity.function.login.LoginActivity;
import com.box.longli.activity.main.HejiActivity;
import com.box.longli.activity.main.MainActivity;
import com.box.longli.service.AppService;
import com.box.longli.myinterface.JsBrigeInterface;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab's other pages (ranking, must-play, high rebate, activity) and the collection screen. */
public class HomeTabPagesTest extends HomeTabTest {

    @Test
    public void rankingTabsListTheGamesOfEachBoard() {
        home();
        View page = openTab("排行", 1);
        RecyclerView rv = page.findViewById(R.id.rv_newserver);
        waitFor("ranking", () -> rows(rv, R.id.tv_name).size() > 0);
        assertNotNull(find(page, "新游榜"));
        // The new-game board starts with these three games, and the rank cell of the first row
        // reads 1.
        assertEquals(Arrays.asList("王城霸业", "剑影仙途", "龙域传说"), rows(rv, R.id.tv_name).subList(0, 3));
        assertEquals("1", rows(rv, R.id.tv_rank).get(0));
        png(main, "home-ranking");
        // 返利榜 reloads the same RecyclerView, and its indexhub request carries sort 3.
        tap(page.findViewById(R.id.tabLayout), "返利榜");
        waitFor("rebate board", () -> rows(rv, R.id.tv_name).get(0).equals("龙域传说"));
        assertEquals("3", BackendServer.last("LongliApp/GameHub/indexhub").param("sort"));
        tap(rv, "星辰战纪");
        // Ranking cells pass gametype 0, unlike the empty gametype used on the home page.
        assertGame(main, "2", "0");
    }

    @Test
    public void rankingTypesArrivingAfterTheScreenIsGoneAreDropped() {
        String key = "longliapp/gamehub/gamehubtypes";
        // The ranking-types reply is held back until this latch is released.
        CountDownLatch reply = new CountDownLatch(1);
        BackendServer.Handler h = BackendServer.startOnce().routes.get(key);
        // MainActivity is built through a controller, not home(), so the test can pause, stop and
        // destroy it later.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        main = c.get();
        waitFor("home page", () -> find(page(0), "本周热门") != null);
        // The replacement handler waits up to ten seconds on the latch and then serves the normal
        // reply, or null if the wait times out.
        BackendServer.startOnce().routes.put(key, r -> reply.await(10, TimeUnit.SECONDS) ? h.handle(r) : null);
        try {
            // No ranking-types request is sent before the ranking tab is opened.
            assertEquals(0, requests(key));
            openTab("排行", 1);
            waitFor("ranking types request", () -> requests(key) == 1);
            answered(1);
            // The activity is destroyed while its request is still blocked on the server side.
            c.pause().stop().destroy();
        } finally {
            // Released in finally, so the blocked server thread goes on even if an assertion above
            // failed.
            reply.countDown();
        }
        answered(0);
    }

    @Test
    public void mustPlayListsHighScoreGamesAndPausesWhenHidden() {
        home();
        View page = openTab("高分必玩", 2);
        RecyclerView rv = page.findViewById(R.id.recyclerView);
        // At least two children are needed because the video player of row 1 is used below.
        waitFor("must-play list", () -> rv.getAdapter() != null && rv.getChildCount() > 1);
        assertEquals(6, rv.getAdapter().getItemCount());
        assertEquals("龙域传说", rows(rv, R.id.tv_name).get(0));
        // The info cell shows the score with the 分 suffix.
        assertEquals("9.2分", rows(rv, R.id.tv_info).get(0));
        png(main, "home-must-play");
        StandardGSYVideoPlayer player = rv.getChildAt(1).findViewById(R.id.videoView);
        ((ViewGroup) player).getChildAt(0).performClick();
        assertEquals(BackendServer.data().base + "portalapp/video/game_1.mp4", player.getUrl());
        assertTrue(player.isInPlayingState());
        // Switching to the 推荐 tab must pause the video that is playing.
        openTab("推荐", 0);
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_PAUSE, player.getCurrentState());
        // All GSY players are released before the row tap, so no video is still running when the
        // game screen starts.
        GSYVideoManager.releaseAllVideos();
        tap(rv, "龙域传说");
        assertGame(main, "1", "0");
    }

    @Test
    public void highRebateListsTheRebateGames() {
        home();
        View page = openTab("独家高返", 3);
        RecyclerView rv = page.findViewById(R.id.recyclerView);
        waitFor("rebate list", () -> rows(rv, R.id.tv_name).size() == 3);
        assertEquals(Arrays.asList("龙域传说", "王城霸业", "星辰战纪"), rows(rv, R.id.tv_name));
        // The rebate rows carry the 独家高反专服 label.
        assertNotNull(find(rv, "独家高反专服"));
        // The rank cell of row 1 is hidden on this page.
        assertEquals(View.GONE, rv.getChildAt(1).findViewById(R.id.tv_rank).getVisibility());
        png(main, "home-high-rebate");
        tap(rv, "王城霸业");
        assertGame(main, "5", "0");
    }

    @Test
    public void activityPageLoadsTheBoxActivityUrlAndItsBridgeOpensGames() {
        // the activity url the splash keeps from the box settings
        AppService.getMboxSettingBean().setActivityUrl(server.Data.str(BackendServer.data().obj("settings"), "activityUrl"));
        home();
        WebView wv = openTab("活动", 4).findViewById(R.id.gm_webview);
        String url = loadedUrl(wv);
        // The settings' activity URL is loaded with a username query parameter and, further on, a
        // cpsname parameter appended.
        assertTrue(url, url.startsWith(BackendServer.data().base + "Gamebox/activity/index.html?username="));
        assertTrue(url, url.contains("&cpsname="));
        // The object registered under JsBridge is fetched from Robolectric's WebView shadow, so
        // the test can call onGameClick as the page script would.
        JsBrigeInterface bridge = (JsBrigeInterface) shadowOf(wv).getJavascriptInterface("JsBridge");
        bridge.onGameClick("game://5", "");
        started(main, LoginActivity.class);
        login("longli01", "abc123");
        bridge.onGameClick("game://5", "");
        assertGame(main, "5", "");
    }

    @Test
    public void collectionLoadsPageByPageUntilTheLast() {
        HejiActivity heji = launch(HejiActivity.class, new Intent().setClassName("com.box.longli", HejiActivity.class.getName()).putExtra("hid", "132"));
        RecyclerView rv = heji.findViewById(R.id.rv_heji);
        // The first page of collection 132 brings four rows, along with the collection title and
        // its description.
        waitFor("collection", () -> rows(rv).size() == 4);
        assertNotNull(find(heji, "新游合集"));
        assertNotNull(find(heji, "近期上线与即将上线的新游"));
        View refresh = heji.findViewById(R.id.smartRefreshLayout);
        // A drag upward from near the bottom to y 50 loads more: the second page adds two rows,
        // for six in total, and the request asks for page 2.
        drag(refresh, refresh.getHeight() - 50, 50);
        waitFor("second page", () -> rows(rv).size() == 6);
        assertEquals("2", BackendServer.last("LongliApp/GameRecom/heji_game").param("page"));
        // The no-more-data footer shows because the second page is the last one.
        assertNotNull(find(heji, "没有更多数据了"));
        png(heji, "heji");
        // A further drag sends no request for page 3; the last logged request still has page 2.
        drag(refresh, refresh.getHeight() - 50, 50);
        assertEquals("2", BackendServer.last("LongliApp/GameRecom/heji_game").param("page"));
        tap(rv, "天空之翼");
        // Collection cells pass gametype 0.
        assertGame(heji, "6", "0");
    }

    @Test
    public void leavingTheCollectionWhileItLoadsClosesTheLoadingDialog() {
        Map<String, BackendServer.Handler> routes = BackendServer.startOnce().routes;
        CountDownLatch reply = new CountDownLatch(1);
        // The handler blocks until the latch is released and then returns null, so the first-page
        // request is still pending while the screen is torn down.
        routes.put("longliapp/gamerecom/heji_game", r -> {
            reply.await(10, TimeUnit.SECONDS); // then no such path: the request fails
            return null;
        });
        try {
            ActivityController<HejiActivity> c = Robolectric.buildActivity(HejiActivity.class,
                    new Intent().setClassName("com.box.longli", HejiActivity.class.getName()).putExtra("hid", "132")).setup();
            // The dialog showing 加载中... is open while the first page is pending.
            Dialog loading = dialog("加载中...");
            answered(1);
            // The screen is finished and destroyed before any reply, and its loading dialog must
            // no longer be showing.
            c.get().finish();
            c.pause().stop().destroy();
            assertFalse(loading.isShowing());
        } finally {
            reply.countDown();
        }
        answered(0);
    }

    @Test
    public void unknownCollectionShowsNothing() {
        HejiActivity heji = launch(HejiActivity.class, new Intent().setClassName("com.box.longli", HejiActivity.class.getName()).putExtra("hid", "999"));
        // The test waits for the server's 404 answer to the unknown hid 999.
        waitFor("reply", () -> BackendServer.last("LongliApp/GameRecom/heji_game") != null
                && BackendServer.last("LongliApp/GameRecom/heji_game").status == 404);
        // idle() lets the failure handling run before the empty list and the blank title are
        // checked.
        idle();
        assertEquals(0, rows(heji.findViewById(R.id.rv_heji)).size());
        assertEquals("", ((android.widget.TextView) heji.findViewById(R.id.navigation_title)).getText().toString());
    }
}
