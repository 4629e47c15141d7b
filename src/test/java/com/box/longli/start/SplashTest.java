/*
 * Drives the splash activity under Robolectric against the local backend server: the first dialog
 * and the permission request, the three-second countdown and its skip label, a splash image chosen
 * from server data, the box settings and skin, push tags, and the login flag read from
 * preferences. The static helpers grant the three permissions, advance the main looper's clock,
 * and return the class of the next explicitly started activity. Every test except the first calls
 * grant() before launch; the first test instead works through the dialog with nothing granted.
 */
package com.box.longli.start;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.box.longli.AppTest;
import com.box.longli.R;
import com.box.longli.activity.SplishActivity;
import com.box.longli.activity.main.GameDetail.GameDetailActivity;
import com.box.longli.activity.main.MainActivity;
import com.box.longli.service.AppService;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;

import server.BackendServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class SplashTest extends AppTest {

    /**
     * The permissions the first test expects to be requested; both sides go into sets before the
     * comparison, so the order of the request does not matter.
     */
    static final String[] PERMISSIONS = {"android.permission.READ_PHONE_STATE",
            "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    static void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
    }

    /**
     * Advances the main looper's clock by this many seconds and runs every task due in that span,
     * so the countdown ticks without real waiting.
     */
    static void wait(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The class name of the next activity {@code a} started, or null. */
    static String started(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        while (i != null && i.getComponent() == null) i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    @Test
    public void agreeingAsksForTheThreePermissionsAndDecliningWarns() {
        SplishActivity splash = launch(SplishActivity.class);
        // Accepting the first dialog must lead to the permission request checked on the next
        // lines.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        assertEquals(new HashSet<>(Arrays.asList(PERMISSIONS)), new HashSet<>(Arrays.asList(asked)));
        // Reports the second of the three permissions as denied; that single denial is expected to
        // bring up the 温馨提示 warning.
        splash.onRequestPermissionsResult(shadowOf(splash).getLastRequestedPermission().requestCode, asked,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        assertEquals("温馨提示", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());

        SplishActivity declined = launch(SplishActivity.class);
        // Declining instead must show the same warning, request no permission and start no screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("温馨提示", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertNull(shadowOf(declined).getLastRequestedPermission());
        assertNull(started(declined));
    }

    @Test
    public void countdownReachesMainAndSkipGoesAtOnce() {
        grant();
        SplishActivity splash = launch(SplishActivity.class);
        TextView jump = splash.findViewById(R.id.tv_jump);
        assertEquals("跳过3s", jump.getText().toString());
        // After one second the label reads 2s and nothing has started; the two further seconds
        // make three in all and reach the main activity.
        wait(1);
        assertEquals("跳过2s", jump.getText().toString());
        assertNull(started(splash));
        wait(2);
        assertEquals(MainActivity.class.getName(), started(splash));
        assertTrue(splash.isFinishing());

        SplishActivity skipped = launch(SplishActivity.class);
        click(skipped, "跳过");
        assertEquals(MainActivity.class.getName(), started(skipped));
        assertTrue(skipped.isFinishing());
        // Three more seconds show that the countdown stopped with the skip: no second start of the
        // main screen follows.
        wait(3);
        assertNull(started(skipped));
    }

    @Test
    public void splashImageIsShownAndOpensItsGame() {
        grant();
        JsonObject img = new JsonObject();
        img.addProperty("agent", "default");
        img.addProperty("id", "2");
        img.addProperty("loadingimg", BackendServer.data().base + "portalapp/loading/loading_2.png");
        // Adds one splash entry to the server data so there is an image to show; its id 2 is what
        // the click must pass as gid.
        BackendServer.data().list("splash").add(img);
        SplishActivity splash = launch(SplishActivity.class);
        ImageView iv = splash.findViewById(R.id.iv_splish);
        waitFor("the splash image", () -> iv.getDrawable() != null);
        iv.performClick();
        // The game intent is read first and started() then finds the main activity after it, so
        // one click starts both screens.
        Intent game = shadowOf(splash).getNextStartedActivity();
        assertEquals(GameDetailActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("2", game.getStringExtra("gid"));
        assertEquals(MainActivity.class.getName(), started(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void boxSettingsFillTheBeanAndADownloadableSkinSavesMySkin() {
        grant();
        prefs().save("isLogined", "1");
        prefs().save("uid", "1001");
        // With the server giving user 1001 skin_id 2, the test expects my_skin 1 in preferences,
        // and expects the settings request to carry the saved uid.
        BackendServer.data().user("1001").addProperty("skin_id", "2");
        launch(SplishActivity.class);
        waitFor("my_skin", () -> "1".equals(prefs().get("my_skin")));
        assertEquals("1001", BackendServer.last("LongliApp/BoxSets/boxSetting").param("uid"));
        assertEquals(BackendServer.data().obj("settings").get("activityUrl").getAsString(),
                AppService.getMboxSettingBean().getActivityUrl());
    }

    @Test
    public void pushTagsAreSetThroughTheStandIn() {
        grant();
        ShadowLog.clear();
        launch(SplishActivity.class);
        // The expected message is built from a HashSet of the three tags, so it matches only if
        // the logged text lists them in that set's own order.
        String tags = "setTags " + new HashSet<>(Arrays.asList("default", AppService.gameId, "box"));
        assertTrue(ShadowLog.getLogsForTag("JPushInterface").stream().anyMatch(l -> l.msg.equals(tags)));
    }

    @Test
    public void loginStateIsReadFromIsLoginedAndUid() {
        grant();
        prefs().save("isLogined", "1");
        prefs().save("uid", "1002");
        launch(SplishActivity.class);
        assertTrue(AppService.isLogined);

        // Saving 0 and launching again checks that the flag is read on each launch and not kept
        // from the previous one.
        prefs().save("isLogined", "0");
        launch(SplishActivity.class);
        assertFalse(AppService.isLogined);
    }
}
