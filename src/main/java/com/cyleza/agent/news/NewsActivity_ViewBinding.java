/*
 * Binds NewsActivity's annotated fields to their views by id and sends taps on the back button to
 * onViewClicked through a debouncing listener. The one-argument constructor uses the window's
 * decor view as the root, so setContentView must already have run. Each required lookup throws if
 * the id is missing or has the wrong type. unbind clears the fields and the click listener, and a
 * second call throws.
 */
package com.cyleza.agent.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyleza.agent.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class NewsActivity_ViewBinding implements Unbinder {
  private NewsActivity target;

  /**
   * The back view is kept only so that unbind can remove its click listener.
   */
  private View backView;

  @UiThread
  public NewsActivity_ViewBinding(NewsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsActivity_ViewBinding(final NewsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener drops repeated taps that arrive too quickly before forwarding to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", XRecyclerView.class);
    target.newsTv = Utils.findRequiredViewAsType(source, R.id.newsTv, "field 'newsTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsActivity target = this.target;
    // A null target means unbind has already run, so a repeat call fails instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.titleTv = null;
    target.recycleview = null;
    target.newsTv = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
