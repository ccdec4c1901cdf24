/*
 * Connects NewHouseActivity's fields to views in its layout and routes taps on eight of them to
 * the activity's single onViewClicked(View). The constructor looks up each id in the source view,
 * casts it to the declared type and stores it on the activity. Clickable views are also kept in
 * private fields, so unbind can detach their listeners after the activity's fields have been
 * cleared. The binding must be created after the layout is set, and unbind may run only once.
 */
package com.cyleza.agent.newhouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyleza.agent.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * Binds the project list screen: the search image, the five filter headers, the filter panel
 * and its two lists, the project list and the no-data text; the eight click views go to
 * onViewClicked.
 */
public class NewHouseActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the binding as already released.
   */
  private NewHouseActivity target;

  /**
   * These eight fields keep the clickable views apart from the activity's fields, because unbind
   * nulls the activity's fields first and still needs the views to remove their listeners.
   */
  private View viewImage;

  private View viewRegion;

  private View viewUnitprice;

  private View viewType;

  private View viewDoormodel;

  private View viewArea;

  private View viewChangeLayout;

  private View viewBack;

  @UiThread
  public NewHouseActivity_ViewBinding(NewHouseActivity target) {
    // Uses the window's decor view as the search root, so the activity must already have called
    // setContentView or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewHouseActivity_ViewBinding(final NewHouseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description string only feeds that error
    // message.
    view = Utils.findRequiredView(source, R.id.image, "field 'image' and method 'onViewClicked'");
    target.image = Utils.castView(view, R.id.image, "field 'image'", ImageView.class);
    viewImage = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // debounced, so a quick double tap reaches onViewClicked once; p0 is the clicked view, which
    // lets the activity switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.region, "field 'region' and method 'onViewClicked'");
    target.region = Utils.castView(view, R.id.region, "field 'region'", TextView.class);
    viewRegion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.unitprice, "field 'unitprice' and method 'onViewClicked'");
    target.unitprice = Utils.castView(view, R.id.unitprice, "field 'unitprice'", TextView.class);
    viewUnitprice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.type, "field 'type' and method 'onViewClicked'");
    target.type = Utils.castView(view, R.id.type, "field 'type'", TextView.class);
    viewType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.doormodel, "field 'doormodel' and method 'onViewClicked'");
    target.doormodel = Utils.castView(view, R.id.doormodel, "field 'doormodel'", TextView.class);
    viewDoormodel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.area, "field 'area' and method 'onViewClicked'");
    target.area = Utils.castView(view, R.id.area, "field 'area'", TextView.class);
    viewArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are fetched and cast in one step and get no listener.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", XRecyclerView.class);
    target.changeRecycleview = Utils.findRequiredViewAsType(source, R.id.change_recycleview, "field 'changeRecycleview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.change_layout, "field 'changeLayout' and method 'onViewClicked'");
    target.changeLayout = Utils.castView(view, R.id.change_layout, "field 'changeLayout'", RelativeLayout.class);
    viewChangeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // changelayout and changeLayout are two different views: a LinearLayout, and the clickable
    // RelativeLayout bound above.
    target.changelayout = Utils.findRequiredViewAsType(source, R.id.changelayout, "field 'changelayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", RelativeLayout.class);
    target.nodetail = Utils.findRequiredViewAsType(source, R.id.nodetail, "field 'nodetail'", TextView.class);
    target.fromCityRecycleview = Utils.findRequiredViewAsType(source, R.id.from_city_recycleview, "field 'fromCityRecycleview'", RecyclerView.class);
    // lineView keeps the plain View type, so no cast is needed.
    target.lineView = Utils.findRequiredView(source, R.id.line_view, "field 'lineView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NewHouseActivity target = this.target;
    // A second unbind throws instead of passing silently, because the first call set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are nulled so that it no longer holds the view hierarchy after
    // unbinding.
    target.image = null;
    target.region = null;
    target.unitprice = null;
    target.type = null;
    target.doormodel = null;
    target.area = null;
    target.titleTv = null;
    target.recycleview = null;
    target.changeRecycleview = null;
    target.changeLayout = null;
    target.changelayout = null;
    target.back = null;
    target.titlebar = null;
    target.nodetail = null;
    target.fromCityRecycleview = null;
    target.lineView = null;

    // Listeners are removed through the saved views, which breaks the link from each view back to
    // the activity.
    viewImage.setOnClickListener(null);
    viewImage = null;
    viewRegion.setOnClickListener(null);
    viewRegion = null;
    viewUnitprice.setOnClickListener(null);
    viewUnitprice = null;
    viewType.setOnClickListener(null);
    viewType = null;
    viewDoormodel.setOnClickListener(null);
    viewDoormodel = null;
    viewArea.setOnClickListener(null);
    viewArea = null;
    viewChangeLayout.setOnClickListener(null);
    viewChangeLayout = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
