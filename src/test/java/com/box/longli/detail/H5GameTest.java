/*
 * Tests the H5 game detail screen for game 4: it shows the game's info and photos, opens the photo
 * viewer, asks for login before starting, and its start button opens the web view on the backend's
 * play URL. Two more tests make the detail route fail or hold its reply, checking that a failure
 * closes the loading dialog and that a reply arriving after the page is destroyed is dropped.
 */
package com.box.longli.detail;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.box.longli.R;
import com.box.longli.activity.forpublic.ImageActivity;
import com.box.longli.activity.function.login.LoginActivity;
import com.box.longli.activity.main.h5.H5GameDetailActivity;
import com.box.longli.activity.main.h5.H5GameWebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import server.BackendServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class H5GameTest extends DetailTest {

    @Test
    public void h5GameShowsItsDetailPhotosAndStarts() {
        // Opened through Util.gotoGame with type 4, which must lead to H5GameDetailActivity rather
        // than the native page.
        H5GameDetailActivity a = open("4", "4", H5GameDetailActivity.class);
        // Both the rating header and this item must appear before the page is checked.
        waitFor("h5 detail", () -> find(a, "人评分") != null && find(a, "消消乐体力包") != null);
        for (String t : new String[]{"萌宠消消乐", "H5 休闲  0M", "3.2万", "8.5", "即点即玩", "无需下载，点开就玩。"}) assertNotNull(t, find(a, t));
        png(a, "detail_h5");
        ((RecyclerView) a.findViewById(R.id.rv_pic)).findViewHolderForAdapterPosition(2).itemView.performClick();
        ImageActivity image = next(a, ImageActivity.class);
        assertEquals(2, image.getIntent().getIntExtra("index", -1));
        assertTrue(image.getIntent().getStringArrayExtra("imgurl")[2].endsWith("shot_4_3.png"));
        waitFor("image", () -> ((ImageView) image.findViewById(R.id.iv_image)).getDrawable() != null);

        a.findViewById(R.id.game_details_btn_download).performClick();
        next(a, LoginActivity.class);
        login("longli01", "abc123");
        a.findViewById(R.id.game_details_btn_download).performClick();
        H5GameWebActivity web = next(a, H5GameWebActivity.class);
        assertEquals("萌宠消消乐", web.getIntent().getStringExtra("game_name"));
        assertNotNull(find(web, "萌宠消消乐"));
        String open = BackendServer.data().base + "Gamebox/play/game_4.html?start=1";
        // The web view must load the backend's play page for game 4 with start=1.
        assertEquals(open, shadowOf((WebView) web.findViewById(R.id.wv)).getLastLoadedUrl());
    }

    @Test
    public void failedDetailRequestClosesTheLoadingDialog() {
        String key = "gamebox/game/gamedetailsaiqu";
        // With the route removed, the backend answers the detail request with 404.
        BackendServer.startOnce().routes.remove(key);
        open("4", "4", H5GameDetailActivity.class);
        waitFor("failed detail", () -> BackendServer.last(key) != null && BackendServer.last(key).status == 404);
        // The latest dialog, the loading one, must be dismissed after the failure.
        waitFor("loading dialog closed", () -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void detailReplyAfterLeavingIsDropped() {
        String key = "gamebox/game/gamedetailsaiqu";
        CountDownLatch reply = new CountDownLatch(1);
        BackendServer.Handler h = BackendServer.startOnce().routes.get(key);
        // The route holds its reply on the latch for up to 10 seconds before answering.
        BackendServer.startOnce().routes.put(key, r -> reply.await(10, TimeUnit.SECONDS) ? h.handle(r) : null);
        try {
            ActivityController<H5GameDetailActivity> c = Robolectric.buildActivity(H5GameDetailActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), H5GameDetailActivity.class).putExtra("gid", "4")).setup();
            waitFor("the held detail", () -> requests(key) == 1);
            // The page is destroyed while its request is held; the reply released in finally then
            // arrives after the activity is gone.
            c.pause().stop().destroy();
        } finally {
            reply.countDown();
        }
        answered(0);
    }
}
