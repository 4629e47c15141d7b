/*
 * Checks the shell of MainActivity: the bottom tabs in both skins, the notice shown at most once a
 * day, the update dialog and its download, a promoted game opened on window focus, EventBus events
 * that switch pages, reskin and reload the user, the double-back exit, the home tab's five pages
 * with video pausing, and the no-network screen. Each test launches MainActivity through main(),
 * which grants permissions first. Dialogs are found among Robolectric's shown dialogs by their
 * text, and bottom icons are compared by the resource they were created from.
 */
package com.box.longli.start;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.box.longli.AppTest;
import com.box.longli.R;
import com.box.longli.activity.NetWorkErrorActivity;
import com.box.longli.activity.main.GameDetail.GameDetailActivity;
import com.box.longli.activity.main.MainActivity;
import com.box.longli.domain.EventCenter;
import com.box.longli.domain.GameDetailResult;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

import static com.box.longli.start.SplashTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MainShellTest extends AppTest {

    static MainActivity main() {
        grant();
        return launch(MainActivity.class);
    }

    /** A showing dialog (of those shown) with this title, or null. */
    static Dialog shown(String title) {
        // Dismissed dialogs remain in ShadowDialog's list, so isShowing filters them out before
        // the decor view is searched for the title.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && find(d.getWindow().getDecorView(), title) != null) return d;
        }
        return null;
    }

    /**
     * Returns the resource id that the bottom-bar image's drawable was created from, as read
     * through Robolectric's drawable shadow.
     */
    static int icon(MainActivity m, int id) {
        return shadowOf(((ImageView) m.findViewById(R.id.ll_bottom).findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    static int color(int id) {
        return RuntimeEnvironment.getApplication().getColor(id);
    }

    @Test
    public void bottomTabsSwitchPagesWithTheSelectedIconAndColourInBothSkins() {
        int[] tabs = {R.id.ll_gift, R.id.ll_video, R.id.ll_message, R.id.ll_user, R.id.ll_game};
        int[] icons = {R.id.ib_gift, R.id.iv_func, R.id.ib_message, R.id.ib_user, R.id.ib_game};
        int[] texts = {R.id.tv_gift, R.id.tv_deduction, R.id.tv_deal, R.id.tv_user, R.id.tv_game};
        // selected[skin][i] is the icon expected for tab i when my_skin is 0 or 1.
        int[][] selected = {{R.mipmap.bottom_game_selected, R.mipmap.bottom_deduction_selected, R.mipmap.bottom_chat_selected,
                R.mipmap.bottom_message_selected, R.mipmap.bottom_homepage_selected},
                {R.mipmap.bottom_game_selected2, R.mipmap.bottom_deduction_selected2, R.mipmap.bottom_chat_selected2,
                        R.mipmap.bottom_message_selected2, R.mipmap.bottom_homepage_selected2}};
        for (int skin = 0; skin < 2; skin++) {
            prefs().save("my_skin", String.valueOf(skin));
            MainActivity m = main();
            for (int i = 0; i < 5; i++) {
                // Tab i selects pager item (i + 1) % 5: ll_gift, the first, gives item 1, and
                // ll_game, the last, gives item 0.
                m.findViewById(tabs[i]).performClick();
                idle();
                assertEquals((i + 1) % 5, MainActivity.mViewPager.getCurrentItem());
                assertEquals(selected[skin][i], icon(m, icons[i]));
                // The selected text colour is new_primary_color in skin 1; in skin 0 it is
                // bool_orange for ll_game (i == 4) and bool_yellow for the others.
                assertEquals(color(skin == 1 ? R.color.new_primary_color : i == 4 ? R.color.bool_orange : R.color.bool_yellow),
                        ((TextView) m.findViewById(R.id.ll_bottom).findViewById(texts[i])).getCurrentTextColor());
                // The following tab, (i + 1) % 5, is unselected and grey; for i = 4 that is tab 0.
                assertEquals(color(R.color.common_text_gray_l), ((TextView) m.findViewById(R.id.ll_bottom).findViewById(texts[(i + 1) % 5])).getCurrentTextColor());
            }
        }
    }

    @Test
    public void noticeShowsAtMostOnceIn24Hours() {
        main();
        // The notice dialog shows the server data's notice text.
        waitFor("the notice", () -> shown("公告") != null);
        assertNotNull(find(shown("公告").getWindow().getDecorView(), BackendServer.data().root.get("notice").getAsString()));
        // A second launch within 24 hours sends no new boxnotice request.
        int asked = requests("LongliApp/BoxSets/boxnotice");
        main();
        assertEquals(asked, requests("LongliApp/BoxSets/boxnotice"));
        // Setting the stored time to 86400000 ms plus 1000 ms in the past makes the next launch
        // ask again, which gives one request more than before.
        prefs().save("main_show_notice_time", String.valueOf(System.currentTimeMillis() - 86400000L - 1000));
        main();
        waitFor("the notice again", () -> requests("LongliApp/BoxSets/boxnotice") == asked + 1);
    }

    @Test
    public void newerVersionShowsTheUpdateDialogWhoseButtonDownloadsWithProgress() {
        MainActivity m = main();
        waitFor("the update dialog", () -> shown("发现新版本") != null);
        Dialog d = shown("发现新版本");
        assertNotNull(find(d.getWindow().getDecorView(), "新增交易筛选"));
        TextView submit = d.findViewById(R.id.tv_submit);
        // Submitting starts the download, and the dialog closes once the download ends.
        submit.performClick();
        waitFor("the download", () -> !d.isShowing());
        // The bar reads 10000 after the download, the APK was requested from the server, and an
        // install intent with the package-archive MIME type is started.
        assertEquals(10000, ((ProgressBar) d.findViewById(R.id.progress)).getProgress());
        assertNotNull(BackendServer.last("portalapp/apk/longli-update.apk"));
        Intent install = shadowOf(m).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void promotedGameOpensTheGameScreen() {
        // Adds an extend entry with agent default and gid 3 to the server data, for MainActivity
        // to open as a promoted game.
        JsonObject extend = new JsonObject();
        extend.addProperty("agent", "default");
        extend.addProperty("gid", "3");
        BackendServer.data().list("extend").add(extend);
        MainActivity m = main();
        // The promoted game opens when the window gains focus, so the test makes that call by
        // hand.
        m.onWindowFocusChanged(true);
        assertEquals("3", started(m, GameDetailActivity.class).getStringExtra("gid"));
    }

    @Test
    public void eventsSwitchTabsAndHallPagesChangeSkinReloadTheUserAndHideTheBadge() {
        login("longli01", "abc123");
        MainActivity m = main();
        TextView badge = m.findViewById(R.id.tv_message_count);
        waitFor("the badge", () -> badge.getVisibility() == View.VISIBLE);
        assertEquals("2", badge.getText().toString()); // the unread messages 81 and 82 of the data file
        ViewPager hall = m.findViewById(R.id.viewPager);
        // Each row is {event code, main pager item, hall pager item}: 10 gives main item 1 with
        // hall page 3, and 60 gives main item 2 with hall page 1.
        int[][] cases = {{10, 1, 3}, {100, 1, 0}, {110, 1, 1}, {60, 2, 1}};
        for (int[] c : cases) {
            // Sticky posts are used, and idle() lets the handler run before the pager positions
            // are read.
            EventBus.getDefault().postSticky(new EventCenter<>(c[0], ""));
            idle();
            assertEquals(c[1], MainActivity.mViewPager.getCurrentItem());
            assertEquals(c[2], hall.getCurrentItem());
        }
        // Event 290 hides the badge with no idle() before the check. Both 50 and 150 reload the
        // user, after which the badge shows again.
        for (int reload : new int[]{50, 150}) {
            EventBus.getDefault().postSticky(new EventCenter<>(290));
            assertEquals(View.GONE, badge.getVisibility());
            EventBus.getDefault().postSticky(new EventCenter<>(reload));
            waitFor("the user again", () -> badge.getVisibility() == View.VISIBLE);
        }
        // No idle() runs before the check, so event 140 must reskin the bottom bar during the post
        // itself.
        EventBus.getDefault().postSticky(new EventCenter<>(140));
        assertEquals(R.mipmap.bottom_message_selected2, icon(m, R.id.ib_user));
    }

    @Test
    public void backTwiceWithin2sExits() {
        MainActivity m = main();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press only shows the 再按一次退出程序 toast.
        m.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", toast());
        try {
            // Waiting 2.1 s, past the 2 s window, makes the next press count as a first press
            // again: it shows the toast and the activity does not finish.
            Thread.sleep(2100);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        ShadowToast.reset();
        m.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", toast());
        assertFalse(m.isFinishing());
        SecurityManager sm = System.getSecurityManager();
        // checkExit throws, which turns the app's System.exit into an exception the test can
        // catch. The empty checkPermission allows everything else the test does.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission p) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // A press within 2 s of the previous one reaches System.exit(0), which shows up here
            // as the message exit 0.
            m.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            fail("no exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(sm);
        }
        // The activity is already finishing, so finish() was called before the exit.
        assertTrue(m.isFinishing());
    }

    @Test
    public void homeTabPagesItsFiveFragmentsAndPausesTheVideoWhenHidden() {
        MainActivity m = main();
        TabLayout tabs = m.findViewById(R.id.tab_main);
        ViewPager pages = m.findViewById(R.id.vp_main);
        String titles = "";
        for (int i = 0; i < tabs.getTabCount(); i++) titles += tabs.getTabAt(i).getText() + " ";
        assertEquals("推荐 排行 高分必玩 独家高返 活动 ", titles);
        tabs.getTabAt(2).select();
        idle();
        assertEquals(2, pages.getCurrentItem());
        // A player built on its own is started so the test can watch pausing on tab changes; it is
        // not placed in any page.
        StandardGSYVideoPlayer video = new StandardGSYVideoPlayer(m);
        video.setUp("v.mp4", false, "");
        video.startPlayLogic();
        // Leaving the home tab through ll_gift pauses the video.
        m.findViewById(R.id.ll_gift).performClick();
        idle();
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_PAUSE, video.getCurrentState());
        // Coming back through ll_game leaves the player in CURRENT_STATE_PREPAREING.
        m.findViewById(R.id.ll_game).performClick();
        idle();
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_PREPAREING, video.getCurrentState());
        // Selecting the home tab's top tab 1 pauses it again.
        tabs.getTabAt(1).select();
        idle();
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_PAUSE, video.getCurrentState());
        png(m, "start-home");
    }

    @Test
    public void lostNetworkOpensTheErrorScreenWhoseRetryReloadsOrReopensTheGame() {
        MainActivity m = main();
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // The connectivity shadow reports a disconnected Wi-Fi network, and the
        // CONNECTIVITY_ACTION broadcast makes MainActivity open NetWorkErrorActivity.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        m.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        NetWorkErrorActivity error = next(m, NetWorkErrorActivity.class);
        click(error, "重新连接");
        // With no game event pending, the retry button finishes the error screen and leaves event
        // 370 as the sticky EventCenter.
        assertTrue(error.isFinishing());
        assertEquals(370, EventBus.getDefault().getStickyEvent(EventCenter.class).getEventCode()); // the home page reloads on it (HomePageTest.event370ReloadsThePage)

        // After a sticky event 360 that carries game 4, a new error screen's retry opens
        // GameDetailActivity for gid 4 instead.
        GameDetailResult.DataBean game = new Gson().fromJson("{\"id\":\"4\",\"yxtype\":\"1\"}", GameDetailResult.DataBean.class);
        EventBus.getDefault().postSticky(new EventCenter<>(360, game));
        NetWorkErrorActivity gameError = launch(NetWorkErrorActivity.class);
        click(gameError, "重新连接");
        Intent open = shadowOf(gameError).getNextStartedActivity();
        assertEquals(GameDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("4", open.getStringExtra("gid"));
    }
}
