/*
 * Shows the signed-in user's system messages as a paged, pull-to-refresh list loaded from the
 * server. On first lazy load it builds the list and adapter over the datas field, wires refresh
 * and load-more to the pagecode counter, and starts a refresh, which runs getData for page 1.
 * getData clears datas for page 1, requests the page for the uid stored by SaveUserInfoManager,
 * appends the returned items, and ends paging once the current page reaches the total. Tapping an
 * item with status "0" sets it to "1", tells the server, then opens the item's URL in
 * H5WebActivity.
 */
package com.box.longli.activity.function.message;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.box.longli.R;
import com.box.longli.activity.base.LazyLoadFragment;
import com.box.longli.activity.forpublic.H5WebActivity;
import com.box.longli.adapter.func.SystemMessageAdapter;
import com.box.longli.db.SaveUserInfoManager;
import com.box.longli.domain.ABCResult;
import com.box.longli.domain.EventCenter;
import com.box.longli.domain.SystemMessageResult;
import com.box.longli.network.NetWork;
import com.box.longli.network.OkHttpClientManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class SystemMessageFragment extends LazyLoadFragment {
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private LinearLayoutManager mLayoutManager;
    private SystemMessageAdapter systemMessageAdapter;
    /**
     * Page sent to getSystemMessage, starting at 1; refresh resets it, load-more raises it, and a
     * failed request above page 1 lowers it again.
     */
    private int pagecode = 1;
    private List<SystemMessageResult.CBean.ListsBean> datas = new ArrayList<>();

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_system_message_vc;
    }

    @Override
    protected void lazyLoad() {
        mLayoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(null);
        systemMessageAdapter = new SystemMessageAdapter(R.layout.item_system_message, datas);
        recyclerView.setAdapter(systemMessageAdapter);
        systemMessageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A status of "0" is set to "1" and the row redrawn before readMessage sends the
                // id, so the change shows without waiting for the server; other statuses go
                // straight to opening.
                if ("0".equals(datas.get(position).getStatus())){
                    datas.get(position).setStatus("1");
                    systemMessageAdapter.notifyItemChanged(position);
                    readMessage(datas.get(position).getId());
                }
                // Runs on every tap, whatever the status.
                H5WebActivity.startSelf(getContext(), datas.get(position).getUrl(), "消息详情");

            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pagecode = 1;
                getData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pagecode += 1;
                getData();
            }
        });
        // Fires the refresh listener, so page 1 loads as soon as the list is set up.
        smartRefreshLayout.autoRefresh();

    }

    private void getData() {
        // A page-1 load starts over: old items are removed and the list redrawn before the
        // request, so refreshed results are not appended to stale ones.
        if (pagecode ==1&&datas!=null){
            datas.clear();
            systemMessageAdapter.notifyDataSetChanged();
        }
        // Both callbacks stop the refresh and load-more indicators first, whichever gesture
        // started the request.
        NetWork.getInstance().getSystemMessage(SaveUserInfoManager.getInstance(mActivity).get("uid"), pagecode, new OkHttpClientManager.ResultCallback<SystemMessageResult>() {
            @Override
            public void onError(Request request, Exception e) {
                if (smartRefreshLayout!=null){
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
                // The failed page is asked for again by the next load-more.
                if (pagecode > 1)
                    pagecode -= 1;
            }

            @Override
            public void onResponse(SystemMessageResult response) {
                if (smartRefreshLayout!=null){
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
                // A null response or an empty page only sets the no-messages view and keeps
                // existing items, so an empty page after load-more leaves earlier pages shown.
                if (response==null){
                    systemMessageAdapter.setEmptyView(loadEmptyView("暂无消息～"));
                }else{
                    if (response.getData().getLists().size()==0){
                        systemMessageAdapter.setEmptyView(loadEmptyView("暂无消息～"));
                    }else{
                        datas.addAll(response.getData().getLists());
                        systemMessageAdapter.notifyDataSetChanged();
                    }
                    // Paging stops once now_page reaches total_page, e.g. page 3 of 3 disables
                    // further load-more; this also runs when the page came back empty.
                    if (response.getData().getNow_page()>=response.getData().getTotal_page()){
                        if (smartRefreshLayout!=null)
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }
        });
    }

    /**
     * Reports a message id as read for the stored uid; the result and any error are ignored, so
     * the status already changed on tap stays even if the call fails.
     */
    private void readMessage(String id) {
        NetWork.getInstance().readSystemMessage(SaveUserInfoManager.getInstance(mActivity).get("uid"),id, new OkHttpClientManager.ResultCallback<ABCResult>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(ABCResult response) {

            }
        });
    }
}
