/*
 * Checks the manager's installed tab: a package registered with a label appears in its list,
 * uninstalling fires ACTION_DELETE for its package: URI and removes its button, and the
 * download-manager tab brings the pager back to page 0.
 */
package com.box.longli.detail;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.box.longli.R;
import com.box.longli.activity.main.download.GameManageActivity;

import org.junit.Test;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class GameManageTest extends DetailTest {

    @Test
    public void installedPageListsGamesAndUninstallsOne() {
        install("com.example.xingchen", 7, "星辰战纪");
        GameManageActivity m = launch(GameManageActivity.class);
        View root = m.getWindow().getDecorView();
        tapExact(root, "已安装");
        assertEquals(1, ((ViewPager) m.findViewById(R.id.viewPager)).getCurrentItem());
        // The manage toggle must be hidden while the installed page is shown.
        assertEquals(View.GONE, m.findViewById(R.id.text_manger).getVisibility());
        waitFor("installed", () -> !all(root, "卸载").isEmpty());
        assertNotNull(find(root, "星辰战纪"));
        tapExact(root, "卸载");
        Intent uninstall = shadowOf(m).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:com.example.xingchen", uninstall.getDataString());
        assertTrue(all(root, "卸载").isEmpty());
        tapExact(root, "下载管理");
        assertEquals(0, ((ViewPager) m.findViewById(R.id.viewPager)).getCurrentItem());
    }
}
