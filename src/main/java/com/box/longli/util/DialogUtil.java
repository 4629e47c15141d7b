/*
 * Builds each dialog on the spot from an AlertDialog.Builder, sometimes with a small inflated
 * layout, and returns nothing. Results reach the caller only through the small callback interfaces
 * at the end, called from button or link clicks. The three input dialogs share one helper, and the
 * two payment dialogs share another. The only instance state is the agreement dialog's title;
 * every other method is static.
 */
package com.box.longli.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.box.longli.R;
import com.box.longli.activity.function.UserCenter.UerAgreementActivity;
import com.box.longli.domain.PayWayResult;
import com.box.longli.myinterface.ICallBack;
import com.box.longli.network.HttpUrl;

import java.util.List;

/**
 * The app's prompt, input and payment dialogs (platform AlertDialogs with small layouts).
 */
public class DialogUtil {

    private final String title;

    /**
     * title: the agreement dialog's title; empty for the default one.
     */
    public DialogUtil(Context context, String title) {
        // A null or empty title falls back to the built-in agreement heading.
        this.title = TextUtils.isEmpty(title) ? "用户协议和隐私政策" : title;
    }

    /**
     * First-run agreement: reports "agree" or "not" from its buttons and "not_read" when a link to
     * an agreement is opened (the dialog stays up).
     */
    public void popAgreementView(Context context, PermissionCallBack back) {
        // The message is built in order: the lead text, the first link, "和", the second link, then
        // the closing text. This is why each link is appended where it stands rather than placed
        // by offset.
        SpannableStringBuilder text = new SpannableStringBuilder("欢迎使用本应用！请您仔细阅读");
        link(context, text, "《用户协议》", HttpUrl.agreement_url, back);
        text.append("和");
        link(context, text, "《隐私政策》", HttpUrl.privacy_agreement_url, back);
        text.append("。我们会申请存储和手机状态权限，用于下载安装游戏和保障账号安全。点击“同意”即表示您已阅读并同意上述协议。");
        // Not cancelable, so only the two buttons close it. The link movement method is set after
        // show(), because the message TextView exists only once the dialog is shown; without it
        // the spans would not react to taps.
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(text).setCancelable(false)
                .setPositiveButton("同意", (d, w) -> back.onOkClick("agree", null))
                .setNegativeButton("不同意", (d, w) -> back.onOkClick("not", null)).show();
        ((TextView) dialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
    }

    private static void link(Context context, SpannableStringBuilder text, String name, String url, PermissionCallBack back) {
        // The length is taken before appending, so the span covers exactly the link name. For
        // example, a 14-character text plus "《用户协议》" gives a span over 14 to 20.
        int start = text.length();
        text.append(name).setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                context.startActivity(new Intent(context, UerAgreementActivity.class).putExtra("url", url));
                // The callback fires after the agreement screen is started, and the dialog is not
                // dismissed.
                back.onOkClick("not_read", null);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static void popupWarmPrompPermissionDialog(Context context, ICallBack back) {
        // Not cancelable and with two buttons, so the user has to choose either settings or exit.
        popupWarmPromptDialog(context, false, false, "温馨提示", "缺少存储或手机状态权限，应用无法正常使用，请到设置中开启权限。",
                "去设置", "退出", back);
    }

    /**
     * single: only the OK button (cancelText unused); back may be null then.
     */
    public static void popupWarmPromptDialog(Context context, boolean cancelable, boolean single, String title, String content,
                                             String okText, String cancelText, ICallBack back) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(content).setCancelable(cancelable)
                .setPositiveButton(okText, (d, w) -> {
                    // Only the OK path checks back for null. The single-button callers pass null.
                    if (back != null) {
                        back.onOkClick();
                    }
                });
        // With single set, no negative button is added, so cancelText and onCancel are never used.
        if (!single) {
            builder.setNegativeButton(cancelText, (d, w) -> back.onCancel());
        }
        builder.show();
    }

    public static void noticeDialog(Context context, String content) {
        // Notice and gift-code dialogs are cancelable, have one button and no callback; the button
        // just closes them.
        popupWarmPromptDialog(context, true, true, "公告", content, "我知道了", null, null);
    }

    public static void copyGiftCodeDialog(Context context, String title, String content) {
        popupWarmPromptDialog(context, true, true, title, content, "确定", null, null);
    }

    /**
     * The update text, a progress bar (max 10000) and a download button; the button hands all three to back.
     */
    public static void updateDialog(Context context, String text, UpdateBack back) {
        // Inflated without a parent, because the dialog supplies the container.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_update, null);
        ((TextView) view.findViewById(R.id.tv_content)).setText(text);
        ProgressBar progressBar = view.findViewById(R.id.progress);
        TextView submit = view.findViewById(R.id.tv_submit);
        // The button is the layout's own view, not a dialog button, so a tap does not close the
        // dialog. The callback gets the dialog to close it, and the bar to report progress.
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle("发现新版本").setView(view).show();
        submit.setOnClickListener(v -> back.onOkClick(progressBar, dialog, submit));
    }

    public static void popActivityGiftDialog(Context context, CommentBack back) {
        input(context, "兑换礼包", "请输入兑换码", "兑换", back);
    }

    public static void popupInputYzmDialog(Context context, CommentBack back) {
        input(context, "绑定QQ", "请输入QQ号", "绑定", back);
    }

    public static void popDeductionDialog(Context context, CommentBack back) {
        input(context, "搜索游戏", "请输入游戏名", "搜索", back);
    }

    /**
     * Shared by the gift, QQ-binding and game-search dialogs; only the texts differ.
     */
    private static void input(Context context, String title, String hint, String okText, CommentBack back) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_input, null);
        EditText et = view.findViewById(R.id.et_input);
        et.setHint(hint);
        // The positive button passes one trimmed string as the only vararg, so all-space input
        // arrives as "". Cancel passes no listener and just closes.
        new AlertDialog.Builder(context).setTitle(title).setView(view).setNegativeButton("取消", null)
                .setPositiveButton(okText, (d, w) -> back.onOkClick(et.getText().toString().trim())).show();
    }

    public static void forgetPwdDialog(Context context, ForgetPwdBack back) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_password, null);
        EditText etOld = view.findViewById(R.id.et_old);
        EditText etNew = view.findViewById(R.id.et_new);
        EditText etAgain = view.findViewById(R.id.et_again);
        // Unlike input, the three fields are passed untrimmed and unchecked. Comparing them is
        // left to the callback.
        new AlertDialog.Builder(context).setTitle("修改密码").setView(view).setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, w) -> back.onOkClick(etOld.getText().toString(),
                        etNew.getText().toString(), etAgain.getText().toString())).show();
    }

    public static void popPayDialog(Context context, String price, SpannableString name, List<PayWayResult.DataBean> payWays, CommentBack back) {
        pay(context, "开通月卡", price, name, payWays, back);
    }

    public static void popSmallAccountRecoveryBuyDialog(Context context, String price, SpannableString name, List<PayWayResult.DataBean> payWays, CommentBack back) {
        pay(context, "购买小号", price, name, payWays, back);
    }

    /**
     * Product, price and one choice per pay way (the one with d "1" preselected); pay reports the chosen way's z.
     */
    private static void pay(Context context, String title, String price, SpannableString name, List<PayWayResult.DataBean> payWays, CommentBack back) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pay, null);
        ((TextView) view.findViewById(R.id.tv_name)).setText(name);
        ((TextView) view.findViewById(R.id.tv_price)).setText(price);
        RadioGroup rg = view.findViewById(R.id.rg_pay);
        for (PayWayResult.DataBean way : payWays) {
            RadioButton rb = new RadioButton(context);
            rb.setText(way.getA());
            // The tag carries the pay way's z value, which is read back at the pay click.
            rb.setTag(way.getZ());
            // The button is added first, so the group tracks it when it becomes checked. Checking
            // a later button unchecks the earlier one, so if several ways have d "1" the last
            // stays selected.
            rg.addView(rb);
            rb.setChecked("1".equals(way.getD()));
        }
        new AlertDialog.Builder(context).setTitle(title).setView(view).setNegativeButton("取消", null)
                .setPositiveButton("立即支付", (d, w) -> {
                    // With nothing checked the id is -1, findViewById finds no view, and "" is
                    // reported.
                    View checked = rg.findViewById(rg.getCheckedRadioButtonId());
                    back.onOkClick(checked == null ? "" : (String) checked.getTag());
                }).show();
    }

    public interface PermissionCallBack {
        /**
         * The imageView argument is always null in the agreement dialog's calls.
         */
        void onOkClick(String lastText, ImageView imageView);
    }

    public interface CommentBack {
        /**
         * The input and payment dialogs each pass exactly one string.
         */
        void onOkClick(String... content);
    }

    public interface UpdateBack {
        void onOkClick(ProgressBar progressBar, AlertDialog dialog, TextView submit);
    }

    public interface ForgetPwdBack {
        void onOkClick(String oldPwd, String newPwd, String againPwd);
    }
}
