/*
 * Links the view with id button to NetWorkErrorActivity.reConnect through a debouncing click
 * listener. unbind removes that listener and drops the references; the one-argument constructor
 * searches the activity's decor view.
 */
package com.box.longli.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.box.longli.R;

public class NetWorkErrorActivity_ViewBinding implements Unbinder {
  private NetWorkErrorActivity target;

  private View view7f090099;

  public NetWorkErrorActivity_ViewBinding(NetWorkErrorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NetWorkErrorActivity_ViewBinding(final NetWorkErrorActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the layout lacks the button, naming reConnect in the message.
    view = Utils.findRequiredView(source, R.id.button, "method 'reConnect'");
    view7f090099 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.reConnect();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f090099.setOnClickListener(null);
    view7f090099 = null;
  }
}
