/*
 * Binds MajorClassifyActivity's four view fields by id and routes clicks on the back, confirm and
 * home views to its onViewClicked. The constructor keeps those three views in fields so that
 * unbind, which may run only once, can detach their listeners. ButterKnife finds this class by
 * name when the activity is bound.
 */
package com.quaretia.ytzy.ui.activity.major;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaretia.ytzy.R;

public class MajorClassifyActivity_ViewBinding implements Unbinder {
  public MajorClassifyActivity target;

  public View backView;

  public View confirmView;

  public View homeView;

  @UiThread
  public MajorClassifyActivity_ViewBinding(final MajorClassifyActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException, quoting the field string, if the id is absent or
    // the view has another type, so a layout mismatch surfaces when binding.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.tvSpecialtyName = Utils.findRequiredViewAsType(source, R.id.tv_specialty_name, "field 'tvSpecialtyName'", TextView.class);
    target.tvEducationType = Utils.findRequiredViewAsType(source, R.id.tv_education_type, "field 'tvEducationType'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    // The debouncing listener ignores repeat clicks until the next frame, so a double tap triggers
    // one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_confirm, "method 'onViewClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home, "method 'onViewClicked'");
    homeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MajorClassifyActivity target = this.target;
    // Calling unbind twice throws. Nulling target right after the check is what makes that hold.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.tvSpecialtyName = null;
    target.tvEducationType = null;
    target.mRecyclerView = null;

    // Removing the listeners drops the views' references to the activity held by the anonymous
    // listeners.
    backView.setOnClickListener(null);
    backView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    homeView.setOnClickListener(null);
    homeView = null;
  }
}
