/*
 * Checks the server-opening tab: for game 1 the rows come in order with the opened marker between
 * the first and second server and the reminder button after them, and tapping the reminder row
 * writes a calendar event while an event written earlier for another game stays. Game 7 shows the
 * dynamic-opening notice instead of servers.
 */
package com.box.longli.detail;

import android.view.View;
import android.widget.TextView;

import com.box.longli.activity.main.GameDetail.GameDetailActivity;
import com.box.longli.activity.main.GameDetail.GameServerFragment;
import com.box.longli.util.calendar.CalendarEvent;
import com.box.longli.util.calendar.CalendarProviderManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.*;

public class GameServerTest extends DetailTest {

    @Test
    public void reminderAddsAnEventNamedForTheGameAndKeepsOthers() {
        FakeCalendar cal = calendar();
        // An earlier event for another game is written through the app's own calendar helper, so
        // the new reminder must be added next to it rather than replace it.
        CalendarProviderManager.addCalendarEvent(RuntimeEnvironment.getApplication(),
                new CalendarEvent(2, "星辰战纪-首发上线提醒", "", "星辰战纪", 0, 1, 30, null));
        login("longli01", "abc123");
        GameDetailActivity a = openGame("1", "");
        View page = tab(a, "开服", GameServerFragment.class);
        waitFor("servers", () -> find(page, "双线2服") != null);
        java.util.List<String> rows = texts(page);
        assertTrue(rows.indexOf("双线1服") < rows.indexOf("已开服") && rows.indexOf("已开服") < rows.indexOf("双线2服")
                && rows.indexOf("双线2服") < rows.indexOf("提醒"));
        TextView status = all(page, "提醒").get(0);
        ((View) status.getParent()).performClick();
        toastSays("已成功写入日历，开服前30分钟会提醒哦～");
        assertEquals("已提醒", status.getText().toString());
        assertEquals(Arrays.asList("星辰战纪-首发上线提醒", "龙域传说-首发上线提醒"), cal.titles());

        View none = tab(openGame("7", ""), "开服", GameServerFragment.class);
        waitFor("no servers", () -> find(none, "此游戏为动态开服") != null);
    }
}
