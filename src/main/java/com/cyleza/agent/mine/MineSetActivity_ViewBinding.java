/*
 * Wires MineSetActivity's views into its fields and sends clicks on the back button and eight row
 * layouts to the activity's onViewClicked(View). The constructor looks up each view by id under a
 * root view and casts it into the matching activity field. For each clickable view it keeps a
 * private reference and attaches a debouncing listener. unbind() later clears both the activity's
 * fields and those listeners, so it must run once, after construction.
 */
package com.cyleza.agent.mine;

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

/**
 * Holds the activity only between construction and unbind(); a null target marks the bindings as
 * already cleared.
 */
public class MineSetActivity_ViewBinding implements Unbinder {
  private MineSetActivity target;

  /**
   * These references to the clickable views exist only so unbind() can detach their listeners;
   * display-only views such as image and phone are not kept here.
   */
  private View backView;
  private View photoLayoutView;
  private View phoneLayoutView;
  private View nameLayoutView;
  private View genderLayoutView;
  private View certificationLayoutView;
  private View checkOutLayoutView;
  private View clearGlideLayoutView;
  private View changeInterfaceView;

  @UiThread
  public MineSetActivity_ViewBinding(MineSetActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineSetActivity_ViewBinding(final MineSetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source, and the quoted description names
    // the field and handler in that error.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    // castView fails with the field description if the found view is not an ImageView, so the
    // layout type and the field type must agree.
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // Every row shares one onViewClicked(View) handler, which must branch on the clicked view's
    // id; the debouncing wrapper drops further clicks until the re-enable it posts to the main
    // looper has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Display-only views are found and cast in one step and get no listener.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.photo_layout, "field 'photoLayout' and method 'onViewClicked'");
    target.photoLayout = Utils.castView(view, R.id.photo_layout, "field 'photoLayout'", RelativeLayout.class);
    photoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.phone_layout, "field 'phoneLayout' and method 'onViewClicked'");
    target.phoneLayout = Utils.castView(view, R.id.phone_layout, "field 'phoneLayout'", RelativeLayout.class);
    phoneLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.name_layout, "field 'nameLayout' and method 'onViewClicked'");
    target.nameLayout = Utils.castView(view, R.id.name_layout, "field 'nameLayout'", RelativeLayout.class);
    nameLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.gender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'gender'", TextView.class);
    view = Utils.findRequiredView(source, R.id.gender_layout, "field 'genderLayout' and method 'onViewClicked'");
    target.genderLayout = Utils.castView(view, R.id.gender_layout, "field 'genderLayout'", RelativeLayout.class);
    genderLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.certification = Utils.findRequiredViewAsType(source, R.id.certification, "field 'certification'", TextView.class);
    view = Utils.findRequiredView(source, R.id.certification_layout, "field 'certificationLayout' and method 'onViewClicked'");
    target.certificationLayout = Utils.castView(view, R.id.certification_layout, "field 'certificationLayout'", RelativeLayout.class);
    certificationLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // check_out_layout and clear_glide_layout bind only the clickable row, with no paired text
    // field.
    view = Utils.findRequiredView(source, R.id.check_out_layout, "field 'checkOutLayout' and method 'onViewClicked'");
    target.checkOutLayout = Utils.castView(view, R.id.check_out_layout, "field 'checkOutLayout'", RelativeLayout.class);
    checkOutLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_glide_layout, "field 'clearGlideLayout' and method 'onViewClicked'");
    target.clearGlideLayout = Utils.castView(view, R.id.clear_glide_layout, "field 'clearGlideLayout'", RelativeLayout.class);
    clearGlideLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // change_interface is bound to two handlers, so its single listener below calls both.
    view = Utils.findRequiredView(source, R.id.change_interface, "field 'changeInterface', method 'onViewClicked', and method 'onViewClicked'");
    target.changeInterface = Utils.castView(view, R.id.change_interface, "field 'changeInterface'", RelativeLayout.class);
    changeInterfaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // On the same click, onViewClicked(View) runs first and then the no-argument overload
        // runs.
        target.onViewClicked(clicked);
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineSetActivity target = this.target;
    // A second unbind() finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated or later unbind() fail fast instead of touching
    // half-cleared state.
    this.target = null;

    // After this point the activity's view fields are null, so any activity code that reads them
    // after unbind must check for null.
    target.back = null;
    target.image = null;
    target.photoLayout = null;
    target.phone = null;
    target.phoneLayout = null;
    target.name = null;
    target.nameLayout = null;
    target.gender = null;
    target.genderLayout = null;
    target.certification = null;
    target.certificationLayout = null;
    target.checkOutLayout = null;
    target.clearGlideLayout = null;
    target.changeInterface = null;

    // Each listener is detached before its reference is dropped, because the anonymous listeners
    // hold the activity and would otherwise keep it reachable through the views.
    backView.setOnClickListener(null);
    backView = null;
    photoLayoutView.setOnClickListener(null);
    photoLayoutView = null;
    phoneLayoutView.setOnClickListener(null);
    phoneLayoutView = null;
    nameLayoutView.setOnClickListener(null);
    nameLayoutView = null;
    genderLayoutView.setOnClickListener(null);
    genderLayoutView = null;
    certificationLayoutView.setOnClickListener(null);
    certificationLayoutView = null;
    checkOutLayoutView.setOnClickListener(null);
    checkOutLayoutView = null;
    clearGlideLayoutView.setOnClickListener(null);
    clearGlideLayoutView = null;
    changeInterfaceView.setOnClickListener(null);
    changeInterfaceView = null;
  }
}
