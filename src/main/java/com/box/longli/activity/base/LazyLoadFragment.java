/*
 * Base for ViewPager pages that put off loading their data until the page both has a view and is
 * visible. onCreateView and setUserVisibleHint both lead into isCanLoadData, which calls
 * lazyLoad() the first time isInit and the visibility hint are true together, and stopLoad() when
 * a loaded page is hidden. The ButterKnife binding, event bus registration, loading dialog and
 * empty-view helpers work as in BaseFragment: registering in onCreate and unregistering in
 * onDestroy both depend on isBindEventBusHere().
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

/**
 * Fragment for ViewPager pages that calls lazyLoad() once per view, when it exists and it is visible
 * to the user.
 */
public abstract class LazyLoadFragment extends Fragment {

    public Activity mActivity;
    protected Dialog pDialog;
    private View view;//加载后的 View
    private Unbinder unbinder;
    private static final String LOG_TAG = "LazyLoadFragment";
    /**
     * Number of lazyLoad() calls. onDestroyView resets it, so a recreated view loads again.
     */
    private int freshNumnber = 0;
    /**
     * Set true in onCreateView after binding; isCanLoadData ignores visibility changes until then,
     * since lazyLoad() needs the bound views.
     */
    protected boolean isInit = false;
    /**
     * True after lazyLoad() has run for the current view; it gates stopLoad() so a page that never
     * loaded is not told to stop.
     */
    protected boolean isLoad = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isBindEventBusHere())
            EventBus.getDefault().register(this);

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Log.d(LOG_TAG, "onCreateView");

        view = inflater.inflate(setContentView(), container, false);

        unbinder = ButterKnife.bind(this, view);
        // Set before isCanLoadData so that a page that is already visible when its view is built
        // loads here instead of waiting for another hint.
        isInit = true;

        //  懒加载策略
        isCanLoadData();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(mActivity);
    }

    // 懒加载策略
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The pager adapter can call this before onCreateView; isCanLoadData then returns early
        // and the load waits until onCreateView.
        super.setUserVisibleHint(isVisibleToUser);
        isCanLoadData();
    }

    /**
     * 懒加载
     * 1.视图是否已经初始化
     * 2.当前页面是否可见
     * 3.是否加载过数据
     */
    private void isCanLoadData() {
        // Example: hint true before the view exists does nothing; onCreateView calls lazyLoad();
        // every later hint that hides the page calls stopLoad().
        if (!isInit) {
            return;
        }

        if (getUserVisibleHint()) {
            // freshNumnber stays at 1 after the first load, so a page shown again with the same
            // view skips the reload.
            if (freshNumnber == 0) {
                ++freshNumnber;
                lazyLoad();
                isLoad = true;
                return;
            }
        }

        // Reached when the page is hidden, or when it is visible but already loaded; only the
        // hidden case with a loaded view calls stopLoad().
        if (isLoad && !getUserVisibleHint()) {
            stopLoad();
        }

    }

    /**
     * Empty hook; subclasses override it to react when their loaded page is hidden.
     */
    protected void stopLoad() {

    }

    /**
     * 数据懒加载.
     */
    protected abstract void lazyLoad();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // With isInit false, later hint changes are ignored until a new view exists, so lazyLoad()
        // never runs against unbound views.
        isInit = false;
        isLoad = false;
        freshNumnber = 0;
    }

    private View getContentView() {
        return view;
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(int id) {
        return (T) getContentView().findViewById(id);
    }

    protected abstract int setContentView();

    protected View loadEmptyView(String showText) {
        // Unlike loadEmptyCellView, this returns null when detached, so callers must check the
        // result.
        if (mActivity == null) {
            return null;
        }
        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.view_empty, null);
        TextView textView = emptyView.findViewById(R.id.tv_no_data);
        textView.setText(showText);
        return emptyView;
    }

    /**
     * 加载空数据页面
     *
     * @param showText 显示的文本
     * @return view
     */
    protected View loadEmptyCellView(String showText) {
        // Uses the cell layout instead of view_empty and has no detached check, so mActivity must
        // be set when this is called.
        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.view_cell_empty, null);
        TextView textView = emptyView.findViewById(R.id.tv_no_data);
        textView.setText(showText);
        return emptyView;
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
        // 清除加载框
        dismissLoadingDialog();
        if (isBindEventBusHere()) {
            //解绑事件总线
            EventBus.getDefault().removeAllStickyEvents();
            EventBus.getDefault().unregister(this);
            this.mActivity = null;
            // 清除加载框
            dismissLoadingDialog();
        }
    }

    /**
     * Sticky, so on registration the subscriber is handed the last sticky EventCenter; null events
     * are dropped.
     */
    @Subscribe(sticky = true)
    public void onEventMainThread(EventCenter eventCenter) {
        if (eventCenter != null) {
            onEventComming(eventCenter);
        }
    }

    protected abstract void onEventComming(EventCenter eventCenter);

    protected abstract boolean isBindEventBusHere();

    /**
     * Callers can test this before touching views; it is true when there is no host, the host is
     * destroyed, or no view is currently built.
     */
    protected boolean isDestory() {
        // mActivity is null before onAttach and after onDestroy of an event-bus-bound fragment.
        return mActivity == null || mActivity.isDestroyed() || !isInit;
    }


    /**
     * show 系统加载框
     */
    protected void showLoadingDialog() {
        // Does nothing when a dialog already exists or mActivity is null; the dialog is shown
        // before its gravity and content view are set.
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
        // pDialog is cleared whether or not it was showing, so the next showLoadingDialog builds a
        // new one.
        if (pDialog != null && pDialog.isShowing() && mActivity != null) {
            pDialog.cancel();
            pDialog.dismiss();
        }
        pDialog = null;
    }

    /**
     * 设置顶部背景色
     *
     * @param color color
     */
    protected void setToolBarColor(int color) {
        // getActivity() is null when the fragment is detached, so call this only while attached.
        APPUtil.settoolbar(getActivity().getWindow(), getActivity(), color);
    }


}
