/*
 * Drives the native game detail screen against the test backend. It checks the header, intro tab
 * and video for game 1; the download button going from queued through paused to install and its
 * removal in the manager; the update and open offers once a matching package is installed;
 * collecting; booking with a calendar reminder; login-gated buttons; a download started by a login
 * event; the sell button; and an ad launch of an H5 game. Each test opens games through openGame
 * so a page is loaded before its buttons are pressed, and reads BackendServer to check what the
 * app sent and stored.
 */
package com.box.longli.detail;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.box.longli.R;
import com.box.longli.activity.forpublic.ImageActivity;
import com.box.longli.activity.function.dedution.FirstPayAwardActivity;
import com.box.longli.activity.function.invate.InvateActivity;
import com.box.longli.activity.function.login.LoginActivity;
import com.box.longli.activity.main.GameDetail.GameDetailActivity;
import com.box.longli.activity.main.GameDetail.GameIntroduceFragment;
import com.box.longli.activity.main.GameDetail.WriteCommentsActivity;
import com.box.longli.activity.main.GameDetail.shentu.ShenTuSellActivity;
import com.box.longli.activity.main.h5.H5GameWebActivity;
import com.box.longli.activity.main.download.GameManageActivity;
import com.box.longli.domain.EventCenter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.JsonObject;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

