/*
 * Shows the detail page of an H5 game picked by the "gid" intent extra, filled by two separate
 * network requests. The detail request fills the header (icon, name, tags, score, stars, benefit
 * tags) and keeps the name and URLs that the start button hands to H5GameWebActivity. The
 * introduction request is stored in `data` and drives the screenshots, the foldable excerpt, the
 * welfare text, the event list and the three-tab gift list. Event and gift lists longer than 4 or
 * 2 items open collapsed, and a footer toggles them; each RecyclerView's selected flag holds that
 * state. Claiming a gift copies its code to the clipboard, on success reloading the introduction.
 */
package com.box.longli.activity.main.h5;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.box.longli.R;
import com.box.longli.activity.BaseActivity;
import com.box.longli.activity.forpublic.H5WebActivity;
import com.box.longli.activity.forpublic.ImageActivity;
import com.box.longli.activity.function.gift.GiftDetailActivity;
import com.box.longli.activity.function.invate.InvateActivity;
import com.box.longli.activity.function.login.LoginActivity;
import com.box.longli.adapter.func.GameGiftAdapter;
import com.box.longli.adapter.func.GamePhotoAdapter;
import com.box.longli.db.SaveUserInfoManager;
import com.box.longli.domain.EventCenter;
import com.box.longli.domain.GameIntroduceResult;
import com.box.longli.domain.GameWelfareResult;
import com.box.longli.domain.GiftCode;
import com.box.longli.domain.H5GameDetail;
import com.box.longli.domain.H5JianjieResult;
import com.box.longli.network.GetDataImpl;
import com.box.longli.network.NetWork;
import com.box.longli.network.OkHttpClientManager;
import com.box.longli.service.AppService;
import com.box.longli.util.DialogUtil;
import com.box.longli.util.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * One onClick handles the back arrow, the share icon, the introduction text and the start button;
 * each of these views registers this activity as its listener in initView.
 */
