/*
 * Butter Knife binding for MessageCenterActivity: the constructors find the tab bar and pager by
 * id in the given root view, by default the window's decor view, and store them in the activity's
 * fields. unbind clears those fields and the held target, so a second unbind throws.
 */
package com.box.longli.activity.function.message;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.box.longli.R;
import com.box.longli.view.CustomTabBar;

public class MessageCenterActivity_ViewBinding implements Unbinder {
  private MessageCenterActivity target;

  @UiThread
  public MessageCenterActivity_ViewBinding(MessageCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageCenterActivity_ViewBinding(MessageCenterActivity target, View source) {
    this.target = target;

    // Lookup throws if a required view is missing or has the wrong type.
    target.customTabBar = Utils.findRequiredViewAsType(source, R.id.tabbar, "field 'customTabBar'", CustomTabBar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_content2, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customTabBar = null;
    target.viewPager = null;
  }
}
