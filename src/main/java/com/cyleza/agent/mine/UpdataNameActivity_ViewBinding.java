/*
 * Binds UpdataNameActivity's back button, nameEdit field and updata button, and sends clicks on
 * back and updata to onViewClicked(View). The edit field is only assigned and gets no listener.
 * The two clickable views are kept so that unbind() can detach their debouncing listeners after
 * clearing the activity's fields.
 */
package com.cyleza.agent.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyleza.agent.R;

public class UpdataNameActivity_ViewBinding implements Unbinder {
  private UpdataNameActivity target;

  private View backView;
  private View updataView;

  @UiThread
  public UpdataNameActivity_ViewBinding(UpdataNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdataNameActivity_ViewBinding(final UpdataNameActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // nameEdit is found and cast in one step, and a missing or non-EditText view throws here
    // during binding.
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.name_edit, "field 'nameEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.updata, "field 'updata' and method 'onViewClicked'");
    target.updata = Utils.castView(view, R.id.updata, "field 'updata'", TextView.class);
    updataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdataNameActivity target = this.target;
    // unbind() may run only once; a second call sees a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.nameEdit = null;
    target.updata = null;

    // Detaching the listeners first drops the views' hold on the activity before the references
    // are cleared.
    backView.setOnClickListener(null);
    backView = null;
    updataView.setOnClickListener(null);
    updataView = null;
  }
}
