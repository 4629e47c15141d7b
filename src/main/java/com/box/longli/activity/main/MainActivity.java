/*
 * Runs the app's main screen: a NotSlideViewpager with five fragment pages and a bottom bar of
 * five tabs. Tab clicks and page swipes both go through selectTab, which moves the pager, restyles
 * icons and labels for the current skin and can vibrate. initView stores a device id under "imei",
 * binds the views, shows a server notice at most once a day, registers the network and OAID hooks,
 * builds the pager in initData and fetches the profile when logged in. initData holds the
 * first-install jump and update check until the storage permission is settled. EventBus codes
 * switch pages, refresh the unread badge or reskin the bar.
 */
package com.box.longli.activity.main;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.app.hubert.guide.util.LogUtil;
import com.box.longli.R;
import com.box.longli.activity.BaseActivity;
import com.box.longli.activity.NetWorkErrorActivity;
import com.box.longli.activity.deal.TradeFragment;
import com.box.longli.activity.function.UserFragment;
import com.box.longli.activity.function.dedution.DeductionListFragment;
import com.box.longli.activity.hall.TabTypeFragment;
import com.box.longli.db.SaveUserInfoManager;
import com.box.longli.domain.ABCResult;
import com.box.longli.domain.ApkModel;
import com.box.longli.domain.EventCenter;
import com.box.longli.domain.ExtendGameResult;
import com.box.longli.domain.UpdateResult;
import com.box.longli.domain.UserInfo;
import com.box.longli.network.GetDataImpl;
import com.box.longli.network.NetWork;
import com.box.longli.network.OkHttpClientManager;
import com.box.longli.service.AppService;
import com.box.longli.util.APPUtil;
import com.box.longli.util.DialogUtil;
import com.box.longli.util.LogUtils;
import com.box.longli.util.OnPagerChangeListenerImp;
import com.box.longli.util.TimeUtils;
import com.box.longli.util.Util;
import com.box.longli.view.NotSlideViewpager;
import com.box.longli.view.Test;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.IOaidObserver;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the click listener for all five bottom tab views; onClick turns each view id into a
 * page index for selectTab.
 */
