/*
 * Tests the account settings screen against the test backend: the profile reload, the local and
 * server-side switches, QQ binding, nickname and password changes, logout, the phone row, avatar
 * uploads and skin selection. settings() launches the screen and waits until the username matches
 * the server user, so later assertions see loaded data. Most tests act through the screen's
 * dialogs and then check both the view and the server's user record; changePassword() and choose()
 * wrap the dialog steps that are repeated.
 */
package com.box.longli.user;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;

import com.box.longli.R;
import com.box.longli.activity.forpublic.H5WebActivity;
import com.box.longli.activity.function.UserCenter.BindPhoneActivity;
import com.box.longli.activity.function.UserCenter.PersonalSkinActivity;
import com.box.longli.activity.function.UserCenter.UnbindPhoneActivity;
import com.box.longli.activity.function.UserCenter.UserSettingActivity;
import com.box.longli.activity.function.login.LoginActivity;
import com.box.longli.activity.function.mouthcard.MouthCardActivity;
import com.box.longli.activity.main.MainActivity;
import com.box.longli.service.AppService;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends UserBase {

    /**
     * The profile arrives from the server; waiting for the login name keeps the assertions from
     * reading placeholder text.
     */
    static UserSettingActivity settings(JsonObject u) {
        UserSettingActivity a = launch(UserSettingActivity.class);
        waitFor("the profile", () -> get(u, "user_login").equals(text(a, R.id.safe_tv_username)));
        return a;
    }

    @Test
    public void profileIsReloadedFromTheServer() {
        // The server user is given values that differ from the defaults, so each field shows that
        // it came from the reload.
        JsonObject u = loggedIn("user_nicename", "小龙", "qq", "12345678", "mobile", "13712345678", "is_real", "1", "deletePackageType", "1");
        UserSettingActivity a = settings(u);
        png(a, "user_settings");
        assertEquals("小龙", text(a, R.id.tv_nike_name));
        assertEquals("12345678", text(a, R.id.tv_qq));
        // The middle four digits of the mobile are masked: 13712345678 shows as 137****5678.
        assertEquals("137****5678", text(a, R.id.tv_bind_state));
        assertEquals("已认证", text(a, R.id.safe_tv_rzhint));
        // deletePackageType "1" ends up as the switch's tag.
        assertEquals("1", a.findViewById(R.id.top_switch).getTag());
    }

    @Test
    public void vibrationSwitchIsKeptAndTabChangesVibrate() {
        UserSettingActivity a = settings(loggedIn());
        // The vibration switch is kept only as the is_shake preference, which the main screen then
        // reads.
        tap(a, R.id.iv_switch_zhendong);
        assertEquals("1", prefs().get("is_shake"));
        MainActivity main = launch(MainActivity.class);
        tap(main, R.id.ll_game);
        // With is_shake "1", changing tabs on the main screen vibrates for 100 ms.
        assertEquals(100, shadowOf(main.getSystemService(android.os.Vibrator.class)).getMilliseconds());
        tap(a, R.id.iv_switch_zhendong);
        assertEquals("0", prefs().get("is_shake"));
    }

    @Test
    public void deleteInstallerSwitchIsSavedOnTheServer() {
        JsonObject u = loggedIn();
        UserSettingActivity a = settings(u);
        // Each tap toggles deletePackageType on the server, and a toast confirms the new state.
        tap(a, R.id.top_switch);
        toastSays("已开启");
        assertEquals("1", get(u, "deletePackageType"));
        tap(a, R.id.top_switch);
        toastSays("已关闭");
        assertEquals("0", get(u, "deletePackageType"));
    }

    @Test
    public void clearCacheReportsDone() {
        UserSettingActivity a = settings(loggedIn());
        tap(a, R.id.tv_clear);
        toastSays("清理缓存成功");
    }

    @Test
    public void bindQqChecksTheLengthThenBinds() {
        JsonObject u = loggedIn();
        UserSettingActivity a = settings(u);
        // Requests are cleared so that the null last() proves the 4-digit QQ was refused before
        // any request was sent.
        BackendServer.clearRequests();
        tap(a, R.id.safe_rl_qq);
        Dialog d = dialog("绑定QQ");
        field(d.getWindow().getDecorView()).setText("1234");
        ok(d);
        toastSays("请输入合法的QQ号");
        assertNull(BackendServer.last("LongliApp/user/bdqq"));
        tap(a, R.id.safe_rl_qq);
        d = dialog("绑定QQ");
        // An eight-digit number passes the length check and is saved both on screen and on the
        // server.
        field(d.getWindow().getDecorView()).setText("87654321");
        ok(d);
        toastSays("绑定成功");
        assertEquals("87654321", text(a, R.id.tv_qq));
        assertEquals("87654321", get(u, "qq"));
    }

    @Test
    public void logoutShowsTheUserTabLoggedOut() {
        // ptb 50 is set so that the logout can be seen to reset the open tab's counter to "0".
        loggedIn("ptb", "50");
        MainActivity main = userTab();
        assertEquals("50", text(main, R.id.tv_ptb));
        tap(main, R.id.iv_setting);
        UserSettingActivity a = next(main, UserSettingActivity.class);
        click(a, "退出登录");
        assertTrue(a.isFinishing());
        assertFalse(AppService.isLogined);
        // Logout empties the stored uid and updates the main screen that is already open, without
        // relaunching it.
        assertEquals("", prefs().get("uid"));
        assertTrue(text(main, R.id.tv_name).startsWith("请先登"));
        assertEquals("0", text(main, R.id.tv_ptb));
    }

    @Test
    public void phoneRowBindsOrShowsTheBoundNumber() {
        UserSettingActivity a = settings(loggedIn());
        // Without a mobile the row opens binding; with one it opens the unbind page, which shows
        // the number.
        opens(a, R.id.rl_bind, BindPhoneActivity.class);
        a = settings(loggedIn("mobile", "13712345678"));
        tap(a, R.id.rl_bind);
        UnbindPhoneActivity unbind = next(a, UnbindPhoneActivity.class);
        png(unbind, "user_unbind_phone");
        assertEquals("已绑定手机：13712345678", text(unbind, R.id.tv_phone));
    }

    @Test
    public void nicknameChangeRefusesEmptyThenChangesIt() {
        JsonObject u = loggedIn();
        UserSettingActivity a = settings(u);
        // The avatar is kept so that the nickname change can be shown to leave it alone.
        String avatar = AppService.getUserInfo().getAvatar();
        tap(a, R.id.safe_rl_nicheng);
        Dialog d = dialog("修改昵称");
        // OK on an empty field only toasts; the same dialog is filled and confirmed again
        // afterwards.
        ok(d);
        toastSays("昵称不能为空");
        field(d.getWindow().getDecorView()).setText("龙骑士");
        ok(d);
        toastSays("修改成功");
        assertEquals("龙骑士", text(a, R.id.tv_nike_name));
        assertEquals("龙骑士", get(u, "user_nicename"));
        assertEquals("龙骑士", AppService.getUserInfo().getUser_nicename());
        assertEquals(avatar, AppService.getUserInfo().getAvatar());
    }

    @Test
    public void failedProfileQqAndNicknameRequestsLeaveTheScreenOpen() {
        loggedIn();
        // The profile, QQ and nickname routes answer null; the screen is launched directly because
        // settings() would wait for a profile that never arrives.
        for (String path : new String[]{"userinfo", "bdqq", "setname"}) BackendServer.startOnce().routes.put("longliapp/user/" + path, r -> null);
        UserSettingActivity a = launch(UserSettingActivity.class);
        tap(a, R.id.safe_rl_qq);
        Dialog d = dialog("绑定QQ");
        field(d.getWindow().getDecorView()).setText("87654321");
        ok(d);
        tap(a, R.id.safe_rl_nicheng);
        d = dialog("修改昵称");
        field(d.getWindow().getDecorView()).setText("龙骑士");
        ok(d);
        // Waits until each of the three requests has been sent before checking that the screen is
        // still open and shows neither new value.
        for (String path : new String[]{"User/userInfo", "user/bdqq", "user/setName"}) waitFor(path, () -> requests("LongliApp/" + path) > 0);
        answered(0);
        assertFalse(a.isFinishing());
        assertNotEquals("87654321", text(a, R.id.tv_qq));
        assertNotEquals("龙骑士", text(a, R.id.tv_nike_name));
    }

    @Test
    public void passwordChangeChecksThenLogsOut() {
        JsonObject u = loggedIn();
        UserSettingActivity a = settings(u);
        // Each row holds the old password, the new one, the repeat and the expected toast: a
        // missing old password, a missing new one, and a mismatch.
        String[][] refused = {{"", "abc123", "abc123", "请输入旧密码"}, {PWD, "", "abc123", "请输入新密码"},
                {PWD, "abc123", "abc124", "两次输入新密码不一致"}};
        for (String[] r : refused) {
            changePassword(a, r[0], r[1], r[2]);
            toastSays(r[3]);
        }
        assertEquals(PWD, get(u, "password"));
        // A valid change stores the new password, logs the user out and opens the login screen.
        changePassword(a, PWD, "abc123", "abc123");
        toastSays("修改成功，请重新登陆");
        assertEquals("abc123", get(u, "password"));
        assertFalse(AppService.isLogined);
        next(a, LoginActivity.class);
    }

    /**
     * Opens the password dialog, fills its three fields and confirms.
     */
    static void changePassword(Activity a, String old, String pwd, String again) {
        tap(a, R.id.rl_password);
        Dialog d = dialog("修改密码");
        ((EditText) d.findViewById(R.id.et_old)).setText(old);
        ((EditText) d.findViewById(R.id.et_new)).setText(pwd);
        ((EditText) d.findViewById(R.id.et_again)).setText(again);
        ok(d);
    }

    @Test
    public void avatarNeedsAMonthCardThenUploadsThePickedImage() throws Exception {
        JsonObject u = loggedIn();
        UserSettingActivity a = settings(u);
        // Clears earlier starts so that next() sees the month-card screen.
        drain(a);
        tap(a, R.id.rl_user_icon);
        // A user without a card is sent to the month card, with their uid, instead of the picker.
        ok(dialog("请开通爱趣月卡再修改头像"));
        assertEquals(get(u, "uid"), next(a, MouthCardActivity.class).getIntent().getStringExtra("uid"));

        // A card holder, with camera permission granted up front so that the shooting button goes
        // straight to the camera.
        JsonObject holder = loggedIn("mothcard", "1", "monthcard_expiry_time", now(86400));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        a = settings(holder);
        for (int source : new int[]{R.id.shooting, R.id.album}) {
            String before = get(holder, "avatar");
            BackendServer.clearRequests();
            shadowOf(a).receiveResult(choose(a, source).intent, Activity.RESULT_CANCELED, null); // backed out: nothing uploads
            ShadowActivity.IntentForResult pick = choose(a, source);
            assertEquals(source == R.id.album ? Intent.ACTION_GET_CONTENT : MediaStore.ACTION_IMAGE_CAPTURE, pick.intent.getAction());
            // The album returns the picked file's URI; the camera result is read from
            // temporary_camera.jpeg in external storage, so the image is written there.
            File img = source == R.id.album ? File.createTempFile("pick", ".png") : new File(Environment.getExternalStorageDirectory(), "temporary_camera.jpeg");
            try (FileOutputStream out = new FileOutputStream(img)) {
                // A real 120x120 PNG, so that the uploaded file has non-zero bytes.
                Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(img)));
            // Waits until the server has replaced the avatar, whose new path contains /upload/.
            waitFor("the upload", () -> !before.equals(get(holder, "avatar")));
            assertTrue(get(holder, "avatar").contains("/upload/"));
            assertEquals(1, requests("LongliApp/file/uploadavart"));
            assertNotEquals(0, BackendServer.last("LongliApp/file/uploadavart").files().get(0).bytes.length);
        }
    }

    /** Taps the avatar row, then the sheet's camera or album button; the picker it asks for. */
    static ShadowActivity.IntentForResult choose(UserSettingActivity a, int source) {
        tap(a, R.id.rl_user_icon);
        // The bottom sheet is found by its 相册 title; source picks its camera or album button.
        dialog("相册").findViewById(source).performClick();
        idle();
        return shadowOf(a).getNextStartedActivityForResult();
    }

    @Test
    public void realNameOpensTheVerificationPage() {
        JsonObject u = loggedIn();
        Intent i = opens(settings(u), R.id.safe_rl_rz, H5WebActivity.class);
        // The verification URL ends with the Indentify path and the user's login as the username.
        assertTrue(i.getStringExtra("url").endsWith("Indentify/index?username=" + get(u, "user_login")));
    }

    @Test
    public void chosenSkinIsKeptAndReachesTheTabs() {
        loggedIn();
        MainActivity main = userTab();
        // The default name color is saved so that switching back can be checked against it.
        int normal = ((android.widget.TextView) main.findViewById(R.id.tv_username)).getCurrentTextColor();
        tap(main, R.id.iv_setting);
        UserSettingActivity a = next(main, UserSettingActivity.class);
        tap(a, R.id.safe_rl_skin);
        PersonalSkinActivity skin = next(a, PersonalSkinActivity.class);
        png(skin, "user_skin");
        // Skin two stores my_skin "1" and recolors the already-open main screen's header and tab
        // labels.
        click(skin, "皮肤二");
        assertEquals("1", prefs().get("my_skin"));
        assertEquals(main.getColor(R.color.user_gray_12), ((android.widget.TextView) main.findViewById(R.id.tv_username)).getCurrentTextColor());
        assertEquals(main.getColor(R.color.common_gray_512), ((android.widget.TextView) main.findViewById(R.id.gamehall_tv_bt)).getCurrentTextColor());
        png(main, "user_tab_skin2");
        // Going back to the default skin stores "0" and restores the saved color.
        click(skin, "默认皮肤");
        assertEquals("0", prefs().get("my_skin"));
        assertEquals(normal, ((android.widget.TextView) main.findViewById(R.id.tv_username)).getCurrentTextColor());
    }
}
