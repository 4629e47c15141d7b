package com.box.longli.trade;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.box.longli.AppTest;
import com.box.longli.activity.main.MainActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import server.BackendServer;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the voucher and trade tests: tabs, fragments, list rows, taps, drags and dialogs. */
abstract class TradeAreaTest extends AppTest {

    /** Lets animations (page changes, dialogs) finish. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
    }

    /** Starts the app's main screen and taps one of its bottom tabs. */
    static MainActivity mainTab(int tabId) {
        MainActivity m = launch(MainActivity.class);
        tap(m.findViewById(tabId));
        return m;
    }

    /** The fragment of that class, however deeply nested. */
    static <F extends Fragment> F fragment(FragmentActivity a, Class<F> cls) {
        F f = search(a.getSupportFragmentManager().getFragments(), cls);
        assertNotNull(cls.getSimpleName(), f);
        return f;
    }

    private static <F extends Fragment> F search(List<Fragment> fragments, Class<F> cls) {
        for (Fragment f : fragments) {
            if (cls.isInstance(f)) return cls.cast(f);
            F inner = f.isAdded() ? search(f.getChildFragmentManager().getFragments(), cls) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    static List<?> rows(RecyclerView rv) {
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
    }

    /** Taps a view as a finger does: its first clickable ancestor (or itself) gets the click. */
    static void tap(View v) {
        assertNotNull(v);
        View c = v;
        while (!c.isClickable() && c.getParent() instanceof View) c = (View) c.getParent();
        c.performClick();
        settle();
    }

    static void tap(View root, String text) {
        View v = find(root, text);
        assertNotNull("no \"" + text + "\" in " + texts(root), v);
        tap(v);
    }

    /** Taps the list row at this data position. */
    static void tapRow(RecyclerView rv, int position) {
        int p = position + ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getHeaderLayoutCount();
        rv.scrollToPosition(p);
        settle();
        tap(rv.findViewHolderForAdapterPosition(p).itemView);
    }

    /** Scrolls the list to its end and goes on pulling up, as a user asking for more does. */
    static void pullUp(View refresh, RecyclerView rv) {
        rv.scrollBy(0, 100000);
        drag(refresh, -400);
    }

    /** Pulls down at the top of the list. */
    static void pullDown(View refresh, RecyclerView rv) {
        rv.scrollToPosition(0);
        settle();
        drag(refresh, 400);
    }

    private static void drag(View v, int dy) {
        long t = SystemClock.uptimeMillis();
        int x = v.getWidth() / 2, y = v.getHeight() / 2;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y - dy / 2, 0));
        for (int i = 1; i <= 4; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y - dy / 2 + dy * i / 4, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y + dy / 2, 0));
        settle();
    }

    /** The dialog on top, once it shows this text. */
    static Dialog dialogShowing(String text) {
        waitFor("a dialog with " + text, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
        return ShadowDialog.getLatestDialog();
    }

    static String sent(String path, String field) {
        BackendServer.Req r = BackendServer.last(path);
        return r == null ? null : r.param(field);
    }

    /** The intent with which {@code from} started a screen of that class (other started screens are passed over). */
    static Intent started(Activity from, Class<? extends Activity> cls) {
        Intent[] found = new Intent[1];
        waitFor(cls.getSimpleName() + " to start", () -> {
            for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (cls.getName().equals(i.getComponent().getClassName())) return (found[0] = i) != null;
            }
            return false;
        });
        return found[0];
    }

    /** Launches the screen of that class once {@code from} has started it. */
    static <T extends Activity> T opened(Activity from, Class<T> cls) {
        return launch(cls, started(from, cls));
    }

    static View content(Activity a) {
        return a.findViewById(android.R.id.content);
    }
}
