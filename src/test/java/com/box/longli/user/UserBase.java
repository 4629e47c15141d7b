package com.box.longli.user;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.box.longli.AppTest;
import com.box.longli.R;
import com.box.longli.activity.main.MainActivity;
import com.box.longli.service.AppService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the user-tab tests: each test works on a user of its own, made on the server for it. */
public abstract class UserBase extends AppTest {

    /** The main screen on its user tab, once the header shows the server's profile of the logged-in user. */
    static MainActivity userTab() {
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.ll_user).performClick();
        settle();
        String name = "账号：" + AppService.getUserInfo().getUser_login();
        waitFor("the user tab", () -> !AppService.isLogined || name.equals(text(main, R.id.tv_username)));
        return main;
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

    /** The first text field under the view. */
    static EditText field(View v) {
        if (v instanceof EditText) return (EditText) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText e = field(((ViewGroup) v).getChildAt(i));
            if (e != null) return e;
        }
        return null;
    }
}
