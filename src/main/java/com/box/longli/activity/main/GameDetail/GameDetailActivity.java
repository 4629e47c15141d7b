/*
 * Shows one game's detail page. It loads the game's data by the gid intent extra, fills the header
 * (icon, rating, welfare tags, discount, coupon row, booking button), sets either a muted trailer
 * video or a plain white header, and hosts five fragment tabs. The download button's label doubles
 * as its state: updateProgress writes labels from OkDownload progress, and onClickDownload and
 * doNeedPermissionAction read the label back to choose pause, open, resume, install, update or a
 * fresh download. The gid is the OkDownload task tag throughout, so each game has at most one task
 * here. Booking toggles an appointment on the server and adds or deletes a matching calendar
 * reminder.
 */
package com.box.longli.activity.main.GameDetail;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.box.longli.R;
import com.box.longli.activity.BaseActivity;
import com.box.longli.activity.base.BaseFragmentAdapter;
import com.box.longli.activity.function.dedution.FirstPayAwardActivity;
import com.box.longli.activity.function.invate.InvateActivity;
import com.box.longli.activity.function.login.LoginActivity;
import com.box.longli.activity.main.GameDetail.shentu.ShenTuSellActivity;
import com.box.longli.activity.main.download.GameManageActivity;
import com.box.longli.activity.main.h5.H5GameWebActivity;
import com.box.longli.db.SaveUserInfoManager;
import com.box.longli.domain.ABCResult;
import com.box.longli.domain.ApkModel;
import com.box.longli.domain.BaseData;
import com.box.longli.domain.EventCenter;
import com.box.longli.domain.GameDetailResult;
import com.box.longli.domain.NewDownloadBean;
import com.box.longli.network.NetWork;
import com.box.longli.network.OkHttpClientManager;
import com.box.longli.service.AppService;
import com.box.longli.util.APPUtil;
import com.box.longli.util.DimensionUtil;
import com.box.longli.util.LogUtils;
import com.box.longli.util.Util;
import com.box.longli.util.calendar.CalendarEvent;
import com.box.longli.util.calendar.CalendarProviderManager;
import com.box.longli.view.CustomViewPager;
import com.box.longli.view.GameDetailVideoPlayer;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.render.effect.GammaEffect;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

/**
 * 游戏详情页面
 */
