/*
 * Shows two lists for the stored user: try-play tasks and the user's try-play records. initView
 * sets up both lists and sends two independent requests, one per list, with the same uid. Unlike
 * DailyTaskActivity, this screen takes uid from SaveUserInfoManager rather than from an intent
 * extra. Replies may arrive in either order. A failed request, or a reply whose A is not "1",
 * leaves its list empty.
 */
package com.box.longli.activity.task;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.box.longli.R;
import com.box.longli.activity.BaseActivity;
import com.box.longli.adapter.task.TaskRecordAdapter;
import com.box.longli.adapter.task.TaskTryAdapter;
import com.box.longli.db.SaveUserInfoManager;
import com.box.longli.domain.EventCenter;
import com.box.longli.domain.TaskRecordResult;
import com.box.longli.domain.TaskTryResult;
import com.box.longli.network.HttpUrl;
import com.box.longli.network.OkHttpClientManager;

import java.util.ArrayList;

import okhttp3.Request;

import static com.box.longli.network.OkHttpClientManager.params;
import static com.box.longli.network.OkHttpClientManager.postAsyn;

/** Try-play tasks and the user's try-play records. */
public class TaskTryActivity extends BaseActivity {

    @Override
    protected int getLayoutView() {
        return R.layout.activity_task_try;
    }

    @Override
    protected void initView() {
        initTitle("试玩赚金币");
        // Read once here, and both requests below send this same value.
        String uid = SaveUserInfoManager.getInstance(context).get("uid");
        // Both adapters are final because the callbacks below capture them. Both use
        // item_task_try, so record rows share the task row layout.
        final TaskTryAdapter tryAdapter = new TaskTryAdapter(R.layout.item_task_try, new ArrayList<TaskTryResult.CBean.AaBean>());
        final TaskRecordAdapter recordAdapter = new TaskRecordAdapter(R.layout.item_task_try, new ArrayList<TaskRecordResult.CBean.LogInfoBean>());
        RecyclerView rvTask = (RecyclerView) findViewById(R.id.rv_task);
        rvTask.setLayoutManager(new LinearLayoutManager(this));
        rvTask.setAdapter(tryAdapter);
        RecyclerView rvRecord = (RecyclerView) findViewById(R.id.rv_record);
        rvRecord.setLayoutManager(new LinearLayoutManager(this));
        rvRecord.setAdapter(recordAdapter);
        // Fills the task list. The tasks sit one level down, in C's Aa list.
        postAsyn(HttpUrl.get_try_task, params("uid", uid), new OkHttpClientManager.ResultCallback<TaskTryResult>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(TaskTryResult response) {
                if ("1".equals(response.getA())) {
                    tryAdapter.setNewData(response.getC().getAa());
                }
            }
        });
        // Sent without waiting for the first request, so either list may fill first.
        postAsyn(HttpUrl.get_try_task_record, params("uid", uid), new OkHttpClientManager.ResultCallback<TaskRecordResult>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(TaskRecordResult response) {
                if ("1".equals(response.getA())) {
                    // Records sit in C's log_info list; only code "1" replaces the rows.
                    recordAdapter.setNewData(response.getC().getLog_info());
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
