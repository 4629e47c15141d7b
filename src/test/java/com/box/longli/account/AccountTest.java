/*
 * Drives the login and register screens against the test backend and checks what each step leaves
 * behind. Each test launches an activity, works its views through the AppTest helpers (click by
 * visible text, tap by id, type into a field), then checks four things: what the backend stored
 * and received, the saved preferences, AppService's login state, and the toasts shown.
 * Registration goes through openRegister and then register, so the register screen runs as a
 * for-result child of login and its result is handed back by hand. Some tests swap a handler in
 * the server's route map to make one request fail, then put the old handler back.
 */
package com.box.longli.account;

import android.app.Dialog;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.text.InputType;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.box.longli.AppTest;
import com.box.longli.MyApplication;
import com.box.longli.R;
import com.box.longli.activity.function.UserCenter.UerAgreementActivity;
import com.box.longli.activity.function.login.LoginActivity;
import com.box.longli.activity.function.login.RegisterActivity;
import com.box.longli.domain.EventCenter;
import com.box.longli.network.HttpUrl;
import com.box.longli.service.AppService;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Map;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.Data.str;

public class AccountTest extends AppTest {

    /** The login screen's register link, as Android starts the register screen for its result. */
    private ShadowActivity.IntentForResult openRegister(LoginActivity login) {
        // The link is found by its visible text. Robolectric records the for-result start instead
        // of opening the screen, so the recorded intent is read back and checked here. The caller
        // launches RegisterActivity with req.intent itself.
        click(login, "立即注册");
        ShadowActivity.IntentForResult req = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(RegisterActivity.class.getName(), req.intent.getComponent().getClassName());
        return req;
    }

    /** Taps 注册 after ticking the agreement box; waits for the screen to close and hands its result back to login. */
    private void register(LoginActivity login, ShadowActivity.IntentForResult req, RegisterActivity reg) {
        // The agreement box must be ticked first. Without it the register button only shows a
        // toast and sends nothing, as registerChecksModesAndAgreementLinks shows.
        tap(reg, R.id.checkbox);
        tap(reg, R.id.btn_login);
        // Registration replies asynchronously, so the screen finishing is the sign that the server
        // accepted it.
        waitFor("registration", reg::isFinishing);
        assertEquals(200, shadowOf(reg).getResultCode());
        // Robolectric does not pass results between activities on its own. Login is handed the
        // same code 200 and result intent the register screen set, and that triggers its login
        // request.
        shadowOf(login).receiveResult(req.intent, 200, shadowOf(reg).getResultIntent());
        // Login closes only after that follow-up login request has succeeded.
        waitFor("login after registration", login::isFinishing);
    }

