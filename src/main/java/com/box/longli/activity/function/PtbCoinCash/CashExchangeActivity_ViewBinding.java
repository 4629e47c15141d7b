/*
 * Binds the views that CashExchangeActivity declares with annotations. Each required view is
 * looked up in the given root, cast, and stored straight into the activity's package-private
 * fields. The exchange, charge and back views all route to the single onViewClicked, which tells
 * them apart by view id. unbind reverses every assignment and detaches the listeners, and it may
 * run only once.
 */
package com.box.longli.activity.function.PtbCoinCash;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.box.longli.R;

public class CashExchangeActivity_ViewBinding implements Unbinder {
  private CashExchangeActivity target;

  private View exchangeView;

  private View chargeView;

  private View backView;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set or the
   * required-view lookups fail.
   */
  public CashExchangeActivity_ViewBinding(CashExchangeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CashExchangeActivity_ViewBinding(final CashExchangeActivity target, View source) {
    this.target = target;

    View view;
    target.ptbTv = Utils.findRequiredViewAsType(source, R.id.tv_ptb_content, "field 'ptbTv'", TextView.class);
    target.cashTv = Utils.findRequiredViewAsType(source, R.id.tv_cash_content, "field 'cashTv'", TextView.class);
    target.leftTv = Utils.findRequiredViewAsType(source, R.id.left_tv, "field 'leftTv'", TextView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    target.rateTv = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'rateTv'", TextView.class);
    target.moneyEt = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'moneyEt'", EditText.class);
    target.pwdEt = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'pwdEt'", EditText.class);
    target.ptbTvMid = Utils.findRequiredViewAsType(source, R.id.tv_ptb, "field 'ptbTvMid'", TextView.class);
    // The description names both the field and the method, so a missing view produces an error
    // that points at both uses.
    view = Utils.findRequiredView(source, R.id.btn_exchange, "field 'exchangeBtn' and method 'onViewClicked'");
    target.exchangeBtn = Utils.castView(view, R.id.btn_exchange, "field 'exchangeBtn'", Button.class);
    exchangeView = view;
    // Debouncing ignores a second click that arrives before the first has been handled, which
    // limits double submission of the exchange request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The charge and back views have no field in the activity; the view is kept here only so
    // unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_charge, "method 'onViewClicked'");
    chargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CashExchangeActivity target = this.target;
    // A second unbind call fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptbTv = null;
    target.cashTv = null;
    target.leftTv = null;
    target.rightTv = null;
    target.rateTv = null;
    target.moneyEt = null;
    target.pwdEt = null;
    target.ptbTvMid = null;
    target.exchangeBtn = null;

    // Removing the listeners drops the anonymous classes that still hold the activity, so the
    // views no longer keep it reachable.
    exchangeView.setOnClickListener(null);
    exchangeView = null;
    chargeView.setOnClickListener(null);
    chargeView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
