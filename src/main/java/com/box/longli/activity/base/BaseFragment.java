/*
 * Base class for fragments that inflate a layout chosen by the subclass, bind its views with
 * ButterKnife and can receive EventCenter events from the default EventBus. onCreate registers
 * with the bus when isBindEventBusHere() is true, and onDestroy unregisters under the same test,
 * so that method must return the same value for the whole life of the fragment. onCreateView
 * inflates setContentView(), binds the views, then runs initView(). mActivity is set in onAttach
 * and cleared in onDestroy, and the loading dialog and empty-view helpers read it.
 */
package com.box.longli.activity.base;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.box.longli.R;
import com.box.longli.domain.EventCenter;
import com.box.longli.util.APPUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseFragment extends Fragment {

    /**
     * Becomes true once onCreateView has finished initView(); nothing in this class sets it back
     * to false.
     */
    protected boolean isLoad = false;
    public Activity mActivity;
    /**
     * The one loading dialog; it is null when none exists, which is how showLoadingDialog avoids
     * stacking a second one.
     */
    protected Dialog pDialog;
    public View fragment_view;
    private Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (isBindEventBusHere())
            EventBus.getDefault().register(this);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        fragment_view = inflater.inflate(setContentView(), container, false);
        // The Unbinder is kept so onDestroyView can clear the bound fields; binding runs before
        // initView() so subclasses see non-null views there.
        unbinder = ButterKnife.bind(this, fragment_view);
        initView();
        isLoad = true;
        return fragment_view;
    }

    private View getContentView() {
        return fragment_view;
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(int id) {
        // Works only once onCreateView has set fragment_view, otherwise this throws
        // NullPointerException; the cast is unchecked, so a wrong T fails at the caller's
        // assignment.
        return (T) getContentView().findViewById(id);
    }

    protected abstract int setContentView();

    protected abstract void initView();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife-bound fields, because the fragment instance can outlive its view
        // hierarchy.
        unbinder.unbind();
    }

    /**
     * 加载空数据页面
     *
     * @param showText 显示的文本
     * @return view
     */
    protected View loadEmptyView(String showText) {
        // Inflated with no parent, so the caller decides where it goes and supplies its layout
        // params.
        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.view_empty, null);
        TextView textView = emptyView.findViewById(R.id.tv_no_data);
        textView.setText(showText);
        return emptyView;
    }

    /**
     * show 系统加载框
     */
    protected void showLoadingDialog() {
        // Does nothing when a dialog already exists or the fragment is detached; the dialog is
        // shown before its window gravity and content view are set.
        if (pDialog == null && mActivity != null) {
            pDialog = new Dialog(mActivity, R.style.MyDialogStyle);
            pDialog.setCanceledOnTouchOutside(false);
            pDialog.show();
            Window window = pDialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;  //此处可以设置dialog显示的位置
            window.setAttributes(lp);   //将属性设置给窗体
            View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_bind_bankcard_dialog, null);
            pDialog.setContentView(view);
        }
    }

    /**
     * 隐藏加载框
     */
    protected void dismissLoadingDialog() {
        // pDialog is cleared even when the dialog was not showing, so the next showLoadingDialog
        // builds a fresh one.
        if (pDialog != null && pDialog.isShowing() && mActivity != null) {
            pDialog.cancel();
            pDialog.dismiss();
        }
        pDialog = null;
    }


    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        Log.d("BaseFragment", "onAttach");
        this.mActivity = activity;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs while mActivity is still set, because dismissLoadingDialog closes the dialog only
        // when mActivity is non-null.
        dismissLoadingDialog();
        this.mActivity = null;
        if (isBindEventBusHere()) {
            //解绑事件总线
            EventBus.getDefault().removeAllStickyEvents();
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Sticky, so on registration the subscriber is handed the last sticky EventCenter; null events
     * never reach onEventComming.
     */
    @Subscribe(sticky = true)
    public void onEventMainThread(EventCenter eventCenter) {
        if (eventCenter != null) {
            onEventComming(eventCenter);
        }
    }

    protected abstract boolean isBindEventBusHere();

    protected abstract void onEventComming(EventCenter eventCenter);

    /**
     * 设置顶部背景色
     * @param color color
     */
    protected void setToolBarColor(int color) {
        // getActivity() is null when the fragment is detached, so call this only while attached.
        APPUtil.settoolbar(getActivity().getWindow(), getActivity(), color);
    }

}
