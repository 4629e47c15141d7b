package com.box.longli;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.box.longli.activity.function.login.LoginActivity;
import com.box.longli.service.AppService;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.BackendServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the server stand-in runs once per JVM (before HttpUrl loads), screens start as Android
 * starts them, and the main looper is idled while the app waits for the server. Every test keeps this one
 * configuration, so all share one Robolectric sandbox and one server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {

    static {
        BackendServer.startOnce();
    }

    @Before
    public void resetAppState() {
        BackendServer.reset();
        EventBus.getDefault().removeAllStickyEvents();
        AppService.isLogined = false;
    }

    public static <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return a;
    }

    /** Starts the activity that {@code from} asked Android to start last, as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent i = shadowOf(from).getNextStartedActivity();
        if (i == null || !expected.getName().equals(i.getComponent().getClassName())) {
            fail("expected " + expected.getSimpleName() + " to be started, got " + i);
        }
        return launch(expected, i);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (replies arrive on other threads), or fails after 10 s. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The visible texts under a view, in layout order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out, null);
        return out;
    }

    public static String screen(Activity a) {
        return String.join(" | ", texts(a.getWindow().getDecorView()));
    }

    /** The first visible view whose text contains {@code text}, or null. */
    public static TextView find(View root, String text) {
        List<TextView> found = new ArrayList<>();
        collect(root, new ArrayList<>(), v -> v.getText().toString().contains(text) && found.add(v));
        return found.isEmpty() ? null : found.get(0);
    }

    public static TextView find(Activity a, String text) {
        return find(a.getWindow().getDecorView(), text);
    }

    public static void click(Activity a, String text) {
        TextView v = find(a, text);
        if (v == null) fail("no view shows \"" + text + "\" on " + screen(a));
        v.performClick();
        idle();
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    public static String toast() {
        idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Logs in through the login screen, as a user does: its two fields, then its "登录" button. */
    public static void login(String user, String password) {
        LoginActivity login = launch(LoginActivity.class);
        List<EditText> fields = new ArrayList<>();
        collect(login.getWindow().getDecorView(), new ArrayList<>(), v -> v instanceof EditText && !fields.add((EditText) v));
        fields.get(0).setText(user);
        fields.get(1).setText(password);
        List<TextView> buttons = new ArrayList<>();
        collect(login.getWindow().getDecorView(), new ArrayList<>(),
                v -> v instanceof android.widget.Button && v.getText().toString().contains("登录") && buttons.add(v));
        buttons.get(0).performClick();
        waitFor("login", login::isFinishing);
    }

    /** Writes the activity's window to target/png/NAME.png. */
    public static File png(Activity a, String name) {
        View root = a.getWindow().getDecorView();
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
        }
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(b));
        File f = new File("target/png/" + name + ".png");
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return f;
    }

    private interface Visitor {
        boolean visit(TextView v);
    }

    private static boolean collect(View v, List<String> out, Visitor visitor) {
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            if (t.getText().length() > 0) out.add(t.getText().toString());
            if (visitor != null && visitor.visit(t)) return true;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (collect(g.getChildAt(i), out, visitor)) return true;
            }
        }
        return false;
    }
}
