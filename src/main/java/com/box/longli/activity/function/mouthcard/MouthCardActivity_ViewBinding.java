/*
 * Connects MouthCardActivity to its layout. rl_1 to rl_3 fill fields and get click handlers, and
 * four text views fill plain fields. btn_back, btn_look, btn_pay, tv_qq and btn_get_coin get only
 * click handlers. Every handler forwards the pressed view to target.onViewClick, so that one
 * method receives all eight clicks. The clickable views are kept in private fields so that unbind
 * can detach their listeners after it has nulled the activity's fields.
 */
package com.box.longli.activity.function.mouthcard;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.box.longli.R;

public class MouthCardActivity_ViewBinding implements Unbinder {
  private MouthCardActivity target;

  /**
   * Kept so unbind can remove the listener even after target.relativeLayout1 has been nulled.
   */
  private View rl1View;

  private View rl2View;

  private View rl3View;

  private View btnBackView;

  private View btnLookView;

  private View btnPayView;

  private View tvQqView;

  private View btnGetCoinView;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole activity
   * window.
   */
  public MouthCardActivity_ViewBinding(MouthCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MouthCardActivity_ViewBinding(final MouthCardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView checks that the view exists and castView checks its type. Both failures
    // throw IllegalStateException naming the field or method given in these strings.
    view = Utils.findRequiredView(source, R.id.rl_1, "field 'relativeLayout1' and method 'onViewClick'");
    target.relativeLayout1 = Utils.castView(view, R.id.rl_1, "field 'relativeLayout1'", RelativeLayout.class);
    rl1View = view;
    // DebouncingOnClickListener drops a click on this or any other debounced view if it arrives
    // before clicks are re-enabled after the previous one. A fast double tap therefore runs
    // onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_2, "field 'relativeLayout2' and method 'onViewClick'");
    target.relativeLayout2 = Utils.castView(view, R.id.rl_2, "field 'relativeLayout2'", RelativeLayout.class);
    rl2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_3, "field 'relativeLayout3' and method 'onViewClick'");
    target.relativeLayout3 = Utils.castView(view, R.id.rl_3, "field 'relativeLayout3'", RelativeLayout.class);
    rl3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // These four views take no clicks and need no listener cleanup in unbind.
    target.shengyuTv = Utils.findRequiredViewAsType(source, R.id.tv_shengyu, "field 'shengyuTv'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tv_bottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tv_bottom'", TextView.class);
    // btn_back has a handler but no field in the activity, so its view is reachable only through
    // btnBackView.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_look, "method 'onViewClick'");
    btnLookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'onViewClick'");
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qq, "method 'onViewClick'");
    tvQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_get_coin, "method 'onViewClick'");
    btnGetCoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MouthCardActivity target = this.target;
    // A second call finds target null and throws, since the first call clears it before anything
    // else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativeLayout1 = null;
    target.relativeLayout2 = null;
    target.relativeLayout3 = null;
    target.shengyuTv = null;
    target.tv1 = null;
    target.tvTime = null;
    target.tv_bottom = null;

    // Detaching each listener drops the anonymous class that holds the activity, so a view that
    // outlives the binding no longer keeps it alive.
    rl1View.setOnClickListener(null);
    rl1View = null;
    rl2View.setOnClickListener(null);
    rl2View = null;
    rl3View.setOnClickListener(null);
    rl3View = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnLookView.setOnClickListener(null);
    btnLookView = null;
    btnPayView.setOnClickListener(null);
    btnPayView = null;
    tvQqView.setOnClickListener(null);
    tvQqView = null;
    btnGetCoinView.setOnClickListener(null);
    btnGetCoinView = null;
  }
}