    @Test
    public void registerInAccountModeThenLoginWithIt() {
        LoginActivity login = launch(LoginActivity.class);
        ShadowActivity.IntentForResult req = openRegister(login);
        RegisterActivity reg = launch(RegisterActivity.class, req.intent);
        // Account mode reuses the fields: et_yzm holds the password and et_pwd its repeat, as the
        // second and third columns of the refused table below also show.
        click(reg, "用户名注册");
        type(reg, R.id.rg_et_username, "player2024");
        type(reg, R.id.et_yzm, "pass1234");
        type(reg, R.id.et_pwd, "pass1234");
        register(login, req, reg);

        // The backend stored the user with its password, and the follow-up login used the new
        // name. The preferences are marked logged in and carry the server's uid.
        JsonObject u = BackendServer.data().find("users", "user_login", "player2024");
        assertEquals("pass1234", str(u, "password"));
        assertEquals("player2024", BackendServer.last("LongliApp/user/login").param("username"));
        assertEquals("1", prefs().get("isLogined"));
        assertEquals(str(u, "uid"), prefs().get("uid"));
        assertEquals("player2024", prefs().get("username"));
        assertTrue(AppService.isLogined);
        assertEquals("player2024", AppService.getUserInfo().getUser_login());
        // The login leaves a sticky EventBus event, and it must carry code 50.
        assertEquals(50, EventBus.getDefault().getStickyEvent(EventCenter.class).getEventCode());
        // The content provider hands back the stored username and password while the user is
        // logged in. The try block closes the cursor.
        try (Cursor c = MyApplication.getContext().getContentResolver()
                .query(Uri.parse("content://com.box.longli/userlogin"), null, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals("player2024", c.getString(c.getColumnIndex("username")));
            assertEquals("pass1234", c.getString(c.getColumnIndex("password")));
        }
    }

    @Test
    public void registerInPhoneModeWithTheCodeTheServerSent() {
        LoginActivity login = launch(LoginActivity.class);
        ShadowActivity.IntentForResult req = openRegister(login);
        RegisterActivity reg = launch(RegisterActivity.class, req.intent);
        // Phone mode is the default, so an 11-digit number here is sent an SMS code.
        type(reg, R.id.rg_et_username, "13700137000");
        click(reg, "获取验证码");
        toastSays("验证码已经发送");
        // After sending, the button is disabled and counts down. Idling the main looper for 61
        // seconds runs the countdown past its end, so the label resets and the button can be
        // clicked again.
        assertFalse(reg.findViewById(R.id.register_send).isEnabled());
        assertTrue(text(reg, R.id.register_send).endsWith("秒后重发"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", text(reg, R.id.register_send));
        assertTrue(reg.findViewById(R.id.register_send).isClickable());
        // The code is read from the backend's sms table, where the server generated it, so the
        // test never needs to know its value.
        String code = str(BackendServer.data().find("sms", "phone", "13700137000"), "code");
        type(reg, R.id.et_yzm, code);
        type(reg, R.id.et_pwd, "phone123");
        register(login, req, reg);

        JsonObject u = BackendServer.data().find("users", "mobile", "13700137000");
        // In phone mode the register route carries the code, and the new user is matched by mobile
        // rather than login name.
        assertEquals(code, BackendServer.last("LongliApp/user/register").param("code"));
        assertEquals(str(u, "uid"), prefs().get("uid"));
        assertEquals("13700137000", AppService.getUserInfo().getMobile());
    }

    @Test
    public void wrongPasswordAndEmptyFieldAreRefused() {
        LoginActivity login = launch(LoginActivity.class);
        // Clearing the log first makes the assertNull below prove that neither empty-field case
        // reached the server.
        BackendServer.clearRequests();
        type(login, R.id.et_username, "longli01");
        tap(login, R.id.btn_login);
        // Validation toasts are read right after the tap, because they appear before any request
        // is made.
        assertEquals("请输入密码", toast());
        type(login, R.id.et_username, "");
        type(login, R.id.et_pwd, "abc123");
        tap(login, R.id.btn_login);
        assertEquals("请输入账号", toast());
        assertNull(BackendServer.last("LongliApp/user/login"));

        type(login, R.id.et_username, "longli01");
        // A wrong password passes every local check and is refused only by the server. Login stays
        // open and AppService stays logged out.
        type(login, R.id.et_pwd, "abc124");
        tap(login, R.id.btn_login);
        toastSays("密码错误");
        png(login, "login");
        assertFalse(login.isFinishing());
        assertFalse(AppService.isLogined);
    }

    @Test
    public void failedRequestsLeaveTheRegisterScreenUsable() {
        RegisterActivity reg = launch(RegisterActivity.class);
        // Route keys are lower-case, while recorded paths keep the app's own case. A handler that
        // returns null makes the server answer 404, as the status check below relies on.
        Map<String, BackendServer.Handler> routes = BackendServer.startOnce().routes;
        routes.put("longliapp/user/yzm", r -> null);
        type(reg, R.id.rg_et_username, "13700137002");
        click(reg, "获取验证码");
        // After a failed code request, the screen must make the send button clickable again, and
        // exactly one request must have been made.
        waitFor("the send button again", () -> requests("LongliApp/user/yzm") == 1 && reg.findViewById(R.id.register_send).isClickable());

        // put returns the previous handler, which is kept so the working route can be restored.
        BackendServer.Handler register = routes.put("longliapp/user/generalreg", r -> null);
        click(reg, "用户名注册");
        type(reg, R.id.rg_et_username, "player2025");
        type(reg, R.id.et_yzm, "pass1234");
        type(reg, R.id.et_pwd, "pass1234");
        tap(reg, R.id.checkbox);
        tap(reg, R.id.btn_login);
        waitFor("the failed registration", () -> BackendServer.last("LongliApp/user/GeneralReg") != null
                && BackendServer.last("LongliApp/user/GeneralReg").status == 404);
        // With the route restored, a second tap must register successfully, which shows the
        // failure left the form usable. Both attempts were recorded, hence the count of 2.
        routes.put("longliapp/user/generalreg", register);
        tap(reg, R.id.btn_login); // runs after the failed one (AsyncTasks run in turn)
        waitFor("registration", reg::isFinishing);
        assertEquals(2, requests("LongliApp/user/GeneralReg"));
    }

    @Test
    public void registerChecksModesAndAgreementLinks() {
        RegisterActivity reg = launch(RegisterActivity.class);
        BackendServer.clearRequests();
        type(reg, R.id.rg_et_username, "13700137001");
        type(reg, R.id.et_pwd, "phone123");
        // Phone mode refuses in this sequence: unticked agreement, then a 3-digit code, then a
        // 10-digit number. After each refusal, no dialog may be left showing.
        tap(reg, R.id.btn_login);
        assertEquals("请先阅读并同意用户协议及隐私政策", toast());
        tap(reg, R.id.checkbox);
        type(reg, R.id.et_yzm, "123");
        tap(reg, R.id.btn_login);
        assertEquals("验证码格式错误", toast());
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(Dialog::isShowing));
        type(reg, R.id.rg_et_username, "1370013700");
        type(reg, R.id.et_yzm, "123456");
        tap(reg, R.id.btn_login);
        assertEquals("请输入11位手机号码", toast());
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(Dialog::isShowing));

        click(reg, "用户名注册");
        assertEquals("用户名注册", text(reg, R.id.tv_title));
        assertEquals(View.GONE, reg.findViewById(R.id.register_send).getVisibility());
        png(reg, "register_account_mode");
        // Each row holds username, password, repeat and the expected toast. The second row shows
        // that an all-digit name is refused even at 8 characters. The third uses a 5-character
        // password, and the fourth a mismatched repeat.
        String[][] refused = {
                {"玩家abc123", "pass1234", "pass1234", "账号只能由6到12位英文和数字组成"},
                {"12345678", "pass1234", "pass1234", "账号只能由6到12位英文和数字组成"},
                {"player01", "abc12", "abc12", "密码只能由6到12位英文或数字组成"},
                {"player01", "pass1234", "pass4321", "密码两次输入不一致"}};
        for (String[] r : refused) {
            type(reg, R.id.rg_et_username, r[0]);
            type(reg, R.id.et_yzm, r[1]);
            type(reg, R.id.et_pwd, r[2]);
            tap(reg, R.id.btn_login);
            assertEquals(r[3], toast());
        }
        // None of the refused attempts reached the account-mode register route.
        assertNull(BackendServer.last("LongliApp/user/GeneralReg"));

        EditText pwd = reg.findViewById(R.id.et_pwd);
        tap(reg, R.id.iv_pwdishow);
        // Masking with TYPE_MASK_VARIATION keeps only the variation bits, so the class bits do not
        // affect the check. Each tap on the eye icon switches between a visible and a hidden
        // password.
        assertEquals(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, pwd.getInputType() & InputType.TYPE_MASK_VARIATION);
        tap(reg, R.id.iv_pwdishow);
        assertEquals(InputType.TYPE_TEXT_VARIATION_PASSWORD, pwd.getInputType() & InputType.TYPE_MASK_VARIATION);

        TextView links = reg.findViewById(R.id.tv_agreement);
        // The agreement line holds clickable spans, and the one at index 1 opens the privacy page.
        // The separate tv_user_aggrement view opens the user agreement.
        ClickableSpan[] spans = ((Spanned) links.getText()).getSpans(0, links.length(), ClickableSpan.class);
        spans[1].onClick(links);
        UerAgreementActivity page = next(reg, UerAgreementActivity.class);
        // The WebView's last loaded URL tells which of the two pages the agreement screen opened.
        assertEquals(HttpUrl.privacy_agreement_url, shadowOf((WebView) page.findViewById(R.id.wv)).getLastLoadedUrl());
        tap(reg, R.id.tv_user_aggrement);
        page = next(reg, UerAgreementActivity.class);
        assertEquals(HttpUrl.agreement_url, shadowOf((WebView) page.findViewById(R.id.wv)).getLastLoadedUrl());
        assertNotNull(find(page, "用户协议"));
    }
}
