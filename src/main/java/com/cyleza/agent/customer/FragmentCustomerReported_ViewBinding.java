/*
 * ButterKnife.bind creates this binding for FragmentCustomerReported. Its constructor finds the
 * view with id recycleview in the inflated layout and stores it in the fragment's field; unbind
 * sets that field back to null.
 */
package com.cyleza.agent.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyleza.agent.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class FragmentCustomerReported_ViewBinding implements Unbinder {
  private FragmentCustomerReported target;

  @UiThread
  public FragmentCustomerReported_ViewBinding(FragmentCustomerReported target, View source) {
    this.target = target;

    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentCustomerReported target = this.target;
    // Calling unbind twice finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleview = null;
  }
}
