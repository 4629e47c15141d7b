/*
 * Connects TabTypeFragment to its inflated layout. The constructor looks up each annotated view id
 * in source, casts the view to the declared field type and stores it on the target. For the four
 * tab containers and the search icon, it also installs click listeners that forward to
 * onViewClicked, and it keeps those five views in fields so that unbind can detach the listeners
 * later. unbind undoes the constructor and may run only once per binding.
 */
package com.box.longli.activity.hall;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.box.longli.R;

public class TabTypeFragment_ViewBinding implements Unbinder {
  /**
   * unbind clears this field, and a null value marks the binding as already released.
   */
  private TabTypeFragment target;

  /**
   * Kept only so that unbind can remove the listener installed in the constructor.
   */
  private View gamehallRlBtView;
  private View gamehallRlNewView;
  private View gamehallRlDisView;
  private View gamehallRlWebView;
  private View ivSearchView;

  public TabTypeFragment_ViewBinding(final TabTypeFragment target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the exception ButterKnife raises when the id is
    // missing or the view has another type.
    target.gamehallTvBt = Utils.findRequiredViewAsType(source, R.id.gamehall_tv_bt, "field 'gamehallTvBt'", TextView.class);
    target.gamehallImgBt = Utils.findRequiredViewAsType(source, R.id.gamehall_img_bt, "field 'gamehallImgBt'", ImageView.class);
    // Views that carry both a field and a click handler are found as a plain View first and then
    // cast, so the same reference can take the listener.
    view = Utils.findRequiredView(source, R.id.gamehall_rl_bt, "field 'gamehallRlBt' and method 'onViewClicked'");
    target.gamehallRlBt = Utils.castView(view, R.id.gamehall_rl_bt, "field 'gamehallRlBt'", RelativeLayout.class);
    gamehallRlBtView = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive in quick succession, so a
    // fast double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv_new = Utils.findRequiredViewAsType(source, R.id.gamehall_new, "field 'tv_new'", TextView.class);
    target.iv_new = Utils.findRequiredViewAsType(source, R.id.iv_new_game, "field 'iv_new'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.gamehall_rl_new, "field 'gamehallRlNew' and method 'onViewClicked'");
    target.gamehallRlNew = Utils.castView(view, R.id.gamehall_rl_new, "field 'gamehallRlNew'", RelativeLayout.class);
    gamehallRlNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.gamehallTvDis = Utils.findRequiredViewAsType(source, R.id.gamehall_tv_discount, "field 'gamehallTvDis'", TextView.class);
    target.gamehallImgDis = Utils.findRequiredViewAsType(source, R.id.gamehall_img_discount, "field 'gamehallImgDis'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.gamehall_rl_discount, "field 'gamehallRlDis' and method 'onViewClicked'");
    target.gamehallRlDis = Utils.castView(view, R.id.gamehall_rl_discount, "field 'gamehallRlDis'", RelativeLayout.class);
    gamehallRlDisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.gamehallTvWeb = Utils.findRequiredViewAsType(source, R.id.gamehall_tv_web, "field 'gamehallTvWeb'", TextView.class);
    target.gamehallImgWeb = Utils.findRequiredViewAsType(source, R.id.gamehall_img_web, "field 'gamehallImgWeb'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.gamehall_rl_web, "field 'gamehallRlWeb' and method 'onViewClicked'");
    target.gamehallRlWeb = Utils.castView(view, R.id.gamehall_rl_web, "field 'gamehallRlWeb'", RelativeLayout.class);
    gamehallRlWebView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.flTop = Utils.findRequiredViewAsType(source, R.id.fl_top, "field 'flTop'", FrameLayout.class);
    target.ll_type = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'll_type'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'onViewClicked'");
    target.iv_search = Utils.castView(view, R.id.iv_search, "field 'iv_search'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    TabTypeFragment target = this.target;
    // A second call fails here rather than passing without effect.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding on to views after its layout is gone.
    target.gamehallTvBt = null;
    target.gamehallImgBt = null;
    target.gamehallRlBt = null;
    target.tv_new = null;
    target.iv_new = null;
    target.gamehallRlNew = null;
    target.gamehallTvDis = null;
    target.gamehallImgDis = null;
    target.gamehallRlDis = null;
    target.gamehallTvWeb = null;
    target.gamehallImgWeb = null;
    target.gamehallRlWeb = null;
    target.flTop = null;
    target.ll_type = null;
    target.viewPager = null;
    target.iv_search = null;

    // Each listener captures target, so removing the listeners also stops the views from keeping
    // the fragment reachable.
    gamehallRlBtView.setOnClickListener(null);
    gamehallRlBtView = null;
    gamehallRlNewView.setOnClickListener(null);
    gamehallRlNewView = null;
    gamehallRlDisView.setOnClickListener(null);
    gamehallRlDisView = null;
    gamehallRlWebView.setOnClickListener(null);
    gamehallRlWebView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
  }
}
