/*
 * Registration screen with two modes, phone number plus verification code or account name plus
 * password, chosen by the shared isPhoneregister flag. initView finds the views, reads device
 * identifiers and builds the clickable agreement text. onClick checks the input and runs a
 * background register request; on success it hands the entered username and password back to the
 * caller with result code 200 and finishes. The flag is flipped by the normal_register and
 * phone_register tabs in onClick and by the tv_change toggle in onViewClick, and the submit branch
 * reads it to decide what each field means. The annotated fields are assigned by
 * RegisterActivity_ViewBinding, not by the findViewById calls in initView.
 */
package com.box.longli.activity.function.login;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.box.longli.MyApplication;
import com.box.longli.R;
import com.box.longli.activity.BaseActivity;
import com.box.longli.activity.function.UserCenter.UerAgreementActivity;
import com.box.longli.db.SaveUserInfoManager;
import com.box.longli.domain.EventCenter;
import com.box.longli.domain.RegisterResult;
import com.box.longli.domain.YzmResult;
import com.box.longli.network.GetDataImpl;
import com.box.longli.network.HttpUrl;
import com.box.longli.network.NetWork;
import com.box.longli.network.OkHttpClientManager;
import com.box.longli.util.APPUtil;
import com.box.longli.util.CountDownTimerUtils;
import com.box.longli.util.RegisterDialogUtil;
import com.box.longli.util.Util;
import com.gyf.barlibrary.ImmersionBar;

import java.util.regex.Pattern;

import me.weyye.hipermission.HiPermission;

import okhttp3.Request;

