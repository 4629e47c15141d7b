/*
 * Butter Knife binding that fills GameManageActivity's customTabBar from the view with id tabbar
 * and clears it on unbind; the one-argument constructor searches the window's decor view.
 */
package com.box.longli.activity.main.download;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.box.longli.R;
import com.box.longli.view.CustomTabBar;

public class GameManageActivity_ViewBinding implements Unbinder {
  private GameManageActivity target;

  public GameManageActivity_ViewBinding(GameManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GameManageActivity_ViewBinding(GameManageActivity target, View source) {
    this.target = target;

    target.customTabBar = Utils.findRequiredViewAsType(source, R.id.tabbar, "field 'customTabBar'", CustomTabBar.class);
  }

  @Override
  public void unbind() {
    GameManageActivity target = this.target;
    // target is nulled on the first unbind, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customTabBar = null;
  }
}
