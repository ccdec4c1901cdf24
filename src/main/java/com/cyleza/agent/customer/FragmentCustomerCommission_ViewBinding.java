/*
 * Binds FragmentCustomerCommission's recycleview to the XRecyclerView with id recycleview in the
 * given view, and clears the field on unbind.
 */
package com.cyleza.agent.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyleza.agent.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class FragmentCustomerCommission_ViewBinding implements Unbinder {
  private FragmentCustomerCommission target;

  @UiThread
  public FragmentCustomerCommission_ViewBinding(FragmentCustomerCommission target,
      View source) {
    this.target = target;

    // A missing view, or one that is not an XRecyclerView, makes this throw while binding.
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentCustomerCommission target = this.target;
    // target is cleared by the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleview = null;
  }
}
