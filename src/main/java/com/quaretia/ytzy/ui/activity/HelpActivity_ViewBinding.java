/*
 * Connects HelpActivity to its layout. The constructor looks up four views by id under source and
 * stores them in the activity's fields. It also wires the back, cancel and apply views to the
 * activity's single onViewClicked. unbind reverses both steps and may run only once, so the
 * activity's fields are usable only between these two calls.
 */
package com.quaretia.ytzy.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.quaretia.ytzy.R;

public class HelpActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind clears it; a null target means the binding is already released.
   */
  public HelpActivity target;

  /**
   * The three click views are held here, not in the activity, so unbind can detach their
   * listeners.
   */
  public View viewIvBack;

  public View viewTvCancel;

  public View viewTvApply;

  @UiThread
  public HelpActivity_ViewBinding(final HelpActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing under source or the view has another class; the quoted text only
    // names the field in that error.
    target.centerAppbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'centerAppbarLayout'", AppBarLayout.class);
    target.mTitleRecyclerView = Utils.findRequiredViewAsType(source, R.id.mTitleRecyclerView, "field 'mTitleRecyclerView'", RecyclerView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    // Each listener captures the activity and passes the tapped view, so onViewClicked must branch
    // on its id. The debouncing base drops a repeat tap that arrives before the previous one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_apply, "method 'onViewClicked'");
    viewTvApply = view;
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
    HelpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind throws above.
    this.target = null;

    target.centerAppbarLayout = null;
    target.mTitleRecyclerView = null;
    target.mRecyclerView = null;
    target.mTitle = null;

    // Removing the listeners drops the references they hold to the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvApply.setOnClickListener(null);
    viewTvApply = null;
  }
}
