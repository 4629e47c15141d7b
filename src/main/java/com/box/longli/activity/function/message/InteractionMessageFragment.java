/*
 * Lazily sets up a paged message list: on first load it attaches a vertical layout and a
 * SystemMessageAdapter over the datas field, then wires the pull-to-refresh and load-more gestures
 * to the pagecode counter before calling getData. Refresh resets the counter to the first page and
 * load-more advances it, so getData has to read pagecode rather than take a page argument. The
 * adapter also gets a no-messages empty view.
 */
package com.box.longli.activity.function.message;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.box.longli.R;
import com.box.longli.activity.base.LazyLoadFragment;
import com.box.longli.adapter.func.SystemMessageAdapter;
import com.box.longli.domain.EventCenter;
import com.box.longli.domain.SystemMessageResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class InteractionMessageFragment extends LazyLoadFragment {

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private LinearLayoutManager mLayoutManager;
    private SystemMessageAdapter systemMessageAdapter;
    /**
     * Page number, starting at 1; refresh sets it back to 1 and each load-more adds one, e.g. 1
     * then 2 then 3 after two load-more gestures.
     */
    private int pagecode = 1;
    /**
     * Created with the field so it is non-null when lazyLoad hands it to the adapter.
     */
    private List<SystemMessageResult.CBean.ListsBean> datas = new ArrayList<>();

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_interaction_message;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    /**
     * Runs the one-time list setup; the bound views must already be injected, since every step
     * here goes through them.
     */
    @Override
    protected void lazyLoad() {
        mLayoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(mLayoutManager);
        // No item animator, so changed rows redraw without change animations.
        recyclerView.setItemAnimator(null);
        systemMessageAdapter = new SystemMessageAdapter(R.layout.item_system_message, datas);
        recyclerView.setAdapter(systemMessageAdapter);
        systemMessageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset before getData runs, so a refresh starts again from the first page.
                pagecode = 1;
                getData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before getData runs, so getData sees the next page number.
                pagecode += 1;
                getData();
            }
        });
        systemMessageAdapter.setEmptyView(loadEmptyView("暂无消息～"));

    }

    private void getData() {
    }
}
