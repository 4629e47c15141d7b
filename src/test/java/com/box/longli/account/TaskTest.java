/*
 * Tests the task centre and the screens it opens: sign-in, daily and novice tasks, trial play and
 * gift-code redemption. Each test first creates a logged-in user with chosen fields and seeds
 * backend tables. It then reaches the screens by tapping as a user would and checks texts, started
 * intents, toasts and the gold balance stored on the server. The static helpers open the centre
 * through MainActivity's user tab and read laid-out list items. They also replay Android's pause
 * and resume cycle so the centre reloads. Emulator refusals are triggered by swapping
 * Build.FINGERPRINT and restoring it before the next request.
 */
package com.box.longli.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.box.longli.AppTest;
import com.box.longli.R;
import com.box.longli.activity.function.PtbCoinCash.CoinExchangeActivity;
import com.box.longli.activity.function.login.LoginActivity;
import com.box.longli.activity.main.MainActivity;
import com.box.longli.activity.task.DailyTaskActivity;
import com.box.longli.activity.task.SignActivity;
import com.box.longli.activity.task.TaskActivity;
import com.box.longli.activity.task.TaskTryActivity;
import com.box.longli.domain.EventCenter;
import com.box.longli.service.AppService;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import server.BackendServer;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.Data.str;

public class TaskTest extends AppTest {

    /**
     * Setting this fingerprint through ShadowBuild makes the app take its emulator branch. Each
     * test restores the real fingerprint right after.
     */
    private static final String EMULATOR = "generic/sdk_gphone_x86/generic_x86:11/RSR1.201013.001/6903271:userdebug/dev-keys";

    /** A new user with these fields, logged in; its uid. */
    static String newUser(String... fields) {
        // loggedIn creates and logs in a user from field/value pairs, and the uid is read from the
        // returned record.
        return get(loggedIn(fields), "uid");
    }

    static String daysAgo(int n) {
        // now takes an offset in seconds, at 86400 per day. For example, daysAgo(2) passes
        // -172800. The long literal makes the product long.
        return now(-n * 86400L);
    }

    static String gold(String uid) {
        // The balance is read from the server's user record, not the screen, so it proves the
        // server changed it.
        return get(BackendServer.data().user(uid), "goldcoin");
    }

    /** The user tab's task entry; the controller lets the test pause and resume the centre as Android does. */
    static ActivityController<TaskActivity> openCentre() {
        MainActivity main = launch(MainActivity.class);
        tap(main, R.id.ll_user);
        tap(main, R.id.tv_task);
        Intent i = shadowOf(main).getNextStartedActivity();
        assertEquals(TaskActivity.class.getName(), i.getComponent().getClassName());
        // The started intent is built with a controller instead of launch(), so tests can pause
        // and resume the centre later.
        ActivityController<TaskActivity> c = Robolectric.buildActivity(TaskActivity.class, i).setup();
        idle();
        return c;
    }

    static void comeBack(ActivityController<TaskActivity> c) {
        // The full stop, restart and resume cycle makes the centre run onResume again, which asks
        // the server for gold and states once more.
        c.pause().stop().restart().start().resume();
        idle();
    }

    /** An item view of a list, after the window has laid out the list's latest data. */
    static View item(Activity a, int listId, int position) {
        View root = a.getWindow().getDecorView();
        // Measuring and laying out the decor view at its current size makes the RecyclerView bind
        // holders for newly arrived data. Without that, findViewHolderForAdapterPosition may
        // return null.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        return ((RecyclerView) a.findViewById(listId)).findViewHolderForAdapterPosition(position).itemView;
    }

    static int count(Activity a, int listId) {
        // The adapter count reflects the data even before the list has been laid out.
        return ((RecyclerView) a.findViewById(listId)).getAdapter().getItemCount();
    }

