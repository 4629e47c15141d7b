/*
 * Shows the account page: balances, profile, month-card and sign-in state, and a grid of entries
 * that open other screens, most of them behind a login check. On lazy load it looks up the
 * remaining views, builds the avatar-source dialog and applies the skin. When logged in, it then
 * fetches the profile on a background task whose result fills the views and is copied into
 * AppService. Bus events reset the page to the logged-out look, reload it after login, or re-apply
 * the skin. A new avatar comes from the camera or the gallery: permission checks come first, then
 * the image is decoded at a reduced sample size near the avatar view's dimensions, written as JPEG
 * to a file in external storage, uploaded, and the returned URL is shown in the avatar view.
 */
package com.box.longli.activity.function;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.box.longli.R;
import com.box.longli.activity.base.LazyLoadFragment;
import com.box.longli.activity.forpublic.H5WebActivity;
import com.box.longli.activity.forpublic.ScrollImageViewActivity;
import com.box.longli.activity.function.CustomerService.ServiceActivity;
import com.box.longli.activity.function.PtbCoinCash.CashExchangeActivity;
import com.box.longli.activity.function.PtbCoinCash.CoinExchangeActivity;
import com.box.longli.activity.function.PtbCoinCash.PtbActivity;
import com.box.longli.activity.function.SmallAccountRecovery.SmallAccountRecoveryActivity;
import com.box.longli.activity.function.SmallAccountRecovery.SmallAccountRecoveryBuyActivity;
import com.box.longli.activity.function.UserCenter.AboutAiquActivity;
import com.box.longli.activity.function.UserCenter.BindPhoneActivity;
import com.box.longli.activity.function.UserCenter.UserSettingActivity;
import com.box.longli.activity.function.collection.CollectionActivity;
import com.box.longli.activity.function.feedback.ComplaintFeedBackActivity;
import com.box.longli.activity.function.gift.GiftDeductionRecordActivity;
import com.box.longli.activity.function.gift.MyGiftActivity;
import com.box.longli.activity.function.invate.InvateActivity;
import com.box.longli.activity.function.login.LoginActivity;
import com.box.longli.activity.function.message.MessageCenterActivity;
import com.box.longli.activity.function.mouthcard.MouthCardActivity;
import com.box.longli.activity.function.rebate.RebateActivity;
import com.box.longli.activity.main.GameDetail.VideoPlayerActivity;
import com.box.longli.activity.task.SignActivity;
import com.box.longli.activity.task.TaskActivity;
import com.box.longli.activity.task.TaskTryActivity;
import com.box.longli.db.SaveUserInfoManager;
import com.box.longli.domain.EventCenter;
import com.box.longli.domain.UserInfo;
import com.box.longli.myinterface.ICallBack;
import com.box.longli.network.GetDataImpl;
import com.box.longli.network.HttpUrl;
import com.box.longli.network.NetworkImpl;
import com.box.longli.service.AppService;
import com.box.longli.util.APPUtil;
import com.box.longli.util.DialogUtil;
import com.box.longli.util.TimeUtils;
import com.box.longli.util.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class UserFragment extends LazyLoadFragment implements View.OnClickListener {

    /**
     * Returning true subscribes this fragment to the event bus handled by the base class, which is
     * how onEventComming receives its events.
     */
    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_tab_user;
    }

    /**
     * changeSkin swaps the top background image on bg and the middle card background on cv.
     */
    @BindView(R.id.bg)
    ImageView bg;

    @BindView(R.id.cv)
    LinearLayout cv;

    /**
     * Index order follows the id list: 0 is the ptb icon, 1 the coin icon, 2 the cash icon, and
     * changeSkin relies on that order.
     */
    @BindViews({R.id.iv_ptb, R.id.iv_coin, R.id.iv_cash})
    List<ImageView> imageViewList;

    /**
     * changeSkin fills these five by index, so reordering the ids changes which icon lands on
     * which entry.
     */
    @BindViews({R.id.iv_bottom1, R.id.iv_bottom2, R.id.iv_bottom3, R.id.iv_bottom4, R.id.iv_bottom5})
    List<ImageView> ivBottomList;

    /**
     * Eight entries; changeSkin writes indexes 0 to 7, so the list must keep exactly this size and
     * order.
     */
    @BindViews({R.id.iv_normal_func1, R.id.iv_normal_func2, R.id.iv_normal_func3, R.id.iv_normal_func4, R.id.iv_normal_func5, R.id.iv_normal_func6, R.id.iv_normal_func7, R.id.iv_normal_func8})
    List<ImageView> ivNormalList;

    /**
     * Labels of the three balances; changeSkin recolors indexes 0 to 2 in a loop.
     */
    @BindViews({R.id.tv_ptb_count, R.id.tv_coin_count, R.id.tv_cash_count})
    List<TextView> textViewList;

    /**
     * Its selected state marks an active month card: getUserInfo selects it only when the
     * month-card field is "1", and the reset and logged-out paths clear it.
     */
    @BindView(R.id.iv_card)
    ImageView ivCard;

    @BindView(R.id.iv_vip)
    ImageView ivVip;

    @BindView(R.id.tv_card_tips)
    TextView mouthCardTipTv;

    @BindView(R.id.tv_card_time)
    TextView tvCardTime;

    /**
     * Hidden while logged out; getUserInfo shows it, selected with "已认证" when is_real is "1" and
     * unselected with "未认证" otherwise.
     */
    @BindView(R.id.tv_identify)
    TextView tvIdentify;

    @BindView(R.id.tv_username)
    TextView tvUsername;

    @BindView(R.id.tv_sign)
    TextView tvSign;

    /**
     * Unread badge: getUserInfo shows it with the count, and the reset event hides it.
     */
    @BindView(R.id.tv_message)
    TextView tvMessage;

    @BindView(R.id.tv_event)
    RelativeLayout tvEvent;

    @BindView(R.id.iv_user)
    ImageView ivUser;

    @BindView(R.id.tv_rebate)
    RelativeLayout tvRebate;
    @BindView(R.id.tv_snatch)
    RelativeLayout tvSnatch;

    /**
     * Shown while logged out and hidden once getUserInfo succeeds.
     */
    @BindView(R.id.tv_tips)
    TextView tvTip;


    /**
     * These views are looked up in lazyLoad rather than by ButterKnife, so they stay null until it
     * runs; onEventComming tests mPtbTv or mNikeNameTv for null before touching them.
     */
    private LinearLayout llCash;

    private TextView mNikeNameTv;

    private TextView mPhoneNumberTv;

    private TextView mCoinTv;

    private TextView mPtbTv;

    private TextView cashTv;

    private LinearLayout llJb;

    private LinearLayout llPtb;

    /**
     * Camera output target: startCameraBefore creates it empty, startCamera hands it to the camera
     * app, dealCameraData reads it, and a successful upload clears the reference.
     */
    private File temporaryCameraFile;

    /**
     * The compressed JPEG that gets uploaded; portraitSaveFileCreate builds it lazily and empties
     * it before each write, and a successful upload sets it back to null.
     */
    private File portraitFile;

    /**
     * Four distinct request codes: the two permission codes are matched in
     * onRequestPermissionsResult and the two start codes in onActivityResult.
     */
    public final int CAMERA_PERMISSION_REQUEST_CODE = 0X10;

    public final int READ_PERMISSION_REQUEST_CODE = 0X11;

    public final int START_CAMERA_REQUEST_CODE = 0X20;

    public final int START_ALBUM_REQUEST_CODE = 0X21;

    /**
     * Bottom sheet with camera, album and cancel buttons, built by intiDialogBottom on each
     * lazyLoad.
     */
    private Dialog dialogBottom;

    /**
     * Same name under the external storage root for every portrait, so each new pick overwrites
     * the previous file.
     */
    private String portraitFileName = "portrait.jpeg";

    @OnClick({R.id.iv_setting, R.id.tv_event, R.id.iv_card, R.id.tv_task, R.id.tv_collection, R.id.iv_user,
            R.id.tv_report, R.id.tv_invite, R.id.tv_wiki, R.id.tv_voucher, R.id.tv_gift, R.id.tv_service, R.id.tv_sign, R.id.tv_about, R.id.iv_vip, R.id.iv_message, R.id.tv_introduce, R.id.tv_identify, R.id.tv_phone})
    public void onViewClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_sign://签到
                Util.skipCheckLogin(mActivity, SignActivity.class);
                break;
            case R.id.tv_task://做任务
                Util.skipCheckLogin(mActivity, TaskActivity.class);
                break;
            case R.id.tv_invite://邀请好友
                if (AppService.isLogined) {
                    startActivity(new Intent(mActivity, InvateActivity.class));
                } else {
                    startActivity(new Intent(mActivity, LoginActivity.class));
                }
                break;
            // The gear icon and the avatar share this path: logged-out users go to login, the
            // others to settings.
            case R.id.iv_setting:
            case R.id.iv_user://用户设置
                if (!AppService.isLogined) {
                    Util.skip(mActivity, LoginActivity.class);
                    return;
                }
                Util.skip(mActivity, UserSettingActivity.class);
                break;
            case R.id.tv_collection://收藏
                Util.skipCheckLogin(mActivity, CollectionActivity.class);
                break;
            case R.id.tv_about://关于我们
                Util.skip(mActivity, AboutAiquActivity.class);
                break;
            case R.id.tv_report://报错或反馈
                if (!AppService.isLogined) {
                    Util.skip(mActivity, LoginActivity.class);
                    return;
                }
                Util.skip(mActivity, ComplaintFeedBackActivity.class);
                break;
            case R.id.iv_card:
                if (AppService.isLogined) {
                    Intent monthCardIntent = new Intent(mActivity, MouthCardActivity.class);
                    // Passes the stored uid as the "uid" extra; iv_vip below sends the same extra
                    // but without the login check.
                    monthCardIntent.putExtra("uid", SaveUserInfoManager.getInstance(mActivity).get("uid"));
                    startActivity(monthCardIntent);
                } else {
                    startActivity(new Intent(mActivity, LoginActivity.class));
                }
                break;
            case R.id.iv_message:
                //消息
                if (AppService.isLogined) {
                    Util.skip(mActivity, MessageCenterActivity.class);
                } else {
                    Util.skip(mActivity, LoginActivity.class);
                }
                break;
            case R.id.iv_vip:
                intent = new Intent(mActivity, MouthCardActivity.class);
                intent.putExtra("uid", SaveUserInfoManager.getInstance(mActivity).get("uid"));
                startActivity(intent);
                break;
            case R.id.tv_introduce://介绍
                Util.skip(mActivity, ScrollImageViewActivity.class);
                break;
            case R.id.tv_identify:
                // The real-name page opens when is_real is empty or any value other than "1"; with
                // "1" the tap does nothing. The page URL is HttpUrl.getMode() plus the path and
                // the user's login name as a query parameter.
                if (!TextUtils.isEmpty(AppService.getUserInfo().getIs_real())) {
                    if (!"1".equals(AppService.getUserInfo().getIs_real())) {//没有实名认证
                        H5WebActivity.startSelf(mActivity, HttpUrl.getMode() + "Indentify/index?username=" + AppService.getUserInfo().getUser_login(), "实名认证");
                    }
                } else {
                    H5WebActivity.startSelf(mActivity, HttpUrl.getMode() + "Indentify/index?username=" + AppService.getUserInfo().getUser_login(), "实名认证");
                }
                break;
            // Binding opens only when no mobile is stored. tv_phone is also the view lazyLoad
            // keeps as mPhoneNumberTv, so tapping the shown number once a phone is bound does
            // nothing.
            case R.id.tv_phone:
                //手机绑定
                if (TextUtils.isEmpty(AppService.getUserInfo().getMobile())) {
                    Util.skip(mActivity, BindPhoneActivity.class);
                }
                break;
            case R.id.tv_event:
                if (!AppService.isLogined) {
                    Util.skip(mActivity, LoginActivity.class);

                    return;
                }
                Util.skip(mActivity, TaskTryActivity.class);
                break;
            case R.id.tv_voucher:
                //代金券
                if (!AppService.isLogined) {
                    Util.skip(mActivity, LoginActivity.class);

                    return;
                }
                // A setting value of "0" shows an in-development toast instead of opening the
                // screen; any other value, null included, opens it.
                if ("0".equals(AppService.getMboxSettingBean().getIsdkj())) {
                    Util.toast(mActivity, "正在开发中...");
                } else {
                    Util.skip(mActivity, SmallAccountRecoveryActivity.class);
                }

                break;
            // When NetworkImpl.getAPNType returns 1 the intro video starts at once. Any other
            // result first shows a confirm dialog whose OK starts the same player with the same
            // URL, and whose cancel does nothing.
            case R.id.tv_wiki:
                //游戏wiki
                if (NetworkImpl.getAPNType(mActivity) == 1) {
                    //wifi下直接播放
                    Intent videoIntent = new Intent(mActivity, VideoPlayerActivity.class);
                    videoIntent.putExtra("url", "http://video.example/jieshao.mp4");
                    startActivity(videoIntent);
                } else {
                    //其他网络下提示框
                    DialogUtil.popupWarmPromptDialog(mActivity, false, false, "温馨提示", "非wifi播放将消耗24MB流量", "确定", "取消", new ICallBack() {

                        @Override
                        public void onOkClick() {
                            Intent videoIntent = new Intent(mActivity, VideoPlayerActivity.class);
                            videoIntent.putExtra("url", "http://video.example/jieshao.mp4");
                            startActivity(videoIntent);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
                break;
            // Logged-in users open the record screen with the "type" extra set to 0.
            case R.id.tv_gift:
                if (!AppService.isLogined) {
                    Util.skip(mActivity, LoginActivity.class);

                } else {
                    intent = new Intent(mActivity, GiftDeductionRecordActivity.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                }
                break;
            case R.id.tv_service:
                if (AppService.isLogined) {
                    startActivity(new Intent(mActivity, ServiceActivity.class));
                } else {
                    startActivity(new Intent(mActivity, LoginActivity.class));
                }
                break;
        }
    }

    /**
     * Dispatches bus events by code. 290 restores the logged-out look, 50 shows the stored
     * nickname and avatar and then refetches the profile, 140 re-applies the skin, and 150
     * refetches only when the base class's isLoad flag is set. Any other code is ignored.
     */
    @Override
    protected void onEventComming(EventCenter eventCenter) {
        if (eventCenter.getEventCode() == 290) {
            // mPtbTv is null until lazyLoad has run, so before the first load only the two lines
            // after this block take effect.
            if (null != mPtbTv) {
                mPtbTv.setText("0");
                cashTv.setText("0");
                mCoinTv.setText("0");
                mNikeNameTv.setText("请先登陆");
                ivVip.setVisibility(View.GONE);
                ivUser.setImageResource(R.mipmap.task_avatar);
                tvUsername.setText(APPUtil.getAppName(mActivity) + "，欢迎您~");
                mPhoneNumberTv.setText("");
                mPhoneNumberTv.setVisibility(View.GONE);
                tvCardTime.setText("优惠升级1天低至1.5元");
                mouthCardTipTv.setVisibility(View.VISIBLE);
                tvIdentify.setVisibility(View.GONE);
                tvSign.setVisibility(View.GONE);
                tvMessage.setVisibility(View.GONE);
                RequestOptions avatarOptions = new RequestOptions()
                        .placeholder(R.mipmap.task_avatar)//加载等待的提示图片
                        .error(R.mipmap.task_avatar)//异常时候加载的prompt图片
                        .circleCrop();//设置图片圆形显示;
                // Loads the bundled avatar through Glide with a circle crop, so the square image
                // set a few lines above is replaced by the round version.
                Glide.with(mActivity).load(R.mipmap.task_avatar).apply(avatarOptions).into(ivUser);
            }
            // These views are ButterKnife-bound, so they are updated even when the guard above
            // skipped its block.
            ivCard.setSelected(false);
            tvTip.setVisibility(View.VISIBLE);
        } else if (eventCenter.getEventCode() == 50) {
            //登录
            if (null != mNikeNameTv) {
                // Shows what AppService already holds right away; getUserInfo then replaces it
                // with the server's copy when its request finishes.
                mNikeNameTv.setText(AppService.getUserInfo().getUser_nicename());
                RequestOptions avatarOptions = new RequestOptions()
                        .placeholder(R.mipmap.task_avatar)//加载等待的提示图片
                        .error(R.mipmap.task_avatar)//异常时候加载的prompt图片
                        .circleCrop();//设置图片圆形显示;

                Glide.with(mActivity).load(AppService.getUserInfo().getAvatar()).apply(avatarOptions).into(ivUser);
                getUserInfo();
            }

        } else if (eventCenter.getEventCode() == 140) {
            //换肤
            if (null != mNikeNameTv) {
                // changeSkin writes to views looked up in lazyLoad, hence the null guard on
                // mNikeNameTv.
                changeSkin();
            }
        } else if (eventCenter.getEventCode() == 150) {
            if (isLoad) {
                getUserInfo();
            }
        }
    }

    /**
     * Builds the avatar-source sheet. All three buttons report to onClick, and the window sits at
     * the bottom, spans the screen width, is 90% opaque and takes the content's natural height.
     */
    private void intiDialogBottom(Context mContext) {
        dialogBottom = new Dialog(mContext, R.style.DialogBottom);
        dialogBottom.setCancelable(true);
        LinearLayout layout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.dialog_head_choose, null);

        layout.findViewById(R.id.shooting).setOnClickListener(this);
        layout.findViewById(R.id.album).setOnClickListener(this);
        layout.findViewById(R.id.btn_cancel).setOnClickListener(this);

        dialogBottom.setContentView(layout);
        Window window = dialogBottom.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = 0;
        wl.width = getResources().getDisplayMetrics().widthPixels;
        // measure(0, 0) passes an UNSPECIFIED spec in both directions, so the layout reports the
        // height it wants with no limit, and that value becomes the window height.
        layout.measure(0, 0);
        wl.height = layout.getMeasuredHeight();
        wl.alpha = 0.9f;
        window.setAttributes(wl);
    }

    /**
     * Runs when the base class decides the page should load. Order matters: the findViewById
     * lookups come first because changeSkin and the logged-out branch write to those views.
     */
    @Override
    protected void lazyLoad() {
        // 设置Toolbar透明
        setToolBarColor(R.color.full_transparent);
        tvRebate.setOnClickListener(this);
        tvSnatch.setOnClickListener(this);
        llJb = (LinearLayout) findViewById(R.id.ll_gold);
        llJb.setOnClickListener(this);

        llPtb = (LinearLayout) findViewById(R.id.ll_ptb);
        llPtb.setOnClickListener(this);

        llCash = (LinearLayout) findViewById(R.id.ll_balance);  //余额布局
        llCash.setOnClickListener(this);

        mNikeNameTv = (TextView) findViewById(R.id.tv_name);
        mNikeNameTv.setOnClickListener(this);
        mPhoneNumberTv = (TextView) findViewById(R.id.tv_phone);

        mCoinTv = (TextView) findViewById(R.id.tv_gold);
        mPtbTv = (TextView) findViewById(R.id.tv_ptb);
        cashTv = (TextView) findViewById(R.id.tv_balance);   //余额

        // The dialog is rebuilt on each call, replacing any earlier instance held in dialogBottom.
        intiDialogBottom(mActivity);
        changeSkin();
        if (mPtbTv != null) {
            if (AppService.isLogined) {//如果登陆
                // Logged-in users see real values only after the background fetch finishes; until
                // then the views show what the layout and changeSkin left.
                getUserInfo();
            } else {
                // Mirrors the reset done for event 290, except that the phone view, tvMessage and
                // tvTip keep their current visibility and the avatar is not reloaded through
                // Glide.
                mPtbTv.setText("0");
                cashTv.setText("0");
                mCoinTv.setText("0");
                mPhoneNumberTv.setText("");
                tvUsername.setText(APPUtil.getAppName(mActivity) + "，欢迎您~");
                mNikeNameTv.setText("请先登录");
                ivVip.setVisibility(View.GONE);
                ivUser.setImageResource(R.mipmap.task_avatar);
                tvCardTime.setText("优惠升级1天低至1.5元");
                mouthCardTipTv.setVisibility(View.VISIBLE);
                tvIdentify.setVisibility(View.GONE);
                tvSign.setVisibility(View.GONE);
                ivCard.setSelected(false);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * A stored "my_skin" of "1" selects the second resource set; any other value, none included,
     * selects the default set. Both branches set the same views in the same order, so a view added
     * to one branch must also be added to the other, or switching back leaves it in the other
     * skin.
     */
    private void changeSkin() {
        if ("1".equals(SaveUserInfoManager.getInstance(mActivity).get("my_skin"))) {
            //切换到皮肤2
            bg.setImageResource(R.mipmap.bg_user_top2);
            cv.setBackgroundResource(R.mipmap.img_user_mid_bg2);

            mCoinTv.setTextColor(getResources().getColor(R.color.common_text_gray_h_2));
            mPtbTv.setTextColor(getResources().getColor(R.color.common_text_gray_h_2));
            cashTv.setTextColor(getResources().getColor(R.color.common_text_gray_h_2));
            imageViewList.get(0).setImageResource(R.mipmap.icon_user_ptb2);
            imageViewList.get(1).setImageResource(R.mipmap.icon_user_gold2);
            imageViewList.get(2).setImageResource(R.mipmap.icon_user_balance2);
            // Indexes 0 to 2 match the three ids declared in textViewList.
            for (int i = 0; i < 3; i++) {
                textViewList.get(i).setTextColor(getResources().getColor(R.color.user_gray_22));
            }
            ivCard.setImageResource(R.drawable.bg_user_card2);
            tvTip.setBackgroundResource(R.mipmap.img_user_login_tip2);
            mNikeNameTv.setTextColor(getResources().getColor(R.color.colorWhite2));
            tvIdentify.setBackgroundResource(R.drawable.bg_user_identify2);
            tvUsername.setTextColor(getResources().getColor(R.color.user_gray_12));
            mPhoneNumberTv.setTextColor(getResources().getColor(R.color.user_gray_12));
            tvSign.setBackgroundResource(R.drawable.bg_user_sign2);
            ivNormalList.get(0).setImageResource(R.mipmap.icon_user_task2);
            ivNormalList.get(1).setImageResource(R.mipmap.icon_user_snatch2);
            ivNormalList.get(2).setImageResource(R.mipmap.icon_user_rebate2);
            ivNormalList.get(3).setImageResource(R.mipmap.icon_user_voucher2);
            ivNormalList.get(4).setImageResource(R.mipmap.icon_user_event2);
            ivNormalList.get(5).setImageResource(R.mipmap.icon_user_server2);
            ivNormalList.get(6).setImageResource(R.mipmap.icon_user_invite2);
            ivNormalList.get(7).setImageResource(R.mipmap.icon_user_service2);
            ivBottomList.get(0).setImageResource(R.mipmap.icon_user_introduce2);
            ivBottomList.get(1).setImageResource(R.mipmap.icon_user_collection2);
            ivBottomList.get(2).setImageResource(R.mipmap.icon_user_report2);
            ivBottomList.get(3).setImageResource(R.mipmap.icon_user_wiki2);
            ivBottomList.get(4).setImageResource(R.mipmap.img_user_about2);
        } else {
            bg.setImageResource(R.mipmap.bg_user_top);
            cv.setBackgroundResource(R.drawable.img_user_mid_bg);
            mCoinTv.setTextColor(getResources().getColor(R.color.common_text_gray_h));
            mPtbTv.setTextColor(getResources().getColor(R.color.common_text_gray_h));
            cashTv.setTextColor(getResources().getColor(R.color.common_text_gray_h));
            imageViewList.get(0).setImageResource(R.mipmap.icon_user_ptb);
            imageViewList.get(1).setImageResource(R.mipmap.icon_user_gold);
            imageViewList.get(2).setImageResource(R.mipmap.icon_user_balance);
            for (int i = 0; i < 3; i++) {
                textViewList.get(i).setTextColor(getResources().getColor(R.color.user_gray_2));
            }
            ivCard.setImageResource(R.drawable.bg_user_card);
            tvTip.setBackgroundResource(R.mipmap.img_user_login_tip);
            mNikeNameTv.setTextColor(getResources().getColor(R.color.colorWhite));
            tvIdentify.setBackgroundResource(R.drawable.bg_user_identify);
            tvUsername.setTextColor(getResources().getColor(R.color.user_gray_1));
            mPhoneNumberTv.setTextColor(getResources().getColor(R.color.user_gray_1));
            tvSign.setBackgroundResource(R.drawable.bg_user_sign);
            ivNormalList.get(0).setImageResource(R.mipmap.icon_user_task);
            ivNormalList.get(1).setImageResource(R.mipmap.icon_user_snatch);
            ivNormalList.get(2).setImageResource(R.mipmap.icon_user_rebate);
            ivNormalList.get(3).setImageResource(R.mipmap.icon_user_voucher);
            ivNormalList.get(4).setImageResource(R.mipmap.icon_user_event);
            ivNormalList.get(5).setImageResource(R.mipmap.icon_user_server);
            ivNormalList.get(6).setImageResource(R.mipmap.icon_user_invite);
            ivNormalList.get(7).setImageResource(R.mipmap.icon_user_service);
            ivBottomList.get(0).setImageResource(R.mipmap.icon_user_introduce);
            ivBottomList.get(1).setImageResource(R.mipmap.icon_user_collection);
            ivBottomList.get(2).setImageResource(R.mipmap.icon_user_report);
            ivBottomList.get(3).setImageResource(R.mipmap.icon_user_wiki);
            ivBottomList.get(4).setImageResource(R.mipmap.img_user_about);
        }
    }

    /**
     * Fetches the profile off the main thread with the stored uid and imei. Back on the main
     * thread it either offers a retry or copies the result into AppService and every account view.
     * Each call starts a new AsyncTask, so repeated events or retries can run several fetches that
     * finish in any order, and the last one to finish sets the views.
     */
    private void getUserInfo() {
        new AsyncTask<Void, Void, UserInfo>() {
            @Override
            protected UserInfo doInBackground(Void... voids) {
                return GetDataImpl.getInstance().getGetUserInfo(SaveUserInfoManager.getInstance(mActivity).get("uid"), SaveUserInfoManager.getInstance(mActivity).get("imei"));
            }

            @Override
            protected void onPostExecute(UserInfo userInfo) {
                super.onPostExecute(userInfo);
                // An empty login name is the failure signal. The dialog's button calls getUserInfo
                // again, with no limit on retries.
                if (TextUtils.isEmpty(userInfo.getUser_login())) {
                    DialogUtil.popupWarmPromptDialog(mActivity, true, true, "", "您已断开网络连接，点击重连", "重新连接", "", new ICallBack() {
                        @Override
                        public void onOkClick() {
                            getUserInfo();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                } else {//得到个人信息之后同步AppService用户信息
                    // Stored first so that other screens reading AppService.getUserInfo see the
                    // fresh profile.
                    AppService.setUserInfo(userInfo);
                    MobclickAgent.onProfileSignIn(SaveUserInfoManager.getInstance(mActivity).get("uid"));
                    mPtbTv.setText(userInfo.getPtb());
                    cashTv.setText(userInfo.getCash());
                    // Goldcoin is concatenated with an empty string, so it need not be a String
                    // the way ptb and cash are.
                    mCoinTv.setText(userInfo.getGoldcoin() + "");
                    if (!TextUtils.isEmpty(userInfo.getMobile())) {
                        // Characters 3 to 6 are masked: "12345678901" becomes "123****8901", shown
                        // after the bound-phone label.
                        StringBuilder mobile = new StringBuilder(userInfo.getMobile());
                        mobile.replace(3, 7, "****");
                        mPhoneNumberTv.setText("绑定手机：" + mobile);
                        mPhoneNumberTv.setVisibility(View.VISIBLE);
                    } else {
                        mPhoneNumberTv.setText("点击绑定手机");
                        mPhoneNumberTv.setVisibility(View.VISIBLE);
                    }
                    // The unread badge shows only when weidu parses to a number above 0; empty or
                    // 0 hides it as INVISIBLE, so its space is kept.
                    if (TextUtils.isEmpty(userInfo.getWeidu())) {
                        tvMessage.setVisibility(View.INVISIBLE);
                    } else if (Integer.valueOf(userInfo.getWeidu()) > 0) {
                        tvMessage.setVisibility(View.VISIBLE);
                        tvMessage.setText(userInfo.getWeidu());
                    } else {
                        tvMessage.setVisibility(View.INVISIBLE);
                    }

                    mNikeNameTv.setText(userInfo.getUser_nicename());
                    tvUsername.setText("账号：" + userInfo.getUser_login());
                    // Any mothcard value other than "0" selects the vip icon, while the card panel
                    // below needs exactly "1". An unexpected value such as "2" therefore selects
                    // the icon but shows the card as inactive.
                    if ("0".equals(userInfo.getMothcard())) {
                        ivVip.setSelected(false);
                    } else {
                        ivVip.setSelected(true);
                    }
                    ivVip.setVisibility(View.VISIBLE);
                    // An empty avatar keeps whatever ivUser shows; a non-empty one is loaded round
                    // and also written back into the AppService copy.
                    if (!TextUtils.isEmpty(userInfo.getAvatar())) {
                        RequestOptions avatarOptions = new RequestOptions()
                                .placeholder(R.mipmap.task_avatar)//加载等待的提示图片
                                .error(R.mipmap.task_avatar)//异常时候加载的prompt图片
                                .circleCrop();//设置图片圆形显示

                        Glide.with(mActivity).load(userInfo.getAvatar()).apply(avatarOptions).into(ivUser);
                        AppService.getUserInfo().setAvatar(userInfo.getAvatar());
                    }
                    if ("1".equals(userInfo.getIs_real())) {
                        tvIdentify.setSelected(true);
                        tvIdentify.setText("已认证");
                    } else {
                        tvIdentify.setSelected(false);
                        tvIdentify.setText("未认证");
                    }
                    if ("1".equals(userInfo.getMothcard())) {
                        mouthCardTipTv.setVisibility(View.INVISIBLE);
                        ivCard.setSelected(true);
                        // The expiry timestamp is formatted as a year-month-day date through
                        // TimeUtils.stampToDate.
                        tvCardTime.setText("有效期至" + TimeUtils.stampToDate(String.valueOf(userInfo.getMonthcard_expiry_time()), "yyyy年MM月dd日"));
                    } else {
                        mouthCardTipTv.setVisibility(View.VISIBLE);
                        ivCard.setSelected(false);
                        tvCardTime.setText("优惠升级1天低至1.5元");
                    }
                    tvIdentify.setVisibility(View.VISIBLE);
                    tvSign.setVisibility(View.VISIBLE);
                    // Selected only for "1", and the label text follows the selected state.
                    tvSign.setSelected(userInfo.getIs_signin().equals("1"));
                    if (tvSign.isSelected()) {
                        tvSign.setText("已签到");
                    } else {
                        tvSign.setText("每日签到");
                    }
                    tvTip.setVisibility(View.GONE);
                }
            }
        }.execute();
    }

    /**
     * Handles the views wired with setOnClickListener(this): the three dialog buttons, the three
     * balance rows, tv_name, tv_rebate and tv_snatch. For every id, the cancel button included,
     * logged-out users are sent to login before the switch runs.
     */
    @Override
    public void onClick(View v) {
        if (!AppService.isLogined) {
            Util.skip(mActivity, LoginActivity.class);
            return;
        }
        switch (v.getId()) {
            case R.id.album://相册
                if (AppService.isLogined) {
                    startAlbum();
                } else {
                    Util.skip(mActivity, LoginActivity.class);
                }
                break;
            case R.id.btn_cancel://取消
                dialogCancel();
                break;
            case R.id.ll_message:
                if (AppService.isLogined) {
                    Util.skip(mActivity, MyGiftActivity.class);
                } else {
                    Util.skip(mActivity, LoginActivity.class);
                }
                break;
            case R.id.ll_gold://金币
                if (AppService.isLogined) {
                    Util.skip(mActivity, CoinExchangeActivity.class);
                } else {
                    Util.skip(mActivity, LoginActivity.class);
                }
                break;
            case R.id.ll_ptb://PTB
                if (AppService.isLogined) {
                    Util.skip(mActivity, PtbActivity.class);
                } else {
                    Util.skip(mActivity, LoginActivity.class);
                }
                break;
            case R.id.ll_balance://余额
                if (AppService.isLogined) {
                    Util.skip(mActivity, CashExchangeActivity.class);
                } else {
                    Util.skip(mActivity, LoginActivity.class);
                }
                break;
            case R.id.shooting:
                //拍照
                if (AppService.isLogined) {
                    startCameraBefore();
                } else {
                    Util.skip(mActivity, LoginActivity.class);
                }
                break;
            case R.id.tv_nike_name:
                if (AppService.isLogined) {

                } else {
                    Util.skip(mActivity, LoginActivity.class);
                }
                break;
            case R.id.tv_rebate:
                if (AppService.isLogined) {
                    //返利
                    Util.skip(mActivity, RebateActivity.class);
                } else {
                    Util.skip(mActivity, LoginActivity.class);
                }
                break;
            case R.id.tv_snatch:
                if (AppService.isLogined) {
                    Util.skip(mActivity, SmallAccountRecoveryBuyActivity.class);
                } else {
                    Util.skip(mActivity, LoginActivity.class);
                }
                break;
        }
    }

    /**
     * 返回回调
     */

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a finished pick (RESULT_OK) is dispatched, by request code: a camera or picker left
        // without an image uploads nothing.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case START_CAMERA_REQUEST_CODE:
                //相机
                dealCameraData();
                break;
            case START_ALBUM_REQUEST_CODE:
                dealAlbumData(data);
                //相册
                break;
        }
    }

    /**
     * A grant continues its flow: a camera-flow grant checks the next permission or opens the
     * camera, a read-permission grant opens the picker.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case CAMERA_PERMISSION_REQUEST_CODE:
                //相机
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startCameraBefore();
                }
                break;
            case READ_PERMISSION_REQUEST_CODE:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivityAlbum();
                }
                break;
        }
    }

    /**
     * 调用相机后的处理
     */
    private void dealCameraData() {
        portraitSaveFileCreate();
        Bitmap bitmap =compressBitmap(temporaryCameraFile, ivUser.getWidth(), ivUser.getHeight());
        saveBitmapToFile(bitmap, portraitFile);
        uploadUserPortrait(portraitFile);
    }

    /***
     * 调用系统相册的处理
     */
    private void dealAlbumData(Intent data) {

        // Without a result intent or Uri, nothing is saved or uploaded; only the missing-Uri case
        // shows a toast.
        if (data == null) {
            return;
        }

        Uri selectedImage = data.getData();

        if (selectedImage == null) {
            Toast.makeText(mActivity, "data.getData() return null!", Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            portraitSaveFileCreate();

            // There are two passes. The first only reads the size, since inJustDecodeBounds yields
            // no bitmap. The second decodes with the sample size from dealOptions. Each pass opens
            // its own stream because the first one is consumed, and closes it.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = mActivity.getContentResolver().openInputStream(selectedImage)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            // dealOptions returns a new Options object, so the bounds-only flag set above does not
            // carry into the second decode.
            options = dealOptions(options, ivUser.getWidth(), ivUser.getHeight());

            Bitmap bitmap;
            try (InputStream in = mActivity.getContentResolver().openInputStream(selectedImage)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }

            saveBitmapToFile(bitmap, portraitFile);

            //上传到服务器
            uploadUserPortrait(portraitFile);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传用户头像
     */
    private void uploadUserPortrait(File file) {
        // Uploads with the stored uid. On success the server URL is shown without a circle crop,
        // and both file fields are cleared so the next pick creates new File objects. On failure
        // the fields stay set and a toast appears.
        GetDataImpl.getInstance().uploadPortrait(SaveUserInfoManager.getInstance(mActivity).get("uid"), file, new GetDataImpl.headPortraitLoadCallback() {
            @Override
            public void success(String url) {
                Glide.with(mActivity).load(Uri.parse(url)).into(ivUser);
                portraitFile = null;
                temporaryCameraFile = null;
            }

            @Override
            public void failure(String response) {
                Toast.makeText(mActivity, "失败", Toast.LENGTH_SHORT).show();
            }
        });
    }



    /**
     * 保存图片的文件
     */
    public void portraitSaveFileCreate() {
        // Lazily creates the File object, then deletes and recreates the file so each write starts
        // from an empty file at the external storage root. A failed create is only printed;
        // FileOutputStream in saveBitmapToFile creates the file when it is absent.
        if (portraitFile == null) {
            portraitFile = new File(Environment.getExternalStorageDirectory(), portraitFileName);
        }
        if (portraitFile.exists()) {
            portraitFile.delete();
        }

        try {
            portraitFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void dialogShow() {
        // Shows the sheet only when it has been built and is hidden, so repeated calls do not
        // stack.
        if (dialogBottom != null && !dialogBottom.isShowing()) {
            dialogBottom.show();
        }
    }

    private void dialogCancel() {
        // Does nothing when the sheet is absent or already hidden, so the start methods can call
        // it unconditionally.
        if (dialogBottom != null && dialogBottom.isShowing()) {
            dialogBottom.cancel();
        }
    }

    private void startAlbum() {
        // Closes the sheet. On API 21 and later, if READ_EXTERNAL_STORAGE is not yet granted, it
        // is requested through the activity with READ_PERMISSION_REQUEST_CODE; otherwise the
        // picker opens directly.
        dialogCancel();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, READ_PERMISSION_REQUEST_CODE);
            } else {
                startActivityAlbum();
            }

        } else {

            startActivityAlbum();
        }
    }

    private void startActivityAlbum() {
        // ACTION_PICK limited to image MIME types; the chosen Uri comes back to onActivityResult
        // under START_ALBUM_REQUEST_CODE.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setType("image/*");
        startActivityForResult(intent, START_ALBUM_REQUEST_CODE);
    }

    /**
     * 点击调取摄像头前的准备工作
     */
    private void startCameraBefore() {
        // Checks camera permission, then storage read permission, one at a time; a missing one is
        // requested and the method returns. Both requests use CAMERA_PERMISSION_REQUEST_CODE, so a
        // grant re-enters this method, which then checks the next permission. Once both are
        // granted it creates the temp file and starts the camera.
        dialogCancel();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //相机权限
            int cameraPermission = ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA);
            if (cameraPermission == PackageManager.PERMISSION_GRANTED) {
            } else {
                requestPermission(CAMERA_PERMISSION_REQUEST_CODE, Manifest.permission.CAMERA);
                return;
            }

            //sd卡读写权限
            int storagePermission = ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE);
            if (storagePermission == PackageManager.PERMISSION_GRANTED) {
            } else {
                requestPermission(CAMERA_PERMISSION_REQUEST_CODE, Manifest.permission.READ_EXTERNAL_STORAGE);
                return;
            }
        }

        // Any previous capture is deleted so the camera writes into a new, empty file; a creation
        // failure is printed and the camera still starts.
        temporaryCameraFile = new File(Environment.getExternalStorageDirectory(), "temporary_camera.jpeg");
        try {
            if (temporaryCameraFile.exists()) {
                temporaryCameraFile.delete();
            }
            temporaryCameraFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        startCamera();
    }

    private void startCamera() {
        // EXTRA_OUTPUT makes the camera app write the full-size image into temporaryCameraFile
        // rather than return only a thumbnail in the result intent.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        Uri fileUri = Uri.fromFile(temporaryCameraFile);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //如果在Android7.0以上,使用FileProvider获取Uri
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            fileUri = FileProvider.getUriForFile(mActivity, APPUtil.getPackageName(mActivity) + ".fileProvider", temporaryCameraFile);
        }

        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);

        startActivityForResult(intent, START_CAMERA_REQUEST_CODE);

    }


    /**
     * Applies the same rule as getSimpleSize to bounds from a first decode, and returns new
     * Options for the real decode. Example: a 3000x4000 portrait for a 200x300 view takes the
     * height branch, 4000 / 300 = 13. A square image matches neither branch and stays at 1.
     */
    private BitmapFactory.Options dealOptions(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        BitmapFactory.Options option = new BitmapFactory.Options();
        int height = options.outHeight;
        int width = options.outWidth;
        //需要压缩
        int inSampleSize = 1;
        //用高比较还是用宽比较呢?哪个比率越大就用哪个,能减少失真
        if (width > height && width > reqWidth) {
            inSampleSize = width / reqWidth;
        } else if (width < height && height > reqHeight) {
            inSampleSize = height / reqHeight;
        }
        if (inSampleSize < 0) {
            inSampleSize = 1;
        }
        // BitmapFactory rounds this down to a power of two, so 13 decodes at one eighth of each
        // side.
        option.inSampleSize = inSampleSize; //压缩后的图片相对于原图的比例
        option.inJustDecodeBounds = false;
        // RGB_565 uses 2 bytes per pixel instead of 4 and drops alpha, which suits an opaque JPEG
        // avatar.
        option.inPreferredConfig = Bitmap.Config.RGB_565;//设置颜色格式
        return option;
    }


    /**
     * 保存bitmap到指定文件
     *
     * @param bitmap
     * @param file
     */
    public void saveBitmapToFile(Bitmap bitmap, File file) {
        // Writes JPEG at quality 100 into the given file, flushed before the stream closes. Any
        // exception is caught and dropped, so callers cannot tell a failed write from a successful
        // one.
        try {
            if (file == null) {
                Log.i("wishes", "file is null in saveBitmapToFile ");
                return;
            }
            try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file))) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
            }
        } catch (Exception e) {

        }
    }
    /**
     * 压缩图片
     *
     * @param file
     * @param reqWidth
     * @param reqHeight
     * @return
     */

    public Bitmap compressBitmap(File file, int reqWidth, int reqHeight) {
        // Decodes the same path twice: the first pass only fills outWidth and outHeight, the
        // second decodes at the sample size from getSimpleSize in RGB_565. Returns null if the
        // bounds pass throws, and decodeFile itself returns null when it cannot decode. Example: a
        // 4000x3000 photo for a 200x200 view gives 4000 / 200 = 20.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try {
            BitmapFactory.decodeFile(file.getPath(), options);
        } catch (Exception e) {
            return null;
        }
        int outWidth = options.outWidth;//原始图片的宽高
        int outHeight = options.outHeight;
        options.inSampleSize = getSimpleSize(outWidth, outHeight, reqWidth, reqHeight);//按照规定的大小进行缩放
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        return BitmapFactory.decodeFile(file.getPath(), options);  //压缩图片
    }

    /**
     * 根据数值压缩的比例
     *
     * @param outWidth
     * @param outHeight
     * @param mWidth
     * @param mHeight
     * @return
     */
    public int getSimpleSize(int outWidth, int outHeight, int mWidth, int mHeight) {
        // Divides the longer side by the matching requested size with integer division: 4000x3000
        // against 200 wide gives 20, and 1000x900 against 300 wide gives 3. Equal sides, or a
        // longer side already within the target, leave 1.
        int inSamleSize = 1;
        if (outWidth > outHeight && outWidth > mWidth) {
            inSamleSize = outWidth / mWidth;
        } else if (outWidth < outHeight && outHeight > mHeight) {
            inSamleSize = outHeight / mHeight;
        }
        // A floor of 1 means the decode never asks for a zero or negative factor.
        if (inSamleSize <= 0) {
            inSamleSize = 1;
        }
        return inSamleSize;
    }

    /**
     * Uses the fragment's own requestPermissions, so the result comes back to this fragment's
     * onRequestPermissionsResult.
     */
    private void requestPermission(int requestCode, String... permission) {
        requestPermissions(permission, requestCode);
    }

}
