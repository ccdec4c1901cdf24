/*
 * Binds FragmentCustomeSign's recycleview field to the XRecyclerView found under the given view,
 * and throws if that view is missing or has another type; unbind sets the field back to null.
 * unbind may run only once: it nulls target first, so a second call throws IllegalStateException.
 */
package com.cyleza.agent.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyleza.agent.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class FragmentCustomeSign_ViewBinding implements Unbinder {
  private FragmentCustomeSign target;

  @UiThread
  public FragmentCustomeSign_ViewBinding(FragmentCustomeSign target, View source) {
    this.target = target;

    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentCustomeSign target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleview = null;
  }
}
