/*
 * Lists a user's tasks and lets the user claim gold for a finished one. The type extra chooses
 * between daily and novice tasks. startself packs type and uid into the intent. initView reads
 * them, sets the title, builds an empty list and fetches the tasks. A tap on a child view of a
 * finished row sends a claim for that task, and a successful claim fetches the same list again so
 * the row states update. uid and adapter are shared by the click handler and both response
 * callbacks.
 */
package com.box.longli.activity.task;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.box.longli.R;
import com.box.longli.activity.BaseActivity;
import com.box.longli.adapter.task.TaskAdapter;
import com.box.longli.domain.ABCResult;
import com.box.longli.domain.DailyTaskResult;
import com.box.longli.domain.EventCenter;
import com.box.longli.network.HttpUrl;
import com.box.longli.network.OkHttpClientManager;
import com.box.longli.util.Util;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

import okhttp3.Request;

import static com.box.longli.network.OkHttpClientManager.params;
import static com.box.longli.network.OkHttpClientManager.postAsyn;

/** Daily (type 0) or novice (type 1) tasks; a finished task's gold is claimed from its state button. */
public class DailyTaskActivity extends BaseActivity {

    /**
     * Built in initView, so both requests and the click handler must run after initView.
     */
    private TaskAdapter adapter;
    /**
     * Read once from the intent and sent unchanged with every request.
     */
    private String uid;

    /**
     * type 0 opens daily tasks; any other value gets the novice title and endpoint.
     */
    public static void startself(Activity activity, int type, String uid) {
        activity.startActivity(new Intent(activity, DailyTaskActivity.class).putExtra("type", type).putExtra("uid", uid));
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_daily_task;
    }

    @Override
    protected void initView() {
        // A missing extra defaults to 0, which means daily tasks.
        final int type = getIntent().getIntExtra("type", 0);
        uid = getIntent().getStringExtra("uid");
        // getTasks uses the same type == 0 test to pick its URL, so the title and the list shown
        // always agree.
        initTitle(type == 0 ? "每日任务" : "新手任务");
        RecyclerView rv = (RecyclerView) findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty; the rows appear only when the first response arrives.
        adapter = new TaskAdapter(R.layout.item_task, new ArrayList<DailyTaskResult.CBean>());
        rv.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter a, View view, int position) {
                // Only a finished task (st 2) has gold to claim.
                if (adapter.getItem(position).getSt() == 2) {
                    // type is passed on so the refresh after a claim asks the same endpoint as the
                    // first load.
                    getGold(adapter.getItem(position).getTid(), type);
                }
            }
        });
        // Fired asynchronously; initView returns before any rows exist.
        getTasks(type);
    }

    private void getTasks(int type) {
        // Only type 0 uses the daily endpoint; every other value uses the novice one.
        postAsyn(type == 0 ? HttpUrl.getDailyTASKSTATE : HttpUrl.getNEWTASKSTATE, params("uid", uid), new OkHttpClientManager.ResultCallback<DailyTaskResult>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(DailyTaskResult response) {
                // Only a response whose A is "1" replaces the whole list; any other code leaves
                // the current rows unchanged.
                if ("1".equals(response.getA())) {
                    adapter.setNewData(response.getC());
                }
            }
        });
    }

    private void getGold(String tid, final int type) {
        // uid and tid both go with the claim, and type is carried through only for the refresh
        // that follows.
        postAsyn(HttpUrl.getTASKGOLD, params("uid", uid, "tid", tid), new OkHttpClientManager.ResultCallback<ABCResult>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(ABCResult response) {
                // The message in B is shown whatever the outcome, so a refused claim is reported
                // too.
                Util.toast(context, response.getB());
                // After a successful claim the list is fetched again, so the row's state shows the
                // claim.
                if ("1".equals(response.getA())) {
                    getTasks(type);
                }
            }
        });
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }
}
