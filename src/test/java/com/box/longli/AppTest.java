package com.box.longli;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.box.longli.activity.function.login.LoginActivity;
import com.box.longli.db.SaveUserInfoManager;
import com.box.longli.service.AppService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.BackendServer;
import server.Data;

import static org.junit.Assert.assertNotNull;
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
    /** The password of the users {@link #user} makes. */
    public static final String PWD = "pass123";

    static {
        BackendServer.startOnce();
    }

    /**
     * Each test starts from the server's data file, a new EventBus (screens of earlier tests stay subscribed to the
     * old one), no download tasks, and FileProvider roots of this test's app folders.
     */
    @Before
    public void resetAppState() throws Exception {
        BackendServer.reset();
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        for (DownloadTask task : OkDownload.restore(DownloadManager.getInstance().getAll())) task.remove(true);
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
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

    /** Starts the screen of that class once {@code from} has asked Android for it, as Android would. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        return launch(expected, started(from, expected));
    }

    /** The intent with which {@code from} started a screen of that class (other started screens are passed over). */
    public static Intent started(Activity from, Class<?> cls) {
        Intent[] found = new Intent[1];
        waitFor(cls.getSimpleName() + " to start", () -> {
            for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) return (found[0] = i) != null;
            }
            return false;
        });
        return found[0];
    }

    /** Forgets the screens the activity asked for so far. */
    public static void drain(Activity a) {
        while (shadowOf(a).getNextStartedActivity() != null) ;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets animations (page scrolls, dialogs) run to their end. */
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Idles until the server has answered every request but {@code held} of them, and a moment more for the app to take the replies. */
    public static void answered(int held) {
        waitFor("the replies", () -> BackendServer.requests().stream().filter(r -> r.status == 0).count() == held);
        long end = System.currentTimeMillis() + 300;
        waitFor("the app to take the replies", () -> System.currentTimeMillis() > end);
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

    /** Taps a view as a finger does: its first clickable ancestor (or itself) gets the click. */
    public static void tap(View v) {
        assertNotNull(v);
        View c = v;
        while (!c.isClickable() && c.getParent() instanceof View) c = (View) c.getParent();
        c.performClick();
        settle();
    }

    /** Taps the view under root that shows this text. */
    public static void tap(View root, String text) {
        View v = find(root, text);
        assertNotNull("no \"" + text + "\" in " + texts(root), v);
        tap(v);
    }

    public static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    public static String toast() {
        idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for the latest toast to read this. */
    public static void toastSays(String text) {
        waitFor("toast " + text, () -> text.equals(toast()));
    }

    /** The dialog on top, once it shows this text. */
    public static Dialog dialog(String text) {
        waitFor("a dialog with " + text, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Presses the dialog's OK button. */
    public static void ok(Dialog d) {
        ((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The fragment of that class, however deeply nested. */
    public static <F extends Fragment> F fragment(FragmentActivity a, Class<F> cls) {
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

    /** The data rows of a list. */
    public static List<?> rows(RecyclerView rv) {
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
    }

    /** A finger drag on a view from y0 to y1. */
    public static void drag(View v, float y0, float y1) {
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y0, 0));
        for (int i = 1; i <= 5; i++) v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y0 + (y1 - y0) * i / 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, y1, 0));
        settle();
    }

    public static SaveUserInfoManager prefs() {
        return SaveUserInfoManager.getInstance(RuntimeEnvironment.getApplication());
    }

    /** A new server user from the data's new-user template, with these fields (name, value, ...); its password is PWD. */
    public static JsonObject user(String... fields) {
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

    /** A new user, logged in through the login screen. */
    public static JsonObject loggedIn(String... fields) {
        JsonObject u = user(fields);
        login(get(u, "user_login"), PWD);
        return u;
    }

    /** Adds a row (name, value, ...) to a list of the server's data. */
    public static JsonObject row(String list, String... fields) {
        Data d = BackendServer.data();
        synchronized (d) {
            JsonObject o = new JsonObject();
            for (int i = 0; i < fields.length; i += 2) o.addProperty(fields[i], fields[i + 1]);
            return d.add(list, o);
        }
    }

    public static String get(JsonObject o, String field) {
        synchronized (BackendServer.data()) {
            return Data.str(o, field);
        }
    }

    /** Epoch seconds from now, as the server's data holds times. */
    public static String now(long plusSeconds) {
        return String.valueOf(Data.now() + plusSeconds);
    }

    /** The body the server gives for a GET of the url, or its status when that is not 200. */
    public static String fetch(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (c.getResponseCode() != 200) return String.valueOf(c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** How many requests reached that path. */
    public static int requests(String path) {
        return (int) BackendServer.requests().stream().filter(r -> r.key.equalsIgnoreCase(path)).count();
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
        root.draw(new Canvas(b));
        return write(b, "target/png/" + name + ".png");
    }

    /** Draws a view's whole content (taller than the screen), on white, to the file at path. */
    public static File pngOf(View content, String path) {
        content.measure(View.MeasureSpec.makeMeasureSpec(((View) content.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
        Bitmap b = Bitmap.createBitmap(content.getWidth(), content.getHeight(), Bitmap.Config.ARGB_8888);
        b.eraseColor(0xFFFFFFFF);
        content.draw(new Canvas(b));
        return write(b, path);
    }

    public static File write(Bitmap b, String path) {
        File f = new File(path);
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
