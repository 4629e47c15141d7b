/*
 * Tests the main screen's user tab: a header filled from the server profile, logged-out behaviour,
 * every menu entry's target screen, the intro-video prompt and the avatar camera flow with its
 * permission prompts. Each test builds its user and rows on the server before opening the tab
 * through userTab(). only() drains the activity's queue of screens started for a result, so each
 * call sees only what started since the previous call; the camera test relies on this to step
 * through the prompts one at a time.
 */
package com.box.longli.user;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.box.longli.R;
import com.box.longli.activity.forpublic.H5WebActivity;
import com.box.longli.activity.forpublic.ScrollImageViewActivity;
import com.box.longli.activity.function.CustomerService.ServiceActivity;
import com.box.longli.activity.function.PtbCoinCash.CashExchangeActivity;
import com.box.longli.activity.function.PtbCoinCash.CoinExchangeActivity;
import com.box.longli.activity.function.PtbCoinCash.PtbActivity;
import com.box.longli.activity.function.SmallAccountRecovery.SmallAccountRecoveryActivity;
import com.box.longli.activity.function.SmallAccountRecovery.SmallAccountRecoveryBuyActivity;
import com.box.longli.activity.function.UserFragment;
import com.box.longli.activity.function.UserCenter.AboutAiquActivity;
import com.box.longli.activity.function.UserCenter.BindPhoneActivity;
import com.box.longli.activity.function.UserCenter.UserSettingActivity;
import com.box.longli.activity.function.collection.CollectionActivity;
import com.box.longli.activity.function.feedback.ComplaintFeedBackActivity;
import com.box.longli.activity.function.gift.GiftDeductionRecordActivity;
import com.box.longli.activity.function.invate.InvateActivity;
import com.box.longli.activity.function.login.LoginActivity;
import com.box.longli.activity.function.message.MessageCenterActivity;
import com.box.longli.activity.function.mouthcard.MouthCardActivity;
import com.box.longli.activity.function.rebate.RebateActivity;
import com.box.longli.activity.main.GameDetail.VideoPlayerActivity;
import com.box.longli.activity.main.MainActivity;
import com.box.longli.activity.task.SignActivity;
import com.box.longli.activity.task.TaskActivity;
import com.box.longli.activity.task.TaskTryActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UserTabTest extends UserBase {

    @Test
    public void headerShowsTheProfileTheServerHolds() {
        // The card expires 10 days from now; the screen shows the date in the same yyyy年MM月dd日
        // format.
        String expiry = now(10 * 86400);
        // The user is created without logging in, so that the messages and sign-in rows exist
        // before the login makes the tab load them.
        JsonObject u = user("ptb", "66", "cash", "12.50", "goldcoin", "340", "mobile", "13712345678", "is_real", "1",
                "mothcard", "1", "monthcard_expiry_time", expiry);
        String uid = get(u, "uid");
        // Two unread system messages give the badge "2"; the signins row for today makes the sign
        // button read 已签到.
        row("messages", "id", "9" + uid + "1", "uid", uid, "type", "system", "title", "a", "status", "0", "time", now(0));
        row("messages", "id", "9" + uid + "2", "uid", uid, "type", "system", "title", "b", "status", "0", "time", now(0));
        row("signins", "uid", uid, "time", now(0));
        login(get(u, "user_login"), PWD);

        MainActivity main = userTab();
        png(main, "user_tab");
        assertEquals("66", text(main, R.id.tv_ptb));
        assertEquals("12.50", text(main, R.id.tv_balance));
        assertEquals("340", text(main, R.id.tv_gold));
        assertEquals("绑定手机：137****5678", text(main, R.id.tv_phone));
        assertEquals("2", text(main, R.id.tv_message));
        assertEquals("已认证", text(main, R.id.tv_identify));
        assertEquals("已签到", text(main, R.id.tv_sign));
        // An active card marks the VIP badge as selected.
        assertTrue(main.findViewById(R.id.iv_vip).isSelected());
        String day = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(new Date(Long.parseLong(expiry) * 1000));
        assertEquals("有效期至" + day, text(main, R.id.tv_card_time));
    }

    @Test
    public void loggedOutHeaderShowsZerosAndAsksToLogIn() {
        MainActivity main = userTab();
        assertEquals("请先登录", text(main, R.id.tv_name));
        assertEquals("0", text(main, R.id.tv_ptb));
        assertEquals("0", text(main, R.id.tv_balance));
        assertEquals("0", text(main, R.id.tv_gold));
        assertFalse(main.findViewById(R.id.iv_vip).isShown());
        // Sixteen entries need an account and send a logged-out user to login; about and intro
        // open without one.
        for (int id : new int[]{R.id.tv_task, R.id.tv_invite, R.id.iv_setting, R.id.tv_collection, R.id.tv_report, R.id.iv_card,
                R.id.iv_message, R.id.tv_event, R.id.tv_voucher, R.id.tv_gift, R.id.tv_service, R.id.ll_gold, R.id.ll_ptb,
                R.id.ll_balance, R.id.tv_rebate, R.id.tv_snatch}) {
            opens(main, id, LoginActivity.class);
        }
        opens(main, R.id.tv_about, AboutAiquActivity.class);
        opens(main, R.id.tv_introduce, ScrollImageViewActivity.class);
        // Logging in while the tab is open must refresh the header in place: the name first, then
        // ptb 7.
        JsonObject u = user("ptb", "7");
        login(get(u, "user_login"), PWD);
        waitFor("the header after login", () -> ("账号：" + get(u, "user_login")).equals(text(main, R.id.tv_username)));
        assertEquals("7", text(main, R.id.tv_ptb));
    }

    @Test
    public void menuEntriesOpenTheirScreens() {
        JsonObject u = loggedIn();
        MainActivity main = userTab();
        opens(main, R.id.tv_sign, SignActivity.class);
        opens(main, R.id.tv_task, TaskActivity.class);
        opens(main, R.id.tv_invite, InvateActivity.class);
        opens(main, R.id.iv_setting, UserSettingActivity.class);
        opens(main, R.id.iv_message, MessageCenterActivity.class);
        opens(main, R.id.tv_event, TaskTryActivity.class);
        opens(main, R.id.tv_service, ServiceActivity.class);
        opens(main, R.id.ll_gold, CoinExchangeActivity.class);
        opens(main, R.id.ll_ptb, PtbActivity.class);
        opens(main, R.id.ll_balance, CashExchangeActivity.class);
        opens(main, R.id.tv_rebate, RebateActivity.class);
        opens(main, R.id.tv_snatch, SmallAccountRecoveryBuyActivity.class);
        // The gift-record entry passes type 0; -1 is only the default for a missing extra.
        assertEquals(0, opens(main, R.id.tv_gift, GiftDeductionRecordActivity.class).getIntExtra("type", -1));
        // The card icon and the VIP badge both open the month card with the user's uid.
        assertEquals(get(u, "uid"), opens(main, R.id.iv_card, MouthCardActivity.class).getStringExtra("uid"));
        assertEquals(get(u, "uid"), opens(main, R.id.iv_vip, MouthCardActivity.class).getStringExtra("uid"));
        assertTrue(opens(main, R.id.tv_identify, H5WebActivity.class).getStringExtra("url")
                .endsWith("LongliApp/Indentify/index?username=" + get(u, "user_login")));
        // Each row holds the entry id, the screen it opens and a text that screen must show once
        // it is launched with that intent.
        Object[][] plain = {{R.id.tv_collection, CollectionActivity.class, "我的收藏"}, {R.id.tv_about, AboutAiquActivity.class, "关于我们"},
                {R.id.tv_report, ComplaintFeedBackActivity.class, "投诉反馈"}, {R.id.tv_introduce, ScrollImageViewActivity.class, "盒子介绍"},
                {R.id.tv_phone, BindPhoneActivity.class, "绑定手机"}, {R.id.tv_voucher, SmallAccountRecoveryActivity.class, "小号回收"}};
        for (Object[] p : plain) {
            Intent i = opens(main, (int) p[0], (Class<?>) p[1]);
            assertNotNull(find(launch((Class<? extends android.app.Activity>) p[1], i), (String) p[2]));
        }
    }

    @Test
    public void introVideoPlaysAfterTheMobileDataPrompt() {
        MainActivity main = userTab();
        drain(main);
        tap(main, R.id.tv_wiki);
        // Nothing starts until the mobile-data prompt is confirmed; only then is the intro video
        // URL passed to the player.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        ok(dialog("非wifi播放将消耗24MB流量"));
        Intent i = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("http://video.example/jieshao.mp4", i.getStringExtra("url"));
    }

    /**
     * The intent extra under which Android lists the permission names a request asks for.
     */
    static final String NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";

    /** The one screen the activity started for a result since the last look (a permission prompt, the camera). */
    static ShadowActivity.IntentForResult only(Activity a) {
        List<ShadowActivity.IntentForResult> l = new ArrayList<>();
        // Drains the queue and drops entries with a negative request code; exactly one entry must
        // remain.
        for (ShadowActivity.IntentForResult i; (i = shadowOf(a).getNextStartedActivityForResult()) != null; ) if (i.requestCode >= 0) l.add(i);
        assertEquals(1, l.size());
        return l.get(0);
    }

    @Test
    public void avatarSheetCameraWaitsForItsGrantsAndUploadsOnlyATakenPhoto() throws Exception {
        JsonObject u = loggedIn();
        MainActivity main = userTab();
        Field sheet = UserFragment.class.getDeclaredField("dialogBottom"); // the tab builds the sheet but shows it nowhere yet
        sheet.setAccessible(true);
        // The sheet's shooting button is clicked directly, because the tab does not show the sheet
        // itself.
        View shooting = ((Dialog) sheet.get(fragment(main, UserFragment.class))).findViewById(R.id.shooting);
        shooting.performClick();
        idle();
        // The camera prompt comes first and storage second; each is granted and answered before
        // the next one appears.
        for (String p : new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}) {
            Intent prompt = only(main).intent;
            assertEquals(p, prompt.getStringArrayExtra(NAMES)[0]);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(p);
            shadowOf(main).receiveResult(prompt, Activity.RESULT_OK, new Intent().putExtra(NAMES, new String[]{p})
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{PackageManager.PERMISSION_GRANTED}));
            idle();
        }
        // With both permissions granted, the next result request is the image-capture intent.
        ShadowActivity.IntentForResult camera = only(main);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // Requests are cleared so that the final count of 1 shows the cancelled capture uploaded
        // nothing.
        BackendServer.clearRequests();
        shadowOf(main).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
        shooting.performClick();
        idle();
        camera = only(main);
        // The captured image is written to the fixed temporary_camera.jpeg path, because the OK
        // result carries no data.
        write(Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888), new File(Environment.getExternalStorageDirectory(), "temporary_camera.jpeg").getPath());
        String before = get(u, "avatar");
        // The result arrives with a null intent, so the upload has to come from the written file.
        shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, null);
        waitFor("the upload", () -> !before.equals(get(u, "avatar")));
        assertEquals(1, requests("LongliApp/file/uploadavart"));
        assertNotEquals(0, BackendServer.last("LongliApp/file/uploadavart").files().get(0).bytes.length);
    }
}
