/*
 * Fills the activity's annotated view fields by id from a root view and sends taps on tv_change to
 * onViewClick through a DebouncingOnClickListener; unbind undoes both.
 */
package com.box.longli.activity.function.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.box.longli.R;

public class RegisterActivity_ViewBinding implements Unbinder
{
  private RegisterActivity target;
  /**
   * Kept so unbind can remove the click listener after the activity's fields are cleared.
   */
  private View tvChangeView;

  public RegisterActivity_ViewBinding(RegisterActivity activity)
  {
    // Looks up every id from the window's decor view, so the search covers the whole activity
    // layout.
    this(activity, activity.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(RegisterActivity activity, View source)
  {
    this.target = activity;
    activity.agreementTv = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'agreementTv'", TextView.class);
    activity.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    activity.rl_group = Utils.findRequiredViewAsType(source, R.id.rl_group, "field 'rl_group'", RelativeLayout.class);
    // findRequiredView fails, with the given description, if the id is missing from the layout.
    View changeView = Utils.findRequiredView(source, R.id.tv_change, "field 'tvChange' and method 'onViewClick'");
    activity.tvChange = Utils.castView(changeView, R.id.tv_change, "field 'tvChange'", TextView.class);
	tvChangeView = changeView;
    changeView.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        target.onViewClick(clicked);
      }
    });
    activity.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  public void unbind()
  {
    RegisterActivity activity = this.target;
    // A second call finds target null and throws, so unbind can succeed only once.
    if (activity == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    activity.agreementTv = null;
    activity.checkBox = null;
    activity.rl_group = null;
    activity.tvChange = null;
    activity.tvTitle = null;
    // Removing the listener keeps later taps from reaching the cleared activity.
    tvChangeView.setOnClickListener(null);
	tvChangeView = null;
  }
}
