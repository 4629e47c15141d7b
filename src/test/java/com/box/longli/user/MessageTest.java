/*
 * Exercises the message center against the test backend: paging through system messages, stopping
 * at the end of the list, opening and marking a message read, retrying a failed page, showing the
 * empty state on both tabs, and reporting an opened push notification. The helper list() digs the
 * system tab's RecyclerView out of its fragment, so it can only be called once the activity is
 * launched and that fragment has a view. Each test seeds its own rows before the launch, because
 * the screen reads the server when it opens.
 */
package com.box.longli.user;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.box.longli.R;
import com.box.longli.activity.forpublic.H5WebActivity;
import com.box.longli.activity.function.message.InteractionMessageFragment;
import com.box.longli.activity.function.message.MessageCenterActivity;
import com.box.longli.activity.function.message.SystemMessageFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.Map;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MessageTest extends UserBase {

    /**
     * Returns the RecyclerView inside the system-message fragment's view; throws if that fragment
     * has no view yet.
     */
    static RecyclerView list(MessageCenterActivity a) {
        return fragment(a, SystemMessageFragment.class).getView().findViewById(R.id.recyclerView);
    }

    @Test
    public void systemMessagesPageInAndATapMarksOneRead() {
        JsonObject u = loggedIn();
        String uid = get(u, "uid");
        // Twelve system rows with ids uid+"0"+i; only the 12th is unread. Their times rise with i
        // (i=1 is now(-3540), i=12 is now(-2880)), so 通知12 is the newest.
        for (int i = 1; i <= 12; i++) {
            row("messages", "id", uid + "0" + i, "uid", uid, "type", "system", "title", "通知" + i, "status", i == 12 ? "0" : "1",
                    "url", "http://127.0.0.1/msg/" + i + ".html", "time", now(i * 60 - 3600));
        }
        // An unread interaction message that must stay out of the system list; the 10 and 12
        // counts below only hold if it does.
        row("messages", "id", uid + "99", "uid", uid, "type", "interaction", "title", "回复", "status", "0", "time", now(0));
        MessageCenterActivity a = launch(MessageCenterActivity.class);
        RecyclerView rv = list(a);
        // The first page holds 10 of the 12 rows.
        waitFor("the first page", () -> rv.getAdapter().getItemCount() == 10);
        png(a, "user_messages");
        assertNotNull(find(rv, "通知12"));
        assertTrue(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_unread).getVisibility() == View.VISIBLE);

        // Scrolling far past the bottom triggers the load of page two.
        rv.scrollBy(0, 100000);
        waitFor("the second page", () -> rv.getAdapter().getItemCount() == 12);
        waitFor("the end of the list", () -> find(a, "没有更多数据了") != null);
        // Requests are cleared here, so a null last() below proves that once the end marker shows,
        // scrolling again requests nothing more.
        BackendServer.clearRequests();
        rv.scrollBy(0, -100);
        rv.scrollBy(0, 100000);
        idle();
        assertNull(BackendServer.last("LongliApp/Message/index"));

        // Position 0 is 通知12, the newest row and the only unread one.
        rv.scrollToPosition(0);
        idle();
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(H5WebActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("http://127.0.0.1/msg/12.html", open.getStringExtra("url"));
        assertEquals("消息详情", open.getStringExtra("title"));
        // The tap must flip the server row's status from "0" to "1".
        waitFor("the read mark", () -> "1".equals(get(BackendServer.data().find("messages", "id", uid + "012"), "status")));
        // The unread dot is checked on the same view holder, without a reload of the list.
        assertFalse(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_unread).getVisibility() == View.VISIBLE);
    }

    @Test
    public void failedLoadMoreAsksForTheSamePageAgain() {
        String uid = get(loggedIn(), "uid");
        for (int i = 1; i <= 12; i++) {
            row("messages", "id", uid + "0" + i, "uid", uid, "type", "system", "title", "通知" + i, "status", "1", "time", now(i * 60 - 3600));
        }
        MessageCenterActivity a = launch(MessageCenterActivity.class);
        RecyclerView rv = list(a);
        waitFor("the first page", () -> rv.getAdapter().getItemCount() == 10);
        Map<String, BackendServer.Handler> routes = BackendServer.startOnce().routes;
        BackendServer.Handler messages = routes.put("longliapp/message/index", r -> null);
        rv.scrollBy(0, 100000);
        // Two requests means page one plus the failed page two, and the footer falls back to its
        // "pull up to load more" text.
        waitFor("the failed load", () -> requests("LongliApp/Message/index") == 2 && find(a, "上拉加载更多") != null);
        routes.put("longliapp/message/index", messages);
        rv.scrollBy(0, -100);
        rv.scrollBy(0, 100000);
        waitFor("the load again", () -> requests("LongliApp/Message/index") == 3);
        // The retry asks for page "2" again: a failed load must not advance the page counter.
        assertEquals("2", BackendServer.last("LongliApp/Message/index").param("page"));
        waitFor("the second page", () -> rv.getAdapter().getItemCount() == 12);
    }

    @Test
    public void bothPagesShowTheEmptyView() {
        loggedIn();
        MessageCenterActivity a = launch(MessageCenterActivity.class);
        waitFor("the empty system page", () -> find(fragment(a, SystemMessageFragment.class).getView(), "暂无消息～") != null);
        click(a, "互动消息");
        settle();
        // Tapping the interaction tab must move the ViewPager to item 1.
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) a.findViewById(R.id.vp_content2)).getCurrentItem());
        assertNotNull(find(fragment(a, InteractionMessageFragment.class).getView(), "暂无消息～"));
    }

    @Test
    public void openedPushNotificationIsReported() {
        loggedIn();
        // The push extra carries msg_id 5566 and rom_type 2; the launch must report both under the
        // JPushInterface log tag.
        Intent i = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MessageCenterActivity.class)
                .putExtra("JMessageExtra", "{\"msg_id\":\"5566\",\"rom_type\":2,\"n_title\":\"t\",\"n_content\":\"c\"}");
        launch(MessageCenterActivity.class, i);
        boolean reported = false;
        for (ShadowLog.LogItem l : ShadowLog.getLogsForTag("JPushInterface")) reported |= l.msg.equals("reportNotificationOpened 5566 from 2");
        assertTrue(reported);
    }
}
