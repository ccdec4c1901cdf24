/*
 * Looks up every view RecommendCustomerActivity declares, from the back button and the name, phone
 * and requirements inputs through to the post-result panel, and writes each into the activity's
 * fields. Twelve of them also get a debounced click listener that calls the activity's one
 * onViewClicked(View), which tells them apart by id. The clickable views are remembered here, so
 * unbind can first null the activity's twenty-four fields and then still detach each listener. The
 * binding must be created after the layout is set and released at most once.
 */
package com.cyleza.agent.newhouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyleza.agent.R;

/**
 * Binds RecommendCustomerActivity's form and result panel and routes its twelve clicks to
 * onViewClicked(View); unbind releases them.
 */
public class RecommendCustomerActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind uses null to detect a repeated call.
   */
  private RecommendCustomerActivity target;

  /**
   * Kept apart from the activity's own fields because unbind clears those first and still needs
   * these views to remove the listeners.
   */
  private View backView;
  private View commisionPlanView;
  private View phoneBookView;
  private View changePhoneView;
  private View manView;
  private View womenView;
  private View changeTimaTvView;
  private View recommendRightNowView;
  private View changePhoneImageView;
  private View changeTimeImageView;
  private View remindTvView;
  private View postEnterView;

  @UiThread
  public RecommendCustomerActivity_ViewBinding(RecommendCustomerActivity target) {
    // Searches the window's decor view, so setContentView must already have run, or the first
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners can call it; each one keeps a reference to the
   * activity until unbind removes it.
   */
  @UiThread
  public RecommendCustomerActivity_ViewBinding(final RecommendCustomerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing; the quoted text names the field and method
    // only for that error message.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // The debounced listener lets a fast double tap through only once and hands the clicked view
    // to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Three display-only text views, projectName, date and plan, are fetched and cast with no
    // listener.
    target.projectName = Utils.findRequiredViewAsType(source, R.id.project_name, "field 'projectName'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.plan = Utils.findRequiredViewAsType(source, R.id.plan, "field 'plan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commision_plan, "field 'commisionPlan' and method 'onViewClicked'");
    target.commisionPlan = Utils.castView(view, R.id.commision_plan, "field 'commisionPlan'", TextView.class);
    commisionPlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // EditTexts are bound without listeners, so typing is never routed through onViewClicked.
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.name_edit, "field 'nameEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.phone_book, "field 'phoneBook' and method 'onViewClicked'");
    target.phoneBook = Utils.castView(view, R.id.phone_book, "field 'phoneBook'", ImageView.class);
    phoneBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // changePhone and changePhoneImage, like changeTimaTv and changeTimeImage, are separate views
    // with separate listeners, so each id arrives in onViewClicked on its own.
    view = Utils.findRequiredView(source, R.id.change_phone, "field 'changePhone' and method 'onViewClicked'");
    target.changePhone = Utils.castView(view, R.id.change_phone, "field 'changePhone'", TextView.class);
    changePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'phoneEdit'", EditText.class);
    // man and women are two clickable views, and each tap reaches onViewClicked with its own id.
    view = Utils.findRequiredView(source, R.id.man, "field 'man' and method 'onViewClicked'");
    target.man = Utils.castView(view, R.id.man, "field 'man'", TextView.class);
    manView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.women, "field 'women' and method 'onViewClicked'");
    target.women = Utils.castView(view, R.id.women, "field 'women'", TextView.class);
    womenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_tima_tv, "field 'changeTimaTv' and method 'onViewClicked'");
    target.changeTimaTv = Utils.castView(view, R.id.change_tima_tv, "field 'changeTimaTv'", TextView.class);
    changeTimaTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.requirementsEdit = Utils.findRequiredViewAsType(source, R.id.requirements_edit, "field 'requirementsEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.recommendRightNow, "field 'recommendRightNow' and method 'onViewClicked'");
    target.recommendRightNow = Utils.castView(view, R.id.recommendRightNow, "field 'recommendRightNow'", TextView.class);
    recommendRightNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_phone_image, "field 'changePhoneImage' and method 'onViewClicked'");
    target.changePhoneImage = Utils.castView(view, R.id.change_phone_image, "field 'changePhoneImage'", ImageView.class);
    changePhoneImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_time_image, "field 'changeTimeImage' and method 'onViewClicked'");
    target.changeTimeImage = Utils.castView(view, R.id.change_time_image, "field 'changeTimeImage'", ImageView.class);
    changeTimeImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // remindTv is a clickable text view, unlike postRemindTv below, which is bound for display
    // only.
    view = Utils.findRequiredView(source, R.id.remindTv, "field 'remindTv' and method 'onViewClicked'");
    target.remindTv = Utils.castView(view, R.id.remindTv, "field 'remindTv'", TextView.class);
    remindTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four post-result text views are bound without listeners; postEnter is the only clickable
    // view in that panel.
    target.postResultTv = Utils.findRequiredViewAsType(source, R.id.post_result_tv, "field 'postResultTv'", TextView.class);
    target.postRemindTv = Utils.findRequiredViewAsType(source, R.id.post_remind_tv, "field 'postRemindTv'", TextView.class);
    target.postProjectTv = Utils.findRequiredViewAsType(source, R.id.post_project_tv, "field 'postProjectTv'", TextView.class);
    target.postCustomer = Utils.findRequiredViewAsType(source, R.id.post_customer, "field 'postCustomer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.post_enter, "field 'postEnter' and method 'onViewClicked'");
    target.postEnter = Utils.castView(view, R.id.post_enter, "field 'postEnter'", TextView.class);
    postEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two lookups finish the binding; if either id is missing, construction fails after the
    // earlier fields have already been set.
    target.postResultLayout = Utils.findRequiredViewAsType(source, R.id.post_result_layout, "field 'postResultLayout'", RelativeLayout.class);
    target.postResultImage = Utils.findRequiredViewAsType(source, R.id.post_result_image, "field 'postResultImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendCustomerActivity target = this.target;
    // A second call throws IllegalStateException because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty-four view fields are nulled so the activity stops referencing the view tree.
    target.back = null;
    target.projectName = null;
    target.date = null;
    target.plan = null;
    target.commisionPlan = null;
    target.nameEdit = null;
    target.phoneBook = null;
    target.changePhone = null;
    target.phoneEdit = null;
    target.man = null;
    target.women = null;
    target.changeTimaTv = null;
    target.requirementsEdit = null;
    target.recommendRightNow = null;
    target.changePhoneImage = null;
    target.changeTimeImage = null;
    target.remindTv = null;
    target.postResultTv = null;
    target.postRemindTv = null;
    target.postProjectTv = null;
    target.postCustomer = null;
    target.postEnter = null;
    target.postResultLayout = null;
    target.postResultImage = null;

    // Each saved view drops its listener before its own reference is cleared, ending the link from
    // the view back to the activity held by the anonymous listener.
    backView.setOnClickListener(null);
    backView = null;
    commisionPlanView.setOnClickListener(null);
    commisionPlanView = null;
    phoneBookView.setOnClickListener(null);
    phoneBookView = null;
    changePhoneView.setOnClickListener(null);
    changePhoneView = null;
    manView.setOnClickListener(null);
    manView = null;
    womenView.setOnClickListener(null);
    womenView = null;
    changeTimaTvView.setOnClickListener(null);
    changeTimaTvView = null;
    recommendRightNowView.setOnClickListener(null);
    recommendRightNowView = null;
    changePhoneImageView.setOnClickListener(null);
    changePhoneImageView = null;
    changeTimeImageView.setOnClickListener(null);
    changeTimeImageView = null;
    remindTvView.setOnClickListener(null);
    remindTvView = null;
    postEnterView.setOnClickListener(null);
    postEnterView = null;
  }
}
