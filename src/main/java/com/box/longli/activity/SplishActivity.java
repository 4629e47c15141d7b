/*
 * Splash screen that first checks storage and phone-state permissions. If all three are already
 * granted it reads the login state and starts gotoMain; otherwise an agreement dialog leads either
 * to a runtime request or to the process exiting. gotoMain runs a three-second countdown into
 * MainActivity that the user can skip, sets push tags, loads a splash image whose game id makes
 * the image tappable, and fetches platform settings into AppService. A local receiver shows push
 * messages as toasts until onDestroy unregisters it.
 */
package com.box.longli.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.box.longli.R;
import com.box.longli.activity.main.MainActivity;
import com.box.longli.db.SaveUserInfoManager;
import com.box.longli.domain.BoxSettingResult;
import com.box.longli.domain.EventCenter;
import com.box.longli.domain.ImgResult;
import com.box.longli.myinterface.ICallBack;
import com.box.longli.myinterface.PermissionListener;
import com.box.longli.network.NetWork;
import com.box.longli.network.OkHttpClientManager;
import com.box.longli.service.AppService;
import com.box.longli.util.APPUtil;
import com.box.longli.util.DialogUtil;
import com.box.longli.util.ExampleUtil;
import com.box.longli.util.LogUtils;
import com.box.longli.util.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import me.weyye.hipermission.HiPermission;

import okhttp3.Request;

/**
 * 描述：闪屏页
 */

public class SplishActivity extends BaseActivity {

    /**
     * Looked up in gotoMain; Glide loads the splash image into it.
     */
    private ImageView ivSplish;

    /**
     * Seconds shown on the skip label; lowered after each tick.
     */
    private int jumpCountdown = 3;

    /**
     * Built in gotoMain and shared by the skip label, the timer end and the image tap.
     */
    private Intent startActivityIntent;
    /**
     * "0" means the splash image names no game, so tapping it does nothing.
     */
    public String gid = "0";

    private TextView tv_jump;

    /**
     * The skip and image handlers null it after cancelling, and onFinish checks for null, so
     * MainActivity is started only once.
     */
    private CountDownTimer countDownTimer;




