/*
 * A ButterKnife Unbinder that assigns the activity's recyclerView, refreshLayout and searchIv
 * fields from views under a root, searchIv coming from iv_ingame, and nulls them again in unbind.
 * Each lookup is required: a missing id or wrong view type throws while binding.
 */
package com.box.longli.activity.function.SmallAccountRecovery;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.box.longli.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SmallAccountRecoveryBuyActivity_ViewBinding implements Unbinder {
  private SmallAccountRecoveryBuyActivity target;

  public SmallAccountRecoveryBuyActivity_ViewBinding(SmallAccountRecoveryBuyActivity target) {
    // With no root given, the window's decor view is searched, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SmallAccountRecoveryBuyActivity_ViewBinding(SmallAccountRecoveryBuyActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.searchIv = Utils.findRequiredViewAsType(source, R.id.iv_ingame, "field 'searchIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    SmallAccountRecoveryBuyActivity target = this.target;
    // unbind works once: target is nulled first, so any later call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.searchIv = null;
  }
}
