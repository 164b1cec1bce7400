/*
 * Wires ProvinceLineActivity to its layout. The constructor fills mTitle, mRecyclerView and tvCity
 * from views found by id, and sends clicks on back, home, close and the city row to onViewClicked.
 * The clicked views are held in fields so unbind can remove their listeners and clear every
 * reference. After unbind, the activity's view fields are null, and a second unbind throws.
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

import com.quaretia.ytzy.R;

public class ProvinceLineActivity_ViewBinding implements Unbinder {
  public ProvinceLineActivity target;

  public View backView;

  public View homeView;

  public View closeView;

  /**
   * Holds the ll_city row, whose click opens the province picker or retries loading the list.
   */
  public View cityView;

  @UiThread
  public ProvinceLineActivity_ViewBinding(final ProvinceLineActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The description string names the field in the error raised when the id is absent or the view
    // has the wrong type.
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home, "method 'onViewClicked'");
    homeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_city, "method 'onViewClicked'");
    cityView = view;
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
    ProvinceLineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRecyclerView = null;
    target.tvCity = null;

    // Each listener captured target, so removing the listeners stops these views from holding the
    // activity.
    backView.setOnClickListener(null);
    backView = null;
    homeView.setOnClickListener(null);
    homeView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    cityView.setOnClickListener(null);
    cityView = null;
  }
}
