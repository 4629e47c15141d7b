/*
 * Connects TradeHallFragment's annotated fields and click handler to its inflated layout. The
 * constructor looks up each id in source, casts the view to the expected type and writes it into
 * the fragment's fields. The five clickable views get a debouncing listener that forwards to
 * onViewClicked, and those views are also kept here. unbind uses them to detach the listeners and
 * clears the fragment's fields; it may be called only once per binding.
 */
package com.box.longli.activity.deal.NewSell;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.box.longli.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TradeHallFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private TradeHallFragment target;

  /**
   * These five views are kept only so unbind can remove their click listeners.
   */
  private View rlSortView;
  private View tvSellView;
  private View ivSearchView;
  private View ivFilterView;
  private View ivMattersView;

  public TradeHallFragment_ViewBinding(final TradeHallFragment target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing, and the description string names the field in
    // the error message.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    View view;
    // Clickable views are fetched once as View, cast for the field, and the same instance is kept
    // for listener removal.
    view = Utils.findRequiredView(source, R.id.rl_sort, "field 'rl_sort' and method 'onViewClicked'");
    target.rl_sort = Utils.castView(view, R.id.rl_sort, "field 'rl_sort'", RelativeLayout.class);
    rlSortView = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the earlier one has
    // been handled, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tvSort'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sell, "field 'tvSell' and method 'onViewClicked'");
    target.tvSell = Utils.castView(view, R.id.tv_sell, "field 'tvSell'", TextView.class);
    tvSellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'onViewClicked'");
    target.iv_search = Utils.castView(view, R.id.iv_search, "field 'iv_search'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_filter, "field 'iv_filter' and method 'onViewClicked'");
    target.iv_filter = Utils.castView(view, R.id.iv_filter, "field 'iv_filter'", ImageView.class);
    ivFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_matters, "field 'iv_matters' and method 'onViewClicked'");
    target.iv_matters = Utils.castView(view, R.id.iv_matters, "field 'iv_matters'", ImageView.class);
    ivMattersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // iv_state is only bound and gets no click listener, because onViewClicked does not list it.
    target.iv_state = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'iv_state'", ImageView.class);
  }

  @Override
  public void unbind() {
    TradeHallFragment target = this.target;
    // Calling unbind a second time fails here instead of touching already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.rl_sort = null;
    target.tvSort = null;
    target.tvSell = null;
    target.smartRefreshLayout = null;
    target.iv_search = null;
    target.iv_filter = null;
    target.iv_matters = null;
    target.iv_state = null;

    // Removing the listeners stops the views from keeping the fragment reachable through target
    // after unbinding.
    rlSortView.setOnClickListener(null);
    rlSortView = null;
    tvSellView.setOnClickListener(null);
    tvSellView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    ivFilterView.setOnClickListener(null);
    ivFilterView = null;
    ivMattersView.setOnClickListener(null);
    ivMattersView = null;
  }
}
