package com.box.longli;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.box.longli.activity.SplishActivity;
import com.box.longli.activity.main.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * README's start command, not part of the suite: {@code mvn -B -q test -Dtest=StartApp}. Starts the server
 * stand-in, launches SplishActivity as the launcher does, agrees and allows the permissions as a first-run user,
 * lets the 3-second countdown run, lands on MainActivity, prints the texts on screen and writes target/start.png, then
 * the whole home page with its sections to target/start-home.png.
 */
public class StartApp extends AppTest {

    @Test
    public void start() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplishActivity.class);
        SplishActivity splash = launch(SplishActivity.class, launcher);
        ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        int[] granted = new int[asked.length];
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        splash.onRequestPermissionsResult(shadowOf(splash).getLastRequestedPermission().requestCode, asked, granted);
        idle();
        System.out.println("SplishActivity: " + String.join(" | ", onScreen(splash.getWindow().getDecorView())));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        MainActivity main = next(splash, MainActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor("the server's replies", () -> ShadowDialog.getShownDialogs().size() >= 2);

        View root = main.getWindow().getDecorView();
        System.out.println("MainActivity: " + String.join(" | ", onScreen(root)));
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        root.draw(c);
        c.drawColor(0x99000000);
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (!d.isShowing()) continue;
            View w = d.getWindow().getDecorView();
            System.out.println("dialog: " + String.join(" | ", onScreen(w)));
            c.save();
            c.translate((root.getWidth() - w.getWidth()) / 2f, (root.getHeight() - w.getHeight()) / 2f);
            w.draw(c);
            c.restore();
        }
        write(b, "target/start.png");
        System.out.println("wrote target/start.png");

        View home = ((ViewGroup) main.findViewById(R.id.game_nsv)).getChildAt(0);
        pngOf(home, "target/start-home.png");
        System.out.println("home page: " + String.join(" | ", texts(home)));
        System.out.println("wrote target/start-home.png");
    }

    /** The texts of the views that are inside the window (pages beside the current one are not). */
    private static List<String> onScreen(View v) {
        List<String> out = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(new Rect())) return out;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(onScreen(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }
}
