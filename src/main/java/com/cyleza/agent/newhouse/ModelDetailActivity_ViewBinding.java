/*
 * Binds ModelDetailActivity's back button, four detail TextViews and photo ImageView from a root
 * view into the activity's fields. It throws if any id is missing or has the wrong type. Back
 * clicks go through a debounced listener to onViewClicked. unbind nulls the fields and detaches
 * that listener, and it can succeed only once.
 */
package com.cyleza.agent.newhouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyleza.agent.R;

public class ModelDetailActivity_ViewBinding implements Unbinder {
  private ModelDetailActivity target;

  private View view7f080045;

  @UiThread
  public ModelDetailActivity_ViewBinding(ModelDetailActivity target) {
    // The decor view is the root, so this works only after setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModelDetailActivity_ViewBinding(final ModelDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view7f080045 = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
    // dispatched, so a double tap on back calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Each lookup both finds and casts the view, failing with the quoted field name if the id is
    // absent or the type differs.
    target.houseTypeName = Utils.findRequiredViewAsType(source, R.id.houseTypeName, "field 'houseTypeName'", TextView.class);
    target.houseTypeFormatToDisplay = Utils.findRequiredViewAsType(source, R.id.houseTypeFormatToDisplay, "field 'houseTypeFormatToDisplay'", TextView.class);
    target.houseTypeArea = Utils.findRequiredViewAsType(source, R.id.houseTypeArea, "field 'houseTypeArea'", TextView.class);
    target.houseTypeAveragePrice = Utils.findRequiredViewAsType(source, R.id.houseTypeAveragePrice, "field 'houseTypeAveragePrice'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModelDetailActivity target = this.target;
    // target is nulled just below, so any later call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.houseTypeName = null;
    target.houseTypeFormatToDisplay = null;
    target.houseTypeArea = null;
    target.houseTypeAveragePrice = null;
    target.image = null;

    // Removes the listener so the retained back view no longer refers to the activity through the
    // anonymous class.
    view7f080045.setOnClickListener(null);
    view7f080045 = null;
  }
}
