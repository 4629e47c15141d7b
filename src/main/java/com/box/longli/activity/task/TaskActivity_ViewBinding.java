/*
 * Binds TaskActivity's back button to onViewClicked through a debouncing click listener. The back
 * button is the only view it looks up. unbind removes that listener and may run only once.
 */
package com.box.longli.activity.task;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.box.longli.R;

public class TaskActivity_ViewBinding implements Unbinder {
  private TaskActivity target;

  private View ivBackView;

  public TaskActivity_ViewBinding(TaskActivity target) {
    // The window's decor view is the search root, so any id in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public TaskActivity_ViewBinding(final TaskActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TaskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before removing the listener makes a repeated unbind fail the null check
    // instead of acting twice.
    this.target = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
