/*
 * Binds GetMoneyActivity's views and click handlers in the way ButterKnife.bind expects. The
 * constructor finds each required view in the given root, casts it and stores it in the activity's
 * fields. It also attaches debounced click listeners to back and get_money_text that call
 * onViewClicked. unbind reverses this once, clearing the fields and both listeners.
 */
package com.cyleza.agent.getmoney;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyleza.agent.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class GetMoneyActivity_ViewBinding implements Unbinder {
  private GetMoneyActivity target;

  /**
   * Kept so unbind can remove the click listener from this view.
   */
  private View view2131230789;

  private View view2131230917;

  @UiThread
  public GetMoneyActivity_ViewBinding(GetMoneyActivity target) {
    // Without an explicit root, views are searched in the activity's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetMoneyActivity_ViewBinding(final GetMoneyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is absent from the layout, and the
    // error names the field and method given in this description.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131230789 = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the next
    // main-thread pass, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Finds the view and checks its type in one step, failing if it is missing or of another
    // class.
    target.moneySum = Utils.findRequiredViewAsType(source, R.id.moneySum, "field 'moneySum'", TextView.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", XRecyclerView.class);
    target.wantGet = Utils.findRequiredViewAsType(source, R.id.want_get, "field 'wantGet'", TextView.class);
    view = Utils.findRequiredView(source, R.id.get_money_text, "field 'getMoneyText' and method 'onViewClicked'");
    target.getMoneyText = Utils.castView(view, R.id.get_money_text, "field 'getMoneyText'", TextView.class);
    view2131230917 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.main_layout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'main_layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetMoneyActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.moneySum = null;
    target.recycleview = null;
    target.wantGet = null;
    target.getMoneyText = null;
    target.main_layout = null;

    // Detaching the listeners stops clicks from reaching an activity whose fields are now null.
    view2131230789.setOnClickListener(null);
    view2131230789 = null;
    view2131230917.setOnClickListener(null);
    view2131230917 = null;
  }
}
