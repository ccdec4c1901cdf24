/*
 * Looks up the back ImageView and the model-list RecyclerView of a HouseModelListActivity under a
 * root view and stores them in its fields. Clicks on back are sent through a debounced listener to
 * the activity's onViewClicked. The back view is kept so that unbind can detach that listener
 * after clearing the activity's fields.
 */
package com.cyleza.agent.newhouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyleza.agent.R;

public class HouseModelListActivity_ViewBinding implements Unbinder {
  private HouseModelListActivity target;

  private View view7f080045;

  @UiThread
  public HouseModelListActivity_ViewBinding(HouseModelListActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HouseModelListActivity_ViewBinding(final HouseModelListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the back id is missing from the layout, and the message names
    // both the field and the click method that depend on it.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view7f080045 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.recycleviewModelList = Utils.findRequiredViewAsType(source, R.id.recycleview_model_list, "field 'recycleviewModelList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseModelListActivity target = this.target;
    // A second unbind is rejected here, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.recycleviewModelList = null;

    view7f080045.setOnClickListener(null);
    view7f080045 = null;
  }
}
