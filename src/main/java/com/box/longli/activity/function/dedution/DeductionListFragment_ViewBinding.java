/*
 * Fills DeductionListFragment's rv and smartRefreshLayout from the source view, and unbind nulls
 * them again.
 */
package com.box.longli.activity.function.dedution;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.box.longli.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DeductionListFragment_ViewBinding implements Unbinder {
  private DeductionListFragment target;

  public DeductionListFragment_ViewBinding(DeductionListFragment target, View source) {
    this.target = target;

    // Either lookup throws IllegalStateException if its id is missing from source or the view has
    // another type.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DeductionListFragment target = this.target;
    // Because target is cleared below, a second unbind throws here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.smartRefreshLayout = null;
  }
}
