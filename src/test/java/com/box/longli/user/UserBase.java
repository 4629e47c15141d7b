package com.box.longli.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.box.longli.AppTest;
import com.box.longli.R;
import com.box.longli.activity.main.MainActivity;
import com.box.longli.service.AppService;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import server.BackendServer;
import server.Data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the user-tab tests: each test works on a user of its own, made on the server for it. */
public abstract class UserBase extends AppTest {
    static final String PWD = "pass123";

    /** A new server user from the data's new-user template, with these fields (name, value, ...). */
    static JsonObject user(String... fields) {
        Data d = BackendServer.data();
        synchronized (d) {
            JsonObject u = d.obj("new_user").deepCopy();
            String uid = d.nextId("users", "uid");
            u.addProperty("uid", uid);
            u.addProperty("user_login", "user" + uid);
            u.addProperty("password", PWD);
            u.addProperty("user_nicename", "玩家" + uid);
            for (int i = 0; i < fields.length; i += 2) u.addProperty(fields[i], fields[i + 1]);
            return d.add("users", u);
        }
    }

    /** Adds a row (name, value, ...) to a list of the server's data. */
    static JsonObject row(String list, String... fields) {
        Data d = BackendServer.data();
        synchronized (d) {
            JsonObject o = new JsonObject();
            for (int i = 0; i < fields.length; i += 2) o.addProperty(fields[i], fields[i + 1]);
            return d.add(list, o);
        }
    }

    /** A new user, logged in through the login screen. */
    static JsonObject loggedIn(String... fields) {
        JsonObject u = user(fields);
        login(get(u, "user_login"), PWD);
        return u;
    }

    static String get(JsonObject o, String field) {
        synchronized (BackendServer.data()) {
            return Data.str(o, field);
        }
    }

    static String now(long plusSeconds) {
        return String.valueOf(Data.now() + plusSeconds);
    }

    /** The main screen on its user tab, once the header shows the server's profile of the logged-in user. */
    static MainActivity userTab() {
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.ll_user).performClick();
        settle();
        String name = "账号：" + AppService.getUserInfo().getUser_login();
        waitFor("the user tab", () -> !AppService.isLogined || name.equals(text(main, R.id.tv_username)));
        return main;
    }

    /** Lets animations (page scrolls) run to their end. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the view and checks that it asked Android for that screen; returns the intent. */
    static Intent opens(Activity a, int id, Class<?> expected) {
        drain(a);
        tap(a, id);
        Intent i = shadowOf(a).getNextStartedActivity();
        if (i == null) fail("tapping " + a.getResources().getResourceEntryName(id) + " opened nothing");
        assertEquals(a.getResources().getResourceEntryName(id), expected.getName(), i.getComponent().getClassName());
        return i;
    }

    /** Forgets the screens the activity asked for so far. */
    static void drain(Activity a) {
        while (shadowOf(a).getNextStartedActivity() != null) ;
    }

    /** Waits for a dialog showing this text. */
    static Dialog dialog(String text) {
        waitFor("a dialog with " + text, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Presses the dialog's OK button. */
    static void ok(Dialog d) {
        ((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The first text field under the view. */
    static EditText field(View v) {
        if (v instanceof EditText) return (EditText) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText e = field(((ViewGroup) v).getChildAt(i));
            if (e != null) return e;
        }
        return null;
    }

    /** Waits for the latest toast to read this. */
    static void toastSays(String text) {
        waitFor("toast " + text, () -> text.equals(toast()));
    }
}
