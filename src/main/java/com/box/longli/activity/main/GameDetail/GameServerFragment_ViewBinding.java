/*
 * ButterKnife binding that looks up GameServerFragment's list, tip text and report button in the
 * inflated layout, routes report clicks to onViewClicked, and clears all of it on unbind.
 */
package com.box.longli.activity.main.GameDetail;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.box.longli.R;

public class GameServerFragment_ViewBinding implements Unbinder {
  private GameServerFragment target;

  private View tvReportView;

  public GameServerFragment_ViewBinding(final GameServerFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or of another type, naming the field in the message.
    target.rvServer = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rvServer'", RecyclerView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_report, "method 'onViewClicked'");
    tvReportView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GameServerFragment target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvServer = null;
    target.tvTip = null;

    // Removing the listener stops the view from keeping the fragment reachable.
    tvReportView.setOnClickListener(null);
    tvReportView = null;
  }
}
