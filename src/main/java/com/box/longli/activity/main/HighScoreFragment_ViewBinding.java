/*
 * Butter Knife view binding for HighScoreFragment. The constructor finds the list and its
 * container in the fragment's root view and stores them in its fields, and unbind clears them
 * again so the fragment holds no views after its layout is gone.
 */
package com.box.longli.activity.main;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.box.longli.R;

public class HighScoreFragment_ViewBinding implements Unbinder {
  private HighScoreFragment target;

  public HighScoreFragment_ViewBinding(HighScoreFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Here the field name matches its id, rl_content.
    target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HighScoreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.rl_content = null;
  }
}