public class GameDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_download)
    Button tvDownload;
    @BindView(R.id.rl_deduction)
    RelativeLayout rl_deduction;
    @BindView(R.id.tv_deduction_count)
    TextView deDuctionCountTv;
    @BindView(R.id.tv_deduction_money)
    TextView deDuctionMoneyTv;
    @BindView(R.id.tv_booking)
    TextView tvBooking;
    @BindView(R.id.iv_download)
    ImageView ivDownload;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.cl_bg)
    ConstraintLayout clBg;
    @BindView(R.id.iv_game)
    ImageView ivGame;
    @BindView(R.id.tv_name)
    TextView tvGame;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.rating)
    AppCompatRatingBar ratingBar;
    @BindView(R.id.tv_rating_number)
    TextView tvRatingNumber;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.ll_welfare)
    LinearLayout llWelfare;
    @BindView(R.id.ll_discount)
    LinearLayout llDiscount;
    @BindView(R.id.tab)
    TabLayout tabLayout;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.tv_second_discount)
    TextView tvSecondDiscount;
    @BindView(R.id.tv_discount_title)
    TextView tvDiscountTitle;
    @BindView(R.id.vp)
    CustomViewPager vp;
    @BindView(R.id.cl_game)
    ConstraintLayout clGame;
    @BindView(R.id.tv_video_time)
    TextView tvVideoTime;
    @BindView(R.id.iv_video_voice)
    ImageView ivVideoVoice;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.game_detail_toolbar)
    Toolbar navigationToolBar;
    @BindView(R.id.game_details_navigation)
    ConstraintLayout navigationLayout;
    /**
     * Made visible in initData only when the game id is "6788"; clicking it opens
     * ShenTuSellActivity with the gid, after a login check.
     */
    @BindView(R.id.btn_sell)
    Button btnSell;

    /**
     * Read from the "gid" intent extra in initView. It is passed to every tab fragment, sent in
     * network calls and used as the OkDownload task tag.
     */
    private String gid = "";
    /**
     * Set to an empty DataBean in initView so listeners and click handlers have an object before
     * the detail response arrives. initData replaces it with the server data, and doBooking
     * updates its booking field.
     */
    private GameDetailResult.DataBean gameData;
    /**
     * Read from the "gametype" extra. "4" routes the action button to H5GameWebActivity, and
     * "MakePointGame" enables the booking button. updateUIDownload turns an empty or null value
     * into "0".
     */
    private String gameType = "";
    private BaseFragmentAdapter<Fragment> adapter;
    /**
     * Indexed by tab position in initTab, so the order and count must match the five fragments
     * added to the adapter in initView.
     */
    private String[] titles = {"详情", "福利", "开服", "社区", "交易"};
    /**
     * Cleared by startDownload while the download URL request is in flight and reset by both of
     * its callbacks. While it is false, onClickDownload ignores clicks, including those triggered
     * by event code 50.
     */
    private boolean canDownload = true;
    /**
     * Paused when the app bar collapses past the header and in onPause, and resumed in onResume.
     */
    @BindView(R.id.video_game)
    GameDetailVideoPlayer player;
    public static String TAG = "GameDetailsVideo";
    GSYVideoOptionBuilder gsyVideoOptionBuilder;
    /**
     * Groups the video views so initVideo can show or hide them together.
     */
    @BindView(R.id.cg)
    Group videoGroup;
    @BindView(R.id.game_detail_appbar)
    AppBarLayout appBarLayout;

    /**
     * Set to true by a one-shot timer 2000 ms after initView. Until then, a FINISH status only
     * relabels the button as "安装"; for example, a finished task restored by updateUIDownload right
     * after loading does not launch the installer.
     */
    private boolean canInstall = false;
    /**
     * Counts FINISH updates for a game whose app is installed and whose package info was found.
     * Only the first one (value 0) compares versions to choose "更新" or "打开"; later ones check the
     * APK file instead.
     */
    private int versionFlag = 0;

    /**
     * Dispatches clicks on all bound buttons by view id. Most branches check AppService.isLogined
     * first and send the user to the login screen when it is false.
     */
    @OnClick({R.id.btn_sell, R.id.iv_share, R.id.iv_back, R.id.iv_download, R.id.tv_collect, R.id.tv_download, R.id.tv_comment,
            R.id.rl_deduction, R.id.tv_booking, R.id.iv_video_voice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_sell:     //升级号出售
                if (!AppService.isLogined) {//未登录
                    LoginActivity.startSelf(context);
                    return;
                }
                Intent intent = new Intent(this, ShenTuSellActivity.class);
                intent.putExtra("gid", gid);
                startActivity(intent);
                break;
            case R.id.iv_share:
                if (AppService.isLogined) {
                    Util.skip(this, InvateActivity.class);
                } else {
                    Util.skip(this, LoginActivity.class);
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_download:
                Util.skip(this, GameManageActivity.class);
                break;
            case R.id.tv_download:
                // Entries opened with isAdvClick skip the login check: H5 games ("4") open the web
                // page directly, and other types go straight to onClickDownload. Normal entries
                // require login before downloading.
                if (getIntent().getBooleanExtra("isAdvClick", false)) {
                    if ("4".equals(gameType)) {
                        //H5游戏页面
                        Intent h5Intent = new Intent(context, H5GameWebActivity.class);
                        h5Intent.putExtra("game_name", gameData.getGamename());
                        h5Intent.putExtra("web_url", gameData.getWeburl());
                        h5Intent.putExtra("open_url", gameData.getOpenurl());
                        startActivity(h5Intent);
                    } else {
                        onClickDownload();
                    }
                } else {
                    if (AppService.isLogined) {
                        onClickDownload();
                    } else {
                        LoginActivity.startSelf(context);
                    }
                }
                break;
            case R.id.iv_video_voice:
                // The voice icon's selected state means sound on. It starts unselected to match
                // the mute that initVideo applies, so the first tap unmutes.
                ivVideoVoice.setSelected(!ivVideoVoice.isSelected());
                if (ivVideoVoice.isSelected()) {
                    GSYVideoManager.instance().setNeedMute(false);
                } else {
                    GSYVideoManager.instance().setNeedMute(true);
                }
                break;
            case R.id.tv_collect:
                if (AppService.isLogined) {
                    collect();
                } else {
                    Util.skip(this, LoginActivity.class);
                }
                break;
            case R.id.tv_comment:
                if (AppService.isLogined) {
                    if (gameData != null) {
                        Intent commentIntent = new Intent(this, WriteCommentsActivity.class);
                        commentIntent.putExtra("gid", gid);
                        commentIntent.putExtra("gameName", gameData.getGamename());
                        commentIntent.putExtra("gameType", "NORMAL");
                        startActivity(commentIntent);
                    }
                } else {
                    Util.skip(this, LoginActivity.class);
                }
                break;
            case R.id.rl_deduction:
                if (AppService.isLogined) {
                    // The gid is posted as a sticky event with code 300 before the award screen
                    // starts, so that screen can still receive it when it registers later.
                    EventBus.getDefault().postSticky(new EventCenter<>(300, gid));
                    Util.skip(this, FirstPayAwardActivity.class);
                } else {
                    Util.skip(this, LoginActivity.class);
                }
                break;
            case R.id.tv_booking: {//处理拉到日历订阅的逻辑


                // Booking only applies to "MakePointGame" games; for any other type this click
                // does nothing.
                if (gameType.equals("MakePointGame")) {//预约游戏

                    // Only READ_CALENDAR is checked here, but when it is missing both read and
                    // write calendar permissions are requested together.
                    if (HiPermission.checkPermission(context, Manifest.permission.READ_CALENDAR)) {
                        if (AppService.isLogined) {
                            doBooking();
                        } else {
                            Util.gotoLogin((Activity) context);
                        }
                    } else {

                        List<PermissionItem> permissions = new ArrayList<>();
                        permissions.add(new PermissionItem(Manifest.permission.READ_CALENDAR, "读日历", R.drawable.permission_ic_calendar));
                        permissions.add(new PermissionItem(Manifest.permission.WRITE_CALENDAR, "写日历", R.drawable.permission_ic_calendar));
                        HiPermission.create(context)
                                .permissions(permissions)
                                .checkMutiPermission(new PermissionCallback() {
                                    @Override
                                    public void onClose() {

                                    }

                                    // Booking continues from onFinish with the same login check;
                                    // onClose, onDeny and onGuarantee do nothing.
                                    @Override
                                    public void onFinish() {

                                        if (AppService.isLogined) {
                                            doBooking();
                                        } else {
                                            Util.gotoLogin((Activity) context);
                                        }
                                    }

                                    @Override
                                    public void onDeny(String permission, int position) {
                                    }

                                    @Override
                                    public void onGuarantee(String permission, int position) {
                                    }
                                });

                    }

                }

                break;
            }

        }
    }

    /**
     * Sends the opposite of the current booking state: "1" becomes "0", and anything else becomes
     * "1". On success, the server's getC value becomes the new state and drives the button look
     * and the calendar change. The loading dialog is dismissed on both error and response.
     */
    private void doBooking() {
        showLoadingDialog();
        String booking;
        if ("1".equals(gameData.getBooking())) {
            booking = "0";
        } else {
            booking = "1";
        }
        NetWork.getInstance().makeAppointGame(gid, AppService.getUserInfo().getUser_login(), booking, new OkHttpClientManager.ResultCallback<ABCResult>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissLoadingDialog();
            }

            @Override
            public void onResponse(ABCResult response) {

                dismissLoadingDialog();
                if (response == null) {
                    return;
                }

                // getA equal to "1" marks success. The getB text is toasted afterwards whether or
                // not the call succeeded.
                if (response.getA().equals("1")) {//操作成功
                    gameData.setBooking(response.getC());

                    if ("1".equals(response.getC())) {//已经预约了
                        tvBooking.setText("取消\n预约");
                        tvBooking.setBackgroundResource(R.drawable.img_gamedetail_booked);
                        // updatetime is in seconds, so it is multiplied by 1000 for milliseconds.
                        // The event runs 10 minutes with a 30-minute reminder. For example,
                        // updatetime "100" gives start 100000 ms and end 700000 ms.
                        CalendarEvent calendarEvent = new CalendarEvent(Long.valueOf(gameData.getId()),
                                gameData.getGamename() + "-首发上线提醒",
                                gameData.getGamename() + "-30分钟后即将首发上线",
                                gameData.getGamename(),
                                Long.valueOf(gameData.getUpdatetime()) * 1000,
                                Long.valueOf(gameData.getUpdatetime()) * 1000 + 10 * 60000,
                                30,  //默认提前30分钟提醒
                                null);
                        // The return value is only logged: 0 means written, -1 means a write
                        // failure, and -2 means no calendar permission.
                        int result = CalendarProviderManager.addCalendarEvent(context, calendarEvent);
                        if (result == 0) {
                            LogUtils.e("已成功写入日历，开服前30分钟会提醒哦～");
                        } else if (result == -1) {
                            LogUtils.e("写入日历失败");
                        } else if (result == -2) {
                            LogUtils.e("没有日历权限");
                        }
                    } else {
                        tvBooking.setText("开启\n预约");
                        tvBooking.setBackgroundResource(R.drawable.img_gamedetail_booking);
                        // Cancelling a booking deletes every event in the app's calendar account
                        // whose title contains the game name. This matches the "-首发上线提醒" title
                        // built when booking.
                        long id = CalendarProviderManager.obtainCalendarAccountID(context);
                        List<CalendarEvent> events = CalendarProviderManager.queryAccountEvent(context, id);
                        if (events != null) {
                            if (events.size() == 0) {
                                LogUtils.e("没有事件可以删除");
                            } else {

                                for (int i = 0; i < events.size(); i++) {
                                    if (events.get(i).getTitle().contains(gameData.getGamename())) {
                                        long eventID = events.get(i).getId();
                                        int resultDelete = CalendarProviderManager.deleteCalendarEvent(context, eventID);
                                        if (resultDelete == -2) {
                                            LogUtils.e("没有权限");
                                        } else {
                                            LogUtils.e("删除成功");
                                        }
                                    }
                                }
                            }
                        } else {
                            Toast.makeText(context, "查询失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    // Event code 450 is posted after any successful toggle, whether the new state
                    // is booked or not.
                    EventBus.getDefault().post(new EventCenter<>(450, ""));
                }
                Toast.makeText(context, response.getB(), Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Chooses the download button background from the saved "my_skin" value: "1" selects
     * img_download_bg2, and any other value, including none, selects the default.
     */
    private void changeSkin() {
        String type = SaveUserInfoManager.getInstance(context).get("my_skin");
        if ("1".equals(type)) {
            tvDownload.setBackgroundResource(R.drawable.img_download_bg2);
        } else {
            tvDownload.setBackgroundResource(R.drawable.bg_game_rebate_know);
        }
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_game_detail;
    }

    /**
     * Setup order matters. Extras are read before the fragments are built with them. The ViewPager
     * is bound to the TabLayout before initTab customises the tabs. getData runs last, once all
     * views are ready.
     */
    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.full_transparent)
                .statusBarDarkFont(false)
                .init();

        //外部的辅助类
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();

        // The timer task runs on the Timer's own thread and cancels the timer after its single
        // run.
        Timer timer = new Timer();
        //设置定时任务，延迟后才允许自动安装
        timer.schedule(new TimerTask() {
            public void run() {
                canInstall = true;
                timer.cancel();
            }
        }, 2000);//设置的毫秒数，表示延迟毫秒数

        gid = getIntent().getStringExtra("gid");
        gameType = getIntent().getStringExtra("gametype");

        // Placeholder so the app bar listener and initVideo can read gameData before getData's
        // response arrives.
        gameData = new GameDetailResult.DataBean();

        adapter = new BaseFragmentAdapter<>(this);
        adapter.addFragment(GameIntroduceFragment.getInstance(gid, gameType));
        adapter.addFragment(GameWelfareFragment.getInstance(gid, gameType));
        adapter.addFragment(GameServerFragment.getInstance(gid, gameType));
        adapter.addFragment(GameCommunityFragment.getInstance(gid, gameType));
        adapter.addFragment(GameTradeFragment.getInstance(gid, gameType));
        vp.setAdapter(adapter);
        // The offscreen limit equals the page count (5), so all tab fragments stay alive instead
        // of being recreated when the user switches tabs.
        vp.setOffscreenPageLimit(adapter.getCount());
        tabLayout.setupWithViewPager(vp);
        appBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            // The header counts as collapsed once the offset reaches the game card's height. For
            // example, with clGame 600 px tall, an offset of -600 or lower switches to dark status
            // text, shows the title, selects the icons and pauses any playing video.
            if (verticalOffset <= -clGame.getHeight()) {
                ImmersionBar.with(this)
                        .statusBarColor(R.color.full_transparent)
                        .statusBarDarkFont(true)
                        .init();
                tvTitle.setText(gameData.getGamename());
                ivBack.setSelected(true);
                ivDownload.setSelected(true);
                ivShare.setSelected(true);
                if (player.isInPlayingState()) {
                    player.onVideoPause();
                }
            } else {
                // Light status text is restored only when there is a video behind the bar; the
                // plain white header keeps the dark text set by initVideo.
                if (!TextUtils.isEmpty(gameData.getVideourl())) {
                    ImmersionBar.with(this)
                            .statusBarColor(R.color.full_transparent)
                            .statusBarDarkFont(false)
                            .init();
                }
                tvTitle.setText("");
                ivBack.setSelected(false);
                ivDownload.setSelected(false);
                ivShare.setSelected(false);
            }
        });
        // Both bars get a top margin equal to the status bar height so they sit below the
        // transparent status bar. The cast assumes their parent is a FrameLayout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) navigationLayout.getLayoutParams();
        layoutParams.topMargin = DimensionUtil.getStatusBarHeight(context);
        navigationLayout.setLayoutParams(layoutParams);

        FrameLayout.LayoutParams toolBarParams = (FrameLayout.LayoutParams) navigationToolBar.getLayoutParams();
        toolBarParams.topMargin = DimensionUtil.getStatusBarHeight(context);
        navigationToolBar.setLayoutParams(toolBarParams);

        changeSkin();
        initTab();
        getData();
    }

    /**
     * Gives each tab the layout_game_tab view with its title from titles. The first tab starts at
     * 17dp, and the listener then sets the selected tab to 17dp and every other tab to 14dp.
     */
    private void initTab() {
        for (int i = 0; i < adapter.getCount(); i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            if (tabAt != null) {
                tabAt.setCustomView(R.layout.layout_game_tab);
                if (tabAt.getCustomView() != null) {
                    TextView tv = tabAt.getCustomView().findViewById(R.id.tv);
                    tv.setText(titles[i]);
                    if (i == 0) {
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                    }
                }
            }
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    TabLayout.Tab tabAt = tabLayout.getTabAt(i);
                    if (tabAt != null && tabAt.getCustomView() != null) {
                        TextView tv = tabAt.getCustomView().findViewById(R.id.tv);
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tabAt.isSelected() ? 17 : 14);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * gameData is stored before the lifecycle check, so the data is kept even when the views are
     * not filled. Glide refuses to load into a destroyed activity, hence the early return;
     * isDestroyed exists only from API 17.
     */
    private void initData(GameDetailResult.DataBean data) {
        this.gameData = data;
        if (isFinishing()) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isDestroyed() || isFinishing()) {
                return;
            }
        }

        Glide.with(this).load(gameData.getPic1())
                .apply(new RequestOptions().placeholder(R.mipmap.img_square_emty).error(R.mipmap.img_square_emty)).into(ivGame);
        tvGame.setText(gameData.getGamename());
        tvType.setText(gameData.getBiaoq() + "  " + gameData.getGamesize());
        tvNumber.setText(gameData.getDownloadnum());
        tvScore.setText(gameData.getScore());
        // The score is on a 10-point scale and is halved and floored to whole stars. For example,
        // "8.7" gives 4.35, which becomes 4 stars.
        int score = (int) Math.floor(Float.valueOf(gameData.getScore()) / 2);
        ratingBar.setRating(score);
        tvRatingNumber.setText(gameData.getCountcomment() + "人评分");
        // Each welfare entry is added to llWelfare with its index, in list order.
        for (int i = 0; i < gameData.getFuli().size(); i++) {
            Util.addBenefitWord(this, i, gameData.getFuli().get(i), llWelfare);
        }
        // firstpay is a fraction of the price; multiplying by 10 gives the 折 figure. For example,
        // 0.65 shows "6.5折", and the "#.##" pattern drops trailing zeros, so 0.5 shows "5折".
        // Values of 1 or more hide the discount row.
        if (Double.valueOf(gameData.getFirstpay()) < 1) {
            llDiscount.setVisibility(View.VISIBLE);
            DecimalFormat discountFormat = new DecimalFormat("#.##");
            tvDiscount.setText(discountFormat.format(Double.valueOf(gameData.getFirstpay()) * 10) + "折");
            tvSecondDiscount.setText("续充" + discountFormat.format(Double.valueOf(gameData.getOtherpay()) * 10) + "折");
        } else {
            llDiscount.setVisibility(View.GONE);
        }
        // The download button is hidden when there is no weburl, since startDownload needs it to
        // request the package URL.
        if (TextUtils.isEmpty(data.getWeburl())) {
            tvDownload.setVisibility(View.GONE);
        } else {
            tvDownload.setVisibility(View.VISIBLE);
        }
        if (data.getId().equals("6788")) {
            btnSell.setVisibility(View.VISIBLE);
        }
        tvCollect.setSelected("1".equals(data.getCollection()));

        // initVideo must run after gameData is set because it reads the video URL.
        // updateUIDownload then restores the button label from any existing task.
        initVideo();
        updateUIDownload();
    }


    /**
     * With a video URL: light status text, a thumbnail from pic3, a gamma filter, a remaining-time
     * label and muted sound, with autoplay only on Wi-Fi. Without one: dark status text,
     * gray-tinted icons, the video group hidden and a white background. The error paths call this
     * with whatever gameData holds at that time.
     */
    private void initVideo() {
        if (gameData != null && gameData.getVideourl() != null && !gameData.getVideourl().equals("")) {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.full_transparent)
                    .statusBarDarkFont(false)
                    .init();
            videoGroup.setVisibility(View.VISIBLE);
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(this)
                    .load(gameData.getPic3())
                    .apply(new RequestOptions()
                            .error(R.mipmap.img_square_emty)
                            .placeholder(R.mipmap.img_square_emty)
                            .centerCrop()).into(imageView);
            player.setUp(gameData.getVideourl(), false, "");
            player.setThumbPlay(true);
            player.setThumbImageView(imageView);
            player.getBackButton().setVisibility(View.GONE);
            player.setPlayTag(TAG);
            player.setEffectFilter(new GammaEffect(0.2f));
            player.setDismissControlTime(1000);
            player.setNeedShowWifiTip(false);
            // Shows the remaining time, duration minus position, formatted by getTime.
            player.setGSYVideoProgressListener((progress, secProgress, currentPosition, duration) -> {
                tvVideoTime.setText(getTime(duration - currentPosition));
            });
            if (CommonUtil.isWifiConnected(context)) {
                player.startPlayLogic();
            }
            GSYVideoManager.instance().setNeedMute(true);
        } else {
            //背景不是视频，就是贴图的话，要改变状态栏的颜色
            ImmersionBar.with(this)
                    .statusBarColor(R.color.full_transparent)
                    .statusBarDarkFont(true)
                    .init();

            DrawableCompat.setTint(ivBack.getDrawable(), getResources().getColor(R.color.common_text_gray_h));
            DrawableCompat.setTint(ivShare.getDrawable(), getResources().getColor(R.color.common_text_gray_h));
            DrawableCompat.setTint(ivDownload.getDrawable(), getResources().getColor(R.color.common_text_gray_h));
            videoGroup.setVisibility(View.GONE);
            clBg.setBackgroundColor(Color.WHITE);
        }
    }

    /**
     * Converts milliseconds to minutes within the hour and seconds, without zero padding. For
     * example, 125000 gives 125000 / 60000 = 2 minutes and 5000 / 1000 = 5 seconds, so "2:5".
     */
    private String getTime(int time) {
        return (time % (1000 * 60 * 60)) / (60 * 1000) + ":" + time % (60 * 1000) / 1000;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    /**
     * Event code 50 runs the same path as tapping the download button. Code 80 clears its label,
     * which matches none of the labels that onClickDownload and doNeedPermissionAction act on.
     */
    @Override
    protected void onEventComming(EventCenter eventCenter) {
        switch (eventCenter.getEventCode()) {
            case 50:
                onClickDownload();
                break;
            case 80:
                tvDownload.setText("");
                break;
            default:
                break;
        }
    }

    /**
     * Uses the saved "uid". Only a response with code "1" flips the collect icon and shows the
     * message; errors and other codes leave it unchanged.
     */
    private void collect() {
        NetWork.getInstance().collectGame(gid,
                SaveUserInfoManager.getInstance(this).get("uid"),
                new OkHttpClientManager.ResultCallback<BaseData>() {
                    @Override
                    public void onError(Request request, Exception e) {

                    }

                    @Override
                    public void onResponse(BaseData response) {
                        if (response != null) {
                            if ("1".equals(response.getCode())) {
                                tvCollect.setSelected(!tvCollect.isSelected());
                                Toast.makeText(context, response.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

    /**
     * Sends the agent id, the saved "imei", the gid and the user login. On failure it applies the
     * no-video look and offers an indefinite retry Snackbar, but only when some view has focus to
     * anchor it.
     */
    private void getData() {
        NetWork.getInstance().getGameDetailData(APPUtil.getAgentId(GameDetailActivity.this),
                SaveUserInfoManager.getInstance(GameDetailActivity.this).get("imei"), gid, AppService.getUserInfo().getUser_login(),
                new OkHttpClientManager.ResultCallback<GameDetailResult>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        initVideo();

                        if (getCurrentFocus() != null) {
                            Snackbar.make(getCurrentFocus(), "加载失败，请重新加载", Snackbar.LENGTH_INDEFINITE)
                                    .setAction("重新加载", v -> {
                                        getData();
                                    }).show();
                        }
                    }

                    @Override
                    public void onResponse(GameDetailResult response) {
                        // Success needs a non-null response, code 1 and non-null data. Anything
                        // else falls to initVideo with the placeholder data.
                        if (response != null && response.getCode() == 1 && response.getData() != null) {
                            initData(response.getData());
                            // The coupon row appears only when copcount is above 0, showing
                            // copmoney and "共N张".
                            if (Integer.valueOf(response.getData().getCopcount()) > 0) {
                                rl_deduction.setVisibility(View.VISIBLE);
                                deDuctionMoneyTv.setText(response.getData().getCopmoney());
                                deDuctionCountTv.setText("共" + response.getData().getCopcount() + "张");

                            } else {
                                rl_deduction.setVisibility(View.GONE);
                            }
                            //处理是否可预约的逻辑
                            if (gameType.equals("MakePointGame")) {
                                //显示预约
                                tvBooking.setVisibility(View.VISIBLE);
                                if (response.getData().getBooking().equals("1")) {
                                    tvBooking.setText("取消\n预约");
                                    tvBooking.setBackgroundResource(R.drawable.img_gamedetail_booked);
                                } else {
                                    tvBooking.setText("开启\n预约");
                                    tvBooking.setBackgroundResource(R.drawable.img_gamedetail_booking);
                                }
                            } else {
                                tvBooking.setVisibility(View.GONE);
                            }
                            // Posted as a sticky event with code 470 so subscribers that register
                            // later, such as the tab fragments, can still receive the loaded data.
                            EventBus.getDefault().postSticky(new EventCenter<>(470, response.getData()));
                            // For isAdvClick entries the action starts automatically once data
                            // arrives. H5 games open only when logged in; other types start the
                            // download flow without a login check.
                            if (getIntent().getBooleanExtra("isAdvClick", false)) {
                                if ("4".equals(gameType)) {
                                    //H5游戏要判断登录
                                    if (AppService.isLogined) {
                                        //H5游戏页面
                                        Intent h5Intent = new Intent(context, H5GameWebActivity.class);
                                        h5Intent.putExtra("game_name", gameData.getGamename());
                                        h5Intent.putExtra("web_url", gameData.getWeburl());
                                        h5Intent.putExtra("open_url", gameData.getOpenurl());
                                        startActivity(h5Intent);
                                    }
                                } else {
                                    onClickDownload();
                                }
                            }
                        } else {
                            initVideo();
                        }
                    }
                });
    }

    /**
     * The label is read once and kept. "已下载…" or "等待" pauses the task, and "打开" launches the
     * installed app. The permission check then passes the label to doNeedPermissionAction, which
     * acts only on "下载", "继续下载", "安装" and "更新".
     */
    private void onClickDownload() {
        if (!canDownload) return;
        if (gameData == null) return;
        String buttonText = tvDownload.getText().toString();
        if (buttonText.contains("已下载") || buttonText.equals("等待")) {
            DownloadTask task = OkDownload.getInstance().getTask(gid);
            if (task != null) {
                task.pause();
            }
        } else if (buttonText.equals("打开")) {
            try {
                APPUtil.openOtherApp(this, gameData.getApkname());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (HiPermission.checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            doNeedPermissionAction(buttonText);
        } else {
            List<PermissionItem> permissionItems = new ArrayList<>();
            permissionItems.add(new PermissionItem(Manifest.permission.READ_EXTERNAL_STORAGE, "读取存储卡",
                    R.drawable.permission_ic_storage));
            permissionItems.add(new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, "写存储卡",
                    R.drawable.permission_ic_storage));
            // The permission request uses the application context. buttonText is captured, so
            // onFinish acts on the label from the time of the click, not the current one.
            HiPermission.create(context.getApplicationContext())
                    .permissions(permissionItems)
                    .checkMutiPermission(new PermissionCallback() {
                        @Override
                        public void onClose() {
                            Util.toast(context, "用户关闭权限申请");
                        }

                        @Override
                        public void onFinish() {
                            doNeedPermissionAction(buttonText);
                        }

                        @Override
                        public void onDeny(String permission, int position) {
                        }

                        @Override
                        public void onGuarantee(String permission, int position) {
                        }
                    });
        }
    }

    /**
     * Maps the label to an action. "继续下载" restarts the existing task with a fresh listener, or
     * starts anew if none exists. "安装" installs the task's file and stores its path in
     * AppService.packageName. "更新" removes the old task before downloading again.
     */
    private void doNeedPermissionAction(String buttonText) {
        if (buttonText.equals("下载")) {
            startDownload();
        } else if (buttonText.equals("继续下载")) {
            DownloadTask task = OkDownload.getInstance().getTask(gid);
            if (task == null) {
                startDownload();
            } else {
                task.register(new GameDownloadListener(gid)).start();
            }
        } else if (buttonText.equals("安装")) {
            DownloadTask task = OkDownload.getInstance().getTask(gid);
            if (task == null) {
                return;
            }
            if (task.progress != null) {
                APPUtil.installApk(this, new File(task.progress.filePath));
                AppService.packageName = task.progress.filePath;
            }
        } else if (buttonText.equals("更新")) {
            //删除已下载的旧包，重新下载新的安装包
            DownloadTask task = OkDownload.getInstance().getTask(gid);
            if (task != null) task.remove();
            startDownload();
        }
    }

    /**
     * Requests the real package URL from weburl and disables the button until either callback
     * runs. On getA "1" with a non-empty URL containing "http", it builds an ApkModel, then
     * creates, saves and starts an OkDownload task tagged with the gid and registers a listener on
     * it.
     */
    private void startDownload() {
        canDownload = false;
        Toast.makeText(context, "即将开始自动下载请稍后！", Toast.LENGTH_SHORT).show();
        if (gameData != null) {

            if (!TextUtils.isEmpty(gameData.getWeburl())) {
                tvDownload.setEnabled(false);
                NetWork.getInstance().requestDownLoadUriNew(
                        gameData.getWeburl(),
                        gameData.getId(), APPUtil.getAgentId(context), new OkHttpClientManager.ResultCallback<NewDownloadBean>() {
                            @Override
                            public void onError(Request request, Exception e) {
                                canDownload = true;
                                tvDownload.setEnabled(true);
                            }

                            @Override
                            public void onResponse(NewDownloadBean response) {
                                canDownload = true;
                                tvDownload.setEnabled(true);
                                if (response == null) {
                                    return;
                                }
                                // Any exception while building or starting the task shows the "not
                                // supported" toast. A non-"1" result shows the server's getB text
                                // instead.
                                if ("1".equals(response.getA())) {
                                    try {
                                        String url = response.getB();
                                        if (!TextUtils.isEmpty(url)) {
                                            ApkModel model = new ApkModel();
                                            model.id = gameData.getId();
                                            model.name = gameData.getGamename();
                                            model.packagename = gameData.getApkname();
                                            model.url = url;
                                            model.iconUrl = gameData.getPic1();
                                            if (!model.url.contains("http")) return;
                                            GetRequest<File> getRequest = OkGo.get(model.url);
                                            OkDownload.request(gid, getRequest)
                                                    .priority(model.priority)
                                                    .extra1(model)
                                                    .save()
                                                    .register(new GameDownloadListener(gid))
                                                    .start();
                                        }
                                    } catch (Exception e) {
                                        Toast.makeText(context, "此游戏暂不支持下载，稍后再试", Toast.LENGTH_SHORT).show();
                                    }

                                } else {
                                    Toast.makeText(context, response.getB(), Toast.LENGTH_LONG).show();
                                }
                            }
                        });
            }

        }
    }

    /**
     * Tagged with the gid. Progress and finish callbacks both go through updateProgress so the
     * label tracks the task. Errors print and toast only when the Progress carries an exception.
     */
    private class GameDownloadListener extends DownloadListener {

        public GameDownloadListener(Object tag) {
            super(tag);
        }

        @Override
        public void onStart(Progress progress) {

        }

        @Override
        public void onProgress(Progress progress) {
            updateProgress(progress);
        }

        @Override
        public void onError(Progress progress) {
            Throwable throwable = progress.exception;
            if (throwable != null) {
                throwable.printStackTrace();
                Util.toast(context, "下载出错,请点击右上角进入下载管理删除下载记录后重新下载!");
            }
        }

        @Override
        public void onFinish(File file, Progress progress) {
            updateProgress(progress);
        }

        @Override
        public void onRemove(Progress progress) {
        }
    }

    /**
     * Writes the button label from the task status. NONE, PAUSE and ERROR all become "继续下载", and
     * LOADING shows the fraction to two decimals; for example, 0.4567 gives "已下载45.67%". FINISH
     * depends on install state, APK file presence and versionFlag.
     */
    private void updateProgress(Progress progress) {
        ApkModel model = (ApkModel) progress.extra1;
        switch (progress.status) {
            case Progress.NONE:
            case Progress.PAUSE:
            case Progress.ERROR: {
                tvDownload.setText("继续下载");
            }
            break;
            case Progress.LOADING:
                tvDownload.setText(String.format("已下载%.2f%%", progress.fraction * 100));
                break;
            case Progress.WAITING:
                tvDownload.setText("等待");
                break;
            case Progress.FINISH:
                // If the app is installed but its package info cannot be read, the label is left
                // unchanged and versionFlag does not advance.
                if (APPUtil.isAPPInstalled(this, model.packagename)) {//已安装APP
                    PackageInfo packageInfo = APPUtil.getOtherPackageInfo(context, gameData.getApkname());
                    if (packageInfo != null) {
                        if (versionFlag == 0) {
                            // Compares the server android_version with the installed versionCode.
                            // For example, "12" against 10 gives "更新", while "10" against 10 gives
                            // "打开".
                            if (Integer.valueOf(gameData.getAndroid_version()) > packageInfo.versionCode) {
                                tvDownload.setText("更新");
                            } else {
                                tvDownload.setText("打开");
                            }
                        } else {
                            if (APPUtil.isApkFileExit(progress.filePath)) {
                                tvDownload.setText("安装");
                                if (canInstall) {
                                    DownloadTask downloadTask = OkDownload.getInstance().getTask(gid);
                                    APPUtil.installApk(this, new File(downloadTask.progress.filePath));
                                    AppService.packageName = downloadTask.progress.filePath;
                                }
                            } else {
                                // A finished task whose file is gone is removed so the label can
                                // start over with "下载".
                                OkDownload.getInstance().removeTask(gid);
                                tvDownload.setText("下载");
                            }
                        }
                        versionFlag++;
                    }
                } else {//未安装app ,则更新下载状态
                    if (APPUtil.isApkFileExit(progress.filePath)) {
                        tvDownload.setText("安装");
                        if (canInstall) {
                            DownloadTask downloadTask = OkDownload.getInstance().getTask(gid);
                            APPUtil.installApk(this, new File(downloadTask.progress.filePath));
                            AppService.packageName = downloadTask.progress.filePath;
                        }
                    } else {
                        OkDownload.getInstance().removeTask(gid);
                        tvDownload.setText("下载");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * For H5 games ("4") the download-manager icon is hidden and the button reads "开始". For other
     * types, an existing task's progress sets the label; a listener is attached only if the task
     * is still LOADING, and with no task the label is "下载".
     */
    private void updateUIDownload() {
        if (TextUtils.isEmpty(gameType)) {
            gameType = "0";
        }
        if ("4".equals(gameType)) {
            ivDownload.setVisibility(View.GONE);
            tvDownload.setText("开始");
        } else {
            if (gameData == null) {
                return;
            }
            DownloadTask task = OkDownload.getInstance().getTask(gid);
            if (task != null) {
                updateProgress(task.progress);
                if (task.progress.status == Progress.LOADING) {

                    //注册监听
                    task.register(new GameDownloadListener(gid));
                }
            } else {
                tvDownload.setText("下载");
            }
        }
    }


    /**
     * Resumes the trailer when the page returns to the foreground; onPause below pauses it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (player != null) {
            player.onVideoResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) {
            player.onVideoPause();
        }
    }

    /**
     * Releases all GSY players and the ImmersionBar state before the base class tears down.
     */
    @Override
    protected void onDestroy() {
        GSYVideoManager.releaseAllVideos();
        ImmersionBar.with(this).destroy();
        super.onDestroy();
    }

}
