/*
 * Drives the first page of the home tab inside MainActivity against the test BackendServer, and
 * checks what the page renders and where its taps lead. Each test calls home() to launch the main
 * screen and wait until the page is filled. It then reads list rows by their text, taps cells and
 * checks the screen that starts through assertGame, started or next. Two tests change the server's
 * index route: one removes the handler to force a failed reload and puts it back in finally, and
 * the other wraps the handler to trim its reply. Skin checks save my_skin as "1" and post event
 * 140, then run idle() before comparing drawables.
 */
package com.box.longli.home;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterViewFlipper;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.box.longli.R;
import com.box.longli.activity.forpublic.H5WebActivity;
import com.box.longli.activity.function.ActivityCenter.MessageActivity;
import com.box.longli.activity.function.CustomerService.ServiceActivity;
import com.box.longli.activity.main.MainActivity;
import com.box.longli.activity.function.SnatchTreasure.SnatchTreasureMainActivity;
import com.box.longli.activity.function.invate.InvateActivity;
import com.box.longli.activity.function.login.LoginActivity;
import com.box.longli.activity.main.HejiActivity;
import com.box.longli.activity.task.TaskActivity;
import com.box.longli.domain.EventCenter;
import com.box.longli.util.ACache;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class HomePageTest extends HomeTabTest {
    /**
     * Path of the home index request in the form the server logs it; requests(HOME) and
     * BackendServer.last(HOME) count and fetch those calls, while the tests that touch the routes
     * map use the lowercase form of the same path as the key.
     */
    private static final String HOME = "LongliApp/game/indexyy";

    @Test
    public void pageShowsTheSectionsTheServerComputedAndCachesThem() throws Exception {
        View page = home();
        // booking: the game not online yet; pre-open: games with a server still to open, soonest first
        assertEquals(Arrays.asList("天空之翼"), texts(page.findViewById(R.id.rv_new_game)));
        // The name cells (R.id.tv) of the pre-open list give four games in order; texts() of that
        // list also yields the time cells, and its second text must look like 03-15 10:00.
        assertEquals(Arrays.asList("星辰战纪", "龙域传说", "王城霸业", "冒险岛物语"), rows(page.findViewById(R.id.rv_pre_open), R.id.tv));
        assertTrue(texts(page.findViewById(R.id.rv_pre_open)).get(1).matches("\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        // The slide image arrives after the page is built, so the test polls until the banner's
        // ImageView has a drawable.
        waitFor("slide image", () -> ((ImageView) page.findViewById(R.id.cb_tab).findViewById(R.id.iv)).getDrawable() != null);
        // The first row of the week-hot list is read through its inner RecyclerView.
        assertEquals("王城霸业", rows(page.findViewById(R.id.ll_game_week).findViewById(R.id.rv), R.id.tv).get(0));
        assertEquals(Arrays.asList("龙域传说", "星辰战纪", "王城霸业"), texts(page.findViewById(R.id.rv_recommend)));
        assertNotNull(find(page.findViewById(R.id.ll_club_3), "每天一元抢超值礼包"));
        assertEquals(Arrays.asList("龙域传说", "王城霸业"), rows(page.findViewById(R.id.rv_video), R.id.tv));
        // The index request must carry a non-empty imei parameter.
        assertFalse(BackendServer.last(HOME).param("imei").isEmpty());
        // The reply is kept in ACache under HomePageLit, and cachedPageShowsWhileTheServerFails
        // depends on that copy.
        assertTrue(ACache.get(main).getAsJSONObject("HomePageLit").has("weekhot"));
        // The scroll view's child is rendered, not the scroll view itself, so the PNG holds the
        // whole page and not only the visible part.
        pngOf(((ViewGroup) page.findViewById(R.id.game_nsv)).getChildAt(0), "target/png/home-page.png");
    }

    @Test
    public void cachedPageShowsWhileTheServerFails() {
        // This first launch gets a normal reply and fills the cache.
        home();
        BackendServer s = BackendServer.startOnce();
        // With the handler removed, the next index request ends with status 404, which the wait
        // below checks. The saved handler goes back under the same key in finally.
        BackendServer.Handler h = s.routes.remove("longliapp/game/indexyy");
        try {
            // The count taken before the relaunch lets the wait tell the new, failing request
            // apart from the first one.
            int before = requests(HOME);
            // The first MainActivity is finished before home() launches a second one.
            main.finish();
            View page = home();
            waitFor("failed reload", () -> requests(HOME) > before && BackendServer.last(HOME).status == 404);
            // The booking game still shows after a reload that got 404, so the page was drawn from
            // the cached reply.
            assertNotNull(find(page, "天空之翼"));
        } finally {
            s.routes.put("longliapp/game/indexyy", h);
        }
    }

    @Test
    public void pullToRefreshShowsTheNewData() throws Exception {
        View page = home();
        // Sets game 3's downloadnum in the server data. The wait below expects the top row of the
        // week list to change from 王城霸业 to 剑影仙途 after the refresh.
        BackendServer.data().find("games", "id", "3").addProperty("downloadnum", "99.9万");
        // SwipeRefreshLayout keeps its listener in the private field mListener. Reading it by
        // reflection lets the test call onRefresh directly instead of simulating a pull gesture.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(page.findViewById(R.id.swipe_container))).onRefresh();
        // a reply rebuilds the section
        waitFor("refreshed week list", () -> "剑影仙途".equals(rows(page.findViewById(R.id.ll_game_week).findViewById(R.id.rv), R.id.tv).get(0)));
    }

    @Test
    public void bannerOpensTheSlideLinkOrLogin() {
        View page = home();
        // The banner's first child is the pager that holds the slide views.
        ViewGroup pager = (ViewGroup) ((ViewGroup) page.findViewById(R.id.cb_tab)).getChildAt(0);
        // Slides are added only after the reply arrives, so the test waits until the pager has
        // children.
        waitFor("slides", () -> pager.getChildCount() > 0);
        // Logged out, a tap on the slide opens LoginActivity; after login the same tap opens game
        // 1 with an empty gametype.
        pager.getChildAt(0).performClick();
        started(main, LoginActivity.class);
        login("longli01", "abc123");
        pager.getChildAt(0).performClick();
        assertGame(main, "1", "");
    }

    @Test
    public void marqueeFlipsTheServerLines() {
        View page = home();
        AdapterViewFlipper vf = page.findViewById(R.id.vf);
        // The flipper gets its adapter only once the server's lines arrive.
        waitFor("marquee", () -> vf.getAdapter() != null);
        // Three lines come from the server, and the view on show holds the first one.
        assertEquals(3, vf.getAdapter().getCount());
        assertEquals(Arrays.asList("龙域传说 返利活动进行中"), texts(vf.getCurrentView()));
    }

    @Test
    public void navStripOpensItsScreens() {
        // The nav strip takes one tap per label. 活动中心 needs no login and opens MessageActivity
        // titled 活动中心.
        View nav = home().findViewById(R.id.transformersLayout);
        tap(nav, "活动中心");
        assertEquals("活动中心", find(next(main, MessageActivity.class), "活动中心").getText().toString());
        // 金币夺宝 asks for a login first; the tap after login opens SnatchTreasureMainActivity, as do
        // the later entries for their own screens.
        tap(nav, "金币夺宝");
        started(main, LoginActivity.class);
        login("longli01", "abc123");
        tap(nav, "金币夺宝");
        started(main, SnatchTreasureMainActivity.class);
        tap(nav, "邀请赚钱");
        started(main, InvateActivity.class);
        tap(nav, "任务赚金");
        started(main, TaskActivity.class);
        // 新游首发 starts no screen. It moves MainActivity's static pager to item 1 instead.
        tap(nav, "新游首发");
        waitFor("game tab", () -> MainActivity.mViewPager.getCurrentItem() == 1);
    }

    @Test
    public void gameCellsOpenTheirGames() {
        View page = home();
        tap(page.findViewById(R.id.ll_game_week), "王城霸业");
        assertGame(main, "5", "");
        tap(page.findViewById(R.id.rv_new_game), "天空之翼");
        // Week-hot and pre-open cells pass an empty gametype, while the booking cell passes
        // MakePointGame.
        assertGame(main, "6", "MakePointGame");
        tap(page.findViewById(R.id.rv_pre_open), "星辰战纪");
        assertGame(main, "2", "");
    }

    @Test
    public void clubsFollowTheirLinksOnceLoggedIn() {
        View page = home();
        // The 一元专区 club asks for a login first. Afterwards it opens H5WebActivity at the server
        // base plus Gamebox/activity/index.html, titled with the club name.
        tap(page.findViewById(R.id.ll_club_3), "一元专区");
        started(main, LoginActivity.class);
        login("longli01", "abc123");
        tap(page.findViewById(R.id.ll_club_3), "一元专区");
        H5WebActivity web = next(main, H5WebActivity.class);
        assertEquals(BackendServer.data().base + "Gamebox/activity/index.html", loadedUrl(web.findViewById(R.id.wv)));
        assertNotNull(find(web, "一元专区"));
        // A tap on the image of ll_club_5 opens HejiActivity with the extra hid 132.
        page.findViewById(R.id.ll_club_5).findViewById(R.id.iv).performClick();
        assertEquals("132", started(main, HejiActivity.class).getStringExtra("hid"));
    }

    @Test
    public void changeTurnsTheClubGamesPage() {
        View club = home().findViewById(R.id.ll_club_5);
        RecyclerView rv = club.findViewById(R.id.rv);
        // The first page of club 5 holds these six games in order.
        assertEquals(Arrays.asList("龙域传说", "星辰战纪", "王城霸业", "剑影仙途", "萌宠消消乐", "三国名将"), rows(rv, R.id.tv));
        // 换一换 turns to the next page, whose first row is 冒险岛物语.
        tap(club, "换一换");
        waitFor("next page", () -> rows(rv, R.id.tv).get(0).equals("冒险岛物语"));
        // Cells on the turned page still open their game: 龙域传说 leads to gid 1 with an empty
        // gametype.
        tap(rv, "龙域传说");
        assertGame(main, "1", "");
    }

    @Test
    public void floatingButtonsOpenFirstPayAndService() {
        View page = home();
        // Logged out, iv_server opens LoginActivity.
        page.findViewById(R.id.iv_server).performClick();
        started(main, LoginActivity.class);
        login("longli01", "abc123");
        // Only the prefix is compared because the imei value follows it in the Newwelfare URL,
        // after the username of the logged-in account.
        page.findViewById(R.id.iv_first_pay).performClick();
        H5WebActivity web = next(main, H5WebActivity.class);
        String url = loadedUrl(web.findViewById(R.id.wv));
        assertTrue(url, url.startsWith(BackendServer.data().base + "Activity/index/Newwelfare?username=longli01&imei="));
        // Once logged in, iv_server opens ServiceActivity, which shows 在线客服.
        page.findViewById(R.id.iv_server).performClick();
        assertNotNull(find(next(main, ServiceActivity.class), "在线客服"));
    }

    @Test
    public void event370ReloadsThePage() {
        home();
        int before = requests(HOME);
        // Event 370 posted on the default EventBus must cause at least one more index request.
        EventBus.getDefault().post(new EventCenter(370));
        waitFor("reload", () -> requests(HOME) > before);
    }

    @Test
    public void skinEventReskinsTheHomeTabPages() {
        View page = home();
        // The rebate page is opened before the skin event so that it is reskinned as well.
        View rebate = openTab("独家高返", 3);
        // The header reads 独家高反, unlike the tab title 独家高返.
        waitFor("rebate header", () -> find(rebate, "独家高反") != null);
        // The skin is saved first, then event 140 is posted; idle() runs the work queued on the
        // main looper before any drawable is compared.
        prefs().save("my_skin", "1");
        EventBus.getDefault().post(new EventCenter(140));
        idle();
        assertBackground(R.drawable.gray_gradient22, ((ImageView) page.findViewById(R.id.iv_bg)).getDrawable());
        // Page 1 is the ranking page, and its tabLayout background changes with the skin too.
        assertBackground(R.drawable.gray_gradient22, page(1).findViewById(R.id.tabLayout).getBackground());
        assertBackground(R.drawable.img_high_score_title_bg2, find(rebate, "独家高反").getBackground());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void shortClubListAndNoServerSectionRenderTurnAndReskin() {
        BackendServer s = BackendServer.startOnce();
        BackendServer.Handler h = s.routes.get("longliapp/game/indexyy");
        // The wrapped handler calls the normal one and then edits its reply: serverSoon is dropped
        // and the hangUpGame list keeps four games, so the page must render with no pre-open data
        // and a club list shorter than one page.
        s.routes.put("longliapp/game/indexyy", r -> {
            Map<String, Object> reply = (Map<String, Object>) h.handle(r);
            JsonObject data = (JsonObject) reply.get("data");
            data.remove("serverSoon");
            JsonArray games = data.getAsJsonObject("hangUpGame").getAsJsonArray("list");
            while (games.size() > 4) games.remove(4);
            return reply;
        });
        View club = home().findViewById(R.id.ll_club_5);
        RecyclerView rv = club.findViewById(R.id.rv);
        List<String> first = Arrays.asList("龙域传说", "星辰战纪", "王城霸业", "剑影仙途");
        assertEquals(first, rows(rv, R.id.tv));
        // With only four games there is no next page, so three turns leave the same four rows.
        for (int i = 0; i < 3; i++) tap(club, "换一换");
        assertEquals(first, rows(rv, R.id.tv));
        prefs().save("my_skin", "1");
        EventBus.getDefault().post(new EventCenter(140));
        idle();
        // After the reskin the club background is bg_home_club_list_12, and the rows are
        // unchanged.
        assertBackground(R.mipmap.bg_home_club_list_12, ((ImageView) club.findViewById(R.id.iv_bg)).getDrawable());
        assertEquals(first, rows(club.findViewById(R.id.rv), R.id.tv));
    }

    /**
     * Drawables loaded from one resource share a ConstantState, so equal states show that d came
     * from res even when d is a different Drawable object.
     */
    private void assertBackground(int res, Drawable d) {
        assertTrue(d.getConstantState() == main.getResources().getDrawable(res, null).getConstantState());
    }
}
