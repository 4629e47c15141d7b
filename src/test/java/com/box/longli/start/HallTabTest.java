/*
 * Checks the hall tab of MainActivity: its four pages switched by row buttons, the skin change of
 * its search icon, its search button, a category tap from the home tab, and the standalone
 * HallActivity. hall() opens the tab, and pageTitle reports which pager child's navigation title
 * is on screen after png has drawn a frame. grant() and wait() come statically from SplashTest.
 */
package com.box.longli.start;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.box.longli.AppTest;
import com.box.longli.R;
import com.box.longli.activity.hall.HallActivity;
import com.box.longli.activity.main.MainActivity;
import com.box.longli.activity.main.search.SearchIndexActivity;
import com.box.longli.domain.EventCenter;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static com.box.longli.start.SplashTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class HallTabTest extends AppTest {

    /**
     * Grants permissions, launches MainActivity, taps the ll_gift bottom tab and then calls
     * SplashTest.wait(1) before returning.
     */
    static MainActivity hall() {
        grant();
        MainActivity m = launch(MainActivity.class);
        m.findViewById(R.id.ll_gift).performClick();
        SplashTest.wait(1);
        return m;
    }

    /** The title of the hall page on screen, after a frame is drawn (drawing ends the pagers' scrolls); saved as PNG. */
    static String pageTitle(MainActivity m, String png) {
        png(m, png);
        // Only the first four pager children are checked. A missing page or title is skipped, and
        // null is returned when no title is on screen.
        for (int index : new int[]{0, 1, 2, 3}) {
            View page = ((ViewPager) m.findViewById(R.id.viewPager)).getChildAt(index);
            TextView t = page == null ? null : page.findViewById(R.id.navigation_title);
            // getGlobalVisibleRect returns true only for a title that is at least partly on
            // screen, so pages the pager has scrolled away are passed over.
            if (t != null && t.getGlobalVisibleRect(new Rect())) return t.getText().toString();
        }
        return null;
    }

    @Test
    public void pagesSwitchByTheirTabsAndFollowTheSkin() {
        MainActivity m = hall();
        ViewPager pages = m.findViewById(R.id.viewPager);
        // Row i selects page (i + 1) % 4: rows 0 to 2 give pages 1 to 3, and row 3 wraps round to
        // page 0, titled 大厅.
        int[] rows = {R.id.gamehall_rl_new, R.id.gamehall_rl_discount, R.id.gamehall_rl_web, R.id.gamehall_rl_bt};
        String[] titles = {"新游", "开服", "预约", "大厅"};
        for (int i = 0; i < 4; i++) {
            m.findViewById(rows[i]).performClick();
            SplashTest.wait(1);
            assertEquals((i + 1) % 4, pages.getCurrentItem());
            assertEquals(titles[i], pageTitle(m, "hall-" + i));
        }
        prefs().save("my_skin", "1");
        // With skin 1 saved, the sticky event 140 switches the search icon to icon_trade_search2.
        EventBus.getDefault().postSticky(new EventCenter<>(140));
        ImageView search = m.findViewById(R.id.iv_search);
        assertEquals(R.mipmap.icon_trade_search2, shadowOf(search.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void searchButtonOpensSearch() {
        MainActivity m = hall();
        m.findViewById(R.id.iv_search).performClick();
        SearchIndexActivity search = next(m, SearchIndexActivity.class);
        assertNotNull(find(search, "搜索"));
        png(search, "search");
    }

    @Test
    public void aHomeCategoryTapShowsThatCategoryOnTheHallPage() {
        grant();
        MainActivity m = launch(MainActivity.class);
        // The test climbs from the 仙侠 text up to its RecyclerView row, so the click goes to the
        // list row.
        View item = find(m, "仙侠");
        while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
        item.performClick();
        SplashTest.wait(1);
        // The tap moves MainActivity's pager to item 1 and the hall pager to page 0, which then
        // shows 仙侠 as its title.
        assertEquals(1, MainActivity.mViewPager.getCurrentItem());
        assertEquals(0, ((ViewPager) m.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals("仙侠", pageTitle(m, "hall-category"));
    }

    @Test
    public void hallScreenShowsTheClassItIsHanded() {
        // HallActivity shows the className extra it is given, and its back view finishes it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HallActivity.class).putExtra("className", "精选");
        HallActivity hall = launch(HallActivity.class, intent);
        assertNotNull(find(hall, "精选"));
        png(hall, "hall-screen");
        hall.findViewById(R.id.tv_back).performClick();
        assertTrue(hall.isFinishing());
    }
}
