/*
 * An AlertDialog whose title, four numbered rebate rules and single button are all fixed in the
 * constructor; the button has no listener, so pressing it just closes the dialog.
 */
package com.box.longli.view;

import android.app.AlertDialog;

import androidx.fragment.app.FragmentActivity;

/**
 * The rebate rules of a game's welfare page.
 */
public class GameRebateDialog extends AlertDialog {

    public GameRebateDialog(FragmentActivity activity) {
        super(activity);
        setTitle("返利说明");
        setMessage("1. 充值当日累计金额达到返利档位，次日起7天内可申请返利；\n"
                + "2. 返利以游戏内道具或元宝发放到申请的角色，请填写正确的区服和角色名；\n"
                + "3. 每个角色每日限申请一次，多个角色需分别申请；\n"
                + "4. 返利一般在1-3个工作日内到账，如有疑问请联系客服。");
        setButton(BUTTON_POSITIVE, "我知道了", (OnClickListener) null);
    }
}
