/*
 * Binds MainActivity's annotated fields to views found by id under a root view and wires the three
 * tab layouts to onViewClicked, then undoes all of it in unbind. Each required lookup throws an
 * exception naming the field when the id is missing or the view has the wrong type. The three tab
 * views are kept in their own fields only so unbind can remove their click listeners after the
 * target's fields are cleared.
 */
package com.cyleza.agent.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyleza.agent.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind uses null here to detect a second call.
   */
  private MainActivity target;

  private View tabHomepageView;
  private View tabCustomerView;
  private View tabMeView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so ids are searched in the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.fragmentInsideLayout = Utils.findRequiredViewAsType(source, R.id.fragment_Inside_Layout, "field 'fragmentInsideLayout'", FrameLayout.class);
    target.tv01 = Utils.findRequiredViewAsType(source, R.id.tv01, "field 'tv01'", TextView.class);
    target.tv02 = Utils.findRequiredViewAsType(source, R.id.tv02, "field 'tv02'", TextView.class);
    target.tv03 = Utils.findRequiredViewAsType(source, R.id.tv03, "field 'tv03'", TextView.class);
    target.image01 = Utils.findRequiredViewAsType(source, R.id.image01, "field 'image01'", ImageView.class);
    // Tab views are looked up as plain View first, since the same view is both cast into the field
    // and given the click listener; the description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tab_homepage, "field 'tabHomepage' and method 'onViewClicked'");
    target.tabHomepage = Utils.castView(view, R.id.tab_homepage, "field 'tabHomepage'", LinearLayout.class);
    tabHomepageView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so rapid taps do not switch tabs twice; it forwards the clicked view, whose id
    // onViewClicked switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.image02 = Utils.findRequiredViewAsType(source, R.id.image02, "field 'image02'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tab_customer, "field 'tabCustomer' and method 'onViewClicked'");
    target.tabCustomer = Utils.castView(view, R.id.tab_customer, "field 'tabCustomer'", LinearLayout.class);
    tabCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.image03 = Utils.findRequiredViewAsType(source, R.id.image03, "field 'image03'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tab_me, "field 'tabMe' and method 'onViewClicked'");
    target.tabMe = Utils.castView(view, R.id.tab_me, "field 'tabMe'", LinearLayout.class);
    tabMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentInsideLayout = null;
    target.tv01 = null;
    target.tv02 = null;
    target.tv03 = null;
    target.image01 = null;
    target.tabHomepage = null;
    target.image02 = null;
    target.tabCustomer = null;
    target.image03 = null;
    target.tabMe = null;
    target.mainLayout = null;

    // Clearing the listeners releases the anonymous classes that capture target, so these views no
    // longer hold a reference to the activity.
    tabHomepageView.setOnClickListener(null);
    tabHomepageView = null;
    tabCustomerView.setOnClickListener(null);
    tabCustomerView = null;
    tabMeView.setOnClickListener(null);
    tabMeView = null;
  }
}