/**
 * One onClick handles every view given this as its listener in initView and tells them apart by
 * view id.
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener{
    /**
     * In account mode etYzm holds the password and etPwd the repeated password; in phone mode
     * etYzm holds the verification code.
     */
    private EditText etUsername,etPwd,etYzm;
    /**
     * These are fields, not locals, so the background callbacks can put them in the result intent;
     * they hold whatever the latest click stored.
     */
    private String username,pwd,pwdRepeat;
    private ImageView ivUserselect,ivAgree,ivPwdShow,ivBack,ivYzm;
    private RelativeLayout normalRegister,phoneRegister,rlPhoneUsername,rlYzm;
    private View normalView,phoneView;
    private TextView tvAgree,tvNormal,tvPhone,sendYzm,tv_backlogin;
    private Button btnLogin;
    /**
     * Starts true, so phone registration is the default mode until a tab or tv_change switches it.
     */
    private boolean isPhoneregister = true;
    /**
     * find() rejects a string with even one character in this range, so "abc123" passes and
     * "abc中123" fails.
     */
    private Pattern pat = Pattern.compile("[\u4e00-\u9fa5]"); //匹配汉字，账号和密码中不允许出现
    /**
     * Tracks whether password text is shown; iv_pwdishow toggles it and onViewClick reads it.
     */
    private boolean is_pwdshow = false;
    @BindView(R.id.tv_agreement)
    TextView agreementTv;
    @BindView(R.id.checkbox)
    CheckBox checkBox;
    @BindView(R.id.rl_group)
    RelativeLayout rl_group;
    @BindView(R.id.tv_change)
    TextView tvChange;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Stays empty unless READ_PHONE_STATE is held; both register requests send it, together with
     * ANDROIDID.
     */
    private String IMEI = "";
    private String ANDROIDID = "";
    @Override
    protected int getLayoutView() {
        return R.layout.activity_download_detail;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarColor(R.color.colorWhite).statusBarDarkFont(true).init();
        // Read without any permission check, unlike IMEI below.
        ANDROIDID = Settings.System.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        TelephonyManager tm = (TelephonyManager)
                MyApplication.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        // On API 26 and later getImei is used, on older releases getDeviceId; with no permission
        // IMEI keeps its empty default.
        if (HiPermission.checkPermission(context, Manifest.permission
                .READ_PHONE_STATE)){
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                 IMEI =  tm.getImei();
            } else {
                IMEI =
                        tm.getDeviceId();
            }
        }
        etUsername = (EditText) findViewById(R.id.rg_et_username);
        etYzm = (EditText) findViewById(R.id.et_yzm);
        ivYzm = (ImageView) findViewById(R.id.iv_yzm);
        etPwd = (EditText) findViewById(R.id.et_pwd);
        btnLogin = (Button) findViewById(R.id.btn_login);
        btnLogin.setOnClickListener(this);
        sendYzm = (TextView) findViewById(R.id.register_send);
        sendYzm.setOnClickListener(this);
        ivPwdShow = (ImageView) findViewById(R.id.iv_pwdishow);
        ivPwdShow.setOnClickListener(this);
        ivBack = (ImageView) findViewById(R.id.register_back);
        ivBack.setOnClickListener(this);
        ivUserselect = (ImageView) findViewById(R.id.iv_user);
        ivAgree = (ImageView) findViewById(R.id.iv_agree);
        ivAgree.setOnClickListener(this);
        tvAgree = (TextView) findViewById(R.id.tv_user_aggrement);
        tvAgree.setOnClickListener(this);
        phoneRegister = (RelativeLayout) findViewById(R.id.phone_register);
        phoneRegister.setOnClickListener(this);
        normalRegister = (RelativeLayout) findViewById(R.id.normal_register);
        normalRegister.setOnClickListener(this);
        tvNormal = (TextView) findViewById(R.id.tv_normal_register);
        tvPhone = (TextView) findViewById(R.id.tv_phone_register);
        phoneView =  findViewById(R.id.phone_view);
        normalView =  findViewById(R.id.normal_view);
        rlPhoneUsername = (RelativeLayout) findViewById(R.id.rl_username);
        rlYzm = (RelativeLayout) findViewById(R.id.rl_yzm);
        tv_backlogin = (TextView) findViewById(R.id.register_tv_backlogin);
        tv_backlogin.setOnClickListener(this);

        String agreementText = "我已阅读并同意《用户协议》和《隐私政策》";
        SpannableString spannableString = new SpannableString(agreementText);
        // The type string picks the page in MyClickableSpan.onClick: "1" opens the user agreement
        // and "2" the privacy policy.
        MyClickableSpan agreementSpan = new MyClickableSpan("1");
        // Offsets index into agreementText. 《用户协议》 runs from 7 to 12, so the end is 13. 《隐私政策》 runs from 14 to
        // 19, so the end is 20 (the string length). Change these and the colour spans below
        // whenever the text changes.
        spannableString.setSpan(agreementSpan, 7, 13, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        MyClickableSpan privacySpan = new MyClickableSpan("2");
        spannableString.setSpan(privacySpan, 14, 20, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView never passes taps on to the ClickableSpans, so
        // the links would do nothing.
        agreementTv.setMovementMethod(LinkMovementMethod.getInstance());
        agreementTv.setHighlightColor(Color.parseColor("#36969696"));
        // The colour spans use the same ranges as the click spans, so only the two bracketed
        // titles are coloured.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF9137")),7, 13,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF9137")),14, 20,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        agreementTv.setText(spannableString);

    }

    /**
     * Click span for the agreement text; the type passed in decides which URL it opens in
     * UerAgreementActivity.
     */
    class MyClickableSpan extends ClickableSpan {
        private String type;
        public MyClickableSpan(String type){
            this.type = type;
        }

        /**
         * super is not called, so the default link colour is not applied either; the colour comes
         * only from the ForegroundColorSpans set in initView.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            //去掉下划线
            ds.setUnderlineText(false);
        }

        //设置点击事件
        @Override
        public void onClick(View widget) {
            // Any type other than "1" or "2" makes a tap do nothing.
            if ("1".equals(type)){
                Intent intent = new Intent(context, UerAgreementActivity.class);
                intent.putExtra("url", HttpUrl.agreement_url);
                context.startActivity(intent);
            }else if ("2".equals(type)){
                Intent intent = new Intent(context, UerAgreementActivity.class);
                intent.putExtra("url", HttpUrl.privacy_agreement_url);
                context.startActivity(intent);
            }

        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar state set up for this activity in initView.
        ImmersionBar.with(this).destroy();
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // The agreement checkbox is checked before any field, so with it unchecked no
                // other message appears.
                if (!checkBox.isChecked()){
                    Util.toast(context,"请先阅读并同意用户协议及隐私政策");
                    return;
                }
                // Trimmed, so leading or trailing spaces don't count toward the lengths checked
                // below.
                username = etUsername.getText().toString().trim();
                pwd = etPwd.getText().toString().trim();
                if (TextUtils.isEmpty(username)) {
                    Toast.makeText(context, "请输入账号", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    if (TextUtils.isEmpty(pwd)) {
                        Toast.makeText(context, "请输入密码", Toast.LENGTH_SHORT).show();
                        return;
                    } else {

                        // Applies to etPwd in both modes; only length and CJK characters are
                        // tested, so "ab_12!" passes while "abc12" (5) and a 13-character value
                        // fail.
                        if (pwd.length() < 6 || pwd.length() > 12 || pat.matcher(pwd).find()) {
                            Toast.makeText(context, "密码只能由6到12位英文或数字组成", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // The phone branch ends in a return on every path, so the code after this
                        // if/else runs only in account mode.
                        if (isPhoneregister) {
                            final String yzm = etYzm.getText().toString().trim();
                            // The code must be exactly six characters after trimming; which
                            // characters it holds is not checked.
                            if (yzm.length() != 6) {
                                Toast.makeText(context, "验证码格式错误", Toast.LENGTH_SHORT).show();
                                return;
                            } else {
                                // This measures the raw field text, not the trimmed username, so
                                // an 11-digit number with a trailing space gives length 12 and is
                                // rejected.
                                if (etUsername.length() == 11) {
                                    // The loading dialog is dismissed only on failure; on success
                                    // the activity finishes with it still up.
                                    showLoadingDialog();
                                    new AsyncTask<Void,Void, YzmResult>(){
                                        @Override
                                        protected YzmResult doInBackground(Void... params) {
                                            // Runs off the main thread and sends the stored "imei"
                                            // and "OAID" values, the agent id, the share uid and
                                            // the IMEI and ANDROIDID read in initView.
                                            return  GetDataImpl.getInstance().requestPhoneResgisterUrl(username,yzm,pwd,
                                                    APPUtil.getAgentId(context), SaveUserInfoManager.getInstance(context).get("imei"),IMEI,ANDROIDID
                                                    ,SaveUserInfoManager.getInstance(RegisterActivity.this).get("OAID"),APPUtil.getShareUid(
                                                            context));
                                        }

                                        @Override
                                        protected void onPostExecute(YzmResult result) {
                                            super.onPostExecute(result);
                                            // Success here is the string "1" from getA(); the
                                            // account branch compares getA() to the int 1 instead.
                                            if (result != null&&"1".equals(result.getA())){
                                                 Intent intent = new Intent();
                                                 intent.putExtra("username",username);
                                                 intent.putExtra("pwd",pwd);
                                                 // The caller gets result code 200 with the
                                                 // "username" and "pwd" extras.
                                                 setResult(200,intent);
                                                 finish();
                                            }else {
                                                dismissLoadingDialog();
                                                // A null result only closes the dialog, with no
                                                // message, and leaves the screen open for another
                                                // try.
                                                if (result != null) {
                                                    Toast.makeText(context, result.getB(), Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        }
                                    }.execute();
                                } else {
                                    Toast.makeText(context, "请输入11位手机号码", Toast.LENGTH_SHORT).show();
                                }
                                // Returns after both the request and the 11-digit message, so
                                // phone mode never reaches the account code below.
                                return;
                            }

                        } else {
                            //过滤用户名
                            if (username.length() < 6 || username.length() > 12 || pat.matcher(username).find()||
                                    Pattern.compile("^[0-9]*$").matcher(username).matches()){
                                // Reached when the account name is under 6 or over 12 characters,
                                // has a CJK character, or is all digits: "12345678" fails,
                                // "abc12345" passes.
                                Toast.makeText(context, "账号只能由6到12位英文和数字组成", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                        //注册
                        pwd = etYzm.getText().toString().trim();
                        // pwd has just been replaced with etYzm's text, the password field in
                        // account mode, and pwdRepeat is etPwd's text, so the two boxes must
                        // match.
                        pwdRepeat = etPwd.getText().toString().trim();
                        if (TextUtils.isEmpty(pwdRepeat)) {
                            Toast.makeText(context, "请输入密码", Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            // An exact, case-sensitive match: "abc123" and "Abc123" are treated as
                            // different.
                            if (pwd.equals(pwdRepeat)) {
                                // No loading dialog is shown for this request; the callback closes
                                // the RegisterDialogUtil dialog if it is showing.
                                new AsyncTask<Void,Void, RegisterResult>(){

                                    @Override
                                    protected RegisterResult doInBackground(Void... params) {
                                        return     GetDataImpl.getInstance().requestNormalRegisterUrl(username,pwd,APPUtil
                                                .getAgentId(context), SaveUserInfoManager.getInstance(context).get("imei")
                                                ,IMEI,ANDROIDID,SaveUserInfoManager.getInstance(RegisterActivity.this).get(
                                                        "OAID"),APPUtil.getShareUid(
                                                context));
                                    }

                                    @Override
                                    protected void onPostExecute(RegisterResult result) {
                                        super.onPostExecute(result);
                                        if (RegisterDialogUtil.isShowing()){
                                            // An exception while closing is printed and swallowed,
                                            // so the result below is still handled.
                                            try {
                                                RegisterDialogUtil.dismissDialog();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        // Shows a success toast, then returns result code 200 with
                                        // the same "username" and "pwd" extras as the phone
                                        // branch.
                                        if (result != null && result.getA() == 1) {
                                            Toast.makeText(context, "注册成功", Toast.LENGTH_SHORT).show();
                                            Intent intent = new Intent();
                                            intent.putExtra("username",username);
                                            intent.putExtra("pwd",pwd);
                                            setResult(200,intent);
                                            finish();
                                        } else if (result != null) {
                                            // A null result shows nothing and leaves the user on
                                            // the screen.
                                            Toast.makeText(context, result.getB(), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }.execute();
                            } else {
                                Util.toast(context,"密码两次输入不一致");
                                return;
                            }
                        }
                    }
                }
                break;

            case R.id.iv_pwdishow:
                // etPwd is always switched between masked and visible; etYzm only in account mode,
                // where it holds the password rather than the code.
                if (ivPwdShow != null) {
                    if (is_pwdshow) {
                        is_pwdshow = false;
                        ivPwdShow.setImageResource(R.mipmap.wancms_eye_close);
                        etPwd.setInputType(InputType.TYPE_CLASS_TEXT
                                | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        if (!isPhoneregister){
                            etYzm.setInputType(InputType.TYPE_CLASS_TEXT
                                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        }
                        // After the input type changes, the cursor is set back to the end of the
                        // text.
                        Editable et = etPwd.getText();
                        Selection.setSelection(et, et.length());
                    } else {
                        is_pwdshow = true;
                        ivPwdShow.setImageResource(R.mipmap.wancms_eye_open);
                        etPwd.setInputType(InputType.TYPE_CLASS_TEXT
                                | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        if (!isPhoneregister){
                            etYzm.setInputType(InputType.TYPE_CLASS_TEXT
                                    | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        }
                        Editable et = etPwd.getText();
                        Selection.setSelection(et, et.length());
                    }
                }
                break;
            // The account tab reuses etYzm as the password box and hides the send button; the text
            // already typed in the fields is kept.
            case R.id.normal_register:
                etUsername.setHint("小写字母开始6-18位用户名");
                tvPhone.setTextColor(getResources().getColor(R.color.common_black));
                tvNormal.setTextColor(getResources().getColor(R.color.new_primary_color));
                phoneView.setVisibility(View.INVISIBLE);
                normalView.setVisibility(View.VISIBLE);
                sendYzm.setVisibility(View.GONE);
                ivYzm.setImageResource(R.mipmap.wancms_password);
                etYzm.setHint("请输入6-18位登录密码");
                ivUserselect.setImageResource(R.mipmap.wancms_login_user);
                isPhoneregister = false;
                break;
            // Restores phone mode: etYzm becomes the code field again and the send button is
            // shown.
            case R.id.phone_register:
                etUsername.setHint("请输入11位手机号");
                tvPhone.setTextColor(getResources().getColor(R.color.new_primary_color));
                tvNormal.setTextColor(getResources().getColor(R.color.common_black));
                phoneView.setVisibility(View.VISIBLE);
                normalView.setVisibility(View.INVISIBLE);
                rlYzm.setVisibility(View.VISIBLE);
                rlPhoneUsername.setVisibility(View.VISIBLE);
                ivUserselect.setImageResource(R.mipmap.register_phone);
                isPhoneregister = true;
                sendYzm.setVisibility(View.VISIBLE);
                ivYzm.setImageResource(R.mipmap.register_yzm);
                etYzm.setHint("请输入验证码");
                break;
            // Both back controls finish without setResult, so the caller gets the default
            // cancelled result and no credentials.
            case R.id.register_back:
            case R.id.register_tv_backlogin:
                finish();
                break;
            case R.id.register_send:
                // Stored in the username field, which the submit branch reads again later.
                username = etUsername.getText().toString().trim();
                if (TextUtils.isEmpty(username)) {
                    Toast.makeText(context, "请输入账号", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // Uses the 6–12 character and CJK rule, not the 11-digit check, so a phone
                    // number passes here.
                    if (username.length() < 6 || username.length() > 12 || pat.matcher(username).find()){
                        Toast.makeText(context, "账号只能由6到12位英文或数字组成", Toast.LENGTH_SHORT).show();
                        return;
                    }else{
                        // Disabled before the request so it can't be sent twice; error and failure
                        // responses enable it again, while on success CountDownTimerUtils gets the
                        // view with 60000 ms in total and 1000 ms between ticks.
                        sendYzm.setClickable(false);
                        NetWork.getInstance().requestYzmUrl(username, SaveUserInfoManager.getInstance(context).get(
                                "uid"),"4",new OkHttpClientManager.ResultCallback<YzmResult>() {
                            @Override
                            public void onError(Request request, Exception e) {
                                sendYzm.setClickable(true);
                            }

                            @Override
                            public void onResponse(YzmResult response) {
                                // Success is the string "1" from getA(); any other value shows the
                                // server's message from getB().
                                if ("1".equals(response.getA())){
                                    Toast.makeText(context, "验证码已经发送", Toast.LENGTH_SHORT).show();
                                    new CountDownTimerUtils(context, sendYzm, 60000, 1000)
                                            .start();//倒计时1分钟
                                }else {
                                    Toast.makeText(context, response.getB(), Toast.LENGTH_SHORT).show();
                                    sendYzm.setClickable(true);
                                }
                            }
                        });
                    }

                }
                break;
            // Opens the same user agreement URL as span type "1" in the agreement text.
            case R.id.tv_user_aggrement:
                Intent intent = new Intent(context, UerAgreementActivity.class);
                intent.putExtra("url", HttpUrl.agreement_url);
                context.startActivity(intent);
                break;
        }
    }


    /**
     * Reached through the debouncing listener that RegisterActivity_ViewBinding sets on tv_change.
     */
    @OnClick({R.id.tv_change})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_change:
                // Selected means account mode, so isPhoneregister is the opposite; from the
                // unselected start, one tap gives selected true and isPhoneregister false.
                tvChange.setSelected(!tvChange.isSelected());
                etUsername.setSelected(tvChange.isSelected());
                etYzm.setSelected(tvChange.isSelected());
                isPhoneregister = !tvChange.isSelected();
                if (tvChange.isSelected()) {
                    tvTitle.setText("用户名注册");
                    tvChange.setText( "手机快速注册");
                    etYzm.setHint("请输入6-18位登录密码");
                    // Both fields are cleared so input from the other mode doesn't carry over.
                    etYzm.setText("");
                    etYzm.setInputType(InputType.TYPE_CLASS_TEXT);
                    sendYzm.setVisibility(View.GONE);
                    etUsername.setHint("小写字母开始6-18位用户名");
                    etUsername.setText("");
                    etUsername.requestFocus();
                    etUsername.setInputType(InputType.TYPE_CLASS_TEXT);

                    //密码
                    if(!is_pwdshow){
                        etYzm.setInputType(InputType.TYPE_CLASS_TEXT
                                | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    }else{
                        etPwd.setInputType(InputType.TYPE_CLASS_TEXT
                                | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    }
                    etPwd.setText("");
                } else {
                    tvTitle.setText("手机快速注册");
                    tvChange.setText( "用户名注册");
                    etYzm.setHint("请输入验证码");
                    etYzm.setText("");
                    // Number keypad for the code and phone keypad for the username, matching phone
                    // mode.
                    etYzm.setInputType(InputType.TYPE_CLASS_NUMBER);
                    sendYzm.setVisibility(View.VISIBLE);
                    etUsername.setHint("请输入11位手机号");
                    etUsername.setText("");
                    etUsername.setInputType(InputType.TYPE_CLASS_PHONE);
                    etUsername.requestFocus();
                    //密码
                    etPwd.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    etPwd.setText("");
                }
                break;
        }
    }
}
