/*
 * Binds the avatar, back and tip image views of CoinExchangeActivity into its fields from the
 * given root. No listeners are attached here, because the activity sets its own click handlers in
 * initView. unbind nulls the three fields and fails if it is called twice.
 */
package com.box.longli.activity.function.PtbCoinCash;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.box.longli.R;

public class CoinExchangeActivity_ViewBinding implements Unbinder {
  private CoinExchangeActivity target;

  public CoinExchangeActivity_ViewBinding(CoinExchangeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CoinExchangeActivity_ViewBinding(CoinExchangeActivity target, View source) {
    this.target = target;

    target.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_count, "field 'ivUser'", ImageView.class);
    target.tv_back = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tv_back'", ImageView.class);
    target.btn_tip = Utils.findRequiredViewAsType(source, R.id.btn_tip, "field 'btn_tip'", ImageView.class);
  }

  @Override
  public void unbind() {
    CoinExchangeActivity target = this.target;
    // target is cleared first, so any later unbind call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUser = null;
    target.tv_back = null;
    target.btn_tip = null;
  }
}
