/*
 * Butter Knife view binding for HejiActivity. The constructor finds the list and its
 * pull-to-refresh container in the activity's views and stores them in the activity's fields;
 * unbind clears both and detaches the binding from the activity.
 */
package com.box.longli.activity.main;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.box.longli.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HejiActivity_ViewBinding implements Unbinder {
  private HejiActivity target;

  public HejiActivity_ViewBinding(HejiActivity target) {
    // An activity is bound against its window's decor view, so its layout must already be set, or
    // the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public HejiActivity_ViewBinding(HejiActivity target, View source) {
    this.target = target;

    target.rvHeji = Utils.findRequiredViewAsType(source, R.id.rv_heji, "field 'rvHeji'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HejiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind fails at the check above instead of running
    // again.
    this.target = null;

    target.rvHeji = null;
    target.smartRefreshLayout = null;
  }
}