@Test
public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Pages in pager order: 0 TabMainFragment, 1 TabTypeFragment, 2 DeductionListFragment, 3
     * TradeFragment, 4 UserFragment; onEventComming casts index 1 to TabTypeFragment, so that slot
     * must keep that type.
     */
    private List<Fragment> mFragments;
    private FragmentPagerAdapter mAdapter;

    /**
     * Static, so other classes can reach it as MainActivity.mViewPager; it points at the pager of
     * whichever instance last ran initView.
     */
    public static NotSlideViewpager mViewPager;

    /**
     * mVideo is the tab for page 2 (deduction) and mTabMessage the tab for page 3, so the view
     * names do not match the page contents.
     */
    private LinearLayout mTabGame, mTabGift, mTabMessage, mVideo,mBottom;
    private ConstraintLayout mTabUser;
    /**
     * Icon per tab: mImgGame page 0, mImgGift page 1, iv_func page 2, mImgMessage page 3, mImgUser
     * page 4.
     */
    private ImageView mImgGame, mImgGift, mImgMessage, mImgUser,iv_func;
    /**
     * Label per tab, in page order 0 to 4: tvGame, tvGift, tvDeduction, tvDeal, tvUser.
     */
    private TextView tvGame,tvGift,tvDeduction,tvDeal,tvUser;
    /**
     * Time of the last back press that showed the exit toast; starting at 0 means the first press
     * always shows the toast.
     */
    private long exitTime = 0;   //退出时间
    /**
     * Set only once an extend-info response arrives; until then every window focus change sends
     * the request again.
     */
    private boolean isExtendLoad = false;
    /**
     * Unread-count badge, filled from the user info and hidden by event 290.
     */
    private TextView tvMessage;

    /**
     * At most one listener; a later setTouchListener call replaces the earlier one, and null stops
     * forwarding.
     */
    private TouchListener touchListener;

    public void setTouchListener(TouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Returning true makes the base class register this activity with EventBus so
        // onEventComming receives events.
        return true;
    }

    @Override
    protected void onEventComming(EventCenter event) {
        LogUtil.e("onEventComming = " + event.getEventCode());
        // Codes 50 and 150 both reload the user info, which also refreshes the unread badge.
        if (event.getEventCode() == 50 || event.getEventCode() == 150) {  //获取用户信息
            getUserInfo();
        }else if(event.getEventCode() == 290){
            // Code 290 hides the unread badge without asking the server.
            tvMessage.setVisibility(View.GONE);
        }else if(event.getEventCode() == 10){
            ((TabTypeFragment)mFragments.get(1)).setIndex(3);
            // Codes 10, 100 and 110 first set the inner index on the page-1 fragment (3, 0 and 1
            // respectively) and then show page 1; this needs initData to have filled mFragments
            // already.
            mViewPager.setCurrentItem(1);
        }else if(event.getEventCode() == 100){
            ((TabTypeFragment)mFragments.get(1)).setIndex(0);
            mViewPager.setCurrentItem(1);
        }else if(event.getEventCode() == 110){
            ((TabTypeFragment)mFragments.get(1)).setIndex(1);
            mViewPager.setCurrentItem(1);
        }else if(event.getEventCode() == 60){
            // Code 60 jumps straight to the deduction page without setting any inner index.
            mViewPager.setCurrentItem(2);
        } else if(event.getEventCode() == 140){  //更改皮肤的广播
            // Skips the reskin if initView has not yet bound the icon views.
            if(mImgGame!=null){
                changeSkin();
            }
        }
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_main;
    }

    /**
     * Shows the user-tab icon as selected in the alternate skin and every other icon as normal,
     * whatever page is current; labels and the status bar stay unchanged until the next selectTab.
     */
    private void changeSkin() {
        mImgGame.setImageResource(R.mipmap.bottom_homepage_normal);
        mImgGift.setImageResource(R.mipmap.bottom_game_normal);
        mImgMessage.setImageResource(R.mipmap.bottom_chat_normal);
        mImgUser.setImageResource(R.mipmap.bottom_message_selected2);
        iv_func.setImageResource(R.mipmap.bottom_deduction_normal);
    }

    @Override
    protected void initView() {

        // Transparent status bar with light text, matching the style selectTab sets for page 0.
        ImmersionBar.with(this).statusBarColor(R.color.full_transparent).statusBarDarkFont(false).init();

        String imei;
        // From Android 10 (Q) the id is the ANDROID_ID setting; on older releases APPUtil.getIMEI
        // supplies it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            imei= Settings.System.getString(getContentResolver(), Settings.System.ANDROID_ID);
        }else {
            imei = APPUtil.getIMEI(context);
        }
        // An empty id falls back to the stored "imei" value and then to a generated one; both
        // branches save the result, so later getUserInfo and uploadDouYinData calls read the same
        // key.
        if (TextUtils.isEmpty(imei)) {
            if (TextUtils.isEmpty(imei = SaveUserInfoManager.getInstance(context).get("imei"))) {
                imei = APPUtil.genarateImei();
            }
            SaveUserInfoManager.getInstance(context).save("imei", imei);
        }else {
            SaveUserInfoManager.getInstance(context).save("imei", imei);
        }
        tvMessage = (TextView)findViewById(R.id.tv_message_count);
        mViewPager = (NotSlideViewpager) findViewById(R.id.vp_content);
        mImgGame = (ImageView) findViewById(R.id.ib_game);
        mImgGift = (ImageView) findViewById(R.id.ib_gift);
        mImgMessage = (ImageView) findViewById(R.id.ib_message);
        mImgUser = (ImageView) findViewById(R.id.ib_user);
        iv_func = (ImageView) findViewById(R.id.iv_func);
        mTabGame = (LinearLayout) findViewById(R.id.ll_game);
        mTabGift = (LinearLayout) findViewById(R.id.ll_gift);
        mTabMessage = (LinearLayout) findViewById(R.id.ll_message);
        mTabUser = (ConstraintLayout) findViewById(R.id.ll_user);
        mVideo = (LinearLayout) findViewById(R.id.ll_video);
        mBottom = (LinearLayout) findViewById(R.id.ll_bottom);
        tvGame = (TextView) findViewById(R.id.tv_game);
        tvGift = (TextView) findViewById(R.id.tv_gift);
        tvDeduction= (TextView) findViewById(R.id.tv_deduction);
        tvDeal = (TextView) findViewById(R.id.tv_deal);
        tvUser= (TextView) findViewById(R.id.tv_user);
        // Click listeners are attached before initData creates the adapter, so a very early tap
        // still reaches selectTab.
        initEvents();
        // The saved "my_skin" value "1" chooses the alternate icon set; any other value, including
        // none, uses the default set. Both sets start with the home icon selected.
        if("1".equals(SaveUserInfoManager.getInstance(context).get("my_skin"))){
            mImgGame.setImageResource(R.mipmap.bottom_homepage_selected2);
            mImgGift.setImageResource(R.mipmap.bottom_game_normal);
            mImgMessage.setImageResource(R.mipmap.bottom_chat_normal);
            mImgUser.setImageResource(R.mipmap.bottom_message_normal);
            iv_func.setImageResource(R.mipmap.bottom_deduction_normal);
        }else {
            mImgGame.setImageResource(R.mipmap.bottom_homepage_selected);
            mImgGift.setImageResource(R.mipmap.bottom_game_normal);
            mImgMessage.setImageResource(R.mipmap.bottom_chat_normal);
            mImgUser.setImageResource(R.mipmap.bottom_message_normal);
            iv_func.setImageResource(R.mipmap.bottom_deduction_normal);
        }
        //公告
        if (!TextUtils.isEmpty(SaveUserInfoManager.getInstance(context).get("main_show_notice_time"))) {
            //当前时间和上次显示对话框的时间，差值大于24小时，才再次显示
            if (TimeUtils.getTime(new Date()) - Long.valueOf(SaveUserInfoManager.getInstance(context).get("main_show_notice_time")) >= DateUtils.DAY_IN_MILLIS) {
                // The notice shows again only when the difference between TimeUtils.getTime now
                // and the saved time is at least DateUtils.DAY_IN_MILLIS (86,400,000); for
                // example, a difference of 90,000,000 shows it and 50,000,000 does not.
                showNotice();
            }
        } else {
            // No saved time means the notice has never been stored, so it is requested at once;
            // showNotice saves the time only after a successful response.
            showNotice();
        }
        //网络状况切换的监听
        setNetworkChangeListener(new NetworkChangeListener() {
            @Override
            public void networkChange(boolean disconnected) {
                // The disconnected flag is not checked: any reported change posts sticky event 350
                // and opens NetWorkErrorActivity. Because the event is sticky, that screen can
                // receive it even if it registers after the post.
                EventBus.getDefault().postSticky(new EventCenter(350));
                Util.skip((Activity) context, NetWorkErrorActivity.class);
            }
        });
        mViewPager.addOnPageChangeListener(new OnPagerChangeListenerImp() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Swiping pages restyles the bar through the same selectTab path as tapping a tab,
                // so both stay in step.
                selectTab(position);
            }
        });

        // The OAID observer is registered before initData and getUserInfo, so an OAID delivered
        // early is not missed.
        getOAID();
        initData();
        // Profile loading at startup runs only when AppService reports a login; later loads come
        // from events 50 and 150.
        if (AppService.isLogined) {
            getUserInfo();
        }
    }

    public void getOAID() {

        // The observer is cleared in onDestroy so AppLog no longer calls back into a destroyed
        // activity.
        AppLog.setOaidObserver(new IOaidObserver() {
            @Override
            public void onOaidLoaded(Oaid oaid) {
                // The OAID must be saved before uploadDouYinData runs, because that method reads
                // it back from SaveUserInfoManager rather than taking it as a parameter.
                SaveUserInfoManager.getInstance(context).save("OAID",oaid.id);
                uploadDouYinData();
            }
        });
    }

    private void uploadDouYinData() {
        // Sends the stored imei, ANDROID_ID, agent id and stored OAID to getMainTabShowType; both
        // callbacks are empty, so neither the result nor an error changes this screen.
        NetWork.getInstance().getMainTabShowType(SaveUserInfoManager.getInstance(context).get("imei"),
                Settings.System.getString(getContentResolver(), Settings.System.ANDROID_ID),APPUtil.getAgentId(context), SaveUserInfoManager.getInstance(this).get("OAID"),new OkHttpClientManager.ResultCallback<ABCResult>() {
                    @Override
                    public void onError(Request request, Exception e) {
                    }
                    @Override
                    public void onResponse(ABCResult result) {
                    }
                });
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Loads the profile on an AsyncTask. doInBackground calls GetDataImpl off the main thread with
     * the stored uid and imei, and onPostExecute updates AppService and the badge on the main
     * thread.
     */
    private void getUserInfo() {
        //获取用户信息
        AsyncTask<Void, Void, UserInfo> asyncTask = new AsyncTask<Void, Void, UserInfo>() {
            @Override
            protected UserInfo doInBackground(Void... params) {
                return GetDataImpl.getInstance().getGetUserInfo(SaveUserInfoManager.getInstance(context).get("uid"), SaveUserInfoManager.getInstance(context).get("imei"));
            }

            @Override
            protected void onPostExecute(UserInfo userInfo) {
                super.onPostExecute(userInfo);
                // The result is stored in AppService even when it is null, so a failed load
                // replaces any earlier profile with null.
                AppService.setUserInfo(userInfo);
                if(userInfo!=null){
                    // The badge shows only when weidu parses to a number above 0: for example, "3"
                    // shows "3", while "0" or an empty value hides it.
                    if(TextUtils.isEmpty(userInfo.getWeidu())){
                        tvMessage.setVisibility(View.GONE);
                    }else {
                        if(Integer.valueOf(userInfo.getWeidu())>0){
                            tvMessage.setText(userInfo.getWeidu());
                            tvMessage.setVisibility(View.VISIBLE);
                        }else {
                            tvMessage.setVisibility(View.GONE);
                        }
                    }
                }
            }
        };
        asyncTask.execute();
    }

    private void initEvents() {
        mTabGame.setOnClickListener(this);
        mTabGift.setOnClickListener(this);
        mTabMessage.setOnClickListener(this);
        mTabUser.setOnClickListener(this);
        mVideo.setOnClickListener(this);
    }

    /**
     * Builds the five pages in the fixed order that onClick, onEventComming and selectTab rely on.
     */
    private void initData() {
        mFragments = new ArrayList<>();
        mFragments.add(new TabMainFragment());
        mFragments.add(new TabTypeFragment());
        mFragments.add(new DeductionListFragment());
        mFragments.add(new TradeFragment());
        mFragments.add(new UserFragment());

        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                // Always returns the same prebuilt instances, so the fragments keep their state
                // while the adapter holds them.
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                return super.instantiateItem(container, position);
            }
        };
        mViewPager.setAdapter(mAdapter);
        // A limit of 4 keeps every other page alive from any position: from page 0 it reaches page
        // 4, so none of the five is destroyed while swiping.
        mViewPager.setOffscreenPageLimit(4);
        // When the storage permission is missing, the first-install and update checks wait for the
        // HiPermission dialog; if it is already granted they run at once.
        if (!HiPermission.checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            List<PermissionItem> permissionItems = new ArrayList<PermissionItem>();
            permissionItems.add(new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, "存储权限", R.drawable.permission_ic_storage));
            HiPermission.create(context.getApplicationContext())
                    .permissions(permissionItems)
                    .checkMutiPermission(new PermissionCallback() {
                        @Override
                        public void onClose() {
                            // Closing the permission dialog only shows a toast, so the
                            // first-install jump and the update check do not run on this launch.
                            Util.toast(context, "用户关闭权限申请");
                        }

                        @Override
                        public void onFinish() {
                            // onFinish runs after the request flow ends, whether or not each
                            // permission was granted, and then continues with the usual startup
                            // checks.
                            checkFirstInstallAndUpdate();
                        }

                        @Override
                        public void onDeny(String permission, int position) {
                        }

                        @Override
                        public void onGuarantee(String permission, int position) {
                        }
                    });
        } else {
            checkFirstInstallAndUpdate();
        }
    }

    private void checkFirstInstallAndUpdate() {
        //app首次安装，检测是否传递了gid
        if (TextUtils.isEmpty(SaveUserInfoManager.getInstance(context).get("isFirstInstalled"))) {
            // Only on the very first run, and only when AppService.startGameId is set, the app
            // opens that game page.
            if (!TextUtils.isEmpty(AppService.startGameId)) {
                Util.gotoGame(context, AppService.startGameId, "BT", false);
            }
        }
        // Saving any non-empty value marks the first run as done, so the check above is skipped on
        // all later launches.
        SaveUserInfoManager.getInstance(context).save("isFirstInstalled", "false");
        //检测更新
        update();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // onWindowFocusChanged fires when focus is gained and when it is lost, so the request can
        // go out several times before the first response sets isExtendLoad.
        if (!isExtendLoad) {
            getExtendInfo();
        }
    }

    private void getExtendInfo() {
        // Sends the logged-in user's login name and the agent id; the flag is set only in
        // onResponse, so after an error the next focus change tries again.
        NetWork.getInstance().getExtendInfoSetting(AppService.getUserInfo().getUser_login(), APPUtil.getAgentId(context),new OkHttpClientManager.ResultCallback<ExtendGameResult>() {
            @Override
            public void onError(Request request, Exception e) {
            }
            @Override
            public void onResponse(ExtendGameResult response) {
                // The flag is set before the null check, so even an empty response stops further
                // requests.
                isExtendLoad = true;
                if(response==null){
                    return;
                }
                // Code "1" opens the game gid returned by the server, passing true as the last
                // argument, where the first-install path passes false.
                if ("1".equals(response.getCode())) {
                    Util.gotoGame(context, response.getData().getGid(), "BT", true);
                }
            }
        });
    }

    /**
     * 检测更新
     */
    private void update() {
        NetWork.getInstance().getUpdateUrl(APPUtil.getAgentId(context), AppService.phoneType,new OkHttpClientManager.ResultCallback<UpdateResult>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(final UpdateResult response) {
                // A = "1" means the update data is valid; any other value only logs message B.
                if (response.getA().equals("1")) {
                    // The dialog appears only when the installed version code is lower than the
                    // server's: for example, installed 12 and server "13" shows it, while 13
                    // against "13" only logs.
                    if (APPUtil.getVersionCode(MainActivity.this) < Integer.valueOf(response.getC().getVersion())) {
                        //显示更新对话框
                        DialogUtil.updateDialog(context, response.getC().getText(), new DialogUtil.UpdateBack() {
                            @Override
                            public void onOkClick(ProgressBar progressBar, AlertDialog dialog, TextView submint) {
                                try {
                                    final String downloadUrl = response.getC().getDownload_url();
                                    // Removes any earlier task saved for this URL so that the
                                    // download starts fresh instead of resuming an old record.
                                    OkDownload.getInstance().removeTask(downloadUrl);
                                    if (downloadUrl != null) {
                                        ApkModel model = new ApkModel();
                                        model.name = "yxhz";
                                        model.url = downloadUrl;
                                        // The task is keyed by the download URL, which is also how
                                        // the FINISH branch looks it up again to find the saved
                                        // file path.
                                        OkDownload.request(downloadUrl, OkGo.get(model.url))
                                                .priority(model.priority)
                                                .extra1(model)
                                                .save()
                                                .register(new DownloadListener(downloadUrl) {
                                                    @Override
                                                    public void onStart(Progress progress) {
                                                    }

                                                    @Override
                                                    public void onProgress(Progress progress) {
                                                        // Scales the 0 to 1 fraction by 10000: a fraction of
                                                        // 0.5 sets progress 5000 and the label "已下载50.00%".
                                                        progressBar.setProgress((int) (progress.fraction * 10000));
                                                        switch (progress.status) {
                                                            case Progress.NONE:
                                                            case Progress.PAUSE:
                                                            case Progress.ERROR:
                                                                // Not started, paused or failed all turn the button
                                                                // label into a "continue download" prompt.
                                                                submint.setText("继续下载");
                                                                break;
                                                            case Progress.LOADING:
                                                                submint.setText(String.format("已下载%.2f%%", progress.fraction * 100));
                                                                break;
                                                            case Progress.WAITING:
                                                                submint.setText("等待");
                                                                break;
                                                            case Progress.FINISH:
                                                                DownloadTask task = OkDownload.getInstance().getTask(downloadUrl);
                                                                // When the download reaches FINISH, the task is
                                                                // fetched again by URL and its saved file path is
                                                                // handed to the APK installer.
                                                                APPUtil.installApk(context, new File(task.progress.filePath));
                                                                break;
                                                            default:
                                                                break;
                                                        }
                                                    }

                                                    @Override
                                                    public void onError(Progress progress) {
                                                        Throwable throwable = progress.exception;
                                                        if (throwable != null) throwable.printStackTrace();
                                                    }

                                                    @Override
                                                    public void onFinish(File file, Progress progress) {
                                                        // The dialog closes when the download completes;
                                                        // installation is started from the FINISH branch of
                                                        // onProgress.
                                                        dialog.dismiss();
                                                    }

                                                    @Override
                                                    public void onRemove(Progress progress) {
                                                    }
                                                }).start();
                                    }
                                } catch (Exception e) {
                                }
                            }
                        });
                    } else {
                        LogUtils.e("你的版本已经是最新的了");
                    }
                } else {
                    LogUtils.e(response.getB());
                }
            }
        });
    }

    private void selectTab(int position) {
        // Vibrates for 100 ms on each tab change, but only when the stored "is_shake" value is
        // "1".
        if(!TextUtils.isEmpty(SaveUserInfoManager.getInstance(this.context).get("is_shake")) && "1".equals(SaveUserInfoManager.getInstance(this.context).get("is_shake"))){
            ((Vibrator)this.context.getSystemService(VIBRATOR_SERVICE)).vibrate(100);

        }
        // Each case shows one page, marks its icon and label as selected and resets the other
        // four. The selected label uses new_primary_color in the "1" skin; otherwise it is
        // bool_orange on page 0 and bool_yellow on pages 1 to 4.
        switch (position) {
            case 0:
                ImmersionBar.with(this).statusBarColor(R.color.full_transparent).statusBarDarkFont(false).init();
                mViewPager.setCurrentItem(position);
                if ("1".equals(SaveUserInfoManager.getInstance(this.context).get("my_skin"))) {
                    mImgGame.setImageResource(R.mipmap.bottom_homepage_selected2);
                    mImgGift.setImageResource(R.mipmap.bottom_game_normal);
                    mImgMessage.setImageResource(R.mipmap.bottom_chat_normal);
                    mImgUser.setImageResource(R.mipmap.bottom_message_normal);
                    iv_func.setImageResource(R.mipmap.bottom_deduction_normal);
                    tvGame.setTextColor(getResources().getColor(R.color.new_primary_color));
                    tvGift.setTextColor(getResources().getColor(R.color.common_text_gray_l));
                    tvDeduction.setTextColor(getResources().getColor(R.color.common_text_gray_l));
                    tvDeal.setTextColor(getResources().getColor(R.color.common_text_gray_l));
                    tvUser.setTextColor(getResources().getColor(R.color.common_text_gray_l));
                } else {
                    mImgGame.setImageResource(R.mipmap.bottom_homepage_selected);
                    mImgGift.setImageResource(R.mipmap.bottom_game_normal);
                    mImgMessage.setImageResource(R.mipmap.bottom_chat_normal);
                    mImgUser.setImageResource(R.mipmap.bottom_message_normal);
                    iv_func.setImageResource(R.mipmap.bottom_deduction_normal);
                    tvGame.setTextColor(getResources().getColor(R.color.bool_orange));
                    tvGift.setTextColor(getResources().getColor(R.color.common_text_gray_l));
                    tvDeduction.setTextColor(getResources().getColor(R.color.common_text_gray_l));
                    tvDeal.setTextColor(getResources().getColor(R.color.common_text_gray_l));
                    tvUser.setTextColor(getResources().getColor(R.color.common_text_gray_l));
                }
                break;
            case 1:
                mViewPager.setCurrentItem(position);
                if ("1".equals(SaveUserInfoManager.getInstance(this.context).get("my_skin"))) {
                    ImmersionBar.with(this).statusBarColor(R.color.full_transparent).statusBarDarkFont(false).init();
                    mImgGame.setImageResource(R.mipmap.bottom_homepage_normal);
                    mImgGift.setImageResource(R.mipmap.bottom_game_selected2);
                    mImgMessage.setImageResource(R.mipmap.bottom_chat_normal);
                    mImgUser.setImageResource(R.mipmap.bottom_message_normal);
                    iv_func.setImageResource(R.mipmap.bottom_deduction_normal);
                    tvGame.setTextColor(getResources().getColor(R.color.common_text_gray_l));
                    tvGift.setTextColor(getResources().getColor(R.color.new_primary_color));
                    tvDeduction.setTextColor(getResources().getColor(R.color.common_text_gray_l));
                    tvDeal.setTextColor(getResources().getColor(R.color.common_text_gray_l));
                    tvUser.setTextColor(getResources().getColor(R.color.common_text_gray_l));
                } else {
                    // In the default skin pages 1 and 3 switch to dark status bar text; every
                    // other case keeps light text.
                    ImmersionBar.with(this).statusBarColor(R.color.full_transparent).statusBarDarkFont(true).init();
                    mImgGame.setImageResource(R.mipmap.bottom_homepage_normal);
                    mImgGift.setImageResource(R.mipmap.bottom_game_selected);
                    mImgMessage.setImageResource(R.mipmap.bottom_chat_normal);
                    mImgUser.setImageResource(R.mipmap.bottom_message_normal);
                    iv_func.setImageResource(R.mipmap.bottom_deduction_normal);
                    tvGame.setTextColor(getResources().getColor(R.color.common_text_gray_l));
                    tvGift.setTextColor(getResources().getColor(R.color.bool_yellow));
                    tvDeduction.setTextColor(getResources().getColor(R.color.common_text_gray_l));
                    tvDeal.setTextColor(getResources().getColor(R.color.common_text_gray_l));
                    tvUser.setTextColor(getResources().getColor(R.color.common_text_gray_l));
                }
                break;
            case 2:
                ImmersionBar.with(this).statusBarColor(R.color.full_transparent).statusBarDarkFont(false).init();
                mViewPager.setCurrentItem(position);
                if ("1".equals(SaveUserInfoManager.getInstance(this.context).get("my_skin"))) {
                    mImgGame.setImageResource(R.mipmap.bottom_homepage_normal);
                    mImgGift.setImageResource(R.mipmap.bottom_game_normal);
                    mImgMessage.setImageResource(R.mipmap.bottom_chat_normal);
                    mImgUser.setImageResource(R.mipmap.bottom_message_normal);
                    iv_func.setImageResource(R.mipmap.bottom_deduction_selected2);
                    tvGame.setTextColor(getResources().getColor(R.color.common_text_gray_l));
                    tvGift.setTextColor(getResources().getColor(R.color.common_text_gray_l));
                    tvDeduction.setTextColor(getResources().getColor(R.color.new_primary_color));
                    tvDeal.setTextColor(getResources().getColor(R.color.common_text_gray_l));
                    tvUser.setTextColor(getResources().getColor(R.color.common_text_gray_l));
                } else {
                    mImgGame.setImageResource(R.mipmap.bottom_homepage_normal);
                    mImgGift.setImageResource(R.mipmap.bottom_game_normal);
                    mImgMessage.setImageResource(R.mipmap.bottom_chat_normal);
                    mImgUser.setImageResource(R.mipmap.bottom_message_normal);
                    iv_func.setImageResource(R.mipmap.bottom_deduction_selected);
                    tvGame.setTextColor(getResources().getColor(R.color.common_text_gray_l));
                    tvGift.setTextColor(getResources().getColor(R.color.common_text_gray_l));
                    tvDeduction.setTextColor(getResources().getColor(R.color.bool_yellow));
                    tvDeal.setTextColor(getResources().getColor(R.color.common_text_gray_l));
                    tvUser.setTextColor(getResources().getColor(R.color.common_text_gray_l));
                }
                break;
            case 3:
                if ("1".equals(SaveUserInfoManager.getInstance(this.context).get("my_skin"))) {
                    ImmersionBar.with(this).statusBarColor(R.color.full_transparent).statusBarDarkFont(false).init();
                    mViewPager.setCurrentItem(position);
                    mImgGame.setImageResource(R.mipmap.bottom_homepage_normal);
                    mImgGift.setImageResource(R.mipmap.bottom_game_normal);
                    mImgMessage.setImageResource(R.mipmap.bottom_chat_selected2);
                    mImgUser.setImageResource(R.mipmap.bottom_message_normal);
                    iv_func.setImageResource(R.mipmap.bottom_deduction_normal);
                    tvGame.setTextColor(getResources().getColor(R.color.common_text_gray_l));
                    tvGift.setTextColor(getResources().getColor(R.color.common_text_gray_l));
                    tvDeduction.setTextColor(getResources().getColor(R.color.common_text_gray_l));
                    tvDeal.setTextColor(getResources().getColor(R.color.new_primary_color));
                    tvUser.setTextColor(getResources().getColor(R.color.common_text_gray_l));
                } else {
                    ImmersionBar.with(this).statusBarColor(R.color.full_transparent).statusBarDarkFont(true).init();
                    mViewPager.setCurrentItem(position);
                    mImgGame.setImageResource(R.mipmap.bottom_homepage_normal);
                    mImgGift.setImageResource(R.mipmap.bottom_game_normal);
                    mImgMessage.setImageResource(R.mipmap.bottom_chat_selected);
                    mImgUser.setImageResource(R.mipmap.bottom_message_normal);
                    iv_func.setImageResource(R.mipmap.bottom_deduction_normal);
                    tvGame.setTextColor(getResources().getColor(R.color.common_text_gray_l));
                    tvGift.setTextColor(getResources().getColor(R.color.common_text_gray_l));
                    tvDeduction.setTextColor(getResources().getColor(R.color.common_text_gray_l));
                    tvDeal.setTextColor(getResources().getColor(R.color.bool_yellow));
                    tvUser.setTextColor(getResources().getColor(R.color.common_text_gray_l));
                }
                break;
            case 4:
                ImmersionBar.with(this).statusBarColor(R.color.full_transparent).statusBarDarkFont(false).init();
                mViewPager.setCurrentItem(position);
                if ("1".equals(SaveUserInfoManager.getInstance(this.context).get("my_skin"))) {
                    mImgGame.setImageResource(R.mipmap.bottom_homepage_normal);
                    mImgGift.setImageResource(R.mipmap.bottom_game_normal);
                    mImgMessage.setImageResource(R.mipmap.bottom_chat_normal);
                    mImgUser.setImageResource(R.mipmap.bottom_message_selected2);
                    iv_func.setImageResource(R.mipmap.bottom_deduction_normal);
                    tvGame.setTextColor(getResources().getColor(R.color.common_text_gray_l));
                    tvGift.setTextColor(getResources().getColor(R.color.common_text_gray_l));
                    tvDeduction.setTextColor(getResources().getColor(R.color.common_text_gray_l));
                    tvDeal.setTextColor(getResources().getColor(R.color.common_text_gray_l));
                    tvUser.setTextColor(getResources().getColor(R.color.new_primary_color));
                } else {
                    mImgGame.setImageResource(R.mipmap.bottom_homepage_normal);
                    mImgGift.setImageResource(R.mipmap.bottom_game_normal);
                    mImgMessage.setImageResource(R.mipmap.bottom_chat_normal);
                    mImgUser.setImageResource(R.mipmap.bottom_message_selected);
                    iv_func.setImageResource(R.mipmap.bottom_deduction_normal);
                    tvGame.setTextColor(getResources().getColor(R.color.common_text_gray_l));
                    tvGift.setTextColor(getResources().getColor(R.color.common_text_gray_l));
                    tvDeduction.setTextColor(getResources().getColor(R.color.common_text_gray_l));
                    tvDeal.setTextColor(getResources().getColor(R.color.common_text_gray_l));
                    tvUser.setTextColor(getResources().getColor(R.color.bool_yellow));
                }
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch is passed to the listener before normal dispatch; the listener returns
        // nothing, so it can observe touches but not consume them.
        if (touchListener != null) {
            touchListener.touchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    public interface TouchListener {
        void touchEvent(MotionEvent ev);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_game:
                selectTab(0);
                break;
            case R.id.ll_gift:
                selectTab(1);
                break;
            case R.id.ll_video:
                //点击抵扣
                selectTab(2);
                break;
            case R.id.ll_message:
                selectTab(3);
                break;
            case R.id.ll_user:
                selectTab(4);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles only the key-down of the back key; all other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            long currentTime = System.currentTimeMillis();
            // Two presses within 2000 ms exit: a first press at 10,000 ms stores exitTime, and a
            // second at 11,500 ms gives a gap of 1,500, so the app finishes and the process ends.
            if ((currentTime - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            // Returning true for both presses keeps the default back handling from closing the
            // activity on the first press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        // Removes the OAID observer set in getOAID so it no longer refers to this activity.
        AppLog.setOaidObserver(null);
    }

    /**
     * 获取公告
     */
    private void showNotice() {
        NetWork.getInstance().getBoxNotice(new OkHttpClientManager.ResultCallback<ABCResult>() {
            @Override
            public void onError(Request request, Exception e) {
                LogUtils.e("获取公告错误");
            }

            @Override
            public void onResponse(ABCResult response) {
                if(response==null){
                    return;
                }
                // Only A = "1" shows the dialog with content C and saves the current time, which
                // starts the 24-hour wait checked in initView; errors and other codes leave the
                // saved time unchanged, so the notice is requested again on the next start.
                if (response.getA().equals("1")) {
                    String content = response.getC();
                    //弹出对话框
                    DialogUtil.noticeDialog(context, content);
                    SaveUserInfoManager.getInstance(context).save("main_show_notice_time",String.valueOf(TimeUtils.getTime(new Date())));
                }
            }
        });
    }

}
