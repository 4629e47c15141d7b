/*
 * Shows a game's welfare page: activity events, gift packs in three categories picked by a tab
 * bar, and the rebate terms, all taken from one fetched GameWelfareResult.DataBean kept in data.
 * lazyLoad reads the game id, initGift builds the gift list and its tab listener, and then getData
 * fetches. A good response stores data, builds the event list, forces the first tab to fill the
 * gift list and fills the rebate card. Lists longer than a fixed count start trimmed, and a footer
 * toggles between the trimmed and full list, with the RecyclerView's selected flag holding the
 * state. Claiming a gift copies its code to the clipboard and, after a server claim, refetches.
 */
package com.box.longli.activity.main.GameDetail;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.box.longli.R;
import com.box.longli.activity.base.LazyLoadFragment;
import com.box.longli.activity.forpublic.H5WebActivity;
import com.box.longli.activity.function.gift.GiftDetailActivity;
import com.box.longli.activity.function.login.LoginActivity;
import com.box.longli.activity.function.rebate.RebateActivity;
import com.box.longli.adapter.func.GameGiftAdapter;
import com.box.longli.adapter.func.GameVoucherAdapter;
import com.box.longli.db.SaveUserInfoManager;
import com.box.longli.domain.CustomerResult;
import com.box.longli.domain.EventCenter;
import com.box.longli.domain.GameWelfareResult;
import com.box.longli.domain.GiftCode;
import com.box.longli.domain.ResultCode;
import com.box.longli.network.GetDataImpl;
import com.box.longli.network.NetWork;
import com.box.longli.network.OkHttpClientManager;
import com.box.longli.service.AppService;
import com.box.longli.util.APPUtil;
import com.box.longli.util.DialogUtil;
import com.box.longli.util.Util;
import com.box.longli.view.GameRebateDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class GameWelfareFragment extends LazyLoadFragment {
    /**
     * Rows shown while the event list is collapsed. A list longer than this starts with only its
     * first four items.
     */
    private static final int EVENT_SIZE =4;
    /**
     * Rows shown while the gift list is collapsed. A category with three or more gifts starts with
     * its first two.
     */
    private static final int GIFT_SIZE = 2;
    @BindView(R.id.rv_event)
    RecyclerView rvEvent;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.rv_gift)
    RecyclerView rvGift;
    @BindView(R.id.ll_event)
    LinearLayout llEvent;
    @BindView(R.id.tv_rebate_type)
    TextView tvRebateType;
    @BindView(R.id.cv_rebate)
    MaterialCardView cvRebate;
    @BindView(R.id.tv_rebate)
    TextView tvRebate;


    /**
     * Payload of the last good fetch. It stays null until a fetch succeeds, and the click handlers
     * and the tab listener all read their lists from it.
     */
    private GameWelfareResult.DataBean data;
    private EventAdapter eventAdapter;
    private GameGiftAdapter giftAdapter;
    private GameVoucherAdapter voucherAdapter;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.iv_more)
    ImageView ivMore;

    /**
     * Selected gift tab: 0, 1 or 2, matching getGift, getPaygift and getLevelgift. The click
     * handlers use it to decide which list a clicked position indexes.
     */
    private int currentGiftType;

    /**
     * Packs the game id under "gid" and the game type under "type". Only "gid" is read back, in
     * lazyLoad.
     */
    public static Fragment getInstance(String gid, String gameType) {
        GameWelfareFragment fragment = new GameWelfareFragment();
        Bundle bundle = new Bundle();
        bundle.putString("gid", gid);
        bundle.putString("type", gameType);
        fragment.setArguments(bundle);
        return fragment;
    }

    private String gid = "";

    /**
     * Returning true opts this fragment into the events that onEventComming handles.
     */
    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_game_welfare;
    }

    /**
     * One handler for the four views that the binding class wires here: the rebate text and body
     * expand or collapse, the rebate title opens a dialog, and report contacts support.
     */
    @OnClick({R.id.tv_rebate_title, R.id.body,R.id.tv_rebate,R.id.tv_report})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.body:
            case R.id.tv_rebate:
                // The text counts as collapsed when it has exactly three lines, so it expands to
                // up to 100 lines and the arrow flips. Any other line count, such as 2 or 7, sets
                // it back to three lines.
                if(tvRebate.getLineCount()==3) {
                    ivMore.setRotation(180);
                    tvMore.setText("收起");
                    tvRebate.setMaxLines(100);
                }else{
                    ivMore.setRotation(0);
                    tvMore.setText("查看全部");
                    tvRebate.setMaxLines(3);
                }
                break;
            case R.id.tv_rebate_title:
                // The cast requires the host activity to be a FragmentActivity.
                new GameRebateDialog((FragmentActivity) mActivity).show();
                break;
            case R.id.tv_report:
                // Report needs a logged-in user. It first fetches the support contact for this uid
                // and agent id, and a failed request is ignored.
                if (AppService.isLogined) {
                    NetWork.getInstance().getCustomerUrl(SaveUserInfoManager.getInstance(mActivity).get("uid"),
                            APPUtil.getAgentId(mActivity), new OkHttpClientManager.ResultCallback<CustomerResult>() {
                                @Override
                                public void onError(Request request, Exception e) {

                                }

                                @Override
                                public void onResponse(CustomerResult response) {
                                    // Only an "a" value of "1" counts as a usable contact. Any
                                    // other value does nothing.
                                    if (response.getA().equals("1")) {
                                        if (APPUtil.isQQClientAvailable(mActivity)) {
                                            // Opens a chat with the returned QQ number through the
                                            // mqqwpa URI scheme, so it only runs when the QQ
                                            // client is installed. Otherwise a toast is shown.
                                            final String qqUrl = "mqqwpa://im/chat?chat_type=wpa&uin=" + response.getQq();
                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(qqUrl)));
                                        } else {
                                            Toast.makeText(mActivity, "未安装手机qq", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                            });
                } else {
                    Util.skip(mActivity, LoginActivity.class);
                }
                break;
        }
    }

    @Override
    protected void lazyLoad() {
        // Without arguments, gid keeps its empty default and the fetch is sent with an empty id.
        Bundle bundle = getArguments();
        if (bundle != null) {
            gid = bundle.getString("gid");
        }
        // Starts on the first gift category, matching the tab that getData selects last.
        currentGiftType = 0;
        initView();

    }

    /**
     * The adapter and tab listener must exist before getData, because its response selects tabs
     * and fills the gift adapter.
     */
    private void initView() {
        initGift();
        getData();
    }
    private void getVoucher(String id, int position){

        new AsyncTask<Void,Void,ResultCode>(){
            @Override
            protected ResultCode doInBackground(Void... voids) {
                return GetDataImpl.getInstance().getVoucher(AppService.getUserInfo().getUser_login(),id,
                        SaveUserInfoManager.getInstance(mActivity).get("imei"));
            }

            @Override
            protected void onPostExecute(ResultCode result) {
                super.onPostExecute(result);
                if(result != null){
                    if("1".equals(result.code)){
                        Toast.makeText(mActivity,result.msg,Toast.LENGTH_SHORT).show();
                        data.getDkj().get(position).setIs_get("1");
                        voucherAdapter.notifyItemChanged(position);
                    }else {
                        Util.toast(mActivity,result.msg);
                    }

                }
            }
        }.execute();
    }

    /**
     * A status of "1" means the bean already carries a code, so it is copied at once. Any other
     * status first claims the gift on the server.
     */
    private void getGiftCode(final GameWelfareResult.GiftBean giftBean) {
        if ("1".equals(giftBean.getStatus())) {
            // Newer platforms use ClipData on the content ClipboardManager. Older ones fall back
            // to the text ClipboardManager's setText.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
                ClipboardManager clipboard = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("simple text", giftBean.getCard_info());
                clipboard.setPrimaryClip(clip);
            } else {
                android.text.ClipboardManager clipboard = (android.text.ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(giftBean.getCard_info());
            }
            DialogUtil.copyGiftCodeDialog(mActivity,"礼包码已复制",giftBean.getCard_context());

        } else {
            new AsyncTask<Void, Void, GiftCode>() {

                @Override
                protected GiftCode doInBackground(Void... params) {
                    return GetDataImpl.getInstance().getDetailsCodeUrl(giftBean.getGiftid(), SaveUserInfoManager.getInstance(mActivity).get("uid"), "0", giftBean.getGid());
                }

                @Override
                protected void onPostExecute(GiftCode code) {
                    super.onPostExecute(code);
                    // A null result shows a generic failure toast. A code other than 1 shows the
                    // server's message.
                    if (code != null) {
                        if (code.getCode() == 1) {
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
                                ClipboardManager clipboard = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                                // The text copied is the card_info of the bean that was clicked,
                                // not a field of the GiftCode response.
                                ClipData clip = ClipData.newPlainText("simple text", giftBean.getCard_info());
                                clipboard.setPrimaryClip(clip);
                            } else {
                                android.text.ClipboardManager clipboard = (android.text.ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                                clipboard.setText(giftBean.getCard_info());
                            }
                            DialogUtil.copyGiftCodeDialog(mActivity,"礼包码已复制",giftBean.getCard_context());

                            // Refetches so the list reflects the claim. This rebuilds the event
                            // list and reselects the first gift tab.
                            getData();
                        } else {
                            Toast.makeText(mActivity, code.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(mActivity, "领取失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }.execute();
        }
    }

    /**
     * Runs once per lazyLoad, before any data exists, so the adapter starts empty and shows the
     * empty layout until a tab selection fills it.
     */
    private void initGift() {
        rvGift.setLayoutManager(new LinearLayoutManager(mActivity));
        giftAdapter = new GameGiftAdapter(new ArrayList<>());
        rvGift.setAdapter(giftAdapter);
        giftAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!AppService.isLogined) {
                Util.skip(mActivity, LoginActivity.class);
            } else {
                Intent intent = new Intent(mActivity, GiftDetailActivity.class);
                // A clicked position indexes the full list of the current category. This is valid
                // because the trimmed list is always that list's first GIFT_SIZE items.
                if (currentGiftType == 0) {
                    intent.putExtra("cid", data.getGift().get(position).getGiftid());
                }else if (currentGiftType == 1) {
                    intent.putExtra("cid", data.getPaygift().get(position).getGiftid());
                }else if (currentGiftType == 2) {
                    intent.putExtra("cid", data.getLevelgift().get(position).getGiftid());
                }
                intent.putExtra("type", "0");
                startActivity(intent);
            }
        });
        // Only the tv_get child claims a gift. Unlike a row click, it does not check login before
        // calling getGiftCode.
        giftAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if(view.getId()==R.id.tv_get){
                    if (currentGiftType == 0) {
                        getGiftCode(data.getGift().get(position));
                    } else if (currentGiftType == 1) {
                        getGiftCode(data.getPaygift().get(position));
                    } else if (currentGiftType == 2) {
                        getGiftCode(data.getLevelgift().get(position));
                    }

                }
            }
        });
        giftAdapter.bindToRecyclerView(rvGift);
        giftAdapter.setEmptyView(R.layout.layout_game_gift_empty);

        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tabf) {
                // Recorded before the null check, so a tab picked before data arrives is still
                // remembered.
                currentGiftType = tabf.getPosition();
                // Nothing to show before the first fetch has filled data.
                if (data == null) return;

                switch (tabf.getPosition()) {
                    case 0:
                        // With 5 gifts the list is trimmed to 2 with a "more" footer, and selected
                        // is set to true so the next footer click expands it. With 2 or fewer, all
                        // are shown with a "no more" footer.
                        if (data.getGift().size() > GIFT_SIZE) {
                            changeGiftSize(false);
                            rvGift.setSelected(true);
                        } else {
                            giftAdapter.setNewData(data.getGift());
                            View lessView = LayoutInflater.from(mActivity).inflate(R.layout.layout_game_gift_no_more, null);
                            // Clearing the footers first keeps one footer only, since each tab
                            // switch adds a new one.
                            giftAdapter.removeAllFooterView();
                            giftAdapter.addFooterView(lessView);
                        }
                        break;
                    case 1:
                        if (data.getPaygift().size() > GIFT_SIZE) {
                            changeGiftSize(false);
                            rvGift.setSelected(true);
                        } else {
                            giftAdapter.setNewData(data.getPaygift());
                            View lessView = LayoutInflater.from(mActivity).inflate(R.layout.layout_game_gift_no_more, null);
                            giftAdapter.removeAllFooterView();
                            giftAdapter.addFooterView(lessView);
                        }
                        break;
                    case 2:
                        if (data.getLevelgift().size() > GIFT_SIZE) {
                            changeGiftSize(false);
                            rvGift.setSelected(true);
                        } else {
                            giftAdapter.setNewData(data.getLevelgift());
                            View lessView = LayoutInflater.from(mActivity).inflate(R.layout.layout_game_gift_no_more, null);
                            giftAdapter.removeAllFooterView();
                            giftAdapter.addFooterView(lessView);
                        }
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tabf) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tabf) {

            }
        });

    }

    /**
     * Called after each good fetch and rebuilds the event adapter every time. A null rvEvent means
     * the views were unbound, so nothing is built.
     */
    private void initEvent() {
        if(rvEvent==null){
            return;
        }
        rvEvent.setLayoutManager(new LinearLayoutManager(mActivity));
        eventAdapter = new EventAdapter(new ArrayList<>());
        rvEvent.setAdapter(eventAdapter);
        eventAdapter.setOnItemClickListener((adapter, view, position) -> {
            H5WebActivity.startSelf(mActivity,eventAdapter.getItem(position).getOpenurl(),"资讯详情");
        });
        eventAdapter.bindToRecyclerView(rvEvent);
        eventAdapter.setEmptyView(R.layout.layout_game_event_empty);
        // Five or more events start trimmed to four. Fewer get the whole list and a "no more"
        // footer.
        if(data.getActivity().size()>EVENT_SIZE){
            changeEventSize(false);
            rvEvent.setSelected(true);
        }else {
            eventAdapter.setNewData(data.getActivity());
            View lessView = LayoutInflater.from(mActivity).inflate(R.layout.layout_game_gift_no_more, null);
            eventAdapter.removeAllFooterView();
            eventAdapter.addFooterView(lessView);
        }
    }

    /**
     * True shows every event with a "less" footer. False shows the first EVENT_SIZE events with a
     * "more" footer, so the list must hold at least that many.
     */
    private void changeEventSize(boolean isSelected) {
        eventAdapter.removeAllFooterView();
        View footView;
        if (isSelected) {
            footView = LayoutInflater.from(mActivity).inflate(R.layout.layout_game_gift_foot_less, null);
            eventAdapter.setNewData(data.getActivity());
        } else {
            footView = LayoutInflater.from(mActivity).inflate(R.layout.layout_game_gift_foot_more, null);
            List<GameWelfareResult.DataBean.ActivityBean> datas = new ArrayList<>();
            for(int i =0;i<EVENT_SIZE;i++){
                datas.add(data.getActivity().get(i));
            }
            eventAdapter.setNewData(datas);
        }
        // The footer passes the current selected flag and then flips it. Collapsed (true) expands
        // and sets false, and the next click collapses and sets true.
        footView.setOnClickListener(v -> {
            changeEventSize(rvEvent.isSelected());
            rvEvent.setSelected(!rvEvent.isSelected());
        });
        eventAdapter.addFooterView(footView);
    }



    /**
     * Same toggle as changeEventSize for the gift list. The category is picked from the tab bar's
     * selected position, not from currentGiftType.
     */
    private void changeGiftSize(boolean isSelected) {
        giftAdapter.removeAllFooterView();
        View footView;
        if (isSelected) {
            footView = LayoutInflater.from(mActivity).inflate(R.layout.layout_game_gift_foot_less, null);
            switch (tab.getSelectedTabPosition()){
                case 0:
                    giftAdapter.setNewData(data.getGift());
                    break;
                case 1:
                    giftAdapter.setNewData(data.getPaygift());
                    break;
                case 2:
                    giftAdapter.setNewData(data.getLevelgift());
            }
        } else {
            footView = LayoutInflater.from(mActivity).inflate(R.layout.layout_game_gift_foot_more, null);
           List<GameWelfareResult.GiftBean> giftList = new ArrayList<>();
            switch (tab.getSelectedTabPosition()){
                case 0:
                    // Copies the first GIFT_SIZE gifts. The callers only collapse a category whose
                    // list is longer than GIFT_SIZE.
                    for(int i=0;i<GIFT_SIZE;i++){
                        giftList.add(data.getGift().get(i));
                    }
                    break;
                case 1:
                    for(int i=0;i<GIFT_SIZE;i++){
                        giftList.add(data.getPaygift().get(i));
                    }
                    break;
                case 2:
                    for(int i=0;i<GIFT_SIZE;i++){
                        giftList.add(data.getLevelgift().get(i));
                    }
                    break;
            }
            giftAdapter.setNewData(giftList);
        }
        // The footer passes rvGift's selected flag and then inverts it, so each click swaps
        // between the full and trimmed list.
        footView.setOnClickListener(v -> {
            changeGiftSize(rvGift.isSelected());
            rvGift.setSelected(!rvGift.isSelected());
        });
        giftAdapter.addFooterView(footView);
    }


    /**
     * Event code 341 triggers a refetch, but only when isLoad is set. Before the first lazy load
     * nothing is fetched.
     */
    @Override
    protected void onEventComming(EventCenter eventCenter) {
        switch (eventCenter.getEventCode()) {
            case 341:
                if (isLoad) {
                    getData();
                }
                break;
        }
    }

    /**
     * Sends the agent id, imei, game id, uid and login name. The loading dialog is dismissed on
     * both error and response.
     */
    private void getData() {
        showLoadingDialog();
        NetWork.getInstance().getGameDetailWelfareData(APPUtil.getAgentId(mActivity), SaveUserInfoManager.getInstance(mActivity).get("imei"),
                gid, SaveUserInfoManager.getInstance(mActivity).get("uid"), AppService.getUserInfo().getUser_login(), new OkHttpClientManager.ResultCallback<GameWelfareResult>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onResponse(GameWelfareResult response) {
                        dismissLoadingDialog();
                        // A null tab means the views were unbound: the screen is gone.
                        if (response == null || tab == null) {
                            return;
                        }
                        // Only a code of 1 with a non-null payload replaces data. Any other
                        // response leaves the previous content on screen.
                        if (response.getCode() == 1 && response.getData() != null) {
                            data = response.getData();
                            initEvent();
                            // Selecting tab 1 and then tab 0 makes onTabSelected run for tab 0
                            // even when it is already selected, because a reselect goes to the
                            // empty onTabReselected. This needs at least two tabs in the layout.
                            tab.getTabAt(1).select();
                            tab.getTabAt(0).select();
                            tvRebate.setText(data.getFanli());
                            // Mode "0" shows manual rebate and links the label to RebateActivity.
                            // Mode "1" shows automatic rebate. Any other value hides the label and
                            // the rebate card.
                            if("0".equals(data.getFanlimode())){
                                tvRebateType.setText("手动返利");
                                tvRebateType.setOnClickListener(view -> Util.skip(mActivity,RebateActivity.class));
                            }else if("1".equals(data.getFanlimode())){
                                tvRebateType.setText("自动返利");
                            }else {
                                tvRebateType.setVisibility(View.GONE);
                                cvRebate.setVisibility(View.GONE);
                            }

                        }
                    }
                });
    }
    /**
     * Row adapter for activity events. Each row shows the item's tag label and post title, and a
     * row click opens its openurl in the web page activity.
     */
    class EventAdapter extends BaseQuickAdapter<GameWelfareResult.DataBean.ActivityBean, BaseViewHolder>{

        EventAdapter(List<GameWelfareResult.DataBean.ActivityBean> data) {
            super(R.layout.layout_game_event, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GameWelfareResult.DataBean.ActivityBean item) {
            helper.setText(R.id.tv_tag,item.getTitlelb()).setText(R.id.tv_title, item.getPost_title());
        }
    }
}
