/*
 * Looks up each view that PerformanceActivity needs in a source view, casts it to the declared
 * type and stores it in the activity's fields. The back icon also gets a click listener that calls
 * onViewClicked. The one-argument constructor uses the window's decor view as the source, so it
 * must run after setContentView. unbind() clears the target and every bound field, then detaches
 * the back listener.
 */
package com.cyleza.agent.getmoney;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyleza.agent.R;
import com.cyleza.agent.ui.ListViewForScrollView;

/**
 * Binds PerformanceActivity's deal fields, its income list and the back handler; unbind() may run
 * only once.
 */
public class PerformanceActivity_ViewBinding implements Unbinder {
  private PerformanceActivity target;

  /**
   * Kept only so unbind() can remove the click listener set on the back icon.
   */
  private View viewBack;

  @UiThread
  public PerformanceActivity_ViewBinding(PerformanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PerformanceActivity_ViewBinding(final PerformanceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, with this description in its message, when the id is absent from
    // the layout.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    // The debouncing listener ignores clicks that arrive before the main thread has handled the
    // previous one, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Each lookup below also checks the view's type and throws if the layout's view cannot be cast
    // to it.
    target.projectName = Utils.findRequiredViewAsType(source, R.id.projectName, "field 'projectName'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'totalPrice'", TextView.class);
    target.roomNumber = Utils.findRequiredViewAsType(source, R.id.room_number, "field 'roomNumber'", TextView.class);
    target.roomModel = Utils.findRequiredViewAsType(source, R.id.room_model, "field 'roomModel'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.payType = Utils.findRequiredViewAsType(source, R.id.pay_type, "field 'payType'", TextView.class);
    target.reportedTime = Utils.findRequiredViewAsType(source, R.id.reported_time, "field 'reportedTime'", TextView.class);
    target.signingTime = Utils.findRequiredViewAsType(source, R.id.signing_time, "field 'signingTime'", TextView.class);
    target.listNumber = Utils.findRequiredViewAsType(source, R.id.list_number, "field 'listNumber'", TextView.class);
    target.proportion = Utils.findRequiredViewAsType(source, R.id.proportion, "field 'proportion'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.totalRevenue = Utils.findRequiredViewAsType(source, R.id.total_revenue, "field 'totalRevenue'", TextView.class);
    // The layout's view under this id must be a ListViewForScrollView, or the cast fails and the
    // call throws.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListViewForScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PerformanceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before anything else is what makes a later call hit the check above.
    this.target = null;

    target.back = null;
    target.projectName = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvProjectName = null;
    target.totalPrice = null;
    target.roomNumber = null;
    target.roomModel = null;
    target.tvArea = null;
    target.payType = null;
    target.reportedTime = null;
    target.signingTime = null;
    target.listNumber = null;
    target.proportion = null;
    target.tvValue = null;
    target.totalRevenue = null;
    target.listview = null;

    // The listener captures target, so removing it stops the back view from keeping the activity
    // reachable.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
