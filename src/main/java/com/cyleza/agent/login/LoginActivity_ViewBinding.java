/*
 * Connects LoginActivity's fields to views found by id under a source view and routes clicks on
 * four of them to onViewClicked, and unbind undoes all of it. Each lookup is required, so
 * construction must come after the layout is set. unbind may run only once, since it clears the
 * target and throws on a second call.
 */
package com.cyleza.agent.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyleza.agent.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * These four clickable views are kept so unbind can detach their listeners after the target's
   * fields are cleared.
   */
  private View customerNameView;
  private View sendcodeView;
  private View recommendRightNowView;
  private View changeInterfaceView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The window's decor view is used as the root, so any view in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    target.tv03 = Utils.findRequiredViewAsType(source, R.id.tv03, "field 'tv03'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.customer_name, "field 'customerName' and method 'onViewClicked'");
    target.customerName = Utils.castView(view, R.id.customer_name, "field 'customerName'", RelativeLayout.class);
    customerNameView = view;
    // The debouncing listener filters rapid repeat clicks before forwarding to onViewClicked; the
    // other three clickable views follow the same pattern.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'phoneEdit'", EditText.class);
    target.codeEdit = Utils.findRequiredViewAsType(source, R.id.code_edit, "field 'codeEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sendcode, "field 'sendcode' and method 'onViewClicked'");
    target.sendcode = Utils.castView(view, R.id.sendcode, "field 'sendcode'", TextView.class);
    sendcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recommendRightNow, "field 'recommendRightNow' and method 'onViewClicked'");
    target.recommendRightNow = Utils.castView(view, R.id.recommendRightNow, "field 'recommendRightNow'", TextView.class);
    recommendRightNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv04 = Utils.findRequiredViewAsType(source, R.id.tv04, "field 'tv04'", TextView.class);
    view = Utils.findRequiredView(source, R.id.change_interface, "field 'changeInterface' and method 'onViewClicked'");
    target.changeInterface = Utils.castView(view, R.id.change_interface, "field 'changeInterface'", TextView.class);
    changeInterfaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A null target means unbind already ran; a second call fails here instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv03 = null;
    target.customerName = null;
    target.phoneEdit = null;
    target.codeEdit = null;
    target.sendcode = null;
    target.recommendRightNow = null;
    target.tv04 = null;
    target.changeInterface = null;

    // Removing the listeners stops the views holding the activity through the anonymous click
    // handlers.
    customerNameView.setOnClickListener(null);
    customerNameView = null;
    sendcodeView.setOnClickListener(null);
    sendcodeView = null;
    recommendRightNowView.setOnClickListener(null);
    recommendRightNowView = null;
    changeInterfaceView.setOnClickListener(null);
    changeInterfaceView = null;
  }
}
