/*
 * Binds InteractionMessageFragment's smartRefreshLayout and recyclerView to views in the given
 * source view, and unbind releases both references.
 */
package com.box.longli.activity.function.message;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.box.longli.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InteractionMessageFragment_ViewBinding implements Unbinder {
  private InteractionMessageFragment target;

  public InteractionMessageFragment_ViewBinding(InteractionMessageFragment target, View source) {
    this.target = target;

    // A missing id or a view of another class makes this lookup throw IllegalStateException with
    // the quoted field name.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InteractionMessageFragment target = this.target;
    // The binding is single-use: target is cleared below, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
  }
}