    static void redeem(Activity a, String code) {
        // rl_5 opens the gift-code dialog, which is then the latest dialog shown. ok() confirms
        // the typed code.
        tap(a, R.id.rl_5);
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_input)).setText(code);
        ok(d);
    }

    @Test
    public void taskCentreShowsServerStatesAndGoldAndOpensItsEntries() {
        String uid = newUser("goldcoin", "150");
        // A sign-in row dated today makes the centre report sign-in as done, while the daily and
        // novice tasks stay not done.
        row("signins", "uid", uid, "time", daysAgo(0));
        TaskActivity t = openCentre().get();
        // gold and task states come in two replies
        waitFor("gold and states", () -> "150".equals(text(t, R.id.taskcenter_tv_goidnum)) && "已完成".equals(text(t, R.id.taskcenter_tv_qd_finish)));
        assertEquals(View.GONE, t.findViewById(R.id.taskcenter_img_qd_finish).getVisibility());
        assertEquals("未完成", text(t, R.id.taskcenter_tv_task_finish));
        assertEquals("未完成", text(t, R.id.taskcenter_tv_novice_finish));
        png(t, "task_centre");

        // The balance is changed directly on the server, so seeing 175 proves the refresh button
        // refetches.
        BackendServer.data().user(uid).addProperty("goldcoin", "175");
        tap(t, R.id.tv_refresh);
        waitFor("refreshed gold", () -> "175".equals(text(t, R.id.taskcenter_tv_goidnum)));

        tap(t, R.id.taskcenter_rl_qd);
        started(t, SignActivity.class);
        tap(t, R.id.taskcenter_rl_task);
        // Daily and novice both open DailyTaskActivity and are told apart by the type extra, 0 or
        // 1. The uid is passed along too.
        Intent daily = started(t, DailyTaskActivity.class);
        assertEquals(0, daily.getIntExtra("type", -1));
        assertEquals(uid, daily.getStringExtra("uid"));
        tap(t, R.id.taskcenter_rl_novice);
        assertEquals(1, started(t, DailyTaskActivity.class).getIntExtra("type", -1));
        tap(t, R.id.taskcenter_try_task);
        started(t, TaskTryActivity.class);
        tap(t, R.id.tv_exchange);
        started(t, CoinExchangeActivity.class);
        tap(t, R.id.taskcenter_tv_goldcoinuse);
        started(t, CoinExchangeActivity.class);
    }

    @Test
    public void afterLogoutEveryTaskCentreTapOpensLogin() {
        newUser("goldcoin", "30");
        BackendServer.clearRequests();
        ActivityController<TaskActivity> c = openCentre();
        TaskActivity t = c.get();
        // lazyLoad and onResume both ask; both replies are in before the user logs out.
        waitFor("both replies", () -> requests("LongliApp/GoldCoin/getcoin") == 2 && "30".equals(text(t, R.id.taskcenter_tv_goidnum)));
        // Idles the main looper for 300 ms of wall time, so callbacks still queued from those
        // replies run before the logout.
        long end = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < end) idle();
        c.pause().stop();
        AppService.logout();
        // Logout blanks both the isLogined and uid preferences.
        assertEquals("", prefs().get("isLogined"));
        assertEquals("", prefs().get("uid"));
        BackendServer.clearRequests();
        c.restart().start().resume();
        idle();
        // After resuming while logged out, the centre shows 0 gold. Each listed entry then starts
        // LoginActivity instead of its own screen.
        assertEquals("0", text(t, R.id.taskcenter_tv_goidnum));
        int[] taps = {R.id.taskcenter_rl_qd, R.id.taskcenter_rl_task, R.id.taskcenter_rl_novice, R.id.taskcenter_try_task,
                R.id.tv_refresh, R.id.taskcenter_tv_goldcoinuse, R.id.btn_user_center, R.id.rl_5, R.id.rl_6, R.id.tv_exchange};
        for (int id : taps) {
            tap(t, id);
            started(t, LoginActivity.class);
        }
        // Neither the resume nor any tap sent a request once the user was logged out.
        assertTrue(BackendServer.requests().isEmpty());
    }

    @Test
    public void giftCodeIsRefusedEmptyOrOnAnEmulatorAndGivesGoldOnce() {
        String uid = newUser("goldcoin", "10");
        TaskActivity t = openCentre().get();
        waitFor("gold", () -> "10".equals(text(t, R.id.taskcenter_tv_goidnum)));
        BackendServer.clearRequests();
        redeem(t, "");
        assertEquals("兑换码为空", toast());
        String fingerprint = Build.FINGERPRINT;
        ShadowBuild.setFingerprint(EMULATOR);
        redeem(t, "LONGLI2024");
        assertEquals("禁止模拟器领取，请用手机操作", toast());
        ShadowBuild.setFingerprint(fingerprint);
        // Both the empty code and the emulator case are refused before any redemption request is
        // sent.
        assertEquals(0, requests("LongliApp/shop/activgift_new"));

        // A valid code adds 100 gold (10 becomes 110), and the server records the redeeming uid
        // against the code.
        redeem(t, "LONGLI2024");
        toastSays("兑换成功");
        waitFor("new gold", () -> "110".equals(text(t, R.id.taskcenter_tv_goidnum)));
        assertEquals("110", gold(uid));
        assertEquals(uid, str(BackendServer.data().find("activity_codes", "code", "LONGLI2024"), "uid"));
        // Reusing the code is refused by the server and leaves the balance at 110.
        redeem(t, "LONGLI2024");
        toastSays("该兑换码已被使用");
        assertEquals("110", gold(uid));
    }

    @Test
    public void signInOncePerDayMarksTheDayAndBackPosts150() {
        String uid = newUser("goldcoin", "100");
        row("signins", "uid", uid, "time", daysAgo(1));
        row("signins", "uid", uid, "time", daysAgo(2)); // two days in a row: today gives sign_coins[2] = 15
        ActivityController<TaskActivity> c = openCentre();
        tap(c.get(), R.id.taskcenter_rl_qd);
        SignActivity a = next(c.get(), SignActivity.class);
        // A sign screen opened before the sign (as on a second phone) gets the server's refusal.
        SignActivity other = launch(SignActivity.class);
        LinearLayout week = a.findViewById(R.id.ll);
        waitFor("week and gold", () -> week.getChildCount() == 7 && "100".equals(text(a, R.id.tv_gold)));
        // Of the seven day icons, positions 4 and 5 are selected: yesterday and the day before.
        // They sit just before today at position 6, which is selected after signing below.
        for (int i = 0; i < 7; i++) assertEquals(i == 4 || i == 5, week.getChildAt(i).findViewById(R.id.iv).isSelected());
        assertEquals("今日+15", text(a, R.id.tv_tip));

        BackendServer.clearRequests();
        String fingerprint = Build.FINGERPRINT;
        ShadowBuild.setFingerprint(EMULATOR);
        tap(a, R.id.iv_sign);
        assertEquals("禁止模拟器签到，请用手机操作", toast());
        ShadowBuild.setFingerprint(fingerprint);
        // The emulator check refuses before any sign request is made.
        assertEquals(0, requests("LongliApp/Shop/signin"));

        tap(a, R.id.iv_sign);
        toastSays("签到成功，金币+15");
        waitFor("today marked", () -> week.getChildCount() == 7 && week.getChildAt(6).findViewById(R.id.iv).isSelected());
        assertTrue(a.findViewById(R.id.iv_sign).isSelected());
        // Signing adds 15 to the starting 100, giving 115 on the server.
        assertEquals("115", gold(uid));
        tap(a, R.id.iv_refresh);
        waitFor("new gold", () -> "115".equals(text(a, R.id.tv_gold)));
        png(a, "sign");
        tap(a, R.id.iv_sign);
        // A tap on an already signed day sends nothing, so the sign route still counts one
        // request.
        assertEquals(1, requests("LongliApp/Shop/signin"));

        // The second screen still shows today unsigned and sends its request. The server refuses,
        // and the balance stays at 115.
        tap(other, R.id.iv_sign);
        toastSays("今日已签到，明天再来吧");
        assertEquals("115", gold(uid));

        tap(a, R.id.iv_back);
        // Going back leaves a sticky event with code 150 and finishes the screen. After comeBack,
        // the centre reloads and shows sign-in done.
        assertEquals(150, EventBus.getDefault().getStickyEvent(EventCenter.class).getEventCode());
        assertTrue(a.isFinishing());
        comeBack(c);
        waitFor("centre marks the sign", () -> "已完成".equals(text(c.get(), R.id.taskcenter_tv_qd_finish)));
    }

    @Test
    public void signReplyWithoutAStatusOrAFailedRequestLeavesTheDayUnsigned() {
        newUser();
        SignActivity a = launch(SignActivity.class);
        waitFor("the week", () -> ((LinearLayout) a.findViewById(R.id.ll)).getChildCount() == 7);
        Map<String, BackendServer.Handler> routes = BackendServer.startOnce().routes;
        // The reply is built by BackendServer.result with "b" and a message. The app shows the
        // message as a toast but leaves the sign icon unselected.
        routes.put("longliapp/shop/signin", r -> BackendServer.result("b", "请稍后再试"));
        tap(a, R.id.iv_sign);
        toastSays("请稍后再试");
        assertFalse(a.findViewById(R.id.iv_sign).isSelected());
        routes.put("longliapp/shop/signin", r -> null);
        tap(a, R.id.iv_sign);
        // The test waits for the 404 and for the AsyncTask pool to have no active task, so the
        // app's failure handling has run. idle() then runs any UI work it posted.
        waitFor("the failed sign", () -> BackendServer.last("LongliApp/Shop/signin").status == 404
                && ((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() == 0);
        idle();
        assertFalse(a.findViewById(R.id.iv_sign).isSelected());
        routes.put("longliapp/shop/signin_log", r -> null);
        SignActivity failed = launch(SignActivity.class);
        waitFor("the failed week", () -> BackendServer.last("LongliApp/shop/signin_log").status == 404
                && ((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() == 0);
        idle();
        // A failed week request leaves the new sign screen with no day views at all.
        assertEquals(0, ((LinearLayout) failed.findViewById(R.id.ll)).getChildCount());
    }

    @Test
    public void dailyAndNoviceTasksComeFromTheServerAndClaimingMovesTheBalance() {
        // With these fields set, all three novice tasks can be claimed, giving 130 gold in total.
        String uid = newUser("mobile", "13500135000", "is_real", "1",
                "avatar", BackendServer.data().base + "portalapp/avatar/avatar_9.png");
        row("signins", "uid", uid, "time", daysAgo(0));
        ActivityController<TaskActivity> c = openCentre();
        TaskActivity t = c.get();
        tap(t, R.id.taskcenter_rl_task);
        DailyTaskActivity daily = next(t, DailyTaskActivity.class);
        waitFor("daily tasks", () -> count(daily, R.id.rv) == 3);
        assertEquals("每日任务", text(daily, R.id.navigation_title));
        String[] states = {"领取", "去完成", "去完成"};
        // Sign-in was done today, so row 0 offers 领取 (claim). The other two rows still show 去完成
        // (go do it).
        for (int i = 0; i < 3; i++) assertEquals(states[i], ((TextView) item(daily, R.id.rv, i).findViewById(R.id.taskitem_tv_state)).getText());
        assertTrue(texts(item(daily, R.id.rv, 0)).containsAll(asList("每日签到", "+10金币", "完成一次签到")));
        png(daily, "daily_tasks");

        BackendServer.clearRequests();
        item(daily, R.id.rv, 1).findViewById(R.id.taskitem_tv_state).performClick();
        idle();
        // Tapping a 去完成 row sends no claim request. Only a 领取 row claims.
        assertEquals(0, requests("LongliApp/shop/gettask"));
        item(daily, R.id.rv, 0).findViewById(R.id.taskitem_tv_state).performClick();
        toastSays("领取成功，金币+10");
        waitFor("row claimed", () -> texts(item(daily, R.id.rv, 0)).contains("已领取"));
        // Claiming the daily sign task moves the server balance from 0 to 10.
        assertEquals("10", gold(uid));

        tap(t, R.id.taskcenter_rl_novice);
        DailyTaskActivity novice = next(t, DailyTaskActivity.class);
        waitFor("novice tasks", () -> count(novice, R.id.rv) == 3);
        assertEquals("新手任务", text(novice, R.id.navigation_title));
        for (int i = 0; i < 3; i++) {
            final int p = i;
            item(novice, R.id.rv, p).findViewById(R.id.taskitem_tv_state).performClick();
            waitFor("novice claimed", () -> texts(item(novice, R.id.rv, p)).contains("已领取"));
        }
        // The three novice claims add 130 to the 10 already held, giving 140. After comeBack, the
        // centre shows 140 and novice done.
        assertEquals("140", gold(uid));
        comeBack(c);
        waitFor("centre", () -> "140".equals(text(t, R.id.taskcenter_tv_goidnum)) && "已完成".equals(text(t, R.id.taskcenter_tv_novice_finish)));
    }

    @Test
    public void tryPlayTasksAndRecordsComeFromTheServer() {
        String uid = newUser();
        // A seeded trial log with finished "2" shows as a completed record, not an in-progress
        // one.
        row("trial_logs", "uid", uid, "task_id", "102", "title", "累计在线60分钟", "pic", "", "score", "500",
                "finished", "2", "finish_time", daysAgo(1));
        TaskActivity t = openCentre().get();
        tap(t, R.id.taskcenter_try_task);
        TaskTryActivity a = next(t, TaskTryActivity.class);
        // The server supplies three trial tasks, and the one record comes from the seeded row.
        waitFor("lists", () -> count(a, R.id.rv_task) == 3 && count(a, R.id.rv_record) == 1);
        List<String> first = texts(item(a, R.id.rv_task, 0)), second = texts(item(a, R.id.rv_task, 1));
        assertTrue(first.containsAll(asList("龙域传说", "奖励：300金币", "立即试玩>>")));
        assertTrue(second.containsAll(asList("王城霸业", "已完成")));
        List<String> record = texts(item(a, R.id.rv_record, 0));
        assertTrue(record.containsAll(asList("累计在线60分钟", "+500金币", "已完成")));
        assertFalse(record.contains("进行中"));
        png(a, "try_play");
    }
}
