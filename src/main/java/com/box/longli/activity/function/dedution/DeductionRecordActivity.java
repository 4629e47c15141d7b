/*
 * Shows a paged list of deduction records filtered by the selected tab, with pull-to-refresh and
 * load-more, built lazily on first load. Selecting a tab sets type to the tab's index as a string,
 * then autoRefresh fires onRefresh, which resets pagecode to 1 and calls getData; load-more
 * increments pagecode instead. getData empties listsBeans and bumps reloads on page 1, and the
 * callback appends only if no newer page-1 load began. A failed later page steps pagecode back. A
 * row's use button opens that row's game, or the hall screen when it has no game id.
 */
package com.box.longli.activity.function.dedution;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.box.longli.R;
import com.box.longli.activity.base.LazyLoadFragment;
import com.box.longli.activity.hall.HallActivity;
import com.box.longli.adapter.func.DeductionRecordAdapter;
import com.box.longli.domain.DeductionRecordResult;
import com.box.longli.domain.EventCenter;
import com.box.longli.network.NetWork;
import com.box.longli.network.OkHttpClientManager;
import com.box.longli.util.APPUtil;
import com.box.longli.util.Util;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class DeductionRecordActivity extends LazyLoadFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private DeductionRecordAdapter deductionRecordAdapter;
    private LinearLayoutManager mLayoutManager;
    @BindView(R.id.tab)
    TabLayout tabLayout;
    /**
     * 1-based page number. onRefresh and tab selection set it to 1, load-more increments it, and
     * onError on a page above 1 decrements it.
     */
    private int pagecode = 1;
    /** Page 1 loads so far; a reply to a request made before the latest one is dropped. */
    private int reloads = 0;
    private List<DeductionRecordResult.ListsBean> listsBeans = new ArrayList<>();
    /**
     * "0" matches tab position 0, which the first autoRefresh loads. Tab selection replaces it
     * with String.valueOf of the tab position.
     */
    private String type = "0";

    @Override
    protected int setContentView() {
        return R.layout.activity_deduction_record;
    }

    @Override
    protected boolean isBindEventBusHere() {
        // No event delivery is requested, and onEventComming below is empty.
        return false;
    }

    @Override
    protected void lazyLoad() {
        setToolBarColor(R.color.colorWhite);
        mLayoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(mLayoutManager);
        // With no item animator, notifyDataSetChanged redraws rows without change animations.
        recyclerView.setItemAnimator(null);
        deductionRecordAdapter = new DeductionRecordAdapter(R.layout.item_deduction_record, listsBeans);

        recyclerView.setAdapter(deductionRecordAdapter);

        deductionRecordAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.deduction_use:
                        // TextUtils.isEmpty is true for null or "". Such a row opens HallActivity
                        // with a className extra instead of a game.
                        if (!TextUtils.isEmpty(listsBeans.get(position).getGid())) {
                            Util.gotoGame(mActivity, listsBeans.get(position).getGid(), "0", false);
                        } else {
                            Intent intent = new Intent(mActivity, HallActivity.class);
                            intent.putExtra("className", "精选");
                            startActivity(intent);
                        }
                        break;

                }
            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pagecode = 1;
                getData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                pagecode++;
                getData();
            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                pagecode = 1;
                type = String.valueOf(tab.getPosition());
                // autoRefresh fires onRefresh, which sets pagecode to 1 again and calls getData
                // with the new type.
                smartRefreshLayout.autoRefresh();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // First load, for type "0".
        smartRefreshLayout.autoRefresh();
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
    }

    /**
     * Unlike the voucher list, the loading dialog is shown for every page, not only page 1. reload
     * is captured after any page-1 bump, so a load-more reply belongs to the latest list.
     */
    private void getData() {
        if (pagecode == 1) {
            reloads++;
            listsBeans.clear();
            deductionRecordAdapter.notifyDataSetChanged();
        }
        final int reload = reloads;
        showLoadingDialog();
        NetWork.getInstance().getDeductionRecord(APPUtil.getAgentId(mActivity), pagecode, type,
                new OkHttpClientManager.ResultCallback<DeductionRecordResult>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        dismissLoadingDialog();
                        // A failed page is asked for again by the next load-more.
                        if (pagecode > 1) {
                            pagecode--;
                        }
                        smartRefreshLayout.finishLoadMore();
                        smartRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void onResponse(DeductionRecordResult response) {
                        dismissLoadingDialog();
                        smartRefreshLayout.finishLoadMore();
                        smartRefreshLayout.finishRefresh();
                        // The spinners above are already finished, so a reply from an older list
                        // still ends the refresh UI.
                        if (reload != reloads) {
                            return;
                        }
                        if (response != null) {
                            listsBeans.addAll(response.getLists());
                            // The empty view is set only when no rows exist at all after
                            // appending.
                            if (listsBeans.size() > 0) {
                                deductionRecordAdapter.notifyDataSetChanged();
                            } else {
                                deductionRecordAdapter.setEmptyView(loadEmptyView("暂无记录~"));
                            }
                            // Equality closes load-more. For example, now_page 3 with total_page 3
                            // stops further load-more calls until the next refresh.
                            if (response.getNow_page() == response.getTotal_page()) {
                                smartRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            deductionRecordAdapter.setEmptyView(loadEmptyView("暂无记录~"));
                        }
                    }
                });
    }
}