public class H5GameDetailActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.tv_name)
    TextView tvGame;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_welfare)
    TextView tvWelfare;
    @BindView(R.id.iv_game)
    ImageView ivGame;
    @BindView(R.id.iv_ingame)
    ImageView ivShare;
    @BindView(R.id.rv_event)
    RecyclerView rvEvent;
    @BindView(R.id.rv_pic)
    RecyclerView rvPic;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.rv_gift)
    RecyclerView rvGift;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;
    @BindView(R.id.rl_welfare)
    RelativeLayout rlWelfare;
    @BindView(R.id.rating)
    AppCompatRatingBar ratingBar;
    private GamePhotoAdapter photoAdapter;
    private EventAdapter eventAdapter;
    private GameGiftAdapter giftAdapter;
    private TextView downLoad;
    @BindView(R.id.tv_rating_number)
    TextView tvRatingNumber;
    @BindView(R.id.ll_welfare)
    LinearLayout llWelfare;

    /**
     * Introduction payload from the second request. It is null until that response arrives and is
     * replaced on every reload; the event list, gift tabs, gift click handlers and fold toggle all
     * read from it.
     */
    private H5JianjieResult.DataBean data;
    /**
     * Position of the selected gift tab, written in onTabSelected: 0 maps to getGift, 1 to
     * getPaygift, 2 to getLevelgift. The click handlers use it to turn an adapter position into an
     * item of the matching list.
     */
    private int currentGiftType;
    /**
     * Tag values stored on tvIntroduce to record whether the excerpt is shown folded or in full;
     * they are only compared for equality.
     */
    private final int TEXT_FOLDING = 765;
    private final int TEXT_UNFOLDING = 785;
    /**
     * Excerpts longer than this many characters are folded: a 150-character excerpt shows its
     * first 100 characters plus the ellipsis and the expand label.
     */
    private final int TEXT_LIMIT = 100;
    /**
     * The event list opens collapsed to this many rows only when it holds more than this many;
     * GIFT_SIZE does the same for each gift tab with 2.
     */
    private static final int EVENT_SIZE = 4;
    private static final int GIFT_SIZE = 2;
    /**
     * gid comes from the intent; gamename stays null until the detail response arrives.
     */
    private String gid,gamename=null;
    private Button btn_download;
    private ImageView imgBack;//返回键
    /**
     * Filled by the detail response and passed unchanged to the game screen, so a tap on start
     * before that response sends empty URLs and a null name.
     */
    private String weburl="",openurl="";

    @Override
    protected int getLayoutView() {
        return R.layout.activity_h5game_details;
    }

    @Override
    protected void initView() {
        // White status bar with dark icons so they stay visible on the white background.
        ImmersionBar.with(this)
                .statusBarColor(R.color.common_white)
                .statusBarDarkFont(true)
                .init();
        // Same key that startSelf writes.
        gid = getIntent().getStringExtra("gid");
        imgBack = findViewById(R.id.tv_back);
        imgBack.setOnClickListener(this);
        // downLoad and btn_download are both found by the same id, so they are one view: one
        // reference carries the click listener, the other the text color.
        downLoad = findViewById(R.id.game_details_btn_download);
        downLoad.setOnClickListener(this);
        btn_download = findViewById(R.id.game_details_btn_download);
        btn_download.setTextColor(getResources().getColor(R.color.common_white));
        tvIntroduce.setOnClickListener(this);
        // The share icon is shown here; its click opens the invite screen.
        ivShare.setVisibility(View.VISIBLE);
        ivShare.setPadding(15, 15, 15, 15);
        ivShare.setOnClickListener(this);
        ivShare.setImageResource(R.mipmap.icon_game_share_black);
        // Both requests start at once and may answer in either order. Only the detail request
        // shows and dismisses the loading dialog.
        getH5DetailData();
        getH5JianjieData();
    }

    private void getH5DetailData() {
        showLoadingDialog();
        // Sends the game id, the stored "imei" value and the phone type; the result arrives in
        // onResponse or onError.
        NetWork.getInstance().getH5GameDetailsUrl(gid, SaveUserInfoManager.getInstance(context).get("imei"), AppService.phoneType,
                "", new OkHttpClientManager.ResultCallback<H5GameDetail>() {
                    @Override
                    public void onResponse(H5GameDetail response) {
                        // Dismissed before the checks, so the dialog closes for every response,
                        // including null or code -1. A reply after the screen is gone is dropped.
                        dismissLoadingDialog();
                        if (response == null || isDestory()) {
                            return;
                        }
                        if (response.getCode() == -1) {
                            return;
                        }
                        // Kept in fields because the start button reads them later in onClick.
                        weburl = response.getData().getWeburl();
                        openurl = response.getData().getOpenurl();
                        gamename = response.getData().getGamename();
                        initData(response.getData());

                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * Binds the detail response to the header views; called only from a non-null response whose
     * code is not -1.
     */
    private void initData(H5GameDetail.DataBean dataBean) {
        initTitle(R.id.navigation_title, R.id.tv_back, dataBean.getGamename());
        // Glide shows the placeholder while loading and the same image if the load fails.
        Glide.with(this)
                .load(dataBean.getPic1())
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.img_square_emty)
                        .error(R.mipmap.img_square_emty)
                ).into(ivGame);
        tvGame.setText(dataBean.getGamename());
        tvType.setText(dataBean.getBiaoq() + "  " + dataBean.getGamesize());
        tvNumber.setText(dataBean.getDownloadnum());
        tvScore.setText(dataBean.getScore());
        // Score is a string on a ten-point scale turned into whole stars: "8.7" parses to 8.7,
        // halves to 4.35 and floors to 4. A score that is not a number makes Float.valueOf throw
        // NumberFormatException.
        int rating = (int)Math.floor(Float.valueOf(dataBean.getScore()) / 2);
        ratingBar.setRating(rating);
        tvRatingNumber.setText(dataBean.getCountcomment()+"人评分");
        // Each benefit string is added to llWelfare together with its index.
        for (int i = 0; i < dataBean.getFuli().size(); i++) {
            Util.addBenefitWord(this,i,dataBean.getFuli().get(i), llWelfare);
        }
    }

    /**
     * Loads the introduction data; runs once from initView and again after each successful gift
     * claim, so gift statuses shown on screen refresh. Errors are ignored and no dialog is shown.
     */
    private void getH5JianjieData() {
        NetWork.getInstance().getH5JianJieUrl(gid, SaveUserInfoManager.getInstance(context).get("imei"), AppService.phoneType,
                "", new OkHttpClientManager.ResultCallback<H5JianjieResult>() {
                    @Override
                    public void onResponse(H5JianjieResult introduceResult) {
                        if (introduceResult == null) {
                            return;
                        }
                        if (introduceResult.getCode() == -1) {
                            return;
                        }
                        // Stored before the init calls below, because initEvent, initGift and the
                        // tab listener all read `data`.
                        data = introduceResult.getData();
                        initPic(introduceResult.getData().getPhoto());
                        // A null excerpt leaves the introduction text as it was.
                        if (introduceResult.getData().getExcerpt() != null) {
                            initIntroduce(introduceResult.getData().getExcerpt());
                        }
                        // An empty welfare text hides the whole welfare block.
                        if (!TextUtils.isEmpty(data.getBox_content())) {
                            tvWelfare.setText(data.getBox_content());
                        } else {
                            rlWelfare.setVisibility(View.GONE);
                        }

                        // Events and gifts are rebuilt with new adapters on every reload; initGift
                        // must register the tab listener before the selects below.
                        initEvent();
                        initGift();

                        // TabLayout fires onTabSelected only when the selection changes, so a
                        // plain select of tab 0 while it is already selected would not refill the
                        // list; moving to tab 1 first makes the switch back to tab 0 fire it and
                        // show the first gift list.
                        tab.getTabAt(1).select();
                        tab.getTabAt(0).select();
                    }

                    @Override
                    public void onError(Request request, Exception e) {

                    }
                });
    }

    /**
     * Only the folded case sets a tag; onClick uses a missing tag to ignore taps on short
     * excerpts.
     */
    private void initIntroduce(String excerpt) {
        boolean isFolding = excerpt.length() > TEXT_LIMIT;
        if (isFolding) {
            SpannableStringBuilder sp = getText(excerpt, TEXT_FOLDING);
            tvIntroduce.setText(sp);
            tvIntroduce.setTag(TEXT_FOLDING);
        } else {
            tvIntroduce.setText(excerpt);
        }
    }

    /**
     * Builds the folded or full text with a four-character label at the end and colors only those
     * last four characters. For a folded excerpt the text is 100 + 3 + 4 = 107 characters and the
     * span covers 103 to 107; both labels are four characters, so the same offset fits either.
     */
    private SpannableStringBuilder getText(String excerpt, int tag) {
        String text;
        if (tag == TEXT_FOLDING) {
            text = excerpt.substring(0, TEXT_LIMIT) + "..." + "查看全文";
        } else {
            text = excerpt + "折叠全文";
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.text_more));
        spannableStringBuilder.setSpan(colorSpan, text.length() - 4, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    /**
     * Shows screenshots in a horizontal row; a tap opens ImageActivity at the tapped index.
     */
    private void initPic(List<GameIntroduceResult.DataBean.PhotoBean> photo) {
        rvPic.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        photoAdapter = new GamePhotoAdapter(context, R.layout.item_introduce_pic, photo);
        rvPic.setAdapter(photoAdapter);
        photoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context, ImageActivity.class);
                // URLs are collected from the adapter's current data on each click, so the array
                // always matches what the row shows.
                String[] imgUrls = new String[photoAdapter.getData().size()];
                for (int i = 0; i < photoAdapter.getData().size(); i++) {
                    imgUrls[i] = photoAdapter.getData().get(i).getUrl();
                }
                intent.putExtra("imgurl", imgUrls);
                intent.putExtra("index", position);
                startActivity(intent);
            }
        });
    }

    /**
     * Builds the event list from data.getActivity(); with more than EVENT_SIZE entries it opens
     * collapsed with a toggle footer, otherwise it shows all entries with a footer that has no
     * toggle.
     */
    private void initEvent() {
        rvEvent.setLayoutManager(new LinearLayoutManager(context));
        eventAdapter = new EventAdapter(new ArrayList<>());
        rvEvent.setAdapter(eventAdapter);
        // Each event opens its open URL in H5WebActivity with a fixed title.
        eventAdapter.setOnItemClickListener((adapter, view, position) -> {
            H5WebActivity.startSelf(context, eventAdapter.getItem(position).getOpenurl(), "资讯详情");
        });
        // Bound to rvEvent before the empty view is set, so the empty layout is inflated for this
        // RecyclerView.
        eventAdapter.bindToRecyclerView(rvEvent);
        eventAdapter.setEmptyView(R.layout.layout_game_event_empty);
        if (data.getActivity().size() > EVENT_SIZE) {
            changeEventSize(false);
            // Selected means collapsed: the next footer tap passes true to changeEventSize and
            // expands the list.
            rvEvent.setSelected(true);
        } else {
            eventAdapter.setNewData(data.getActivity());
            View foot = LayoutInflater.from(context).inflate(R.layout.layout_game_gift_no_more, null);
            eventAdapter.removeAllFooterView();
            eventAdapter.addFooterView(foot);
        }
    }

    /**
     * Row adapter for events; each row shows the event's label and its title.
     */
    class EventAdapter extends BaseQuickAdapter<GameWelfareResult.DataBean.ActivityBean, BaseViewHolder> {

        EventAdapter(List<GameWelfareResult.DataBean.ActivityBean> data) {
            super(R.layout.layout_game_event, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GameWelfareResult.DataBean.ActivityBean item) {
            helper.setText(R.id.tv_tag, item.getTitlelb())
                    .setText(R.id.tv_title, item.getPost_title());
        }
    }

    /**
     * true shows every event with the "less" footer; false shows the first EVENT_SIZE events with
     * the "more" footer. The footer passes the current selected flag and then flips it: starting
     * collapsed (true), a tap expands and sets false, the next tap collapses and sets true.
     */
    private void changeEventSize(boolean isSelected) {
        eventAdapter.removeAllFooterView();
        View foot;
        if (isSelected) {
            foot = LayoutInflater.from(context).inflate(R.layout.layout_game_gift_foot_less, null);
            eventAdapter.setNewData(data.getActivity());
        } else {
            foot = LayoutInflater.from(context).inflate(R.layout.layout_game_gift_foot_more, null);
            List<GameWelfareResult.DataBean.ActivityBean> event = new ArrayList<>();
            // Only reached when the list has more than EVENT_SIZE items, so indices 0 to 3 exist.
            for (int i = 0; i < EVENT_SIZE; i++) {
                event.add(data.getActivity().get(i));
            }
            eventAdapter.setNewData(event);
        }
        foot.setOnClickListener(view -> {
            changeEventSize(rvEvent.isSelected());
            rvEvent.setSelected(!rvEvent.isSelected());
        });
        eventAdapter.addFooterView(foot);
    }

    /**
     * Builds the gift list and its tab listener; the list is refilled each time a tab becomes
     * selected.
     */
    private void initGift() {
        rvGift.setLayoutManager(new LinearLayoutManager(context));
        giftAdapter = new GameGiftAdapter(new ArrayList<>());
        rvGift.setAdapter(giftAdapter);
        // Without login a tap goes to the login screen. Otherwise the gift id is looked up in the
        // full list for the current tab by adapter position; this matches because the collapsed
        // list is the first items of that same list.
        giftAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!AppService.isLogined) {
                Util.skip((Activity) context, LoginActivity.class);
            } else {
                Intent intent = new Intent(context, GiftDetailActivity.class);
                if (currentGiftType == 0) {
                    intent.putExtra("cid", data.getGift().get(position).getGiftid());
                } else if (currentGiftType == 1) {
                    intent.putExtra("cid", data.getPaygift().get(position).getGiftid());
                } else if (currentGiftType == 2) {
                    intent.putExtra("cid", data.getLevelgift().get(position).getGiftid());
                }
                // Gift detail is opened with type "0".
                intent.putExtra("type", "0");
                startActivity(intent);
            }
        });
        // The claim button inside a row claims the gift at that position in the current tab's full
        // list.
        giftAdapter.setOnItemChildClickListener(new BaseQuickAdapter
                .OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_get:
                        if (currentGiftType == 0) {
                            getGiftCode(data.getGift().get(position));
                        } else if (currentGiftType == 1) {
                            getGiftCode(data.getPaygift().get(position));
                        } else if (currentGiftType == 2) {
                            getGiftCode(data.getLevelgift().get(position));
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        giftAdapter.bindToRecyclerView(rvGift);
        giftAdapter.setEmptyView(R.layout.layout_game_gift_empty);
        // Each reload of the introduction calls initGift again, so the previous listener goes.
        tab.clearOnTabSelectedListeners();
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Stored before the list is filled so click handlers map positions to the right
                // list.
                currentGiftType = tab.getPosition();
                switch (tab.getPosition()) {
                    case 0:
                        // Same rule as events with GIFT_SIZE: more than two gifts opens collapsed
                        // with a toggle footer, two or fewer shows all with a footer that has no
                        // toggle.
                        if (data.getGift().size() > GIFT_SIZE) {
                            changeGiftSize(false);
                            rvGift.setSelected(true);
                        } else {
                            giftAdapter.setNewData(data.getGift());
                            View foot = LayoutInflater.from(context).inflate(R.layout.layout_game_gift_no_more, null);
                            giftAdapter.removeAllFooterView();
                            giftAdapter.addFooterView(foot);
                        }
                        break;
                    case 1:
                        if (data.getPaygift().size() > GIFT_SIZE) {
                            changeGiftSize(false);
                            rvGift.setSelected(true);
                        } else {
                            giftAdapter.setNewData(data.getPaygift());
                            View foot = LayoutInflater.from(context).inflate(R.layout.layout_game_gift_no_more, null);
                            giftAdapter.removeAllFooterView();
                            giftAdapter.addFooterView(foot);
                        }
                        break;
                    case 2:
                        if (data.getLevelgift().size() > GIFT_SIZE) {
                            changeGiftSize(false);
                            rvGift.setSelected(true);
                        } else {
                            giftAdapter.setNewData(data.getLevelgift());
                            View foot = LayoutInflater.from(context).inflate(R.layout.layout_game_gift_no_more, null);
                            giftAdapter.removeAllFooterView();
                            giftAdapter.addFooterView(foot);
                        }
                        break;
                }
            }

            // Reselecting the current tab does nothing, so it does not reset a list the user
            // expanded.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Works like changeEventSize for gifts, reading the selected tab from TabLayout to choose
     * which of the three lists to show in full or cut to the first GIFT_SIZE items.
     */
    private void changeGiftSize(boolean isSelected) {
        giftAdapter.removeAllFooterView();
        View foot;
        if (isSelected) {
            foot = LayoutInflater.from(context).inflate(R.layout.layout_game_gift_foot_less, null);
            switch (tab.getSelectedTabPosition()) {
                case 0:
                    giftAdapter.setNewData(data.getGift());
                    break;
                case 1:
                    giftAdapter.setNewData(data.getPaygift());
                    break;
                case 2:
                    giftAdapter.setNewData(data.getLevelgift());
                    break;
            }
        } else {
            foot = LayoutInflater.from(context).inflate(R.layout.layout_game_gift_foot_more, null);
            // The collapsed list is a new list holding the first two gifts of the selected tab.
            List<GameWelfareResult.GiftBean> gift = new ArrayList<>();
            switch (tab.getSelectedTabPosition()) {
                case 0:
                    for (int i = 0; i < GIFT_SIZE; i++) {
                        gift.add(data.getGift().get(i));
                    }
                    break;
                case 1:
                    for (int i = 0; i < GIFT_SIZE; i++) {
                        gift.add(data.getPaygift().get(i));
                    }
                    break;
                case 2:
                    for (int i = 0; i < GIFT_SIZE; i++) {
                        gift.add(data.getLevelgift().get(i));
                    }
                    break;
            }
            giftAdapter.setNewData(gift);
        }
        // The footer toggles between collapsed and full, flipping rvGift's selected flag after
        // each change.
        foot.setOnClickListener(view -> {
            changeGiftSize(rvGift.isSelected());
            rvGift.setSelected(!rvGift.isSelected());
        });
        giftAdapter.addFooterView(foot);
    }

    /**
     * 领取礼包
     */
    private void getGiftCode(GameWelfareResult.GiftBean item) {
        // Status "1" means the code is already available: it is copied to the clipboard and shown
        // in a dialog with no request. Any other status asks the server to hand out a code first.
        if ("1".equals(item.getStatus())) {
            // Newer platforms use the content ClipboardManager with a ClipData; older ones use the
            // legacy text ClipboardManager.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("simple text", item.getCard_info());
                cmb.setPrimaryClip(mClipData);
            } else {
                android.text.ClipboardManager cmb = (android.text.ClipboardManager) context.getSystemService(CLIPBOARD_SERVICE);
                cmb.setText(item.getCard_info());
            }
            DialogUtil.copyGiftCodeDialog(context, "礼包码已复制", item.getCard_context());
        } else {

            // doInBackground runs the blocking request off the main thread; onPostExecute then
            // runs on the main thread, where it may show toasts and dialogs.
            new AsyncTask<Void, Void, GiftCode>() {

                @Override
                protected GiftCode doInBackground(Void... params) {

                    // Sends the gift id, the stored "uid", the fixed value "0" and the game id.
                    return GetDataImpl.getInstance().getDetailsCodeUrl(item.getGiftid(),
                            SaveUserInfoManager.getInstance(context).get("uid"), "0", item.getGid());
                }

                @Override
                protected void onPostExecute(GiftCode code) {
                    super.onPostExecute(code);
                    if (code != null) {
                        // Code 1 counts as success: the item's card_info is copied and shown, then
                        // the introduction is reloaded so the gift's status on screen updates.
                        if (code.getCode() == 1) {

                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
                                ClipboardManager cmb = (ClipboardManager) context.getSystemService(CLIPBOARD_SERVICE);
                                ClipData mClipData = ClipData.newPlainText("simple text", item.getCard_info());
                                cmb.setPrimaryClip(mClipData);
                            } else {
                                android.text.ClipboardManager cmb = (android.text.ClipboardManager) context.getSystemService(CLIPBOARD_SERVICE);
                                cmb.setText(item.getCard_info());
                            }
                            DialogUtil.copyGiftCodeDialog(context, "礼包码已复制", item.getCard_context());
                            getH5JianjieData();

                        } else {
                            // Any other code shows the message the server returned.
                            Toast.makeText(context, code.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // A null result, such as a failed request, shows a fixed failure toast.
                        Toast.makeText(context, "领取失败", Toast.LENGTH_SHORT).show();
                    }
                }

            }.execute();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back://返回键
                finish();
                break;
            // The share icon opens the invite screen.
            case R.id.iv_ingame:
                Util.skip((Activity) context, InvateActivity.class);
                break;
            case R.id.tv_introduce:
                // short introductions have no fold tag
                if (tvIntroduce.getTag() == null) {
                    break;
                }
                //折叠全文
                if ((int) tvIntroduce.getTag() == TEXT_FOLDING) {
                    tvIntroduce.setTag(TEXT_UNFOLDING);
                    tvIntroduce.setText(getText(data.getExcerpt(), TEXT_UNFOLDING));
                } else if ((int) tvIntroduce.getTag() == TEXT_UNFOLDING) {
                    tvIntroduce.setTag(TEXT_FOLDING);
                    tvIntroduce.setText(getText(data.getExcerpt(), TEXT_FOLDING));
                }
                break;
            case R.id.game_details_btn_download://开始游戏
                // Starting the game requires login; otherwise the login screen opens instead.
                if (AppService.isLogined) {
                    Intent intent = new Intent(context, H5GameWebActivity.class);
                    intent.putExtra("game_name",gamename);
                    intent.putExtra("web_url",weburl);
                    intent.putExtra("open_url",openurl);
                    startActivity(intent);
                } else {
                    LoginActivity.startSelf(context);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Entry point for other screens; gid is read in initView to load both requests.
     */
    public static void startSelf(Context context, String gid, String gametype) {
        Intent intent = new Intent(context, H5GameDetailActivity.class);
        intent.putExtra("gid", gid);
        intent.putExtra("gametype", gametype);
        context.startActivity(intent);
    }

    /**
     * Any result with code 200 closes this screen as well.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 200)
            finish();
    }

    /**
     * The ImmersionBar set up in initView is destroyed after the base class's onDestroy.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }

    /**
     * This screen does not register for events, so onEventComming is left empty.
     */
    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }
}
