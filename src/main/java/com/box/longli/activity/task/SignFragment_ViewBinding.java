/*
 * Connects SignFragment to its inflated layout. It assigns five view fields and gives four views
 * click listeners that forward to onViewClicked through ButterKnife's debouncing listener.
 * Required lookups fail with an exception naming the field or method when an id is missing from
 * the layout. unbind clears the fields and listeners and may run only once per binding.
 */
package com.box.longli.activity.task;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.box.longli.R;

public class SignFragment_ViewBinding implements Unbinder {
  private SignFragment target;

  /**
   * The clickable views are kept here so unbind can remove their listeners later.
   */
  private View ivSignView;
  private View ivBackView;
  private View tvExchangeView;
  private View ivRefreshView;

  public SignFragment_ViewBinding(final SignFragment target, View source) {
    this.target = target;

    View view;
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    // iv_sign is both a field and a click target, so it is found once and then cast for the field.
    view = Utils.findRequiredView(source, R.id.iv_sign, "field 'ivSign' and method 'onViewClicked'");
    target.ivSign = Utils.castView(view, R.id.iv_sign, "field 'ivSign'", ImageView.class);
    ivSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.tvGold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'tvGold'", TextView.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'iv_bg'", ImageView.class);
    // Back, exchange and refresh are click targets only, so no field on the fragment receives
    // them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exchange, "method 'onViewClicked'");
    tvExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_refresh, "method 'onViewClicked'");
    ivRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SignFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind call fails the null check above.
    this.target = null;

    target.tvTip = null;
    target.ivSign = null;
    target.ll = null;
    target.tvGold = null;
    target.iv_bg = null;

    // Removing each listener stops a click on a view that outlives the binding from reaching the
    // released fragment.
    ivSignView.setOnClickListener(null);
    ivSignView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvExchangeView.setOnClickListener(null);
    tvExchangeView = null;
    ivRefreshView.setOnClickListener(null);
    ivRefreshView = null;
  }
}