import server.BackendServer;
import server.Data;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class GameDetailTest extends DetailTest {
    /**
     * Both storage permissions are granted before any download so the APK file can be written.
     */
    static final String[] STORAGE = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    @Test
    public void headerIntroAndVideoShowTheServersGame() {
        GameDetailActivity a = openGame("1", "");
        // Every string must be the exact text of some visible view, so any change in formatting,
        // such as the spacing in the category and size line, fails the test.
        for (String t : new String[]{"龙域传说", "魔幻 MMO  356M", "12.5万", "9.2", "2人评分", "上线送VIP8", "每日充值返利", "1折",
                "续充5折", "60元", "共2张", "详情", "福利", "开服", "社区", "交易", "下载"}) {
            assertFalse(t, all(a.getWindow().getDecorView(), t).isEmpty());
        }
        assertEquals(4, ((RatingBar) a.findViewById(R.id.rating)).getRating(), 0);
        StandardGSYVideoPlayer player = a.findViewById(R.id.video_game);
        assertEquals(View.VISIBLE, player.getVisibility());
        // The player must point at the video file the backend serves for game 1 under its base
        // address.
        assertEquals(BackendServer.data().base + "portalapp/video/game_1.mp4", player.getUrl());

        View intro = tab(a, "详情", GameIntroduceFragment.class);
        assertNotNull(find(intro, "经典魔幻角色扮演，百人同屏团战。"));
        RecyclerView pics = intro.findViewById(R.id.rv_pic);
        assertEquals(3, pics.getAdapter().getItemCount());
        ((AppBarLayout) a.findViewById(R.id.game_detail_appbar)).setExpanded(false, false);
        // Collapsing the app bar without animation and settling the looper brings the intro into
        // view for the screenshot saved by png.
        idle();
        png(a, "detail_intro");
        // Clicking the second picture (position 1) must open the viewer at index 1 with a URL list
        // whose second entry is shot_1_2.png, so index and list stay aligned.
        pics.findViewHolderForAdapterPosition(1).itemView.performClick();
        ImageActivity image = next(a, ImageActivity.class);
        assertEquals(1, image.getIntent().getIntExtra("index", -1));
        assertTrue(image.getIntent().getStringArrayExtra("imgurl")[1].endsWith("shot_1_2.png"));
        // The viewer must actually load a drawable, not merely receive the URL.
        waitFor("image", () -> ((ImageView) image.findViewById(R.id.iv_image)).getDrawable() != null);
    }

    @Test
    public void downloadWaitsPausesContinuesReachesInstallAndManageDeletesIt() {
        login("longli01", "abc123");
        grant(STORAGE);
        GameDetailActivity a = openGame("1", "");
        Button button = a.findViewById(R.id.tv_download);
        assertEquals("下载", button.getText().toString());
        // Three dummy tasks block on this latch and occupy OkDownload's pool threads, so the
        // game's own task is queued behind them instead of starting.
        CountDownLatch busy = new CountDownLatch(1);
        for (int i = 0; i < 3; i++) {
            // The task is given an empty Progress; its run only waits on the latch and downloads
            // nothing.
            OkDownload.getInstance().getThreadPool().execute(new DownloadTask(new Progress()) {
                public void run() {
                    try {
                        // Interruption ends the wait quietly and frees the thread.
                        busy.await();
                    } catch (InterruptedException ignored) {
                    }
                }
            });
        }
        button.performClick();
        // The first click queues the task behind the busy threads, so the label must reach 等待
        // (waiting).
        waitFor("queued", () -> "等待".equals(button.getText().toString()));
        // A second click while queued pauses it, giving 继续下载 (continue download).
        button.performClick();
        waitFor("paused", () -> "继续下载".equals(button.getText().toString()));
        // Releasing the latch frees the pool threads before the third click resumes, so the
        // download can now finish and the label becomes 安装 (install).
        busy.countDown();
        button.performClick();
        waitFor("download", () -> "安装".equals(button.getText().toString()));
        assertEquals("1", BackendServer.last("LongliApp/one/game").param("gid"));
        // The task is found under the tag "1", the game id; the saved file takes the served APK's
        // name and must hold all 65536 bytes.
        File apk = new File(OkDownload.getInstance().getTask("1").progress.filePath);
        assertEquals("longyu.apk", apk.getName());
        assertEquals(65536, apk.length());
        // Tapping install on a finished download must start an ACTION_VIEW intent with the APK
        // MIME type, the platform's request to the package installer.
        button.performClick();
        idle();
        Intent install = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());

        a.findViewById(R.id.iv_download).performClick();
        GameManageActivity m = next(a, GameManageActivity.class);
        View root = m.getWindow().getDecorView();
        // The manager row must show the game name and its install state before its buttons are
        // used.
        waitFor("task row", () -> find(root, "龙域传说") != null && !all(root, "安装").isEmpty());
        png(m, "detail_manage");
        tapExact(root, "管理");
        assertFalse(all(root, "取消").isEmpty());
        tapExact(root, "删除");
        // Confirming the delete dialog with its positive button must remove the file, the
        // in-memory task and the stored record for tag 1, and drop the row from the list.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(apk.exists());
        assertNull(OkDownload.getInstance().getTask("1"));
        assertNull(DownloadManager.getInstance().get("1"));
        assertNull(find(root, "龙域传说"));
    }

    @Test
    public void finishedDownloadOfAnInstalledGameOffersUpdateOrOpen() {
        login("longli01", "abc123");
        grant(STORAGE);
        // Game 5 is downloaded once so a finished APK exists before its package is installed.
        Button button = openGame("5", "").findViewById(R.id.tv_download);
        button.performClick();
        waitFor("download", () -> "安装".equals(button.getText().toString()));
        // With version 19 of the package installed the page offers 更新 (update); after version 20
        // is installed it offers 打开 (open).
        install("com.example.wangcheng", 19);
        Button update = openGame("5", "").findViewById(R.id.tv_download);
        assertEquals("更新", update.getText().toString());
        update.performClick();
        waitFor("update", () -> "安装".equals(update.getText().toString()));
        // Updating downloads the APK again, so exactly two requests for wangcheng.apk must reach
        // the server: the first download and the update.
        assertEquals(2, BackendServer.requests().stream().filter(r -> r.path.endsWith("wangcheng.apk")).count());
        // the task deleted in the download manager while the page still offers the update
        Button again = openGame("5", "").findViewById(R.id.tv_download);
        assertEquals("更新", again.getText().toString());
        // The task and its file are removed while the page still shows update, so the button has
        // to create a new task rather than reuse the old one.
        OkDownload.getInstance().getTask("5").remove(true);
        again.performClick();
        waitFor("update of a deleted task", () -> "安装".equals(again.getText().toString()));
        install("com.example.wangcheng", 20);
        assertEquals("打开", ((Button) openGame("5", "").findViewById(R.id.tv_download)).getText().toString());
        // Removed again so the download record and file of game 5 are not left behind.
        OkDownload.getInstance().getTask("5").remove(true);
    }

    @Test
    public void collectTogglesOnTheServer() {
        login("longli01", "abc123");
        GameDetailActivity a = openGame("2", "");
        View collect = a.findViewById(R.id.tv_collect);
        assertFalse(collect.isSelected());
        collect.performClick();
        // The toast, the selected state and the server's collection row for uid 1001 must all
        // agree after one click.
        toastSays("收藏成功");
        assertTrue(collect.isSelected());
        assertEquals("2", Data.str(BackendServer.data().find("collections", "uid", "1001"), "gid"));

        // Reopening reads the collected state back from the server, so the new page starts
        // selected.
        View again = openGame("2", "").findViewById(R.id.tv_collect);
        assertTrue(again.isSelected());
        again.performClick();
        toastSays("已取消收藏");
        assertFalse(again.isSelected());
        // Uncollecting must delete the server row, not just change the view.
        assertNull(BackendServer.data().find("collections", "uid", "1001"));
    }

    @Test
    public void bookingWritesAndRemovesTheCalendarReminder() {
        // The fake calendar is registered before the page books, so the reminder event lands in
        // its events table.
        FakeCalendar cal = calendar();
        login("longli01", "abc123");
        GameDetailActivity a = openGame("6", "MakePointGame");
        TextView booking = a.findViewById(R.id.tv_booking);
        // The label has a line break between its two words, and the whole text is compared.
        assertEquals("开启\n预约", booking.getText().toString());
        booking.performClick();
        waitFor("booked", () -> "取消\n预约".equals(booking.getText().toString()));
        assertEquals("6", Data.str(BackendServer.data().find("bookings", "uid", "1001"), "gid"));
        // Booking writes exactly one calendar event, titled with the game name and the
        // launch-reminder suffix.
        assertEquals(Arrays.asList("天空之翼-首发上线提醒"), cal.titles());
        booking.performClick();
        waitFor("unbooked", () -> "开启\n预约".equals(booking.getText().toString()));
        assertNull(BackendServer.data().find("bookings", "uid", "1001"));
        // Cancelling must delete the calendar event as well as the server booking.
        assertTrue(cal.titles().isEmpty());
    }

    @Test
    public void buttonsNeedLoginAndOpenTheirScreens() {
        // While logged out, collect, download and share each open the login screen instead of
        // acting.
        GameDetailActivity a = openGame("1", "");
        a.findViewById(R.id.tv_collect).performClick();
        next(a, LoginActivity.class);
        a.findViewById(R.id.tv_download).performClick();
        next(a, LoginActivity.class);

        a.findViewById(R.id.iv_share).performClick();
        next(a, LoginActivity.class);
        // After login, share opens the invite screen instead.
        login("longli01", "abc123");
        a.findViewById(R.id.iv_share).performClick();
        next(a, InvateActivity.class);
        a.findViewById(R.id.tv_comment).performClick();
        idle();
        // The comment screen receives the game id and the game name as extras.
        WriteCommentsActivity w = next(a, WriteCommentsActivity.class);
        assertEquals("1", w.getIntent().getStringExtra("gid"));
        assertEquals("龙域传说", w.getIntent().getStringExtra("gameName"));
        a.findViewById(R.id.rl_deduction).performClick();
        idle();
        // The deduction row posts a sticky EventCenter with code 300 and data "1" before the
        // first-pay award screen opens; a sticky event stays available to subscribers that
        // register later.
        EventCenter sticky = EventBus.getDefault().getStickyEvent(EventCenter.class);
        assertEquals(300, sticky.getEventCode());
        assertEquals("1", sticky.getData());
        next(a, FirstPayAwardActivity.class);
    }

    @Test
    public void loginEventStartsThePendingDownloadAndEvent80ClearsTheLabel() {
        grant(STORAGE);
        GameDetailActivity a = openGame("2", "");
        Button button = a.findViewById(R.id.tv_download);
        // Clicking download while logged out opens login; logging in must then start the download
        // without another click, which the task under tag "2" shows.
        button.performClick();
        next(a, LoginActivity.class);
        login("longli01", "abc123");
        waitFor("the download after login", () -> OkDownload.getInstance().getTask("2") != null);
        assertEquals("2", BackendServer.last("LongliApp/one/game").param("gid"));
        EventBus.getDefault().post(new EventCenter<>(80));
        assertEquals("", button.getText().toString());
    }

    @Test
    public void sellButtonOfItsGameAsksForLoginThenOpensTheSellScreen() {
        // A copy of game 1 is added under id 6788, and the sell button must be visible on its
        // page.
        JsonObject game = BackendServer.data().find("games", "id", "1").deepCopy();
        game.addProperty("id", "6788");
        BackendServer.data().list("games").add(game);
        GameDetailActivity a = openGame("6788", "");
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_sell).getVisibility());
        a.findViewById(R.id.btn_sell).performClick();
        next(a, LoginActivity.class);
        login("longli01", "abc123");
        a.findViewById(R.id.btn_sell).performClick();
        assertEquals("6788", next(a, ShenTuSellActivity.class).getIntent().getStringExtra("gid"));
    }

    @Test
    public void adClickOnAnH5GameStartsItAndItsStartButtonOpensTheGamePage() {
        login("longli01", "abc123");
        // The intent copies an ad click: gametype 4 with isAdvClick true, and the test expects the
        // page to start the H5 game by itself once loaded.
        Intent ad = new Intent(RuntimeEnvironment.getApplication(), GameDetailActivity.class)
                .putExtra("gid", "4").putExtra("gametype", "4").putExtra("isAdvClick", true);
        GameDetailActivity a = launch(GameDetailActivity.class, ad);
        waitFor("game 4", () -> find(a, "人评分") != null);
        H5GameWebActivity web = next(a, H5GameWebActivity.class);
        assertEquals("萌宠消消乐", web.getIntent().getStringExtra("game_name"));
        a.findViewById(R.id.tv_download).performClick();
        // The page's start button must open the same web URL as the automatic launch.
        assertEquals(web.getIntent().getStringExtra("web_url"), next(a, H5GameWebActivity.class).getIntent().getStringExtra("web_url"));
    }
}
