/*
 * Signs a user in with an account and password. These come either from the two fields when the
 * login button is pressed, or from RegisterActivity's result, which is also copied into the
 * fields. login checks both values and calls NetWork.login with the agent id and the saved "imei".
 * On result code "1" it records the user, posts sticky event 50 and closes. Every failure, local
 * or remote, shows a toast and leaves the screen open.
 */
package com.box.longli.activity.function.login;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.box.longli.R;
import com.box.longli.activity.BaseActivity;
import com.box.longli.db.SaveUserInfoManager;
import com.box.longli.db.UserLoginInfoDao;
import com.box.longli.domain.EventCenter;
import com.box.longli.domain.LoginResult;
import com.box.longli.network.NetWork;
import com.box.longli.network.OkHttpClientManager;
import com.box.longli.service.AppService;
import com.box.longli.util.APPUtil;
import com.box.longli.util.Util;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private static final int REQUEST_REGISTER = 100;
    private EditText etUsername, etPwd;

    public static void startSelf(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        initTitle("登录");
        etUsername = (EditText) findViewById(R.id.et_username);
        etPwd = (EditText) findViewById(R.id.et_pwd);
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.tv_register).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // Both values are trimmed, so input made only of spaces counts as empty and login
                // rejects it.
                login(etUsername.getText().toString().trim(), etPwd.getText().toString().trim());
                break;
            case R.id.tv_register:
                // Registration goes through a result so that onActivityResult can log the new
                // account in at once.
                startActivityForResult(new Intent(context, RegisterActivity.class), REQUEST_REGISTER);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RegisterActivity returns 200 with the new account and password.
        if (requestCode == REQUEST_REGISTER && resultCode == 200) {
            etUsername.setText(data.getStringExtra("username"));
            etPwd.setText(data.getStringExtra("pwd"));
            // The extras, not the field text, are passed on, so they reach the server exactly as
            // RegisterActivity sent them.
            login(data.getStringExtra("username"), data.getStringExtra("pwd"));
        }
    }

    /**
     * The checks run in order, so an empty account hides a missing password. A request starts only
     * when both are present.
     */
    private void login(final String username, final String pwd) {
        if (TextUtils.isEmpty(username)) {
            Util.toast(context, "请输入账号");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            Util.toast(context, "请输入密码");
            return;
        }
        showLoadingDialog();
        final SaveUserInfoManager manager = SaveUserInfoManager.getInstance(context);
        NetWork.getInstance().login(username, pwd, APPUtil.getAgentId(context), manager.get("imei"), new OkHttpClientManager.ResultCallback<LoginResult>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissLoadingDialog();
                Util.toast(context, "网络连接失败");
            }

            @Override
            public void onResponse(LoginResult response) {
                dismissLoadingDialog();
                // "1".equals also rejects a null code, so a response without a code counts as a
                // failure and its message B is shown.
                if (!"1".equals(response.getA())) {
                    Util.toast(context, response.getB());
                    return;
                }
                // The user is stored in SaveUserInfoManager, then in UserLoginInfoDao with the
                // password as typed, then in AppService's static state. All of this happens before
                // event 50 is posted, so a receiver already sees the new values.
                manager.save("isLogined", "1");
                manager.save("uid", response.getC().getUid());
                manager.save("username", response.getC().getUser_login());
                UserLoginInfoDao.getInstance(context).saveLogin(response.getC().getUser_login(), pwd);
                AppService.isLogined = true;
                AppService.setUserInfo(response.getC());
                EventBus.getDefault().postSticky(new EventCenter<>(50, null));
                finish();
            }
        });
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }
}
