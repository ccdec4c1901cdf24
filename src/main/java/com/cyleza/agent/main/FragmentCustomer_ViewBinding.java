/*
 * Connects a FragmentCustomer's view fields to the views in its inflated layout, and releases them
 * again. The constructor looks up each required view by id and casts it to the field's type. It
 * also puts a debounced click listener on the image that calls onViewClicked, and keeps that view
 * in view7f0800e6 so unbind can remove the listener. unbind works only once, because it nulls
 * target first.
 */
package com.cyleza.agent.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyleza.agent.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class FragmentCustomer_ViewBinding implements Unbinder {
  private FragmentCustomer target;

  private View view7f0800e6;

  @UiThread
  public FragmentCustomer_ViewBinding(final FragmentCustomer target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    // The image view is fetched untyped first because it serves both as a field and as the click
    // source; castView then checks its type for the field.
    view = Utils.findRequiredView(source, R.id.image, "field 'image' and method 'onViewClicked'");
    target.image = Utils.castView(view, R.id.image, "field 'image'", ImageView.class);
    view7f0800e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.titleTab = Utils.findRequiredViewAsType(source, R.id.title_tab, "field 'titleTab'", TabLayout.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", XRecyclerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentCustomer target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.image = null;
    target.titleTab = null;
    target.recycleview = null;
    target.viewPager = null;

    view7f0800e6.setOnClickListener(null);
    view7f0800e6 = null;
  }
}
