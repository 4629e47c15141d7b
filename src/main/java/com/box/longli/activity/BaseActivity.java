/*
 * Supplies the shared lifecycle for the app's screens. onCreate sets the subclass layout from
 * getLayoutView, optionally registers with the default EventBus, binds views with ButterKnife,
 * builds a connectivity receiver and calls initView last, so subclass setup sees bound views. The
 * connectivity receiver is registered in onResume and unregistered in onPause, so network loss is
 * reported only while the screen is in the foreground. Sticky EventCenter events reach the
 * subclass through onEventMainThread and onEventComming. Helpers cover title bars, empty and
 * footer views, a single loading dialog, the soft keyboard, and a runtime permission request whose
 * outcome goes to one stored PermissionListener.
 */
package com.box.longli.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.box.longli.R;
import com.box.longli.domain.EventCenter;
import com.box.longli.myinterface.PermissionListener;
import com.box.longli.network.NetworkImpl;
import com.box.longli.util.APPUtil;
import com.box.longli.util.KeyBoardUtil;
import com.box.longli.util.LogUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 描述：基类
 */

public abstract class BaseActivity extends FragmentActivity {

    /**
     * Set to this activity at the start of onCreate, before the layout is set; loadEmptyView and
     * loadFooterView inflate with it.
     */
    protected Context context;
    /**
     * Created in onCreate but only listening between onResume and onPause.
     */
    protected BroadcastReceiver mNetworkChangeReceiver;
    /**
     * Optional; while it is null, loss of network is silently ignored.
     */
    private NetworkChangeListener networkChangeListener;
    private TextView navigation_title;
    private ImageView tv_back;
    /**
     * At most one loading dialog at a time; it is non-null only between showLoadingDialog and
     * dismissLoadingDialog.
     */
    protected Dialog pDialog;


    /**
     * The receiver only ever passes true, when a broadcast arrives and no network is connected; no
     * call signals that the connection came back.
     */
    public interface NetworkChangeListener {
        void networkChange(boolean disconnected);
    }

    protected void setNetworkChangeListener(NetworkChangeListener networkChangeListener) {
        this.networkChangeListener = networkChangeListener;
    }

    /**
     * Layout resource id handed to setContentView in onCreate.
     */
    protected abstract int getLayoutView();

    /**
     * Runs last in onCreate, after ButterKnife binding, so bound fields are already set.
     */
    protected abstract void initView();

    /**
     * Read in both onCreate and onDestroy, so it must return the same value each time for
     * registration and unregistration to match.
     */
    protected abstract boolean isBindEventBusHere();

    /**
     * Receives only non-null events.
     */
    protected abstract void onEventComming(EventCenter eventCenter);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(getLayoutView());
        // EventBus delivers any stored sticky EventCenter during register itself, so
        // onEventComming can run here, before ButterKnife binding and initView.
        if (isBindEventBusHere()) {
            EventBus.getDefault().register(this);
        }

