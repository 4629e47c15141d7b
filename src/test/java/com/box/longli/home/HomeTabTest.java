package com.box.longli.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.box.longli.AppTest;
import com.box.longli.R;
import com.box.longli.activity.main.MainActivity;
import com.box.longli.activity.main.TabMainFragment;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the home tab's tests: the tab's pages inside MainActivity, taps on list cells, started screens. */
public abstract class HomeTabTest extends AppTest {
    protected MainActivity main;

    /** Starts the app's main screen and waits until its home page shows the sections from the server. */
    protected View home() {
        main = launch(MainActivity.class);
        View page = page(0);
        waitFor("home page", () -> find(page, "本周热门") != null);
        return page;
    }

    protected TabMainFragment tabMain() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof TabMainFragment) return (TabMainFragment) f;
        }
        throw new AssertionError("no TabMainFragment");
    }

    /** The view of the home tab's page i (0 home ... 4 activity). */
    protected View page(int i) {
        for (Fragment f : tabMain().getChildFragmentManager().getFragments()) {
            if (f.getTag() != null && f.getTag().endsWith(":" + i)) return f.getView();
        }
        throw new AssertionError("no page " + i);
    }

    /** Taps the home tab's top tab with this title and returns its page. */
    protected View openTab(String title, int i) {
        tap(tabMain().getView().findViewById(R.id.tab_main), title);
        return page(i);
    }

    /** Taps the clickable view (a list cell, a tab) that shows this text. */
    protected static void tap(View root, String text) {
        View v = find(root, text);
        assertNotNull("no view shows " + text + " in " + texts(root), v);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        idle();
    }

    /** The screen the app asked Android to start last, as an intent (null when none). */
    protected Intent started() {
        return shadowOf(main).getNextStartedActivity();
    }

    protected static void assertGame(Intent i, String gid, String gametype) {
        assertEquals("GameDetailActivity", i.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        assertEquals(gid, i.getStringExtra("gid"));
        assertEquals(gametype, i.getStringExtra("gametype"));
    }

    protected static String startedName(Intent i) {
        return i.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    /** The texts of a list's rows, top to bottom. */
    protected static List<String> rows(RecyclerView rv, int textId) {
        List<String> l = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(textId);
            if (t != null) l.add(t.getText().toString());
        }
        return l;
    }

    protected static int requests(String path) {
        int n = 0;
        for (BackendServer.Req r : BackendServer.requests()) if (r.key.equals(path.toLowerCase())) n++;
        return n;
    }

    protected static String loadedUrl(WebView wv) {
        return shadowOf(wv).getLastLoadedUrl();
    }

    /** A finger drag on a view from y0 to y1. */
    protected static void drag(View v, float y0, float y1) {
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y0, 0));
        for (int i = 1; i <= 5; i++) v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y0 + (y1 - y0) * i / 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, y1, 0));
        idle();
    }

    /** Draws a view's whole content (taller than the screen) to target/png/NAME.png. */
    protected static void pngOf(View content, String name) throws Exception {
        content.measure(View.MeasureSpec.makeMeasureSpec(((View) content.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
        Bitmap b = Bitmap.createBitmap(content.getWidth(), content.getHeight(), Bitmap.Config.ARGB_8888);
        b.eraseColor(0xFFFFFFFF);
        content.draw(new Canvas(b));
        new java.io.File("target/png").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/png/" + name + ".png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
