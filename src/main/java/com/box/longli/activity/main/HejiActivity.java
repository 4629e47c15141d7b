/*
 * Shows one game collection, chosen by the "hid" extra, as a header with an image and description
 * above a paged list of games. SmartRefreshLayout drives the paging: pull-to-refresh resets
 * pagecode to 1, load-more increments it, and both call getHeji with that page, while autoRefresh
 * triggers the first load. Each response retitles the screen and refills the header. Page 1
 * replaces the list, later pages append to it, and reaching the last page turns off load-more. A
 * failed later page rolls pagecode back.
 */
package com.box.longli.activity.main;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.box.longli.R;
import com.box.longli.activity.BaseActivity;
import com.box.longli.adapter.main.HejiListAdapter;
import com.box.longli.db.SaveUserInfoManager;
import com.box.longli.domain.EventCenter;
import com.box.longli.domain.HejiResult;
import com.box.longli.network.NetWork;
import com.box.longli.network.OkHttpClientManager;
import com.box.longli.service.AppService;
import com.box.longli.util.Util;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class HejiActivity extends BaseActivity {
    @BindView(R.id.rv_heji)
    RecyclerView rvHeji;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    private HejiListAdapter mHejiAdapter;
    private LinearLayoutManager mLayoutManager;
    private View headView;
    /**
     * The last page requested. It is incremented before a load-more request and decremented again
     * if that request fails.
     */
    private int pagecode = 1;
    private List<HejiResult.ListsBean> mHejiData = new ArrayList<>();
    /**
     * Read once in initView and sent with every page request.
     */
    private String hid;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_heji;
    }

    @Override
    protected void initView() {
        hid = getIntent().getStringExtra("hid");
        mLayoutManager = new LinearLayoutManager(context);
        rvHeji.setLayoutManager(mLayoutManager);
        rvHeji.setItemAnimator(null);//屏蔽item刷新闪烁
        mHejiAdapter = new HejiListAdapter(R.layout.item_game, mHejiData);
        rvHeji.setAdapter(mHejiAdapter);
        //合集头部
        headView = LayoutInflater.from(context).inflate(R.layout.head_heji_view, null);
        // The header is inflated once, and getHeji refills its image and text on each response.
        mHejiAdapter.setHeaderView(headView);
        //列表点击事件
        mHejiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                Util.gotoGame(context, mHejiData.get(i).getId(), "0", false);
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1, and the page 1 response clears the old rows.
                pagecode = 1;
                getHeji(pagecode);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with page 2 shown, load-more sets pagecode to 3 and requests page 3. If
                // that fails, onError sets it back to 2, so the next load-more asks for page 3
                // again.
                pagecode++;
                getHeji(pagecode);
            }
        });
        // autoRefresh fires onRefresh, so the first page loads through the same path as a
        // pull-to-refresh.
        smartRefreshLayout.autoRefresh();
    }

    /**
     * 请求合集信息
     */
    private void getHeji(final int page) {
        showLoadingDialog();
        NetWork.getInstance().getGameHeji(AppService.phoneType, SaveUserInfoManager.getInstance(context).get("imei"), page, hid, new OkHttpClientManager.ResultCallback<HejiResult>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissLoadingDialog();
                // The failed page is asked for again on the next load-more.
                if (page > 1) pagecode--;
                // Both indicators are finished because the failed request may have come from
                // either a refresh or a load-more.
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(HejiResult response) {
                dismissLoadingDialog();
                // The indicators are finished before the null check, so they stop even when the
                // response is null.
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
                if (response == null) {
                    return;
                }
                // The title and header are rewritten from every page's response, not only from
                // page 1.
                initTitle(R.id.navigation_title, R.id.tv_back, response.getHeji().getName());
                ImageView ivHeji = headView.findViewById(R.id.iv_heji);
                TextView tvContent = headView.findViewById(R.id.tv_content);
                Glide.with(context)
                        .load(Uri.parse(response.getHeji().getImg()))
                        .error(R.mipmap.img_square_emty)
                        .into(ivHeji);
                // An empty description keeps whatever text the header already shows.
                if (!TextUtils.isEmpty(response.getHeji().getMdescription())) {
                    tvContent.setText(response.getHeji().getMdescription());
                }
                //获取合集后的列表
                if (page == 1) {
                    // 刷新时替换旧数据
                    mHejiData.clear();
                }
                mHejiData.addAll(response.getLists());
                mHejiAdapter.notifyDataSetChanged();
                // Example: now_page 3 of total_page 3 marks no more data, so no further load-more
                // requests are made.
                if (response.getNow_page() == response.getTotal_page()) {//当前页==总页数，无更多数据，关闭加载更多
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }


    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter event) {

    }
}
