/*
 * Binds the single RecyclerView of a MajorAnalyseFragment by id and clears it again on unbind. A
 * second unbind throws IllegalStateException because the fragment reference is already null.
 */
package com.quaretia.ytzy.ui.fragment;

import com.quaretia.ytzy.R;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MajorAnalyseFragment_ViewBinding implements Unbinder {
  public MajorAnalyseFragment fragment;

  @UiThread
  public MajorAnalyseFragment_ViewBinding(MajorAnalyseFragment fragment, View source) {
    this.fragment = fragment;

    // Throws if the layout has no RecyclerView with this id.
    fragment.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MajorAnalyseFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.mRecyclerView = null;
  }
}
