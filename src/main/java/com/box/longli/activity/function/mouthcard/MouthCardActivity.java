/*
 * Shows the user's month-card status and lets them buy one of three card tiers or claim the card's
 * daily reward. initView reads the uid, and getUserInfo loads the account, stores it through
 * AppService and fills the expiry and remaining-count labels; onResume repeats that load on every
 * later resume. Tapping a tier sets the shared fields money, productName and vipGrade. Paying
 * first fetches and filters the payment types, then opens a dialog whose chosen type code goes to
 * doPay. doPay sends a per-channel order request and either opens JZWebPayActivity with the
 * returned URL or sends a PayReq through IWXAPI.
 */
package com.box.longli.activity.function.mouthcard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.box.longli.R;
import com.box.longli.activity.BaseActivity;
import com.box.longli.activity.function.PtbCoinCash.JZWebPayActivity;
import com.box.longli.db.SaveUserInfoManager;
import com.box.longli.domain.CodeDataMsgResult;
import com.box.longli.domain.EventCenter;
import com.box.longli.domain.PayWayResult;
import com.box.longli.domain.ResultCode;
import com.box.longli.domain.UserInfo;
import com.box.longli.network.GetDataImpl;
import com.box.longli.network.NetWork;
import com.box.longli.network.OkHttpClientManager;
import com.box.longli.service.AppService;
import com.box.longli.util.APPUtil;
import com.box.longli.util.ChargeUtil;
import com.box.longli.util.DialogUtil;
import com.box.longli.util.LogUtils;
import com.box.longli.util.TimeUtils;
import com.box.longli.util.Util;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MouthCardActivity extends BaseActivity {
    @BindView(R.id.rl_1)
    RelativeLayout relativeLayout1;
    @BindView(R.id.rl_2)
    RelativeLayout relativeLayout2;
    @BindView(R.id.rl_3)
    RelativeLayout relativeLayout3;
    @BindView(R.id.tv_shengyu)
    TextView shengyuTv;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_bottom)
    TextView tv_bottom;

    /**
     * Set from the "uid" intent extra in initView, and sent with every user-info load and reward
     * claim.
     */
    private String uid = "";
    /**
     * Created on first use in the type "5" branch of doPay and reused for later payments in the
     * same activity.
     */
    private IWXAPI WXapi;
    /**
     * Holds only the latest fetched payment types, without the ones whose z is "9"; the pay dialog
     * reads from it.
     */
    private List<PayWayResult.DataBean> payWayList = new ArrayList<>();

    /**
     * The default values match the first tier (rl_1), so paying without tapping a tier buys that
     * tier. doPay reads all three fields at request time.
     */
    private int money = 50;
    private String productName = "月卡（30天）";
    private String vipGrade = "0";
    /**
     * Counts calls to onResume, so that the first resume can be told apart from later ones.
     */
    private int refreshCount = 0;

    @OnClick({R.id.btn_back, R.id.btn_look, R.id.btn_pay, R.id.rl_1, R.id.rl_2, R.id.rl_3, R.id.tv_qq, R.id.btn_get_coin})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.btn_get_coin:
                // Only a mothcard value of "1" sends a claim request. Empty and "0" show the
                // not-opened toast, and any other value does nothing.
                if (TextUtils.isEmpty(AppService.getUserInfo().getMothcard())) {
                    Toast.makeText(context, "未开通月卡", Toast.LENGTH_SHORT).show();
                } else if ("0".equals(AppService.getUserInfo().getMothcard())) {
                    Toast.makeText(context, "未开通月卡", Toast.LENGTH_SHORT).show();
                } else if ("1".equals(AppService.getUserInfo().getMothcard())) {
                    showLoadingDialog();
                    new AsyncTask<Void, Void, ResultCode>() {

                        @Override
                        protected ResultCode doInBackground(Void... voids) {
                            return GetDataImpl.getInstance().getMouthCard(uid);
                        }

                        @Override
                        protected void onPostExecute(ResultCode resultCode) {
                            super.onPostExecute(resultCode);
                            dismissLoadingDialog();
                            // Only code "1" counts as success; any other code shows the server's
                            // own message text.
                            if ("1".equals(resultCode.code)) {
                                Toast.makeText(context, "今日领取成功", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(context, resultCode.msg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }.execute();
                }
                break;
            case R.id.btn_back:
                // Posts a sticky event with code 150 before closing. EventBus keeps sticky events,
                // so a subscriber that registers later still receives it.
                EventBus.getDefault().postSticky(new EventCenter<>(150, null));
                finish();
                break;
            case R.id.btn_look:
                Util.skip((Activity) context, MouthCardSearchActivity.class);
                break;
            case R.id.btn_pay:
                // The list is cleared both here and in onResponse, so the dialog only ever shows
                // entries from the newest response.
                payWayList.clear();
                showLoadingDialog();
                NetWork.getInstance().getPayType(APPUtil.getAgentId(context), new OkHttpClientManager.ResultCallback<PayWayResult>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onResponse(PayWayResult result) {
                        dismissLoadingDialog();
                        payWayList.clear();
                        // A null result or a code other than "1" only dismisses the loading
                        // dialog; no pay dialog opens and no message is shown.
                        if (result != null && "1".equals(result.getCode())) {
                            for (int i = 0; i < result.getData().size(); i++) {
                                // Payment types whose z field is "9" are left out of the dialog.
                                if (!result.getData().get(i).getZ().equals("9")) {
                                    payWayList.add(result.getData().get(i));
                                }
                            }
                            if (payWayList.size() > 0) {
                                // Sets d to "1" on the first remaining entry only. If every entry
                                // was filtered out, this step is skipped and the dialog still
                                // opens with an empty list.
                                payWayList.get(0).setD("1");
                            }
                            SpannableString spannableString = new SpannableString(productName);
                            // The amount label comes from the selected tier, for example money 150
                            // gives "150.00元". The first string handed to onOkClick is the payment
                            // type code that doPay switches on.
                            DialogUtil.popPayDialog(context, money + ".00元", spannableString, payWayList, new DialogUtil.CommentBack() {

                                @Override
                                public void onOkClick(String... s) {
                                    doPay(s[0]);
                                }
                            });
                        }
                    }
                });
                break;
            case R.id.rl_1:
                // Each tier tap gives only the chosen card the mouth_card9 background and sets the
                // values that the next payment sends: rl_1 is 50 with grade "0", rl_2 is 150 with
                // grade "1", and rl_3 is 600 with grade "2".
                relativeLayout1.setBackgroundResource(R.mipmap.mouth_card9);
                relativeLayout2.setBackgroundResource(R.mipmap.mouth_card8);
                relativeLayout3.setBackgroundResource(R.mipmap.mouth_card8);
                money = 50;
                productName = "月卡（30天）";
                vipGrade = "0";
                break;
            case R.id.rl_2:
                relativeLayout1.setBackgroundResource(R.mipmap.mouth_card8);
                relativeLayout2.setBackgroundResource(R.mipmap.mouth_card9);
                relativeLayout3.setBackgroundResource(R.mipmap.mouth_card8);
                money = 150;
                productName = "月卡（96天）";
                vipGrade = "1";
                break;
            case R.id.rl_3:
                relativeLayout1.setBackgroundResource(R.mipmap.mouth_card8);
                relativeLayout2.setBackgroundResource(R.mipmap.mouth_card8);
                relativeLayout3.setBackgroundResource(R.mipmap.mouth_card9);
                money = 600;
                productName = "月卡（396天）";
                vipGrade = "2";
                break;
            case R.id.tv_qq:
                // The mqqwpa chat intent is started only when isQQClientAvailable finds one of its
                // package names installed; otherwise a toast is shown and no activity is started.
                if (isQQClientAvailable(context)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=100000000"));
                    startActivity(intent);
                } else {
                    Toast.makeText(context, "未安装手机qq", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Walks the full installed-package list and returns true at the first case-insensitive match
     * with either of the two package names. A null list or no match returns false.
     */
    public boolean isQQClientAvailable(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equalsIgnoreCase("com.tencent.qqlite") || pn.equalsIgnoreCase("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Dispatches on the type code chosen in the pay dialog; a code with no case does nothing. Each
     * branch reads the current money, productName and vipGrade and creates a new trade number with
     * ChargeUtil.getOutTradeNo().
     */
    private void doPay(String type) {
        switch (type) {
            case "2":
                showLoadingDialog();
                new AsyncTask<Void, Void, ResultCode>() {
                    @Override
                    protected ResultCode doInBackground(Void... voids) {
                        try {
                            // Unlike the other branches, this request passes productName twice and
                            // does not send vipGrade.
                            return GetDataImpl.getInstance().xianZaiAlipayMouthCard("zfb", money, AppService.getUserInfo().getUser_login(),
                                    ChargeUtil.getOutTradeNo(),
                                    SaveUserInfoManager.getInstance(context).get("imei"),
                                    APPUtil.getAgentId(context), productName, productName);
                        } catch (Exception e) {
                            // Any exception in the request is printed and null is returned, so
                            // onPostExecute shows the local fallback message instead of the
                            // server's one.
                            e.printStackTrace();
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(ResultCode resultCode) {
                        super.onPostExecute(resultCode);
                        dismissLoadingDialog();
                        if (resultCode != null && resultCode.code.equals("1")) {
                            Intent intent = new Intent(context, JZWebPayActivity.class);
                            // On success the returned data string is the page URL that
                            // JZWebPayActivity opens. The pay_type extra tells that screen which
                            // channel started it; it is "jz_zfb" here.
                            intent.putExtra("url", resultCode.data);
                            intent.putExtra("title", "支付" + money + "元");
                            intent.putExtra("pay_type", "jz_zfb");
                            startActivity(intent);
                        } else {
                            String msg = resultCode == null ? "本地服务器错误,生成预支付订单失败" : resultCode.msg;
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                }.execute();
                break;

            case "5":
                showLoadingDialog();
                new AsyncTask<Void, Void, ResultCode>() {
                    @Override
                    protected ResultCode doInBackground(Void... voids) {
                        try {
                            return GetDataImpl.getInstance().wxAppMouthCardPay("wx", money, AppService.getUserInfo().getUser_login(),
                                    ChargeUtil.getOutTradeNo(),
                                    SaveUserInfoManager.getInstance(context).get("imei"),
                                    APPUtil.getAgentId(context), productName, vipGrade);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(ResultCode resultCode) {
                        super.onPostExecute(resultCode);
                        dismissLoadingDialog();
                        if (resultCode != null && "1".equals(resultCode.code)) {
                            // Creates the client once and keeps it in WXapi, so repeat payments
                            // reuse the same instance.
                            if (null == WXapi) {
                                WXapi = WXAPIFactory.createWXAPI(MouthCardActivity.this, "YOUR_WECHAT_APP_ID", true);
                            }
                            // Returns before registering the app when the client app is not
                            // installed; the loading dialog has already been dismissed above.
                            if (!WXapi.isWXAppInstalled()) {
                                Toast.makeText(MouthCardActivity.this, "请安装微信后在进行授权登录", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            WXapi.registerApp("YOUR_WECHAT_APP_ID");
                            PayReq request = new PayReq();
                            // The server's data string must be JSON with these seven keys. On a
                            // JSONException the request keeps whatever fields were filled before
                            // the failing key, and sendReq below still runs.
                            try {
                                JSONObject jsonObject = new JSONObject(resultCode.data);
                                request.appId = jsonObject.getString("appid");
                                request.partnerId = jsonObject.getString("partnerid");
                                request.prepayId = jsonObject.getString("prepayid");
                                request.nonceStr = jsonObject.getString("noncestr");
                                request.timeStamp = jsonObject.getString("timestamp");
                                request.packageValue = jsonObject.getString("package");
                                request.sign = jsonObject.getString("sign");
                                request.extData = "app data";
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // A false return from sendReq shows a toast and closes this activity.
                            if (!WXapi.sendReq(request)) {
                                Toast.makeText(MouthCardActivity.this, "签名失败!", Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        } else {
                            // The fallback text is used both when the request failed with an
                            // exception and when the server gave no message.
                            String msg = resultCode == null || resultCode.msg == null ? "微信本地服务器错误！" : resultCode.msg;
                            Toast.makeText(MouthCardActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                }.execute();
                break;

            case "7":
                showLoadingDialog();
                // Unlike the other branches, this one uses a NetWork callback instead of an
                // AsyncTask; onError only dismisses the loading dialog and shows no message.
                NetWork.getInstance().alipayH5MouthCardPay("zfb", money, AppService.getUserInfo().getUser_login(),
                        ChargeUtil.getOutTradeNo(),
                        SaveUserInfoManager.getInstance(context).get("imei"),
                        APPUtil.getAgentId(context), productName, vipGrade, new OkHttpClientManager.ResultCallback<CodeDataMsgResult>() {
                            @Override
                            public void onError(Request request, Exception e) {
                                dismissLoadingDialog();
                            }

                            @Override
                            public void onResponse(CodeDataMsgResult result) {
                                dismissLoadingDialog();
                                // Success opens the returned URL in JZWebPayActivity with pay_type
                                // "zfb_h5"; otherwise the server message or the local fallback
                                // text is shown.
                                if (result != null && "1".equals(result.getCode())) {
                                    Intent intent = new Intent(context, JZWebPayActivity.class);
                                    intent.putExtra("url", result.getData());
                                    intent.putExtra("title", "支付" + money + "元");
                                    intent.putExtra("pay_type", "zfb_h5");
                                    startActivity(intent);
                                } else {
                                    String msg = result == null || result.getMsg() == null ? "支付宝本地服务器错误！" : result.getMsg();
                                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                break;

            case "8":
                showLoadingDialog();
                new AsyncTask<Void, Void, ResultCode>() {
                    @Override
                    protected ResultCode doInBackground(Void... voids) {
                        // This branch has no try/catch around the request, unlike types "2", "5"
                        // and "10", so a null result can only come from the call itself.
                        return GetDataImpl.getInstance().alipayAppMouthCardPay("zfb", money, AppService.getUserInfo().getUser_login(),
                                ChargeUtil.getOutTradeNo(),
                                SaveUserInfoManager.getInstance(context).get("imei"),
                                APPUtil.getAgentId(context), productName, vipGrade);
                    }

                    @Override
                    protected void onPostExecute(ResultCode resultCode) {
                        super.onPostExecute(resultCode);
                        dismissLoadingDialog();
                        // Success opens the returned data URL with pay_type "xz_zfb".
                        if (resultCode != null && resultCode.code.equals("1")) {
                            Intent intent = new Intent(context, JZWebPayActivity.class);
                            intent.putExtra("url", resultCode.data);
                            intent.putExtra("title", "支付" + money + "元");
                            intent.putExtra("pay_type", "xz_zfb");
                            startActivity(intent);
                        } else {
                            String msg = resultCode == null || resultCode.msg == null ? "支付宝本地服务器错误！" : resultCode.msg;
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                }.execute();
                break;

            case "10":
                showLoadingDialog();
                new AsyncTask<Void, Void, ResultCode>() {
                    @Override
                    protected ResultCode doInBackground(Void... voids) {
                        try {
                            // Sends the same fields as type "5", but the result is treated as a
                            // page URL instead of a client payment request.
                            return GetDataImpl.getInstance().wxH5MouthCardPay("wx", money, AppService.getUserInfo().getUser_login(),
                                    ChargeUtil.getOutTradeNo(),
                                    SaveUserInfoManager.getInstance(context).get("imei"),
                                    APPUtil.getAgentId(context), productName, vipGrade);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(ResultCode resultCode) {
                        super.onPostExecute(resultCode);
                        dismissLoadingDialog();
                        if (resultCode != null && "1".equals(resultCode.code)) {
                            // Success opens the returned URL with pay_type "wx_h5"; the title
                            // shows the current amount, for example "支付600元" for the third tier.
                            Intent intent = new Intent(context, JZWebPayActivity.class);
                            intent.putExtra("url", resultCode.data);
                            intent.putExtra("title", "支付" + money + "元");
                            intent.putExtra("pay_type", "wx_h5");
                            startActivity(intent);
                        } else {
                            String msg = resultCode == null || resultCode.msg == null ? "微信本地服务器错误！" : resultCode.msg;
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                }.execute();
                break;
        }
    }

    @Override
    protected void initView() {
        setToolBarColor(R.color.full_transparent);
        // The uid comes only from the starting intent, and the same value is reused by every later
        // load and claim.
        uid = getIntent().getStringExtra("uid");
        LogUtils.e(uid);
        // The label starts as the app name plus a suffix. getUserInfo replaces it with the expiry
        // prefix when the card is active.
        tv1.setText(APPUtil.getAppName(context) + "月卡：");
        tv_bottom.setText("-月卡属于虚拟产品，最终解释权归"+APPUtil.getAppName(context)+"所有-");
        // Loads the account once at startup; onResume skips its first call so that this load is
        // not repeated.
        getUserInfo(uid);
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Returns false; onEventComming below has an empty body.
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_mouth_card;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume follows initView, which already loads the user info
        if (refreshCount > 0) {
            getUserInfo(uid);
        }
        // The count grows on every resume. For example, the first resume sees 0 and skips the
        // load, then the count becomes 1; coming back from JZWebPayActivity the next resume sees 1
        // and reloads, so the status shown reflects a payment that just finished.
        refreshCount++;
    }

    /**
     * Fetches the account in the background using the uid and the stored "imei" value, then
     * updates the labels on the main thread in onPostExecute.
     */
    private void getUserInfo(final String uid) {
        showLoadingDialog();
        new AsyncTask<Void, Void, UserInfo>() {
            @Override
            protected UserInfo doInBackground(Void... voids) {
                return GetDataImpl.getInstance().getGetUserInfo(uid,
                        SaveUserInfoManager.getInstance(context).get("imei"));
            }

            @Override
            protected void onPostExecute(UserInfo info) {
                super.onPostExecute(info);
                dismissLoadingDialog();
                // The shared user info is replaced before it is read, so the reward-claim check in
                // onViewClick also sees this newest mothcard value.
                AppService.setUserInfo(info);
                // The same three-way check as in the claim branch: empty or "0" shows the
                // not-opened text, "1" shows the expiry date, and any other value leaves both
                // labels unchanged.
                if (TextUtils.isEmpty(AppService.getUserInfo().getMothcard())) {
                    tvTime.setText("未开通月卡");
                } else if ("0".equals(AppService.getUserInfo().getMothcard())) {
                    tvTime.setText("未开通月卡");
                } else if ("1".equals(AppService.getUserInfo().getMothcard())) {
                    tv1.setText("到期时间：");
                    // The expiry timestamp is turned into a string and formatted as "yyyy年MM月dd日"
                    // by TimeUtils.stampToDate.
                    tvTime.setText(TimeUtils.stampToDate(String.valueOf(AppService.getUserInfo().getMonthcard_expiry_time()), "yyyy年MM月dd日"));
                }
                // The remaining-count label changes only when the value is non-empty; otherwise it
                // keeps its current text.
                if (!TextUtils.isEmpty(AppService.getUserInfo().getMonthcard_surplus_number())) {
                    shengyuTv.setText("本期剩余：" + info.getMonthcard_surplus_number());
                }
            }
        }.execute();
    }
}
