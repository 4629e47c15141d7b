package com.box.longli.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.box.longli.AppTest;
import com.box.longli.R;
import com.box.longli.activity.main.GameDetail.GameDetailActivity;
import com.box.longli.activity.main.MainActivity;
import com.box.longli.activity.main.TabMainFragment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the home tab's tests: the tab's pages inside MainActivity, list cells, started game screens. */
public abstract class HomeTabTest extends AppTest {
    protected MainActivity main;

    /** Starts the app's main screen and waits until its home page shows the sections from the server. */
    protected View home() {
        main = launch(MainActivity.class);
        View page = page(0);
        waitFor("home page", () -> find(page, "本周热门") != null);
        return page;
    }

    /** The view of the home tab's page i (0 home ... 4 activity). */
    protected View page(int i) {
        for (Fragment f : fragment(main, TabMainFragment.class).getChildFragmentManager().getFragments()) {
            if (f.getTag() != null && f.getTag().endsWith(":" + i)) return f.getView();
        }
        throw new AssertionError("no page " + i);
    }

    /** Taps the home tab's top tab with this title and returns its page. */
    protected View openTab(String title, int i) {
        tap(fragment(main, TabMainFragment.class).getView().findViewById(R.id.tab_main), title);
        return page(i);
    }

    /** Checks that {@code from} started the game screen for this game. */
    protected static void assertGame(Activity from, String gid, String gametype) {
        Intent i = started(from, GameDetailActivity.class);
        assertEquals(gid, i.getStringExtra("gid"));
        assertEquals(gametype, i.getStringExtra("gametype"));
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

    protected static String loadedUrl(WebView wv) {
        return shadowOf(wv).getLastLoadedUrl();
    }
}
