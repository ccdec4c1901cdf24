/*
 * Connects FragmentCustomerAll's recycleview field to the view with id recycleview in the inflated
 * layout, and clears that field again on unbind.
 */
package com.cyleza.agent.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyleza.agent.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class FragmentCustomerAll_ViewBinding implements Unbinder {
  private FragmentCustomerAll target;

  @UiThread
  public FragmentCustomerAll_ViewBinding(FragmentCustomerAll target, View source) {
    this.target = target;

    // Fails at bind time if the layout has no view with that id or the view there is not an
    // XRecyclerView.
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentCustomerAll target = this.target;
    // A second unbind throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleview = null;
  }
}