        //Butterknife绑定
        ButterKnife.bind(this);
        //网络广播接收器
        mNetworkChangeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                //网络变化的时候会发送通知
                if (!NetworkImpl.isNetWorkConneted(context)) {
                    //无网络
                    if (networkChangeListener != null) {
                        networkChangeListener.networkChange(true);
                    }
                }
            }
        };
        initView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // unregisterReceiver throws if the receiver is not registered; that failure is swallowed.
        try {
            unregisterReceiver(mNetworkChangeReceiver);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // activity可见的时候,添加网络监听
        registerReceiver(mNetworkChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }


    /**
     * Both ids must exist in the current layout; the back image closes the activity with finish.
     */
    protected void initTitle(int tvId, int imgId, String title) {
        navigation_title = (TextView) findViewById(tvId);
        navigation_title.setText(title);
        tv_back = (ImageView) findViewById(imgId);
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    /**
     * Title only, with no back button wired.
     */
    protected void initTitle(int tvId, String title) {
        navigation_title = (TextView) findViewById(tvId);
        navigation_title.setText(title);
    }


    /**
     * Same as the three-argument version but with the fixed ids navigation_title and tv_back.
     */
    protected void initTitle(String title) {
        navigation_title = (TextView) findViewById(R.id.navigation_title);
        navigation_title.setText(title);
        tv_back = (ImageView) findViewById(R.id.tv_back);
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    /**
     * Delegates colouring of the window bar to APPUtil.settoolbar.
     */
    protected void setToolBarColor(int color) {
        APPUtil.settoolbar(getWindow(), this, color);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here stops a still-showing dialog from outliving its window.
        dismissLoadingDialog();

        // Releases the ImmersionBar state tied to this activity.
        ImmersionBar.with(this).destroy();


        if (isBindEventBusHere()) {
            //用于移除sticky通知
            EventBus.getDefault().removeAllStickyEvents();
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Inflates view_empty without a parent and puts str into its tv_no_data text; the caller
     * decides where to attach the view.
     */
    protected View loadEmptyView(String str) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_empty, null);
        TextView textView = (TextView) view.findViewById(R.id.tv_no_data);
        textView.setText(str);
        return view;
    }

    /**
     * Same pattern with footer_view, which also needs a tv_no_data TextView.
     */
    protected View loadFooterView(String str) {
        View view = LayoutInflater.from(context).inflate(R.layout.footer_view, null);
        TextView textView = (TextView) view.findViewById(R.id.tv_no_data);
        textView.setText(str);
        return view;
    }

    /**
     * True once the activity is finishing or destroyed.
     */
    protected boolean isDestory() {
        return isDestroyed() || isFinishing();
    }

    /**
     * Because the subscription is sticky, registering delivers the most recently posted
     * EventCenter right away, and later posts arrive as they happen.
     */
    @Subscribe(sticky = true)
    public void onEventMainThread(EventCenter eventCenter) {
        if (eventCenter != null) {
            onEventComming(eventCenter);
        }
    }


    /**
     * Shows a dialog only when none exists, so a second call while one is up does nothing.
     */
    protected void showLoadingDialog() {
        if (isFinishing()) {
            return;
        }

        // isDestroyed exists only from API 17, hence the version check around it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isDestroyed() || isFinishing()) {
                return;
            }
        }

        if (pDialog == null) {
            pDialog = new Dialog(this, R.style.MyDialogStyle);
            // Touches outside do not close it; its cancelable flag is left at the default.
            pDialog.setCanceledOnTouchOutside(false);
            pDialog.show();
            // Centers the window and fills it with layout_bind_bankcard_dialog as the loading
            // view.
            Window window = pDialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);

            LayoutInflater layoutInflater = LayoutInflater.from(this);
            View outerView = layoutInflater.inflate(R.layout.layout_bind_bankcard_dialog, null);
            pDialog.setContentView(outerView);
        }

    }

    protected void dismissLoadingDialog() {
        // A finishing or destroyed activity dismisses it too (onDestroy calls this), or its window leaks.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.cancel();
            pDialog.dismiss();
        }
        // Cleared even when it was not showing, so the next showLoadingDialog builds a fresh
        // dialog.
        pDialog = null;
    }

    /**
     * Hides the keyboard for the focused view; does nothing when no view has focus or its window
     * token is null.
     */
    protected void hideKeyboard() {
        InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputmanger.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                inputmanger.hideSoftInputFromWindow(
                        getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }


    private static InputMethodManager inputMethodManager;

    /**
     * A null field is ignored; otherwise the field is made focusable, focused, and the input
     * method is asked to show.
     */
    protected void showKeyboard(EditText editText) {
        if (editText != null) {
            //设置可获得焦点
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            //请求获得焦点
            editText.requestFocus();
            //调用系统输入法
            inputMethodManager = (InputMethodManager) editText.getContext().getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(editText, 0);
        }
    }

    /**
     * On every ACTION_DOWN, KeyBoardUtil.hideKeyboard gets the event and the focused view and
     * decides whether to hide the keyboard; the event is still dispatched normally.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            KeyBoardUtil.hideKeyboard(ev, getCurrentFocus(), this);// 调用方法判断是否需要隐藏键盘
        }
        return super.dispatchTouchEvent(ev);
    }


    /***********运行时权限获取**************/
    private static final int PERMISSION_REQUESTCODE = 100;

    /**
     * Only one listener is held, so a second request replaces the first caller's listener.
     */
    private PermissionListener mListener;

    /**
     * 申请权限
     */
    public int requestRunPermission(String[] permissions, PermissionListener listener) {
        // Returns 1 on API 23 and above: the listener gets onGranted before the return when
        // nothing is missing, and otherwise a later result through onRequestPermissionsResult.
        // Returns 0 below API 23 without calling the listener, so the caller proceeds itself.
        mListener = listener;
        List<String> permissionList = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(getApplicationContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                    permissionList.add(permission);
                    LogUtils.e(permission);
                }
            }
            // Only the missing permissions are requested, under request code 100; e.g. three asked
            // with one missing asks for that one alone.
            if (!permissionList.isEmpty()) {
                ActivityCompat.requestPermissions(this, permissionList.toArray(new String[permissionList.size()]), PERMISSION_REQUESTCODE);

            } else {
                LogUtils.e("check全部成功");
                mListener.onGranted();
            }
            return 1;
        }
        return 0;
    }


    /**
     * 发生了权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands a fragment's own request (Fragment.requestPermissions) back to that fragment.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for any other request code are ignored here.
        if (requestCode == PERMISSION_REQUESTCODE) {
            // The system passes empty result arrays when the request is interrupted; in that case
            // neither callback runs.
            if (grantResults.length > 0) {
                List<String> deniedPermissions = new ArrayList<>();
                // permissions and grantResults are parallel, so index i pairs a name with its
                // result.
                for (int i = 0; i < grantResults.length; i++) {
                    int grantResult = grantResults[i];
                    String permission = permissions[i];
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        deniedPermissions.add(permission);
                    }
                }
                if (deniedPermissions.isEmpty()) {
                    mListener.onGranted();
                } else {
                    mListener.onDenied(deniedPermissions);
                }
            }
        }
    }

}
