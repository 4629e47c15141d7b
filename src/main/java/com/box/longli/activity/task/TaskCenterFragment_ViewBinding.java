/*
 * Butter Knife view binding for TaskCenterFragment. It stores eleven views in the fragment's
 * fields and gives ten views a debounced click listener. Two views, btn_user_center and rl_6, get
 * both a field and a listener. Every listener calls the fragment's single onViewClicked with the
 * clicked view, so that method must tell the views apart by that view. Each clickable view is also
 * kept in this class, so unbind can remove its listener. unbind clears the fragment's fields and
 * then each listener, and a second call throws.
 */
package com.box.longli.activity.task;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.box.longli.R;

public class TaskCenterFragment_ViewBinding implements Unbinder {
  private TaskCenterFragment target;

  /**
   * One field per view that got a click listener, ten in all. These fields keep views the fragment
   * has no field for, so their listeners can still be removed in unbind.
   */
  private View btnUserCenterView;

  private View rl6View;

  private View taskcenterRlQdView;

  private View taskcenterRlTaskView;

  private View taskcenterRlNoviceView;

  private View taskcenterTryTaskView;

  private View tvRefreshView;

  private View taskcenterTvGoldcoinuseView;

  private View rl5View;

  private View tvExchangeView;

  public TaskCenterFragment_ViewBinding(final TaskCenterFragment target, View source) {
    this.target = target;

    // Reused for each clickable view in turn; every value is copied into its own field below
    // before the next lookup.
    View view;
    // findRequiredView throws if the id is absent. The castView call below then throws if the view
    // is not a Button.
    view = Utils.findRequiredView(source, R.id.btn_user_center, "field 'userCenterBtn' and method 'onViewClicked'");
    target.userCenterBtn = Utils.castView(view, R.id.btn_user_center, "field 'userCenterBtn'", Button.class);
    btnUserCenterView = view;
    // A debounced listener drops a further click, on this or any other debounced view, until the
    // main thread runs again. A double tap therefore reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each anonymous listener holds target, which is why unbind must remove them.
        target.onViewClicked(p0);
      }
    });
    // The next views are fields only and have no click handling.
    target.taskcenterImgTaskFinish = Utils.findRequiredViewAsType(source, R.id.taskcenter_img_task_finish, "field 'taskcenterImgTaskFinish'", ImageView.class);
    target.taskcenterTvTaskFinish = Utils.findRequiredViewAsType(source, R.id.taskcenter_tv_task_finish, "field 'taskcenterTvTaskFinish'", TextView.class);
    target.taskcenterImgNoviceFinish = Utils.findRequiredViewAsType(source, R.id.taskcenter_img_novice_finish, "field 'taskcenterImgNoviceFinish'", ImageView.class);
    target.taskcenterTvNoviceFinish = Utils.findRequiredViewAsType(source, R.id.taskcenter_tv_novice_finish, "field 'taskcenterTvNoviceFinish'", TextView.class);
    target.taskcenterImgQdFinish = Utils.findRequiredViewAsType(source, R.id.taskcenter_img_qd_finish, "field 'taskcenterImgQdFinish'", ImageView.class);
    target.taskcenterTvQdFinish = Utils.findRequiredViewAsType(source, R.id.taskcenter_tv_qd_finish, "field 'taskcenterTvQdFinish'", TextView.class);
    target.taskcenterTvGoidnum = Utils.findRequiredViewAsType(source, R.id.taskcenter_tv_goidnum, "field 'taskcenterTvGoidnum'", TextView.class);
    target.taskcenter_img_userlogo = Utils.findRequiredViewAsType(source, R.id.taskcenter_img_userlogo, "field 'taskcenter_img_userlogo'", ImageView.class);
    // rl_6 is both a field and a click source, like the user-center button.
    view = Utils.findRequiredView(source, R.id.rl_6, "field 'rl6' and method 'onViewClicked'");
    target.rl6 = Utils.castView(view, R.id.rl_6, "field 'rl6'", RelativeLayout.class);
    rl6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field iv_bg takes the id bg.
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'iv_bg'", ImageView.class);
    // From here on the views have a click but no field in the fragment; only this class keeps
    // them.
    view = Utils.findRequiredView(source, R.id.taskcenter_rl_qd, "method 'onViewClicked'");
    taskcenterRlQdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.taskcenter_rl_task, "method 'onViewClicked'");
    taskcenterRlTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.taskcenter_rl_novice, "method 'onViewClicked'");
    taskcenterRlNoviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.taskcenter_try_task, "method 'onViewClicked'");
    taskcenterTryTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refresh, "method 'onViewClicked'");
    tvRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.taskcenter_tv_goldcoinuse, "method 'onViewClicked'");
    taskcenterTvGoldcoinuseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_5, "method 'onViewClicked'");
    rl5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last of the ten clickable views; a new one needs a field above, this block and a line in
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_exchange, "method 'onViewClicked'");
    tvExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TaskCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind stops at the check above.
    this.target = null;

    // All eleven views set in the constructor are cleared here.
    target.userCenterBtn = null;
    target.taskcenterImgTaskFinish = null;
    target.taskcenterTvTaskFinish = null;
    target.taskcenterImgNoviceFinish = null;
    target.taskcenterTvNoviceFinish = null;
    target.taskcenterImgQdFinish = null;
    target.taskcenterTvQdFinish = null;
    target.taskcenterTvGoidnum = null;
    target.taskcenter_img_userlogo = null;
    target.rl6 = null;
    target.iv_bg = null;

    // Listeners are removed through the views kept in this class, not the fragment's fields, so
    // clearing those fields first does no harm. Removing each listener drops its reference to the
    // fragment.
    btnUserCenterView.setOnClickListener(null);
    btnUserCenterView = null;
    rl6View.setOnClickListener(null);
    rl6View = null;
    taskcenterRlQdView.setOnClickListener(null);
    taskcenterRlQdView = null;
    taskcenterRlTaskView.setOnClickListener(null);
    taskcenterRlTaskView = null;
    taskcenterRlNoviceView.setOnClickListener(null);
    taskcenterRlNoviceView = null;
    taskcenterTryTaskView.setOnClickListener(null);
    taskcenterTryTaskView = null;
    tvRefreshView.setOnClickListener(null);
    tvRefreshView = null;
    taskcenterTvGoldcoinuseView.setOnClickListener(null);
    taskcenterTvGoldcoinuseView = null;
    rl5View.setOnClickListener(null);
    rl5View = null;
    tvExchangeView.setOnClickListener(null);
    tvExchangeView = null;
  }
}