    @Override
    protected int getLayoutView() {
        return R.layout.activity_splish;
    }


    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void initView() {
        // All three must be granted already; otherwise the agreement dialog decides what happens.
        if (HiPermission.checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                HiPermission.checkPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) &&
                HiPermission.checkPermission(context, Manifest.permission.READ_PHONE_STATE)) {
            getUserLoginState();
            gotoMain();
        } else {
            showAgreementView();
        }
    }

    private void showAgreementView() {
        DialogUtil dialogUtil = new DialogUtil(context, "");
        dialogUtil.popAgreementView(context, new DialogUtil.PermissionCallBack() {
            @Override
            public void onOkClick(String lastText, ImageView imageView) {

                // lastText carries the choice: "not" shows the permission warning, "agree" starts
                // the runtime request, "not_read" does nothing.
                if (lastText.equals("not")) {
                    DialogUtil.popupWarmPrompPermissionDialog(context, new ICallBack() {
                        @Override
                        public void onOkClick() {
                            // Opens settings through APPUtil.startSetting and ends the process;
                            // cancelling also ends it.
                            APPUtil.startSetting(context);
                            System.exit(0);
                        }

                        @Override
                        public void onCancel() {
                            System.exit(0);
                        }
                    });
                } else if (lastText.equals("agree")) {
                    requestRunPermission();
                } else if (lastText.equals("not_read")) {

                }
            }
        });
    }


    /**
     * Asks for the same three permissions through BaseActivity.requestRunPermission; the splash
     * continues only once all are granted.
     */
    public void requestRunPermission() {
        String[] permissions = {
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        int result = requestRunPermission(permissions, new PermissionListener() {
            @Override
            public void onGranted() {
                getUserLoginState();
                gotoMain();
            }

            @Override
            public void onDenied(List<String> deniedPermission) {
                // Any denial shows the warning, and both of its choices end the process.
                if (deniedPermission.size() > 0) {
                    DialogUtil.popupWarmPrompPermissionDialog(context, new ICallBack() {
                        @Override
                        public void onOkClick() {
                            APPUtil.startSetting(context);
                            System.exit(0);
                        }

                        @Override
                        public void onCancel() {
                            System.exit(0);
                        }
                    });
                }
            }
        });
        // 0 means below API 23, where the base method calls no listener, so the splash continues
        // here.
        if (result == 0) {
            getUserLoginState();
            gotoMain();
        }

    }

    /**
     * Must run after permissions are settled, since it is the only place views, timer, receiver
     * and requests are set up.
     */
    private void gotoMain() {
        ivSplish = (ImageView) findViewById(R.id.iv_splish);
        startActivityIntent = new Intent(SplishActivity.this, MainActivity.class);
        tv_jump = (TextView) findViewById(R.id.tv_jump);
        tv_jump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
                startActivity(startActivityIntent);
                finish();
            }
        });
        // 3000 ms with 1000 ms ticks; each tick shows the count and then lowers it, so the label
        // starts at 跳过3s and counts down.
        countDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_jump.setText("跳过" + jumpCountdown + "s");
                jumpCountdown--;
            }

            @Override
            public void onFinish() {
                // A null timer means a skip or image tap has already started MainActivity.
                if (countDownTimer != null) {
                    startActivity(startActivityIntent);
                    finish();
                }
            }
        };
        countDownTimer.start();

        registerMessageReceiver();  //动态注册广播接收器

        // Tags are the agent id, AppService.gameId and "box"; the set drops duplicates if two are
        // equal.
        Set<String> tagSet = new HashSet<String>();
        tagSet.add(APPUtil.getAgentId(SplishActivity.this));
        tagSet.add(AppService.gameId);
        tagSet.add("box");
        JPushInterface.setTags(getApplicationContext(), tagSet, new TagAliasCallback() {
            @Override
            public void gotResult(int responseCode, String alias, Set<String> tags) {
                // Only code 0 is logged; other results are ignored.
                if (responseCode == 0) {
                    //设置成功
                    LogUtils.e("设置成功");
                }
            }
        });


        ivSplish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With gid still "0" the tap is ignored and the countdown goes on.
                if (gid.equals("0")) {
                    return;
                } else {
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                    startActivity(startActivityIntent);
                    Util.gotoGame(context, gid, "0", false);
                    finish();
                }
            }
        });
        // Both requests are asynchronous and the countdown does not wait for them, so their
        // results may arrive after MainActivity has started.
        getImageUrl();
        getBoxSetting();
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }


    /**
     * Logged in only when the stored isLogined is "1" and a uid is stored; if isLogined is "1" but
     * uid is empty, AppService.isLogined keeps its earlier value.
     */
    private void getUserLoginState() {
        if (TextUtils.isEmpty(SaveUserInfoManager.getInstance(context).get("isLogined"))) {
            AppService.isLogined = false;
        } else {
            if ("1".equals(SaveUserInfoManager.getInstance(context).get("isLogined"))) {
                if (!TextUtils.isEmpty(SaveUserInfoManager.getInstance(context).get("uid"))) {
                    AppService.isLogined = true;
                }
            } else {
                AppService.isLogined = false;
            }
        }

    }

    private void getImageUrl() {
        // A code of 1 stores the returned game id in gid and loads the splash image; any other
        // code or a null response changes nothing.
        NetWork.getInstance().requestImg("an", APPUtil.getAgentId(context), new OkHttpClientManager.ResultCallback<ImgResult>() {
            @Override
            public void onResponse(ImgResult response) {
                if (response == null) {
                    return;
                }
                if (response.getCode() == 1) {
                    gid = response.getData().getId();
                    try {
                        // Disk and memory caches are both skipped, so each launch fetches the
                        // image again; any exception from the load is swallowed.
                        RequestOptions options = new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.NONE).fitCenter()
                                //跳过内存缓存
                                .skipMemoryCache(true);
                        Glide.with(SplishActivity.this)
                                .load(response.getData().getLoadingimg())
                                .apply(options).into(ivSplish);
                    } catch (Exception e) {
                    }
                }
            }


            @Override
            public void onError(Request request, Exception e) {

            }
        });
    }

    /**
     * 平台控制信息
     */
    private void getBoxSetting() {
        // The uid is sent only when logged in; otherwise an empty string goes out.
        String uid = "";
        if (AppService.isLogined) {
            uid = SaveUserInfoManager.getInstance(context).get("uid");
        }
        NetWork.getInstance().getBoxSetting(uid,
                APPUtil.getAgentId(context),
                SaveUserInfoManager.getInstance(context).get("imei"),
                AppService.phoneType, new OkHttpClientManager.ResultCallback<BoxSettingResult>() {
                    @Override
                    public void onResponse(BoxSettingResult response) {
                        if (response == null) {
                            return;
                        }
                        // Field a equal to "1" copies flags from c into the shared settings bean
                        // in AppService; any other value shows b as a toast and passes null to
                        // changeSkin.
                        if ("1".equals(response.getA())) {
                            //获得平台设置对象
                            AppService.getMboxSettingBean().setIs_usertg(response.getC().getIs_usertg());
                            AppService.getMboxSettingBean().setIsdkj(response.getC().getIsdkj());
                            AppService.getMboxSettingBean().setIsShowHeji(response.getC().getIsShowHeji());
                            AppService.getMboxSettingBean().setIsShowWithdraw(response.getC().getIsShowWithdraw());
                            AppService.getMboxSettingBean().setPackageName(APPUtil.getPackageName(context));
                            AppService.getMboxSettingBean().setVipboxstatus(response.getC().getVipboxstatus());
                            AppService.getMboxSettingBean().setIsShowOneKeyLogin(response.getC().getIsShowOneKeyLogin());
                            AppService.getMboxSettingBean().setRcactivity(response.getC().getRcactivity());
                            AppService.getMboxSettingBean().setActivityName(response.getC().getActivityName());
                            AppService.getMboxSettingBean().setActivityUrl(response.getC().getActivityUrl());
                            //我的皮肤
                            AppService.getMboxSettingBean().setSelectedSkinId(response.getC().getSkin().getId());
                            changeSkin(response.getC().getSkin());
                        } else {
                            Util.toast(context, response.getB());
                            changeSkin(null);
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e) {

                    }
                });
    }

    /**
     * 换肤
     */

    private void changeSkin(BoxSettingResult.CBean.SkinBean skin) {
        // my_skin is written only when a skin with a non-empty download url arrives and no my_skin
        // value is stored yet; it is then saved as "1", and every other combination leaves storage
        // unchanged.
        if (skin == null || TextUtils.isEmpty(skin.getDownurl())) {
            if ("0".equals(SaveUserInfoManager.getInstance(context).get("my_skin"))) {

            } else {
                if (TextUtils.isEmpty(SaveUserInfoManager.getInstance(context).get("my_skin"))) {

                } else {
                    if ("0".equals(SaveUserInfoManager.getInstance(context).get("my_skin"))) {
                    } else {
                    }
                }
            }
        } else {
            if (TextUtils.isEmpty(SaveUserInfoManager.getInstance(context).get("my_skin"))) {
                SaveUserInfoManager.getInstance(context).save("my_skin", "1");
            } else {

                if ("0".equals(SaveUserInfoManager.getInstance(context).get("my_skin"))) {

                } else {
                }
            }
        }
    }


    //for receive customer msg from jpush server
    private MessageReceiver mMessageReceiver;
    /**
     * Action this receiver listens for; the text and extras arrive under KEY_MESSAGE and
     * KEY_EXTRAS.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.box.longli.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";

    /**
     * Registered with LocalBroadcastManager, so only broadcasts sent in this process through the
     * same manager arrive.
     */
    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
    }

    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                    String messge = intent.getStringExtra(KEY_MESSAGE);
                    String extras = intent.getStringExtra(KEY_EXTRAS);
                    // Builds one line per part, e.g. "message : hi" followed by "extras : ..."
                    // only when the extras string is not empty.
                    StringBuilder showMsg = new StringBuilder();
                    showMsg.append(KEY_MESSAGE + " : " + messge + "\n");
                    if (!ExampleUtil.isEmpty(extras)) {
                        showMsg.append(KEY_EXTRAS + " : " + extras + "\n");
                    }
                    Toast.makeText(SplishActivity.this,showMsg,Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the push receiver and cancels the timer so that onFinish cannot start MainActivity
        // after the screen is gone.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
