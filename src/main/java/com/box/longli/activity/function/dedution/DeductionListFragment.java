/*
 * Shows a paged list of vouchers under a header that holds three type buttons and a button for the
 * user's record page, built lazily on first load. initRV builds the adapter, the header and every
 * listener, then getData requests the page held in page for the type held in type. The three type
 * buttons reset page to 1 and reload, and load-more increments page and appends. A page-1 request
 * bumps reloads and empties listsBeans, and its reply is appended only if no newer page-1 load has
 * started since. changeSkin restyles the header from the stored "my_skin" setting and the current
 * type, at setup and again on event 140.
 */
package com.box.longli.activity.function.dedution;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.box.longli.R;
import com.box.longli.activity.base.LazyLoadFragment;
import com.box.longli.activity.function.gift.GiftDeductionRecordActivity;
import com.box.longli.adapter.main.VoucherListAdapter;
import com.box.longli.db.SaveUserInfoManager;
import com.box.longli.domain.EventCenter;
import com.box.longli.domain.VoucherListResult;
import com.box.longli.myinterface.ICallBack;
import com.box.longli.network.NetWork;
import com.box.longli.network.OkHttpClientManager;
import com.box.longli.service.AppService;
import com.box.longli.util.APPUtil;
import com.box.longli.util.DialogUtil;
import com.box.longli.util.Util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class DeductionListFragment extends LazyLoadFragment {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Built in initRV over listsBeans; getData changes rows by clearing or appending to listsBeans
     * and then calling notifyDataSetChanged on this adapter.
     */
    private VoucherListAdapter voucherAdapter;
    /**
     * 1-based page sent with each request. The type buttons and the retry dialog set it to 1, and
     * load-more increments it. A value of 1 makes getData empty the list before sending.
     */
    private int page = 1;
    /** Page 1 loads so far; a reply to a request made before the latest one is dropped. */
    private int reloads = 0;
    /**
     * The header views below are assigned only in initRV. changeSkin and the click handlers
     * dereference them, so they rely on initRV having run first.
     */
    private ImageView bg;
    private Button btn1;
    private Button btn2;
    private Button btn3;
    /**
     * Type sent to the server: "1", "2" or "3", set by btn1, btn2 and btn3. In changeSkin any
     * value other than "1" or "2" styles btn3 as selected.
     */
    private String type = "1";
    private List<VoucherListResult.ListsBean> listsBeans = new ArrayList<>();
    private Button btn_my;

    @Override
    protected int setContentView() {
        // Layout that supplies the rv and smartRefreshLayout views bound above.
        return R.layout.fragment_deduction_list;
    }

    @Override
    protected boolean isBindEventBusHere() {
        // True asks the base class to deliver events to onEventComming, which is how the skin
        // event reaches changeSkin.
        return true;
    }

    @Override
    protected void lazyLoad() {
        // initRV must run before getData, because getData uses voucherAdapter and
        // smartRefreshLayout's callbacks set up here.
        initRV();
        getData();
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // 140: skin changed
        if (eventCenter.getEventCode() == 140) {
            changeSkin();
        }
    }

    private void changeSkin() {
        // Any stored value other than "1", including none, falls through to the default image,
        // drawables and orange3 colours.
        String skinMsg = SaveUserInfoManager.getInstance(mActivity).get("my_skin");
        if ("1".equals(skinMsg)) {
            bg.setImageResource(R.mipmap.bg_voucher2);
            btn_my.setBackgroundResource(R.drawable.img_deduction_btn_2);
            // The button that matches type gets the selected background and white text, and the
            // other two get the unselected background and orange text. For example, my_skin "1"
            // with type "2" gives btn2 img_deduction_btn22 and btn1 and btn3 img_deduction_btn12.
            // The three click handlers in initRV repeat this styling, so a drawable change must be
            // made in both places.
            if (type.equals("1")) {
                btn1.setBackgroundResource(R.drawable.img_deduction_btn22);
                btn2.setBackgroundResource(R.drawable.img_deduction_btn12);
                btn3.setBackgroundResource(R.drawable.img_deduction_btn12);
                btn1.setTextColor(getResources().getColor(R.color.common_white));
                btn2.setTextColor(getResources().getColor(R.color.orange32));
                btn3.setTextColor(getResources().getColor(R.color.orange32));
            } else if (type.equals("2")) {
                btn2.setBackgroundResource(R.drawable.img_deduction_btn22);
                btn1.setBackgroundResource(R.drawable.img_deduction_btn12);
                btn3.setBackgroundResource(R.drawable.img_deduction_btn12);
                btn2.setTextColor(getResources().getColor(R.color.common_white));
                btn1.setTextColor(getResources().getColor(R.color.orange32));
                btn3.setTextColor(getResources().getColor(R.color.orange32));
            } else {
                btn3.setBackgroundResource(R.drawable.img_deduction_btn22);
                btn2.setBackgroundResource(R.drawable.img_deduction_btn12);
                btn1.setBackgroundResource(R.drawable.img_deduction_btn12);
                btn3.setTextColor(getResources().getColor(R.color.common_white));
                btn2.setTextColor(getResources().getColor(R.color.orange32));
                btn1.setTextColor(getResources().getColor(R.color.orange32));
            }
        } else {
            bg.setImageResource(R.mipmap.bg_voucher);
            btn_my.setBackgroundResource(R.drawable.img_deduction_btn);
            if (type.equals("1")) {
                btn1.setBackgroundResource(R.drawable.img_deduction_btn2);
                btn2.setBackgroundResource(R.drawable.img_deduction_btn1);
                btn3.setBackgroundResource(R.drawable.img_deduction_btn1);
                btn1.setTextColor(getResources().getColor(R.color.common_white));
                btn2.setTextColor(getResources().getColor(R.color.orange3));
                btn3.setTextColor(getResources().getColor(R.color.orange3));
            } else if (type.equals("2")) {
                btn2.setBackgroundResource(R.drawable.img_deduction_btn2);
                btn1.setBackgroundResource(R.drawable.img_deduction_btn1);
                btn3.setBackgroundResource(R.drawable.img_deduction_btn1);
                btn2.setTextColor(getResources().getColor(R.color.common_white));
                btn1.setTextColor(getResources().getColor(R.color.orange3));
                btn3.setTextColor(getResources().getColor(R.color.orange3));
            } else {
                btn3.setBackgroundResource(R.drawable.img_deduction_btn2);
                btn2.setBackgroundResource(R.drawable.img_deduction_btn1);
                btn1.setBackgroundResource(R.drawable.img_deduction_btn1);
                btn3.setTextColor(getResources().getColor(R.color.common_white));
                btn2.setTextColor(getResources().getColor(R.color.orange3));
                btn1.setTextColor(getResources().getColor(R.color.orange3));
            }
        }
    }

    private View headView;

    /**
     * Called once from lazyLoad. Each call would create a new adapter and header and register
     * every listener again.
     */
    private void initRV() {
        rv.setLayoutManager(new LinearLayoutManager(mActivity));
        voucherAdapter = new VoucherListAdapter(listsBeans);
        // Inflated with no parent, because the adapter attaches it as the list header through
        // setHeaderView below.
        headView = LayoutInflater.from(mActivity).inflate(R.layout.head_deduction, null);
        bg = headView.findViewById(R.id.bg);
        btn1 = headView.findViewById(R.id.btn1);
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // type must be set before getData, since the request reads it. page = 1 below then
                // makes getData clear the rows of the previous type.
                type = "1";
                String skinMsg = SaveUserInfoManager.getInstance(mActivity).get("my_skin");
                if ("1".equals(skinMsg)) {
                    btn1.setBackgroundResource(R.drawable.img_deduction_btn22);
                    btn2.setBackgroundResource(R.drawable.img_deduction_btn12);
                    btn3.setBackgroundResource(R.drawable.img_deduction_btn12);
                    btn1.setTextColor(getResources().getColor(R.color.common_white));
                    btn2.setTextColor(getResources().getColor(R.color.orange32));
                    btn3.setTextColor(getResources().getColor(R.color.orange32));

                } else {
                    btn1.setBackgroundResource(R.drawable.img_deduction_btn2);
                    btn2.setBackgroundResource(R.drawable.img_deduction_btn1);
                    btn3.setBackgroundResource(R.drawable.img_deduction_btn1);
                    btn1.setTextColor(getResources().getColor(R.color.common_white));
                    btn2.setTextColor(getResources().getColor(R.color.orange3));
                    btn3.setTextColor(getResources().getColor(R.color.orange3));
                }
                page = 1;
                getData();
            }
        });
        btn2 = headView.findViewById(R.id.btn2);
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = "2";
                String skinMsg = SaveUserInfoManager.getInstance(mActivity).get("my_skin");
                if ("1".equals(skinMsg)) {
                    btn2.setBackgroundResource(R.drawable.img_deduction_btn22);
                    btn1.setBackgroundResource(R.drawable.img_deduction_btn12);
                    btn3.setBackgroundResource(R.drawable.img_deduction_btn12);
                    btn2.setTextColor(getResources().getColor(R.color.common_white));
                    btn1.setTextColor(getResources().getColor(R.color.orange32));
                    btn3.setTextColor(getResources().getColor(R.color.orange32));
                } else {
                    btn2.setBackgroundResource(R.drawable.img_deduction_btn2);
                    btn1.setBackgroundResource(R.drawable.img_deduction_btn1);
                    btn3.setBackgroundResource(R.drawable.img_deduction_btn1);
                    btn2.setTextColor(getResources().getColor(R.color.common_white));
                    btn1.setTextColor(getResources().getColor(R.color.orange3));
                    btn3.setTextColor(getResources().getColor(R.color.orange3));
                }
                page = 1;
                getData();
            }
        });
        btn3 = headView.findViewById(R.id.btn3);
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = "3";
                String skinMsg = SaveUserInfoManager.getInstance(mActivity).get("my_skin");
                if ("1".equals(skinMsg)) {
                    btn3.setBackgroundResource(R.drawable.img_deduction_btn22);
                    btn2.setBackgroundResource(R.drawable.img_deduction_btn12);
                    btn1.setBackgroundResource(R.drawable.img_deduction_btn12);
                    btn3.setTextColor(getResources().getColor(R.color.common_white));
                    btn2.setTextColor(getResources().getColor(R.color.orange32));
                    btn1.setTextColor(getResources().getColor(R.color.orange32));
                } else {
                    btn3.setBackgroundResource(R.drawable.img_deduction_btn2);
                    btn2.setBackgroundResource(R.drawable.img_deduction_btn1);
                    btn1.setBackgroundResource(R.drawable.img_deduction_btn1);
                    btn3.setTextColor(getResources().getColor(R.color.common_white));
                    btn2.setTextColor(getResources().getColor(R.color.orange3));
                    btn1.setTextColor(getResources().getColor(R.color.orange3));
                }
                page = 1;
                getData();
            }
        });
        btn_my = headView.findViewById(R.id.btn_my);
        btn_my.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The record page opens only for a logged-in user, with the int extra "type" set
                // to 1. Otherwise Util.gotoLogin starts the login flow.
                if (AppService.isLogined) {
                    Intent intent = new Intent(mActivity, GiftDeductionRecordActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                } else {
                    Util.gotoLogin(mActivity);
                }
            }
        });
        voucherAdapter.setHeaderView(headView);
        rv.setAdapter(voucherAdapter);
        // Pull-to-refresh is off, so the list restarts only from a type button or the retry
        // dialog, and load-more is the only gesture left.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Any page above 1 skips the clear in getData, so the reply is appended after the
                // rows already shown.
                page++;
                getData();
            }
        });
        // Taps need a login. Otherwise the gid from the tapped item's gameinfo is passed to
        // Util.gotoGame with an empty second argument.
        voucherAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!AppService.isLogined) {
                Util.gotoLogin(mActivity);
            } else {
                //进入游戏
                Util.gotoGame(mActivity, voucherAdapter.getItem(position).getGameinfo().getGid(), "", false);
            }
        });
        // Runs after bg, btn1 to btn3 and btn_my are assigned, so the first styling matches the
        // stored skin and the initial type "1".
        changeSkin();
    }

    /**
     * Sends one request for page and type with the user's login and the agent id. On page 1 it
     * first increments reloads, shows the loading dialog and empties the list, then captures
     * reloads in reload for the callback. For example, page 1 of type "1" sets reloads to 1.
     * Tapping btn2 before the reply sets reloads to 2, so the type-1 reply, carrying reload 1, is
     * dropped.
     */
    private void getData() {
        if (page == 1) {
            reloads++;
            showLoadingDialog();
            listsBeans.clear();
            // Clearing before the request means the old rows disappear at once, even if the
            // request later fails.
            voucherAdapter.notifyDataSetChanged();
        }
        // Captured after any bump above, so a load-more request carries the number of the page-1
        // load it extends.
        final int reload = reloads;
        NetWork.getInstance().getVoucherListData(page, AppService.getUserInfo().getUser_login(),
                APPUtil.getAgentId(mActivity), type, new OkHttpClientManager.ResultCallback<VoucherListResult>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // On error the dialog and the load-more spinner are closed, and a warning
                        // dialog is shown whose confirm action restarts from page 1 of the current
                        // type.
                        dismissLoadingDialog();
                        smartRefreshLayout.finishLoadMore();

                        DialogUtil.popupWarmPromptDialog(mActivity,
                                true, true, "", "您已断开网络连接，点击重连",
                                "重新连接", "", new ICallBack() {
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
                    public void onResponse(VoucherListResult response) {
                        // Both are closed before the staleness check, so a dropped reply still
                        // stops the spinner.
                        dismissLoadingDialog();
                        smartRefreshLayout.finishLoadMore();
                        // A null response, a null list or a reply from before the latest page 1
                        // load leaves the items unchanged. The dialog and the spinner are still
                        // dismissed above.
                        if (response != null && reload == reloads) {
                            if (response.getLists() != null) {
                                // Rows are appended, never replaced. Any clearing was already done
                                // by getData for page 1.
                                listsBeans.addAll(response.getLists());
                                voucherAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }
}
