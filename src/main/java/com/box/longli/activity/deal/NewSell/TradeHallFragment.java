/*
 * Shows a paged two-column grid of trade listings and lets the user search, filter, sort and start
 * selling. A shared set of query fields (game id, sort, deal type, page, game type, price range)
 * feeds every getData call. Refresh, sort, the filter dialog, search events and reconnect each
 * change some of these fields, reset page to 1 and fetch again. Load-more calls getData with page
 * unchanged, and getData replaces the list on page 1 and appends otherwise, then advances page.
 * Selling first asks the server whether trading is closed, then requires login.
 */
package com.box.longli.activity.deal.NewSell;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.box.longli.R;
import com.box.longli.activity.base.BaseFragment;
import com.box.longli.activity.deal.TradeDetail.DealDetailActivity;
import com.box.longli.activity.deal.TradeSell.DealSellActivity;
import com.box.longli.activity.function.login.LoginActivity;
import com.box.longli.adapter.deal.DealAdapter;
import com.box.longli.db.SaveUserInfoManager;
import com.box.longli.domain.ABCResult;
import com.box.longli.domain.DealBean;
import com.box.longli.domain.EventCenter;
import com.box.longli.domain.FilterGameBean;
import com.box.longli.domain.TradeScreenGameResult;
import com.box.longli.myinterface.ICallBack;
import com.box.longli.network.NetWork;
import com.box.longli.network.OkHttpClientManager;
import com.box.longli.service.AppService;
import com.box.longli.util.APPUtil;
import com.box.longli.util.DialogUtil;
import com.box.longli.util.Util;
import com.box.longli.view.BaseDialog;
import com.box.longli.view.TradeScreenDialog;
import com.box.longli.view.TradeSortPopup;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import okhttp3.Request;

