/*
 * ButterKnife binding that assigns GameTradeFragment's list view from the layout and nulls it on
 * unbind; a second unbind throws IllegalStateException.
 */
package com.box.longli.activity.main.GameDetail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.box.longli.R;

public class GameTradeFragment_ViewBinding implements Unbinder {
  private GameTradeFragment target;

  public GameTradeFragment_ViewBinding(GameTradeFragment target, View source) {
    this.target = target;

    // Throws if R.id.rv is missing or not a RecyclerView.
    target.rvTrade = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rvTrade'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GameTradeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTrade = null;
  }
}
