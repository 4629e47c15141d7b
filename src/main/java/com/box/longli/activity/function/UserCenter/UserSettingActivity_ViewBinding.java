/*
 * Binds UserSettingActivity's view fields and click handling for ButterKnife: the constructor
 * looks each id up under a root view, assigns eight fields and routes taps on six views to the
 * activity's onViewClicked, and unbind undoes both. unbind may run only once, since a second call
 * throws.
 */
package com.box.longli.activity.function.UserCenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.box.longli.R;

public class UserSettingActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind so the clearing code knows whose fields to reset; null afterwards marks the
   * binding as spent.
   */
  private UserSettingActivity target;

  /**
   * The six clickable views are kept in these fields so unbind can remove their listeners; two of
   * them, top_switch and iv_switch_zhendong, are also assigned to activity fields.
   */
  private View topSwitchView;

  private View ivSwitchZhendongView;

  private View tvClearView;

  private View safeRlQqView;

  private View safeRlSkinView;

  private View rlAboutView;

  public UserSettingActivity_ViewBinding(UserSettingActivity target) {
    // With no root given, the window's decor view is searched, so the activity's content must
    // already be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public UserSettingActivity_ViewBinding(final UserSettingActivity target, View source) {
    this.target = target;

    View view;
    // deletePackageIv is the top_switch view and also receives taps; one lookup serves both the
    // cast field and the listener, and a missing id or wrong type throws here.
    view = Utils.findRequiredView(source, R.id.top_switch, "field 'deletePackageIv' and method 'onViewClicked'");
    target.deletePackageIv = Utils.castView(view, R.id.top_switch, "field 'deletePackageIv'", ImageView.class);
    topSwitchView = view;
    // ButterKnife's debouncing listener drops a tap that comes before the main thread has
    // re-enabled clicks after the previous one, so a fast double tap calls onViewClicked once;
    // since all six views share that method, it must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recognizeTv = Utils.findRequiredViewAsType(source, R.id.safe_tv_rzhint, "field 'recognizeTv'", TextView.class);
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_iv_icon, "field 'userIcon'", ImageView.class);
    target.nikeNameTv = Utils.findRequiredViewAsType(source, R.id.tv_nike_name, "field 'nikeNameTv'", TextView.class);
    target.bindStateTv = Utils.findRequiredViewAsType(source, R.id.tv_bind_state, "field 'bindStateTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_switch_zhendong, "field 'zhenDongIv' and method 'onViewClicked'");
    target.zhenDongIv = Utils.castView(view, R.id.iv_switch_zhendong, "field 'zhenDongIv'", ImageView.class);
    ivSwitchZhendongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_qq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tv_qq'", TextView.class);
    // tv_clear, safe_rl_qq, safe_rl_skin and rl_about get a listener but no activity field.
    view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onViewClicked'");
    tvClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.safe_rl_qq, "method 'onViewClicked'");
    safeRlQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.safe_rl_skin, "method 'onViewClicked'");
    safeRlSkinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "method 'onViewClicked'");
    rlAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserSettingActivity target = this.target;
    // The first call nulls target, so every later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deletePackageIv = null;
    target.recognizeTv = null;
    target.tv_version = null;
    target.userIcon = null;
    target.nikeNameTv = null;
    target.bindStateTv = null;
    target.zhenDongIv = null;
    target.tv_qq = null;

    // Listeners are removed as well as references dropped, so the views stop holding the anonymous
    // listeners that capture the activity.
    topSwitchView.setOnClickListener(null);
    topSwitchView = null;
    ivSwitchZhendongView.setOnClickListener(null);
    ivSwitchZhendongView = null;
    tvClearView.setOnClickListener(null);
    tvClearView = null;
    safeRlQqView.setOnClickListener(null);
    safeRlQqView = null;
    safeRlSkinView.setOnClickListener(null);
    safeRlSkinView = null;
    rlAboutView.setOnClickListener(null);
    rlAboutView = null;
  }
}
