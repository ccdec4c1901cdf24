/*
 * Connects a FragmentHomepage to the views inside its inflated layout. The constructor looks up
 * each required view by id and stores it in the fragment's matching field. Seven of those views
 * also get debouncing click listeners that all call the fragment's one onViewClicked handler. The
 * clickable views are kept in this object's own fields so that unbind() can detach their
 * listeners. The constructor runs on the UI thread once the layout exists, and unbind() runs once
 * when the views go away; a second unbind() throws.
 */
package com.cyleza.agent.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyleza.agent.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class FragmentHomepage_ViewBinding implements Unbinder {
  /**
   * The bound fragment. unbind() sets it to null, and that null is how a repeated unbind() is
   * detected.
   */
  private FragmentHomepage target;

  /**
   * The clickable views are held here as well as in the fragment, because unbind() nulls the
   * fragment's fields before it removes the listeners and still needs these references.
   */
  private View viewHidden;

  private View viewAsk;

  private View viewSearch;

  private View viewImageNews;

  private View viewUpNow;

  private View viewUpNo;

  private View viewUpMainLayout;

  @UiThread
  public FragmentHomepage_ViewBinding(final FragmentHomepage target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once as a plain View, then cast for the
    // fragment's field and given its listener.
    View view;
    // findRequiredViewAsType fails with an exception naming the field when the id is absent from
    // source or the view has another type, so a layout change shows up at bind time rather than as
    // a later null.
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", XRecyclerView.class);
    target.searchbar = Utils.findRequiredViewAsType(source, R.id.searchbar, "field 'searchbar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.hidden, "field 'hidden' and method 'onViewClicked'");
    target.hidden = Utils.castView(view, R.id.hidden, "field 'hidden'", ImageView.class);
    viewHidden = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a quick double tap reaches onViewClicked only once. Each listener passes the
    // clicked view along, so the fragment can tell the seven sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.bigText = Utils.findRequiredViewAsType(source, R.id.bigText, "field 'bigText'", TextView.class);
    target.smallText = Utils.findRequiredViewAsType(source, R.id.smallText, "field 'smallText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.Ask, "field 'Ask' and method 'onViewClicked'");
    target.Ask = Utils.castView(view, R.id.Ask, "field 'Ask'", TextView.class);
    viewAsk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.question = Utils.findRequiredViewAsType(source, R.id.question, "field 'question'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onViewClicked'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", TextView.class);
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageNews, "field 'imageNews' and method 'onViewClicked'");
    target.imageNews = Utils.castView(view, R.id.imageNews, "field 'imageNews'", ImageView.class);
    viewImageNews = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.upTvContent = Utils.findRequiredViewAsType(source, R.id.up_tv_content, "field 'upTvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.up_now, "field 'upNow' and method 'onViewClicked'");
    target.upNow = Utils.castView(view, R.id.up_now, "field 'upNow'", TextView.class);
    viewUpNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.up_no, "field 'upNo' and method 'onViewClicked'");
    target.upNo = Utils.castView(view, R.id.up_no, "field 'upNo'", TextView.class);
    viewUpNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.up_main_layout, "field 'upMainLayout' and method 'onViewClicked'");
    target.upMainLayout = Utils.castView(view, R.id.up_main_layout, "field 'upMainLayout'", RelativeLayout.class);
    viewUpMainLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentHomepage target = this.target;
    // A second call finds target already null and fails here, so the owner must unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a failure part-way through still counts as unbound.
    this.target = null;

    // Dropping the fragment's view references lets the destroyed view tree be collected while the
    // fragment object itself lives on.
    target.recycleview = null;
    target.searchbar = null;
    target.hidden = null;
    target.bigText = null;
    target.smallText = null;
    target.Ask = null;
    target.question = null;
    target.search = null;
    target.imageNews = null;
    target.upTvContent = null;
    target.upNow = null;
    target.upNo = null;
    target.upMainLayout = null;

    // Each anonymous listener captured the fragment through target, so removing the listeners
    // breaks that link from the views back to the fragment.
    viewHidden.setOnClickListener(null);
    viewHidden = null;
    viewAsk.setOnClickListener(null);
    viewAsk = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewImageNews.setOnClickListener(null);
    viewImageNews = null;
    viewUpNow.setOnClickListener(null);
    viewUpNow = null;
    viewUpNo.setOnClickListener(null);
    viewUpNo = null;
    viewUpMainLayout.setOnClickListener(null);
    viewUpMainLayout = null;
  }
}
