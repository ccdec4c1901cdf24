/*
 * Binds FragmentMy's views to the fragment's fields and wires the clickable ones to its single
 * onViewClicked(View), which receives the clicked view and can branch on its id. The constructor
 * finds each view by id in the fragment's root view and casts it to the field's type. For each
 * clickable view it also keeps the view in a matching view* field. unbind uses those fields to
 * detach the listeners and nulls every field that the constructor set on the fragment. The target
 * field works as the bound flag: it is non-null from construction until the first unbind.
 */
package com.cyleza.agent.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyleza.agent.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds FragmentMy's views and click handlers from the fragment's root view; unbind() clears them
 * again and may run only once.
 */
public class FragmentMy_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind reads and clears it first, so a second call fails before it
   * touches any view.
   */
  private FragmentMy target;

  /**
   * Each view* field keeps a view that got a click listener here, so unbind can detach it; views
   * bound without a listener have no such field.
   */
  private View viewSigning;

  private View viewGetMoney;

  private View viewCanGet;

  private View viewSumGet;

  private View viewExpect;

  private View viewCalculate;

  private View viewMyShop;

  private View viewNewHand;

  private View viewAboutUs;

  private View viewSet;

  private View viewSignMainLayout;

  private View viewCallNumber;

  private View viewDialogNomoney;

  private View viewUpNo;

  private View viewOkay;

  /**
   * Must run on the main thread. A required view that is absent, or of another type than its
   * field, makes the lookup throw with a message built from the description string, so a layout
   * change shows up as soon as the fragment's view is bound.
   */
  @UiThread
  public FragmentMy_ViewBinding(final FragmentMy target, View source) {
    this.target = target;

    // Reused for every clickable view: it is looked up untyped, cast into the fragment field, and
    // kept in its view* field before the listener is set.
    View view;
    // Display-only views are looked up and cast in one call and get no listener.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.signing, "field 'signing' and method 'onViewClicked'");
    target.signing = Utils.castView(view, R.id.signing, "field 'signing'", RelativeLayout.class);
    viewSigning = view;
    // The debouncing listener drops a click that arrives before the main thread has run the
    // re-enable step posted by the previous click. That block is shared by every such listener, so
    // near-simultaneous taps on two of these views give a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every clickable view calls the same method with itself, so the fragment must tell them
        // apart by the view's id.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.getMoney, "field 'getMoney' and method 'onViewClicked'");
    target.getMoney = Utils.castView(view, R.id.getMoney, "field 'getMoney'", RelativeLayout.class);
    viewGetMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.canGet, "field 'canGet' and method 'onViewClicked'");
    target.canGet = Utils.castView(view, R.id.canGet, "field 'canGet'", TextView.class);
    viewCanGet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.sumGet, "field 'sumGet' and method 'onViewClicked'");
    target.sumGet = Utils.castView(view, R.id.sumGet, "field 'sumGet'", TextView.class);
    viewSumGet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.expect, "field 'expect' and method 'onViewClicked'");
    target.expect = Utils.castView(view, R.id.expect, "field 'expect'", TextView.class);
    viewExpect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.calculate, "field 'calculate' and method 'onViewClicked'");
    target.calculate = Utils.castView(view, R.id.calculate, "field 'calculate'", RelativeLayout.class);
    viewCalculate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.myShop, "field 'myShop' and method 'onViewClicked'");
    target.myShop = Utils.castView(view, R.id.myShop, "field 'myShop'", RelativeLayout.class);
    viewMyShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.newHand, "field 'newHand' and method 'onViewClicked'");
    target.newHand = Utils.castView(view, R.id.newHand, "field 'newHand'", RelativeLayout.class);
    viewNewHand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_us, "field 'aboutUs' and method 'onViewClicked'");
    target.aboutUs = Utils.castView(view, R.id.about_us, "field 'aboutUs'", RelativeLayout.class);
    viewAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.set, "field 'set' and method 'onViewClicked'");
    target.set = Utils.castView(view, R.id.set, "field 'set'", RelativeLayout.class);
    viewSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_main_layout, "field 'signMainLayout' and method 'onViewClicked'");
    target.signMainLayout = Utils.castView(view, R.id.sign_main_layout, "field 'signMainLayout'", RelativeLayout.class);
    viewSignMainLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.call_number, "field 'callNumber' and method 'onViewClicked'");
    target.callNumber = Utils.castView(view, R.id.call_number, "field 'callNumber'", TextView.class);
    viewCallNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_nomoney, "field 'dialogNomoney' and method 'onViewClicked'");
    target.dialogNomoney = Utils.castView(view, R.id.dialog_nomoney, "field 'dialogNomoney'", RelativeLayout.class);
    viewDialogNomoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Each lookup is independent, but if one throws, the fields after it in this sequence stay
    // unset.
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", LinearLayout.class);
    target.upTvContent = Utils.findRequiredViewAsType(source, R.id.up_tv_content, "field 'upTvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.up_no, "field 'upNo' and method 'onViewClicked'");
    target.upNo = Utils.castView(view, R.id.up_no, "field 'upNo'", TextView.class);
    viewUpNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.okay, "field 'okay' and method 'onViewClicked'");
    target.okay = Utils.castView(view, R.id.okay, "field 'okay'", TextView.class);
    viewOkay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.dianhua = Utils.findRequiredViewAsType(source, R.id.dianhua, "field 'dianhua'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    // The raw id 2131231054 in FragmentMy's @OnClick names no view of fragment_me_layout and no
    // case of onViewClicked, so nothing is looked up or wired for it.
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentMy target = this.target;
    // Checked before anything is cleared, so a repeated call throws and changes nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, display-only ones included, so the fragment holds no
    // views after its view is destroyed.
    target.image = null;
    target.name = null;
    target.phone = null;
    target.signing = null;
    target.getMoney = null;
    target.canGet = null;
    target.sumGet = null;
    target.expect = null;
    target.calculate = null;
    target.myShop = null;
    target.newHand = null;
    target.aboutUs = null;
    target.set = null;
    target.signMainLayout = null;
    target.callNumber = null;
    target.dialogNomoney = null;
    target.mainLayout = null;
    target.upTvContent = null;
    target.upNo = null;
    target.okay = null;
    target.dianhua = null;
    target.contentTv = null;

    // Removing each listener drops the view's reference to the fragment through that listener. The
    // view* fields are never null here, because the constructor either set all of them or threw.
    viewSigning.setOnClickListener(null);
    viewSigning = null;
    viewGetMoney.setOnClickListener(null);
    viewGetMoney = null;
    viewCanGet.setOnClickListener(null);
    viewCanGet = null;
    viewSumGet.setOnClickListener(null);
    viewSumGet = null;
    viewExpect.setOnClickListener(null);
    viewExpect = null;
    viewCalculate.setOnClickListener(null);
    viewCalculate = null;
    viewMyShop.setOnClickListener(null);
    viewMyShop = null;
    viewNewHand.setOnClickListener(null);
    viewNewHand = null;
    viewAboutUs.setOnClickListener(null);
    viewAboutUs = null;
    viewSet.setOnClickListener(null);
    viewSet = null;
    viewSignMainLayout.setOnClickListener(null);
    viewSignMainLayout = null;
    viewCallNumber.setOnClickListener(null);
    viewCallNumber = null;
    viewDialogNomoney.setOnClickListener(null);
    viewDialogNomoney = null;
    viewUpNo.setOnClickListener(null);
    viewUpNo = null;
    viewOkay.setOnClickListener(null);
    viewOkay = null;
  }
}
