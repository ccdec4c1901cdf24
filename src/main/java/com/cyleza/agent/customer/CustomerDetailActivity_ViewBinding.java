/*
 * Connects CustomerDetailActivity's annotated fields to views in its layout and routes clicks on
 * back, followTv and pay to onViewClicked. The constructor looks up each id under a root view and
 * throws if a view is missing or has the wrong type. It keeps the three clickable views so that
 * unbind can detach their listeners. unbind nulls every bound field on the activity and may run
 * only once; a second call throws.
 */
package com.cyleza.agent.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyleza.agent.R;

public class CustomerDetailActivity_ViewBinding implements Unbinder {
  private CustomerDetailActivity target;

  private View backView;

  private View followTvView;

  private View payView;

  /**
   * Uses the activity's decor view as the root, so every id is searched across the whole window.
   */
  @UiThread
  public CustomerDetailActivity_ViewBinding(CustomerDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerDetailActivity_ViewBinding(final CustomerDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method and appears in the exception if the id is
    // not found.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that take no clicks are only looked up and cast to their declared types.
    target.namePhone = Utils.findRequiredViewAsType(source, R.id.name_phone, "field 'namePhone'", TextView.class);
    target.project = Utils.findRequiredViewAsType(source, R.id.project, "field 'project'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.remind = Utils.findRequiredViewAsType(source, R.id.remind, "field 'remind'", TextView.class);
    target.tv03 = Utils.findRequiredViewAsType(source, R.id.tv03, "field 'tv03'", TextView.class);
    target.imageReport = Utils.findRequiredViewAsType(source, R.id.imageReport, "field 'imageReport'", ImageView.class);
    target.xuxian01 = Utils.findRequiredViewAsType(source, R.id.xuxian01, "field 'xuxian01'", ImageView.class);
    target.imageCome = Utils.findRequiredViewAsType(source, R.id.imageCome, "field 'imageCome'", ImageView.class);
    target.xuxian02 = Utils.findRequiredViewAsType(source, R.id.xuxian02, "field 'xuxian02'", ImageView.class);
    target.imageSuccessful = Utils.findRequiredViewAsType(source, R.id.imageSuccessful, "field 'imageSuccessful'", ImageView.class);
    target.xuxian03 = Utils.findRequiredViewAsType(source, R.id.xuxian03, "field 'xuxian03'", ImageView.class);
    target.imagePay = Utils.findRequiredViewAsType(source, R.id.imagePay, "field 'imagePay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.followTv, "field 'followTv' and method 'onViewClicked'");
    target.followTv = Utils.castView(view, R.id.followTv, "field 'followTv'", TextView.class);
    followTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View, since the activity only changes its visibility.
    target.changeFangkuai01 = Utils.findRequiredView(source, R.id.change_fangkuai01, "field 'changeFangkuai01'");
    view = Utils.findRequiredView(source, R.id.pay, "field 'pay' and method 'onViewClicked'");
    target.pay = Utils.castView(view, R.id.pay, "field 'pay'", TextView.class);
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.changeFangkuai02 = Utils.findRequiredView(source, R.id.change_fangkuai02, "field 'changeFangkuai02'");
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerDetailActivity target = this.target;
    // Because target is cleared on the first call, a second unbind fails here instead of writing
    // to an activity that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.namePhone = null;
    target.project = null;
    target.date = null;
    target.remind = null;
    target.tv03 = null;
    target.imageReport = null;
    target.xuxian01 = null;
    target.imageCome = null;
    target.xuxian02 = null;
    target.imageSuccessful = null;
    target.xuxian03 = null;
    target.imagePay = null;
    target.followTv = null;
    target.changeFangkuai01 = null;
    target.pay = null;
    target.changeFangkuai02 = null;
    target.recycleview = null;

    // Removing the listeners matters because each anonymous listener holds the activity through
    // the captured target.
    backView.setOnClickListener(null);
    backView = null;
    followTvView.setOnClickListener(null);
    followTvView = null;
    payView.setOnClickListener(null);
    payView = null;
  }
}
