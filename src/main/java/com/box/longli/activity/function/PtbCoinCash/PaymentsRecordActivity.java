/*
 * Lists the user's recharge records in a paged RecyclerView, drawn from two sources: platform-coin
 * orders from searchPtbOrder and game recharges from getGamePayRecords. Pages are fetched on
 * AsyncTasks and appended to the one list that backs PaymentRecordAdapter. The scroll listener
 * tracks the last visible row and requests the next page when scrolling stops at the end.
 * pagecode, isDataOver and isGame are shared state that each tab button resets before refetching
 * page 1, and responses for a tab the user has left are dropped.
 */
package com.box.longli.activity.function.PtbCoinCash;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.box.longli.R;
import com.box.longli.activity.BaseActivity;
import com.box.longli.adapter.func.PaymentRecordAdapter;
import com.box.longli.db.SaveUserInfoManager;
import com.box.longli.domain.EventCenter;
import com.box.longli.domain.PayRecordsResult;
import com.box.longli.network.GetDataImpl;
import com.box.longli.service.AppService;
import com.box.longli.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class PaymentsRecordActivity extends BaseActivity implements View.OnClickListener {

    private Button payment_btn1;
    private Button payment_btn2;
    private TextView payments_tv_payway;
    private RecyclerView recyclerView;
    private PaymentRecordAdapter paymentRecordAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Set when a response reports its current page equal to the total page count. It blocks
     * further page loads until a tab switch resets it.
     */
    private boolean isDataOver = false;
    /**
     * Page number of the latest request, starting at 1; it is advanced on each bottom-reached
     * scroll stop.
     */
    private int pagecode = 1;
    /**
     * Adapter position of the last visible row, refreshed on every scroll callback and read once
     * scrolling stops.
     */
    private int lastVisibleItem = 0;
    /**
     * The same instance is handed to the adapter. Pages are appended to it in order and it is
     * cleared on tab switch, so the adapter shows changes only after notifyDataSetChanged.
     */
    private List<PayRecordsResult.DataBean.ListsBean> lists;
    private LinearLayout payment_ll_nodata;//无充值记录
    /**
     * Starts false, so coin-order records are shown first.
     */
    private boolean isGame = false;//游戏充值页
    private TextView navigation_title;
    private ImageView imageView;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_payments_record;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected void initView() {
        lists = new ArrayList<>();
        setToolBarColor(R.color.common_white);
        payment_btn1 = findViewById(R.id.payment_btn1);
        payment_btn2 = findViewById(R.id.payment_btn2);
        payment_ll_nodata = findViewById(R.id.payment_ll_nodata);
        payments_tv_payway = findViewById(R.id.payments_tv_payway);
        payment_btn1.setOnClickListener(this);
        payment_btn2.setOnClickListener(this);
        navigation_title = findViewById(R.id.navigation_title);
        navigation_title.setText("充值记录");
        imageView = findViewById(R.id.tv_back);
        imageView.setOnClickListener(this);
        recyclerView = findViewById(R.id.rv_payment);
        // With no item animator, the full-list notifyDataSetChanged calls redraw rows without
        // change animations.
        recyclerView.setItemAnimator(null);
        mLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
                LogUtils.e("当前位置="+lastVisibleItem);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // 滑到底部时加载下一页
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == paymentRecordAdapter.getItemCount()) {

                        // Example: with 20 rows loaded, last visible position 19 plus 1 equals the
                        // item count 20, so the page advances to 2.
                        pagecode = pagecode + 1;
                        LogUtils.e("onScrollStateChanged刷新");
                    if (isDataOver) {
                        return;
                    }
                    getData(pagecode);
                }
            }
        });
        // The adapter wraps the same list the load callbacks append to, so appending and then
        // notifying is enough to show new rows.
        paymentRecordAdapter = new PaymentRecordAdapter(context, lists);
        recyclerView.setAdapter(paymentRecordAdapter);
        getData(pagecode);
    }

    /**
     * Fetches one page on a background thread and appends it on the main thread. The parameter
     * shadows the field, so the request and the rollback check use the page passed in even if the
     * field changes meanwhile.
     */
    private void getData(final int pagecode) {
        // Captures the tab at request time; onPostExecute compares it with the current isGame to
        // discard responses for a tab the user has left.
        final boolean game = isGame;
        new AsyncTask<Void, Void, PayRecordsResult>() {
            @Override
            protected PayRecordsResult doInBackground(Void... voids) {
                // Both sources take the stored uid, the login name and the page; the user info
                // lookup runs on the background thread.
                return game ? GetDataImpl.getInstance().getGamePayRecords(SaveUserInfoManager.getInstance(context).get("uid"),
                        AppService.getUserInfo().getUser_login(), pagecode)
                        : GetDataImpl.getInstance().searchPtbOrder(SaveUserInfoManager.getInstance(context).get("uid"),
                        AppService.getUserInfo().getUser_login(), pagecode);
            }

            @Override
            protected void onPostExecute(PayRecordsResult payRecordsResult) {
                super.onPostExecute(payRecordsResult);
                if (game != isGame) {
                    return;
                }
                // A null result or a null list is treated as a failed load and shows the empty
                // view, even when earlier pages are already listed.
                if (payRecordsResult == null || payRecordsResult.getData().getLists() == null) {
                    payment_ll_nodata.setVisibility(View.VISIBLE);
                    // 失败的页在下次滑到底部时重新加载
                    if (pagecode > 1) {
                        PaymentsRecordActivity.this.pagecode--;
                    }
                    return;
                }
                // An empty page shows the empty view; a page with rows hides it.
                if (payRecordsResult.getData().getLists().size() > 0) {
                    payment_ll_nodata.setVisibility(View.GONE);
                } else {
                    payment_ll_nodata.setVisibility(View.VISIBLE);
                }
                // Equal current and total page numbers mark the last page, for example page 3 of
                // 3.
                if (payRecordsResult.getData().getTotal_page() == payRecordsResult.getData().getNow_page()) {
                    isDataOver = true;
                }
                // New rows go after the existing ones, keeping server page order.
                for (int i = 0; i < payRecordsResult.getData().getLists().size();i++) {
                    lists.add(payRecordsResult.getData().getLists().get(i));
                }
                paymentRecordAdapter.notifyDataSetChanged();
            }
        }.execute();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Coin-order tab: clears the rows and resets paging state before refetching page 1
            // through getData, so no rows from the other tab remain.
            case R.id.payment_btn1:
                payment_ll_nodata.setVisibility(View.GONE);
                payments_tv_payway.setText("充值方式");
                payment_btn1.setBackgroundResource(R.drawable.squre_green_bg);
                payment_btn2.setBackgroundResource(R.color.common_white);
                payment_btn1.setTextColor(getResources().getColor(R.color.common_white));
                payment_btn2.setTextColor(getResources().getColor(R.color.common_black));
                lists.clear();
                paymentRecordAdapter.notifyDataSetChanged();
                // isGame is switched before getData runs, so the new task captures the coin tab
                // and any game response still in flight is discarded.
                isGame = false;
                pagecode = 1;
                isDataOver = false;
                getData(pagecode);
                break;
            // Game tab: same reset, but page 1 is fetched by an inline task that always calls
            // getGamePayRecords. Later pages go through getData, which picks the same source
            // because isGame is now true.
            case R.id.payment_btn2:
                payment_ll_nodata.setVisibility(View.GONE);
                payments_tv_payway.setText("充值游戏");
                payment_btn1.setBackgroundResource(R.color.common_white);
                payment_btn2.setBackgroundResource(R.drawable.squre_green_bg);
                payment_btn1.setTextColor(getResources().getColor(R.color.common_black));
                payment_btn2.setTextColor(getResources().getColor(R.color.common_white));
                pagecode = 1;
                lists.clear();
                paymentRecordAdapter.notifyDataSetChanged();
                isGame = true;
                isDataOver=false;
                new AsyncTask<Void, Void, PayRecordsResult>() {
                    @Override
                    protected PayRecordsResult doInBackground(Void... voids) {
                        // Reads the pagecode field on the background thread, so the request uses
                        // whatever value the field holds when the task runs.
                        return GetDataImpl.getInstance().getGamePayRecords(SaveUserInfoManager.getInstance(context).get("uid"),
                                AppService.getUserInfo().getUser_login(), pagecode);

                    }

                    @Override
                    protected void onPostExecute(PayRecordsResult payRecordsResult) {
                        super.onPostExecute(payRecordsResult);
                        // Discards the response if the user switched back to the coin tab
                        // meanwhile.
                        if (!isGame) {
                            return;
                        }
                        paymentRecordAdapter.notifyDataSetChanged();
                        // Only this failure branch touches the empty view here, so a successful
                        // but empty page leaves it hidden as set when the tab was pressed. Unlike
                        // getData, a failure here leaves pagecode unchanged.
                        if (payRecordsResult == null || payRecordsResult.getData().getLists() == null) {
                            payment_ll_nodata.setVisibility(View.VISIBLE);
                            return;
                        }
                        if (payRecordsResult.getData().getTotal_page() == payRecordsResult.getData().getNow_page()) {
                            isDataOver = true;
                        }

                        for (int i = 0; i < payRecordsResult.getData().getLists().size();i++) {
                            lists.add(payRecordsResult.getData().getLists().get(i));
                        }
                        paymentRecordAdapter.notifyDataSetChanged();
                    }

                }.execute();
                break;
            // The back icon shares this listener and simply closes the activity.
            case R.id.tv_back:
                finish();
                break;
            default:
                break;
        }
    }

}
