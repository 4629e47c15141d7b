/*
 * Binds the fragment's view fields by id from the inflated layout and routes clicks on four views
 * to onViewClicked through debouncing listeners. unbind later clears the fields and detaches those
 * listeners.
 */
package com.box.longli.activity.main.GameDetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.box.longli.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

public class GameWelfareFragment_ViewBinding implements Unbinder {
  private GameWelfareFragment target;

  private View tvRebateView;
  private View tvRebateTitleView;
  private View bodyView;
  private View tvReportView;

  /**
   * The required lookups fail at bind time if an id is missing or has the wrong type, rather than
   * leaving a null field.
   */
  public GameWelfareFragment_ViewBinding(final GameWelfareFragment target, View source) {
    this.target = target;

    View view;
    target.rvEvent = Utils.findRequiredViewAsType(source, R.id.rv_event, "field 'rvEvent'", RecyclerView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.rvGift = Utils.findRequiredViewAsType(source, R.id.rv_gift, "field 'rvGift'", RecyclerView.class);
    target.llEvent = Utils.findRequiredViewAsType(source, R.id.ll_event, "field 'llEvent'", LinearLayout.class);
    target.tvRebateType = Utils.findRequiredViewAsType(source, R.id.tv_rebate_type, "field 'tvRebateType'", TextView.class);
    target.cvRebate = Utils.findRequiredViewAsType(source, R.id.cv_rebate, "field 'cvRebate'", MaterialCardView.class);
    // tv_rebate is both a bound field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_rebate, "field 'tvRebate' and method 'onViewClicked'");
    target.tvRebate = Utils.castView(view, R.id.tv_rebate, "field 'tvRebate'", TextView.class);
    // The clicked views are kept so that unbind can remove their listeners.
    tvRebateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_rebate_title, "method 'onViewClicked'");
    tvRebateTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.body, "method 'onViewClicked'");
    bodyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report, "method 'onViewClicked'");
    tvReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GameWelfareFragment target = this.target;
    // A second unbind throws, because target is set to null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is what the fragment's null checks on tab and rvEvent detect once the
    // view is gone.
    target.rvEvent = null;
    target.tab = null;
    target.rvGift = null;
    target.llEvent = null;
    target.tvRebateType = null;
    target.cvRebate = null;
    target.tvRebate = null;
    target.tvMore = null;
    target.ivMore = null;

    tvRebateView.setOnClickListener(null);
    tvRebateView = null;
    tvRebateTitleView.setOnClickListener(null);
    tvRebateTitleView = null;
    bodyView.setOnClickListener(null);
    bodyView = null;
    tvReportView.setOnClickListener(null);
    tvReportView = null;
  }
}
