/*
 * Lists trade listings for one game in a paged list that loads further pages as the user scrolls,
 * and opens the detail screen for a tapped listing. lazyLoad reads gid from the arguments, then
 * initRV sets up the adapter with load-more and empty views before getData requests page pageCode.
 * Each successful response appends its items, tells the adapter whether more pages remain, and
 * advances pageCode.
 */
package com.box.longli.activity.main.GameDetail;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.box.longli.R;
import com.box.longli.activity.base.LazyLoadFragment;
import com.box.longli.activity.deal.TradeDetail.DealDetailActivity;
import com.box.longli.adapter.func.GameTradeAdapter;
import com.box.longli.db.SaveUserInfoManager;
import com.box.longli.domain.DealBean;
import com.box.longli.domain.EventCenter;
import com.box.longli.network.NetWork;
import com.box.longli.network.OkHttpClientManager;

import java.util.ArrayList;

import okhttp3.Request;

public class GameTradeFragment extends LazyLoadFragment {
    @BindView(R.id.rv)
    RecyclerView rvTrade;

    private String gid = "";
    private String gameType = "";
    private GameTradeAdapter tradeAdapter;
    /**
     * Next page to request, starting at 1; it advances only after a non-null response with data,
     * so a failed request retries the same page.
     */
    private int pageCode = 1;
    /**
     * Sent as-is with every request and never changed in this class.
     */
    private String ReverseOrder = "0";

    @Override
    protected int setContentView() {
        return R.layout.fragment_game_trade;
    }

    public static Fragment getInstance(String gid, String type) {
        GameTradeFragment sf = new GameTradeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("gid", gid);
        bundle.putString("type", type);
        sf.setArguments(bundle);
        return sf;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        // False, since onEventComming does nothing here.
        return false;
    }

    @Override
    protected void lazyLoad() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            gid = bundle.getString("gid");
            gameType = bundle.getString("type");
        }
        initView();
    }

    private void initView() {

        initRV();
        getData();

    }

    private void initRV() {
        rvTrade.setLayoutManager(new LinearLayoutManager(mActivity));
        tradeAdapter = new GameTradeAdapter(new ArrayList<>());
        rvTrade.setAdapter(tradeAdapter);

        // Scrolling to the end calls getData, which requests the current pageCode.
        tradeAdapter.setOnLoadMoreListener(this::getData, rvTrade);
        tradeAdapter.setEmptyView(R.layout.view_empty);
        tradeAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Passes the listing's id, its sell value and the constant 2 to DealDetailActivity.
            DealDetailActivity.startSelf(mActivity, tradeAdapter.getItem(position).getId(), tradeAdapter.getItem(position).getSell(), 2);
        });


    }


    private void getData() {
        showLoadingDialog();
        NetWork.getInstance().getGameDetailTradeData(gid, SaveUserInfoManager.getInstance(mActivity).get("uid"), ReverseOrder, String.valueOf(1), String.valueOf(pageCode),
                new OkHttpClientManager.ResultCallback<DealBean>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        dismissLoadingDialog();
                        // loadMoreFail marks the load as failed while pageCode stays unchanged.
                        tradeAdapter.loadMoreFail();
                    }

                    @Override
                    public void onResponse(DealBean response) {
                        dismissLoadingDialog();
                        if (response != null && response.getData() != null) {
                            if (response.getData().getLists() != null && response.getData().getLists().size() != 0) {
                                // addData appends rather than replaces, so pages accumulate in
                                // request order.
                                tradeAdapter.addData(response.getData().getLists());
                            }

                            // With now_page 2 of total_page 3, more loading stays enabled; with 3
                            // of 3, loadMoreEnd stops further requests.
                            if (response.getData().getNow_page() < response.getData().getTotal_page()) {
                                tradeAdapter.loadMoreComplete();
                            } else {
                                tradeAdapter.loadMoreEnd();
                            }
                            pageCode++;
                        }
                    }
                });

    }


}
