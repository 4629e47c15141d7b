/*
 * Shows a paged list of items for sale, lets the user narrow it by one of six categories and a
 * game name, and starts an H5 payment for a chosen row. Page loads go through getData, which
 * clears the rows on page 1, appends later pages and uses the reloads counter to drop replies from
 * superseded loads. The shared datas list backs the adapter, and pagecode, type and search hold
 * the query that load-more continues. Tapping a row's tv_state view fetches pay types, shows a
 * purchase dialog, and hands the chosen pay code to doPay. doPay opens JZWebPayActivity with the
 * returned URL for codes "7" and "10".
 */
package com.box.longli.activity.function.SmallAccountRecovery;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.box.longli.R;
import com.box.longli.activity.BaseActivity;
import com.box.longli.activity.function.PtbCoinCash.JZWebPayActivity;
import com.box.longli.adapter.func.SmallAccountRecoveryBuyAdapter;
import com.box.longli.db.SaveUserInfoManager;
import com.box.longli.domain.EventCenter;
import com.box.longli.domain.PayWayResult;
import com.box.longli.domain.ResultCode;
import com.box.longli.domain.SmallAccountExchangeBuyModel;
import com.box.longli.network.GetDataImpl;
import com.box.longli.network.NetWork;
import com.box.longli.network.OkHttpClientManager;
import com.box.longli.service.AppService;
import com.box.longli.util.APPUtil;
import com.box.longli.util.ChargeUtil;
import com.box.longli.util.DialogUtil;
import com.box.longli.util.Util;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * The header view carries the six category buttons and a link to the purchase record page.
 * onResume, not initView, performs the first load.
 */
public class SmallAccountRecoveryBuyActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_ingame)
    ImageView searchIv;
    /**
     * The adapter is built on this same instance, so rows are cleared and appended in place. It is
     * assigned only once, in initView, and every change is followed by notifyDataSetChanged.
     */
    private List<SmallAccountExchangeBuyModel.CBean.ListsBean> datas;
    private SmallAccountRecoveryBuyAdapter smallAccountRecoveryAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Rebuilt on every tv_state tap from the server's pay types and handed to the purchase dialog.
     */
    private List<PayWayResult.DataBean> payWayList = new ArrayList<>();
    /**
     * A 1-based page number, sent as a string. Every fresh load resets it to 1 before calling
     * getData, and load-more raises it by one.
     */
    private int pagecode = 1;
    /**
     * Found in the header in initView. Each button's click handler restyles all six, so all six
     * must be assigned before any click can arrive.
     */
    private Button btn1;
    private Button btn2;
    private Button btn3;
    private Button btn4;
    private Button btn5;
    private Button btn6;
    /**
     * The category filter sent with every list request. The header buttons set it to "1" through
     * "6", and "1" is the value btn1 sets.
     */
    private String type = "1";
    /** The game name of the list shown, which load-more sends again. */
    private String search = "";
    /** Page 1 loads so far; a reply to a request made before the latest one is dropped. */
    private int reloads = 0;

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_small_account_recovery_buy;
    }

    /**
     * Wires the adapter, header, search icon, category buttons and load-more. No request is made
     * here.
     */
    @Override
    protected void initView() {
        setToolBarColor(R.color.common_white);
        initTitle(R.id.navigation_title, R.id.tv_back, "超值捡漏");
        // The icon is made visible here, and its image and click handler are set further down.
        searchIv.setVisibility(View.VISIBLE);
        datas = new ArrayList<>();
        smallAccountRecoveryAdapter = new SmallAccountRecoveryBuyAdapter(R.layout.item_smallaccount_recovery, datas);
        smallAccountRecoveryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the game by the tapped row's gid; "0" and false are passed through as
                // given.
                Util.gotoGame(context, datas.get(position).getGid(), "0", false);
            }
        });
        smallAccountRecoveryAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Only the tv_state child is handled; taps on other child views do nothing.
                switch (view.getId()) {
                    case R.id.tv_state:
                        // Clearing again in onResponse means a reply always rebuilds the list from
                        // scratch, even if an earlier tap's reply has already filled it.
                        payWayList.clear();
                        showLoadingDialog();
                        // Pay types are looked up by agent id. On error the loading dialog is
                        // closed and no message is shown.
                        NetWork.getInstance().getPayType(APPUtil.getAgentId(context), new OkHttpClientManager.ResultCallback<PayWayResult>() {
                            @Override
                            public void onError(Request request, Exception e) {
                                dismissLoadingDialog();
                            }

                            @Override
                            public void onResponse(PayWayResult response) {
                                dismissLoadingDialog();
                                payWayList.clear();
                                // A null reply or a code other than "1" closes the loading dialog
                                // without showing the purchase dialog.
                                if (response != null) {
                                    // 服务端响应成功
                                    if ("1".equals(response.getCode())) {
                                        // 业务处理成功
                                        for (int i = 0; i < response.getData().size(); i++) {
                                            // 过滤掉 z 为 "9" 的支付方式
                                            if (!response.getData().get(i).getZ().equals("9")) {
                                                payWayList.add(response.getData().get(i));
                                            }
                                        }
                                        // The first entry left after filtering gets d set to "1".
                                        // For example, if the server returns entries with z of
                                        // "9", "7" and "10", the list becomes the "7" and "10"
                                        // entries, and the "7" entry is marked.
                                        if(payWayList.size()>0){
                                            payWayList.get(0).setD("1");
                                        }
                                        SpannableString spannableString = new SpannableString(datas.get(position).getGamename());
                                        // The price is shown with "元" appended and the game name
                                        // as a SpannableString. msgs[0] from the dialog becomes
                                        // doPay's pay code, and the row is read again from datas
                                        // at the captured position.
                                        DialogUtil.popSmallAccountRecoveryBuyDialog(context, datas.get(position).getPrice() + "元", spannableString, payWayList, new DialogUtil.CommentBack() {
                                            @Override
                                            public void onOkClick(String... msgs) {
                                                // 支付类型、价格、产品名称、产品id
                                                doPay(msgs[0], datas.get(position).getPrice(), datas.get(position).getRecycle(), datas.get(position).getId());
                                            }
                                        });
                                    }
                                }
                            }
                        });
                        break;
                }
            }
        });
        // Inflated with no parent and attached as the adapter's header. The rule link and all six
        // buttons are looked up inside this view, not in the activity layout.
        View headView = LayoutInflater.from(context).inflate(R.layout.head_smallaccount_buy, null);
        smallAccountRecoveryAdapter.setHeaderView(headView);
        TextView tvRule = headView.findViewById(R.id.btn_rule);
        tvRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the purchase record list; the context is cast to Activity for Util.skip.
                Util.skip((Activity) context, SmallAccountBuyRecordActivity.class);
            }
        });
        searchIv.setImageResource(R.mipmap.icon_trade_search);
        searchIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog's msgs[0] is used as the game name. Resetting pagecode to 1 makes
                // getData clear the rows, and the current type is kept, so the search is combined
                // with the selected category.
                DialogUtil.popDeductionDialog(context, new DialogUtil.CommentBack() {
                    @Override
                    public void onOkClick(String... msgs) {
                        pagecode=1;
                        getData(msgs[0]);
                    }
                });
            }
        });

        // Each category button sets type, gives itself the btn22 background with white text, gives
        // the other five btn12 with orange32 text, then reloads page 1. Passing an empty game name
        // drops any search term.
        btn1 = headView.findViewById(R.id.btn1);
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = "1";
                btn1.setBackgroundResource(R.drawable.img_deduction_btn22);
                btn2.setBackgroundResource(R.drawable.img_deduction_btn12);
                btn3.setBackgroundResource(R.drawable.img_deduction_btn12);
                btn4.setBackgroundResource(R.drawable.img_deduction_btn12);
                btn5.setBackgroundResource(R.drawable.img_deduction_btn12);
                btn6.setBackgroundResource(R.drawable.img_deduction_btn12);
                btn1.setTextColor(getResources().getColor(R.color.common_white));
                btn2.setTextColor(getResources().getColor(R.color.orange32));
                btn3.setTextColor(getResources().getColor(R.color.orange32));
                btn4.setTextColor(getResources().getColor(R.color.orange32));
                btn5.setTextColor(getResources().getColor(R.color.orange32));
                btn6.setTextColor(getResources().getColor(R.color.orange32));
                pagecode = 1;
                getData("");
            }
        });
        // btn2 to btn6 follow btn1's pattern with types "2" to "6". btn4 to btn6 restyle the
        // buttons in a different order, with the same result.
        btn2 = headView.findViewById(R.id.btn2);
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = "2";
                btn2.setBackgroundResource(R.drawable.img_deduction_btn22);
                btn1.setBackgroundResource(R.drawable.img_deduction_btn12);
                btn3.setBackgroundResource(R.drawable.img_deduction_btn12);
                btn4.setBackgroundResource(R.drawable.img_deduction_btn12);
                btn5.setBackgroundResource(R.drawable.img_deduction_btn12);
                btn6.setBackgroundResource(R.drawable.img_deduction_btn12);
                btn2.setTextColor(getResources().getColor(R.color.common_white));
                btn1.setTextColor(getResources().getColor(R.color.orange32));
                btn3.setTextColor(getResources().getColor(R.color.orange32));
                btn4.setTextColor(getResources().getColor(R.color.orange32));
                btn5.setTextColor(getResources().getColor(R.color.orange32));
                btn6.setTextColor(getResources().getColor(R.color.orange32));
                pagecode = 1;
                getData("");
            }
        });
        btn3 = headView.findViewById(R.id.btn3);
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = "3";
                btn3.setBackgroundResource(R.drawable.img_deduction_btn22);
                btn2.setBackgroundResource(R.drawable.img_deduction_btn12);
                btn1.setBackgroundResource(R.drawable.img_deduction_btn12);
                btn4.setBackgroundResource(R.drawable.img_deduction_btn12);
                btn5.setBackgroundResource(R.drawable.img_deduction_btn12);
                btn6.setBackgroundResource(R.drawable.img_deduction_btn12);
                btn3.setTextColor(getResources().getColor(R.color.common_white));
                btn2.setTextColor(getResources().getColor(R.color.orange32));
                btn1.setTextColor(getResources().getColor(R.color.orange32));
                btn4.setTextColor(getResources().getColor(R.color.orange32));
                btn5.setTextColor(getResources().getColor(R.color.orange32));
                btn6.setTextColor(getResources().getColor(R.color.orange32));
                pagecode = 1;
                getData("");
            }
        });
        btn4 = headView.findViewById(R.id.btn4);
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = "4";
                btn3.setBackgroundResource(R.drawable.img_deduction_btn12);
                btn2.setBackgroundResource(R.drawable.img_deduction_btn12);
                btn1.setBackgroundResource(R.drawable.img_deduction_btn12);
                btn4.setBackgroundResource(R.drawable.img_deduction_btn22);
                btn5.setBackgroundResource(R.drawable.img_deduction_btn12);
                btn6.setBackgroundResource(R.drawable.img_deduction_btn12);
                btn3.setTextColor(getResources().getColor(R.color.orange32));
                btn2.setTextColor(getResources().getColor(R.color.orange32));
                btn1.setTextColor(getResources().getColor(R.color.orange32));
                btn4.setTextColor(getResources().getColor(R.color.common_white));
                btn5.setTextColor(getResources().getColor(R.color.orange32));
                btn6.setTextColor(getResources().getColor(R.color.orange32));
                pagecode = 1;
                getData("");
            }
        });
        btn5 = headView.findViewById(R.id.btn5);
        btn5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = "5";
                btn3.setBackgroundResource(R.drawable.img_deduction_btn12);
                btn2.setBackgroundResource(R.drawable.img_deduction_btn12);
                btn1.setBackgroundResource(R.drawable.img_deduction_btn12);
                btn4.setBackgroundResource(R.drawable.img_deduction_btn12);
                btn5.setBackgroundResource(R.drawable.img_deduction_btn22);
                btn6.setBackgroundResource(R.drawable.img_deduction_btn12);
                btn3.setTextColor(getResources().getColor(R.color.orange32));
                btn2.setTextColor(getResources().getColor(R.color.orange32));
                btn1.setTextColor(getResources().getColor(R.color.orange32));
                btn4.setTextColor(getResources().getColor(R.color.orange32));
                btn5.setTextColor(getResources().getColor(R.color.common_white));
                btn6.setTextColor(getResources().getColor(R.color.orange32));
                pagecode = 1;
                getData("");
            }
        });
        btn6 = headView.findViewById(R.id.btn6);
        btn6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = "6";
                btn3.setBackgroundResource(R.drawable.img_deduction_btn12);
                btn2.setBackgroundResource(R.drawable.img_deduction_btn12);
                btn1.setBackgroundResource(R.drawable.img_deduction_btn12);
                btn4.setBackgroundResource(R.drawable.img_deduction_btn12);
                btn5.setBackgroundResource(R.drawable.img_deduction_btn12);
                btn6.setBackgroundResource(R.drawable.img_deduction_btn22);
                btn3.setTextColor(getResources().getColor(R.color.orange32));
                btn2.setTextColor(getResources().getColor(R.color.orange32));
                btn1.setTextColor(getResources().getColor(R.color.orange32));
                btn4.setTextColor(getResources().getColor(R.color.orange32));
                btn5.setTextColor(getResources().getColor(R.color.orange32));
                btn6.setTextColor(getResources().getColor(R.color.common_white));
                pagecode = 1;
                getData("");
            }
        });
        recyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(smallAccountRecoveryAdapter);
        // Pull-to-refresh is off. Fresh loads come only from onResume, the category buttons and
        // the search dialog.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is raised before the request, and onError lowers it again.
                // Passing search keeps the next page on the same game name as the rows already
                // shown.
                pagecode = pagecode + 1;
                getData(search);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        pagecode = 1;
        getData("");
    }

    /**
     * A page 1 call bumps reloads, and every reply is checked against the value captured at
     * request time. For example, a resume load runs with reloads = 1, then a btn2 tap runs with
     * reloads = 2. The first reply then carries 1 ≠ 2 and is ignored. Load-more does not bump
     * reloads, so its reply is kept unless a newer page 1 load has started.
     */
    private void getData(String gamename) {
        // The name is stored before the request so a later load-more repeats it.
        search = gamename;
        if (pagecode == 1) {
            reloads++;
            // The rows are emptied at once, so the list stays blank until the new page 1 reply
            // arrives.
            datas.clear();
            smallAccountRecoveryAdapter.notifyDataSetChanged();
        }
        final int reload = reloads;
        // The request sends the user login, the page as a string, the category type and the game
        // name.
        NetWork.getInstance().getSmallAccountExchangeBuyList(AppService.getUserInfo().getUser_login(), String.valueOf(pagecode), type, gamename, new OkHttpClientManager.ResultCallback<SmallAccountExchangeBuyModel>() {
            @Override
            public void onError(Request request, Exception e) {
                // The failed page is asked for again by the next load-more.
                refreshLayout.finishLoadMore();
                // A stale error still ends the load-more spinner, but it leaves pagecode alone
                // because pagecode now belongs to the newer load.
                if (reload != reloads) {
                    return;
                }
                // For example, if page 3 fails, pagecode goes back to 2, and the next load-more
                // asks for 3 again. A failed page 1 keeps pagecode at 1.
                if (pagecode > 1) {
                    pagecode--;
                }
                Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(SmallAccountExchangeBuyModel response) {
                // Load-more is finished when a response or an error arrives. A null body, null
                // lists or a reply from before the latest page 1 load leaves the rows as they are.
                refreshLayout.finishLoadMore();
                if (response != null && reload == reloads) {
                    if (response.getC().getLists() != null) {
                        // An empty page adds no rows. pagecode keeps its advanced value, so
                        // another load-more asks for the following page number.
                        if (response.getC().getLists().size() == 0) {
                            smallAccountRecoveryAdapter.notifyDataSetChanged();
                        } else {
                            // New rows go after the existing ones, so pages show in the order
                            // their replies arrive.
                            datas.addAll(response.getC().getLists());
                            smallAccountRecoveryAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

    /**
     * The parameter type is the pay code from the dialog and hides the category field of the same
     * name. Codes other than "2", "5", "7" and "10" do nothing. Pubname receives the row's recycle
     * value and rid the row's id.
     */
    private void doPay(String type, final String price, final String Pubname, final String rid) {
        switch (type) {
            case "2":
                showLoadingDialog();
                break;
            case "5":
                showLoadingDialog();
                break;
            // The trade call runs inside AsyncTask.doInBackground, off the main thread, and the
            // reply is handled in onPostExecute on the main thread.
            case "7":
                //  ali_h5
                showLoadingDialog();
                new AsyncTask<Void, Void, ResultCode>() {
                    @Override
                    protected ResultCode doInBackground(Void... params) {
                        try {
                            // The call sends "zfb", the price, the login, the agent id, the
                            // product name, the stored "imei" value, a new out-trade number from
                            // ChargeUtil and the row id. Any exception becomes a null result.
                            return GetDataImpl.getInstance().alipayH5TradeServiceCharge("zfb", price, AppService.getUserInfo().getUser_login(), APPUtil.getAgentId(context), Pubname, SaveUserInfoManager.getInstance(context).get("imei"), ChargeUtil.getOutTradeNo(), rid);
                        } catch (Exception e) {
                            e.printStackTrace();
                            return null;
                        }
                    }

                    @Override
                    protected void onPostExecute(ResultCode result) {
                        super.onPostExecute(result);
                        dismissLoadingDialog();
                        // Only code "1" counts as success, and result.data is opened as the
                        // payment URL. For example, price "6" gives the title "支付6元", with
                        // pay_type "zfb_h5".
                        if (result != null && "1".equals(result.code)) {
                            Intent intent = new Intent(context, JZWebPayActivity.class);
                            intent.putExtra("url", result.data);
                            intent.putExtra("title", "支付"+price+"元");
                            intent.putExtra("pay_type", "zfb_h5");
                            startActivity(intent);
                        } else {
                            String toast;
                            // The server's msg is shown when there is one; a null result or null
                            // msg falls back to the fixed Alipay error text.
                            if (result == null || result.msg == null) {
                                toast = "支付宝本地服务器错误！";
                            } else {
                                toast = result.msg;
                            }
                            Toast.makeText(context, toast, Toast.LENGTH_SHORT).show();
                        }
                    }
                }.execute();
                break;
            // Follows the "7" case but calls wxH5TradeServiceCharge with "wx", passes pay_type
            // "wx_h5", and uses the WeChat fallback text on failure.
            case "10":
                // wx_H5
                showLoadingDialog();
                new AsyncTask<Void, Void, ResultCode>() {
                    @Override
                    protected ResultCode doInBackground(Void... params) {
                        try {
                            return GetDataImpl.getInstance().wxH5TradeServiceCharge("wx", price, AppService.getUserInfo().getUser_login(), APPUtil.getAgentId(context), Pubname, SaveUserInfoManager.getInstance(context).get("imei"), ChargeUtil.getOutTradeNo(), rid);
                        } catch (Exception e) {
                            e.printStackTrace();
                            return null;
                        }
                    }

                    @Override
                    protected void onPostExecute(ResultCode result) {
                        super.onPostExecute(result);
                        dismissLoadingDialog();
                        if (result != null && "1".equals(result.code)) {
                            Intent intent = new Intent(context, JZWebPayActivity.class);
                            intent.putExtra("url", result.data);
                            intent.putExtra("title", "支付"+price+"元");
                            intent.putExtra("pay_type", "wx_h5");
                            startActivity(intent);
                        } else {
                            String toast;
                            if (result == null || result.msg == null) {
                                toast = "微信本地服务器错误！";
                            } else {
                                toast = result.msg;
                            }
                            Toast.makeText(context, toast, Toast.LENGTH_SHORT).show();
                        }
                    }
                }.execute();
                break;

        }
    }
}