public class TradeHallFragment extends BaseFragment {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.rl_sort)
    RelativeLayout rl_sort;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.tv_sell)
    TextView tvSell;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.iv_filter)
    ImageView iv_filter;
    @BindView(R.id.iv_matters)
    ImageView iv_matters;
    @BindView(R.id.iv_state)
    ImageView iv_state;
    //挂售页数
    private int page = 1;
    /**
     * Sent as the deal-type parameter. Nothing in this class changes it, so every request asks for
     * type 1.
     */
    private int currentDealType = 1;
    /**
     * Sort key chosen in TradeSortPopup, "0" until the user picks one. Unlike the other query
     * fields, refresh and the filter dialog keep it.
     */
    private String sortWay = "0";


    /**
     * Game id filter; an empty string means no game filter. Setting a game clears the dialog
     * filters, and applying the dialog clears the game, so the two never apply together.
     */
    private String gid = "";


    /**
     * Filters from TradeScreenDialog; empty strings mean the filter is unset.
     */
    private String gameType = "";
    private String minPrice = "";
    private String maxPrice = "";


    private DealAdapter dealAdapter;
    /**
     * Last scroll direction: true when the last scroll delta was upward or zero.
     */
    private boolean isUp = false;

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_trade_hall;
    }


    @Override
    protected void initView() {
        // Makes sure the sort bar is shown whatever visibility the layout declares.
        rl_sort.setVisibility(View.VISIBLE);
        initRV();
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // Codes 120, 410 and 20 are handled the same way; each must carry a FilterGameBean.CBean
        // or null, or the cast below fails.
        if (eventCenter.getEventCode() == 120
                || eventCenter.getEventCode() == 410
                || eventCenter.getEventCode() == 20) {
            FilterGameBean.CBean bean = (FilterGameBean.CBean) eventCenter.getData();
            // A game sets gid and null clears it; either way page and the dialog filters are
            // reset. Nothing is fetched here; the values take effect on the next getData, such as
            // the one onResume starts.
            if (bean != null) {
                gid = bean.getGid();
                page = 1;
                gameType = "";
                minPrice = "";
                maxPrice = "";
            } else {
                gid = "";
                page = 1;
                gameType = "";
                minPrice = "";
                maxPrice = "";
            }
        } else if (140 == eventCenter.getEventCode()) {
            // 140: skin changed
            changeSkin();
        }
    }

    private void changeSkin() {
        String mySkin = SaveUserInfoManager.getInstance(mActivity).get("my_skin");
        // "1" picks the alternate asset set. Any other value, including a missing one, falls back
        // to the default set, because "1".equals is null-safe.
        if ("1".equals(mySkin)) {
            iv_search.setImageResource(R.mipmap.icon_trade_search2);
            iv_filter.setImageResource(R.mipmap.icon_trade_filter2);
            iv_matters.setImageResource(R.mipmap.icon_trade_matters2);
            tvSell.setBackgroundResource(R.drawable.bg_service_btn2);
            rl_sort.setBackgroundResource(R.drawable.et_background2);
            tvSort.setTextColor(getResources().getColor(R.color.deal_red_text_color2));
            iv_state.setImageResource(R.drawable.icon_trade_sort2);
        } else {
            iv_search.setImageResource(R.mipmap.icon_trade_search);
            iv_filter.setImageResource(R.mipmap.icon_trade_filter);
            iv_matters.setImageResource(R.mipmap.icon_trade_matters);
            tvSell.setBackgroundResource(R.drawable.bg_service_btn);
            rl_sort.setBackgroundResource(R.drawable.et_background);
            tvSort.setTextColor(getResources().getColor(R.color.deal_red_text_color));
            iv_state.setImageResource(R.drawable.icon_trade_sort);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to this screen reloads from the first page with the current query fields.
        page = 1;
        getData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Skipped while mActivity is still null; the page-1 reload in onResume covers that case.
        if (isVisibleToUser && mActivity != null) {
            page = 1;
            getData();
        }
    }

    private void initRV() {
        // Two listings per row.
        rv.setLayoutManager(new GridLayoutManager(mActivity, 2));
        dealAdapter = new DealAdapter(R.layout.item_trade_market, new ArrayList<>());
        rv.setAdapter(dealAdapter);
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A zero or upward delta shows the sell button and a downward scroll hides it. The
                // visibility checks avoid setting the same state again on every scroll event.
                if (dy <= 0) {
                    //上滑
                    isUp = true;
                    if (tvSell.getVisibility() == View.GONE) {
                        tvSell.setVisibility(View.VISIBLE);
                    }
                } else {
                    //下滑
                    isUp = false;
                    if (tvSell.getVisibility() == View.VISIBLE) {
                        tvSell.setVisibility(View.GONE);
                    }

                }

            }
        });
        smartRefreshLayout.setOnRefreshListener((refreshLayout) -> {
            // Ends the refresh indicator after 1000 ms whatever the request's outcome. A refresh
            // drops the game and dialog filters but keeps sortWay.
            smartRefreshLayout.finishRefresh(1000);
            gid = "";
            page = 1;
            gameType = "";
            minPrice = "";
            maxPrice = "";
            getData();
        });
        //加载更多
        dealAdapter.setOnLoadMoreListener(() -> getData(), rv);
        // Load-more leaves page untouched, so it requests the page after the last successful one.
        dealAdapter.setLoadMoreView(new LoadMoreView() {
            @Override
            public int getLayoutId() {
                return R.layout.layout_trade_end;
            }

            @Override
            protected int getLoadEndViewId() {
                return R.id.load_more_load_end_view;
            }

            @Override
            protected int getLoadFailViewId() {
                return R.id.load_more_load_fail_view;
            }

            @Override
            protected int getLoadingViewId() {
                return R.id.load_more_loading_view;
            }
        });
        // Opens the listing's detail screen with its id, its sell value and a fixed 1.
        dealAdapter.setOnItemClickListener((adapter, view, position) -> DealDetailActivity.startSelf(mActivity,
                dealAdapter.getItem(position).getId(), dealAdapter.getItem(position).getSell(), 1));
        // Applied here so the saved skin shows from the first display, not only after event 140.
        changeSkin();
    }

    private void getData() {
        showLoadingDialog();
        // Parameter order: game id, user id, sort, deal type, page, game type, min price, max
        // price.
        NetWork.getInstance().getTradeList(gid, SaveUserInfoManager.getInstance(mActivity).get("uid"),
                sortWay, String.valueOf(currentDealType), String.valueOf(page), gameType, minPrice, maxPrice
                , new OkHttpClientManager.ResultCallback<DealBean>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        dismissLoadingDialog();
                        // page is not advanced on failure, so retrying load-more asks for the same
                        // page again.
                        dealAdapter.loadMoreFail();
                        // A reply after the screen is gone has nowhere to show the prompt.
                        if (mActivity == null) {
                            return;
                        }
                        // Reconnect restarts from page 1 rather than retrying the page that
                        // failed.
                        DialogUtil.popupWarmPromptDialog(mActivity, true, true,
                                "", "您已断开网络连接，点击重连", "重新连接", "", new ICallBack() {
                                    @Override
                                    public void onOkClick() {
                                        page = 1;
                                        getData();
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                    }

                    @Override
                    public void onResponse(DealBean response) {
                        dismissLoadingDialog();
                        if (dealAdapter == null) {
                            return;
                        }
                        // Trace: the first call sends page 1, replaces the list and sets page to
                        // 2; load-more then sends 2, appends, and sets page to 3. With now_page 3
                        // and total_page 3, loadMoreEnd stops further loads.
                        if (response != null && "1".equals(response.getCode()) && response.getData() != null) {
                            if (page == 1) {
                                //不是加载更多
                                dealAdapter.setNewData(response.getData().getLists());
                            } else {
                                // An empty later page appends nothing, but page still advances
                                // below.
                                if (response.getData().getLists().size() == 0) {
                                } else {
                                    dealAdapter.addData(response.getData().getLists());
                                }
                            }
                            page = page + 1;
                            //当请求的数据等于最大页时,显示结束数据页
                            if (response.getData().getNow_page() >= response.getData().getTotal_page()) {
                                dealAdapter.loadMoreEnd();
                            } else {
                                dealAdapter.loadMoreComplete();
                            }
                        } else {
                            // A null reply, a code other than "1" or missing data counts as
                            // failure: nothing is shown and page is not advanced.
                            dealAdapter.loadMoreFail();
                        }
                    }
                });

    }

    private void getFilterData() {
        NetWork.getInstance().getTradeScreenGame(APPUtil.getAgentId(mActivity),
                new OkHttpClientManager.ResultCallback<TradeScreenGameResult>() {
                    @Override
                    public void onResponse(TradeScreenGameResult result) {
                        // The dialog opens only after its game list arrives. With a code other
                        // than 1, or on a network error, nothing is shown.
                        if (result.getCode() == 1) {
                            TradeScreenDialog dialog = new TradeScreenDialog((FragmentActivity) mActivity, result.getData());
                            dialog.setOnListenr((gameType, minPrice, maxPrice) -> {
                                TradeHallFragment.this.gameType = gameType;
                                TradeHallFragment.this.minPrice = minPrice;
                                TradeHallFragment.this.maxPrice = maxPrice;
                                // A dialog choice replaces the game filter and restarts from the
                                // first page.
                                page = 1;
                                gid = "";
                                getData();
                            });
                            dialog.show();
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e) {

                    }
                });
    }

    @OnClick({R.id.rl_sort, R.id.tv_sell, R.id.iv_search, R.id.iv_filter, R.id.iv_matters})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //搜索游戏
            case R.id.iv_search:
                DealGameFilterActivity.startSelf(mActivity);
                break;
            case R.id.iv_filter:
                // 筛选
                getFilterData();
                break;
            case R.id.iv_matters:
                // 交易规则
                new BaseDialog.Builder<>(mActivity)
                        .setOnClickListener(R.id.root, (dialog, v) -> dialog.dismiss())
                        .setContentView(R.layout.layout_trade_rule).show();
                break;
            //排序
            case R.id.rl_sort:
                // Marks the sort bar as selected while the popup is open; the dismiss listener
                // clears it.
                rl_sort.setSelected(true);
                new TradeSortPopup(mActivity, sortWay).setListener((way, desc) -> {
                    tvSort.setText(desc);
                    // A new sort clears the game id but keeps the dialog filters.
                    sortWay = way;
                    gid = "";
                    page = 1;
                    getData();
                }).addOnDismissListener(popupWindow -> rl_sort.setSelected(false)).showAsDropDown(rl_sort);
                break;
            //挂售
            case R.id.tv_sell:
                //判断是否可以挂售
                getIsChargeClose();
                break;
        }
    }

    private void getIsChargeClose() {
        // Selling is blocked only when a is "1" and c is not "0", and then b is shown. Every other
        // outcome, including a null result or any a other than "1", goes on to the login check.
        NetWork.getInstance().requestIsCloseDeal(new OkHttpClientManager.ResultCallback<ABCResult>() {
            @Override
            public void onResponse(ABCResult result) {
                if (result != null) {
                    if (result.getA().equals("1")) {
                        // c为"0"时可以挂售，否则提示b
                        if (result.getC().equals("0")) {
                            // Logged-out users are sent to login instead of the sell screen.
                            if(!AppService.isLogined){
                                Toast.makeText(mActivity,"请先登陆!", Toast.LENGTH_SHORT).show();
                                LoginActivity.startSelf(mActivity);
                            }else{
                                Util.skip(mActivity, DealSellActivity.class);
                            }
                        } else {
                            Toast.makeText(mActivity, result.getB(), Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        if(!AppService.isLogined){
                            Toast.makeText(mActivity,"请先登陆!", Toast.LENGTH_SHORT).show();
                            LoginActivity.startSelf(mActivity);
                        }else{
                            Util.skip(mActivity, DealSellActivity.class);
                        }
                    }
                } else {
                    if(!AppService.isLogined){
                        Toast.makeText(mActivity,"请先登陆!", Toast.LENGTH_SHORT).show();
                        LoginActivity.startSelf(mActivity);
                    }else{
                        Util.skip(mActivity, DealSellActivity.class);
                    }
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                // The reply may arrive after the screen is gone, so the toast is shown only while
                // mActivity is set.
                if (mActivity != null) {
                    Toast.makeText(mActivity, "网络连接失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

}
