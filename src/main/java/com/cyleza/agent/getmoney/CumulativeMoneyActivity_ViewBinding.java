/*
 * Connects CumulativeMoneyActivity's annotated fields and click handler to views in its layout.
 * The constructor looks up each required view, casts it to the field's type and attaches debounced
 * click listeners that forward to onViewClicked; unbind reverses all of this exactly once.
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

public class CumulativeMoneyActivity_ViewBinding implements Unbinder {
  private CumulativeMoneyActivity target;

  private View backView;
  private View getMoneyRecordView;

  @UiThread
  public CumulativeMoneyActivity_ViewBinding(CumulativeMoneyActivity target) {
    // Uses the activity's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CumulativeMoneyActivity_ViewBinding(final CumulativeMoneyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception quoting this description when the id is absent from
    // the layout, so a missing view surfaces at bind time instead of as a null field later.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener swallows rapid repeat clicks, so a quick double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.getMoneyRecord, "field 'getMoneyRecord' and method 'onViewClicked'");
    target.getMoneyRecord = Utils.castView(view, R.id.getMoneyRecord, "field 'getMoneyRecord'", TextView.class);
    getMoneyRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.moneySum = Utils.findRequiredViewAsType(source, R.id.moneySum, "field 'moneySum'", TextView.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CumulativeMoneyActivity target = this.target;
    // A second unbind throws, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.getMoneyRecord = null;
    target.moneySum = null;
    target.recycleview = null;

    // Removing the listeners drops the inner classes' references to target, so the views no longer
    // keep the activity reachable.
    backView.setOnClickListener(null);
    backView = null;
    getMoneyRecordView.setOnClickListener(null);
    getMoneyRecordView = null;
  }
}
