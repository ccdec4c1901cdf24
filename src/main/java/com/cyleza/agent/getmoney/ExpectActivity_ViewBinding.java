/*
 * Wires ExpectActivity's annotated fields to its layout views and routes back-button clicks to
 * onViewClicked; unbind undoes this and may run only once.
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
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class ExpectActivity_ViewBinding implements Unbinder {
  private ExpectActivity target;

  private View backView;

  @UiThread
  public ExpectActivity_ViewBinding(ExpectActivity target) {
    // Searches from the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpectActivity_ViewBinding(final ExpectActivity target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view fails here with an exception naming the field, instead of
    // leaving a null.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The annotated method has no parameters, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    target.moneySum = Utils.findRequiredViewAsType(source, R.id.moneySum, "field 'moneySum'", TextView.class);
    target.toast_tv = Utils.findRequiredViewAsType(source, R.id.toast_tv, "field 'toast_tv'", TextView.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpectActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.moneySum = null;
    target.toast_tv = null;
    target.recycleview = null;

    // Detaching the listener releases its captured reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
