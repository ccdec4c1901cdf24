/*
 * Wires GetMoneyRecordActivity's back button and list for ButterKnife.bind. The constructor finds,
 * casts and stores each required view and gives back a debounced listener that calls
 * onViewClicked. unbind clears them once.
 */
package com.cyleza.agent.getmoney;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyleza.agent.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class GetMoneyRecordActivity_ViewBinding implements Unbinder {
  private GetMoneyRecordActivity target;

  /**
   * Held so unbind can detach the click listener.
   */
  private View view2131230789;

  @UiThread
  public GetMoneyRecordActivity_ViewBinding(GetMoneyRecordActivity target) {
    // Defaults the search root to the decor view, which needs setContentView done first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetMoneyRecordActivity_ViewBinding(final GetMoneyRecordActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if R.id.back is not in the layout.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131230789 = view;
    // The debounced listener drops a second click that arrives before the main thread re-enables
    // it, so a double tap finishes the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetMoneyRecordActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.recycleview = null;

    // Removing the listener keeps later clicks away from the unbound activity.
    view2131230789.setOnClickListener(null);
    view2131230789 = null;
  }
}
