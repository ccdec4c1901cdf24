/*
 * Assigns FragmentCustomerComeHere's recycleview from the view with id recycleview when binding,
 * and sets it to null on unbind.
 */
package com.cyleza.agent.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyleza.agent.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class FragmentCustomerComeHere_ViewBinding implements Unbinder {
  private FragmentCustomerComeHere target;

  @UiThread
  public FragmentCustomerComeHere_ViewBinding(FragmentCustomerComeHere target, View source) {
    this.target = target;

    // Throws at bind time when the layout lacks that view or holds a view of another type there.
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentCustomerComeHere target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleview = null;
  }
}
