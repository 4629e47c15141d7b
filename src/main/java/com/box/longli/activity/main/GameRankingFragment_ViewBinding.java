/*
 * Butter Knife view binding for GameRankingFragment. The constructor finds the tab strip and list
 * in the fragment's root view and stores them in its fields, and unbind clears them so the
 * fragment keeps no views once its layout is gone.
 */
package com.box.longli.activity.main;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.box.longli.R;
import com.google.android.material.tabs.TabLayout;

public class GameRankingFragment_ViewBinding implements Unbinder {
  private GameRankingFragment target;

  public GameRankingFragment_ViewBinding(GameRankingFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // change fails here at bind time.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_newserver, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GameRankingFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.rv = null;
  }
}
