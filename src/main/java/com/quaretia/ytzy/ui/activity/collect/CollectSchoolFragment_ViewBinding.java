/*
 * Attaches the recycler and swipe-refresh views from a CollectSchoolFragment layout to its fields,
 * failing with an exception if either id is absent or of the wrong type. With no clicks wired,
 * unbind just nulls both fields, and a second unbind is rejected.
 */
package com.quaretia.ytzy.ui.activity.collect;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaretia.ytzy.R;

public class CollectSchoolFragment_ViewBinding implements Unbinder {
  public CollectSchoolFragment target;

  @UiThread
  public CollectSchoolFragment_ViewBinding(CollectSchoolFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectSchoolFragment target = this.target;
    // target was nulled by the first unbind, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
