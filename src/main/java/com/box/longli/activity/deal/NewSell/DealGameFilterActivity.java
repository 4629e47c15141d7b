/*
 * Lets the user search games by name and pick one as the trade-list game filter. initView builds
 * the adapter before the views, the search button sends the typed name to the server, and the rows
 * are filled from the reply. Tapping a row posts a sticky EventBus event with code 120 carrying
 * that game. The back button posts the same code with null to clear the filter. Both then close
 * the screen, so the choice travels back through the event rather than through an activity result.
 */
package com.box.longli.activity.deal.NewSell;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.box.longli.R;
import com.box.longli.activity.BaseActivity;
import com.box.longli.adapter.deal.FilterAdapter;
import com.box.longli.domain.EventCenter;
import com.box.longli.domain.FilterGameBean;
import com.box.longli.network.NetWork;
import com.box.longli.network.OkHttpClientManager;
import com.box.longli.util.CommonRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class DealGameFilterActivity extends BaseActivity implements View.OnClickListener {

    private ImageView imageLeft;
    private EditText editSearch;
    private TextView searchView;
    private RecyclerView recyclerView;
    private FilterAdapter adapter;
    /**
     * Starts empty, so the list shows nothing until the first search returns.
     */
    private List<FilterGameBean.CBean> data;

    /**
     * Request code used by startSelf when opening this screen.
     */
    public static final int REQUEST_CODE = 1;
    public static final int RESULT_CODE = 2;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_deal_game_filter;
    }

    @Override
    protected boolean isBindEventBusHere() {
        // This screen only posts events and never receives them, which is why onEventComming is
        // left empty.
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected void initView() {
        // initObject must run first, because initViews attaches the adapter that initObject
        // creates.
        initObject();
        initViews();
    }

    private void initObject() {
        data = new ArrayList<>();
        adapter = new FilterAdapter(data, R.layout.item_filter_game);
        adapter.setItemClickListener(new CommonRecyclerAdapter.OnItemClickListener<FilterGameBean.CBean>() {
            @Override
            public void onClick(FilterGameBean.CBean t) {
                // 120: selected game filter event
                EventBus.getDefault().postSticky(new EventCenter<>(120, t));
                // Closes right after posting. Because the event is sticky, EventBus keeps it and
                // still delivers it to subscribers that register later.
                finish();
            }
        });
    }

    private void initViews() {
        imageLeft = (ImageView) findViewById(R.id.image_quit);
        imageLeft.setOnClickListener(this);

        editSearch = (EditText) findViewById(R.id.edit_search_game_name);

        searchView = findViewById(R.id.search_text);
        searchView.setOnClickListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_filter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
            case R.id.image_quit:
                // A null payload means no game was chosen; the receiver treats it as clearing the
                // game filter.
                EventBus.getDefault().postSticky(new EventCenter<>(120, null));
                finish();
                break;
            case R.id.search_text:
                searchViewOnClickImpl();
                break;
        }
    }

    private void searchViewOnClickImpl() {
        String gameName = editSearch.getText().toString();
        // Empty text never reaches the network and a prompt is shown instead. Whitespace-only text
        // is not empty for TextUtils.isEmpty, so it is still sent.
        if (!TextUtils.isEmpty(gameName)) {
            searchGame(gameName);
        } else {
            Toast.makeText(this, "请输入游戏名", Toast.LENGTH_SHORT).show();
        }

    }

    private void searchGame(String gameName){
        // Both callbacks dismiss this dialog, so every reply or failure closes it.
        showLoadingDialog();
        NetWork.getInstance().requestGameList(gameName, new OkHttpClientManager.ResultCallback<FilterGameBean>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissLoadingDialog();
                Toast.makeText(DealGameFilterActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(FilterGameBean response) {
                dismissLoadingDialog();
                if (response.getCode().equals("1")) {
                    // An empty result still goes to the adapter below, so the list shows the empty
                    // result as well as the toast.
                    if (response.getData().size() == 0) {
                        Toast.makeText(DealGameFilterActivity.this, "没有搜索到你想要的游戏", Toast.LENGTH_SHORT).show();

                    }
                    adapter.setData(response.getData());
                    adapter.notifyDataSetChanged();
                } else {
                    // A code other than "1" shows the server's message and leaves the current list
                    // as it is.
                    Toast.makeText(DealGameFilterActivity.this, response.getMsg(),Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    public static void startSelf(Activity activity) {
        // Opened for a result with REQUEST_CODE, though the picked game itself comes back through
        // the EventBus event.
        Intent intent = new Intent(activity.getApplicationContext(),DealGameFilterActivity.class);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
