/*
 * Binds UpdataGenderActivity's back, man and women views to its fields and sends all three clicks
 * to its onViewClicked(View), which tells them apart by id. The constructor finds each required
 * view under a root view, casts it, keeps it for unbind(), and adds a debouncing listener.
 * unbind() clears the activity's fields, detaches the listeners, and throws if it is run twice.
 */
package com.cyleza.agent.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyleza.agent.R;

public class UpdataGenderActivity_ViewBinding implements Unbinder {
  private UpdataGenderActivity target;

  private View backView;
  private View manView;
  private View womenView;

  @UiThread
  public UpdataGenderActivity_ViewBinding(UpdataGenderActivity target) {
    // The decor view is used as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdataGenderActivity_ViewBinding(final UpdataGenderActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing, findRequiredView throws and its error message includes the quoted
    // description.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.man, "field 'man' and method 'onViewClicked'");
    target.man = Utils.castView(view, R.id.man, "field 'man'", TextView.class);
    manView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.women, "field 'women' and method 'onViewClicked'");
    target.women = Utils.castView(view, R.id.women, "field 'women'", TextView.class);
    womenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdataGenderActivity target = this.target;
    // A repeated unbind() sees the null target and throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.man = null;
    target.women = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // activity through them.
    backView.setOnClickListener(null);
    backView = null;
    manView.setOnClickListener(null);
    manView = null;
    womenView.setOnClickListener(null);
    womenView = null;
  }
}
