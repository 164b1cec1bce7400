/*
 * Connects UnRankActivity to its layout: it fills mTitle and mDropDownMenu from the source view
 * and routes clicks on back, reset and home to onViewClicked through debouncing listeners. The
 * three clicked views are kept so unbind can remove their listeners and clear the target's fields.
 */
package com.quaretia.ytzy.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaretia.ytzy.R;
import com.quaretia.ytzy.widget.downMenu.DropDownMenu;

public class UnRankActivity_ViewBinding implements Unbinder {
  public UnRankActivity target;

  public View backView;
  public View resetView;
  public View homeView;

  @UiThread
  public UnRankActivity_ViewBinding(UnRankActivity target, View source) {
    this.target = target;

    // A required lookup: if the layout lacks this id or the view has another type, binding fails
    // at once rather than leaving a null field.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mDropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'mDropDownMenu'", DropDownMenu.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    // The debouncing wrapper forwards a click to onViewClicked, which tells back, reset and home
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.reset, "method 'onViewClicked'");
    resetView = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    UnRankActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mDropDownMenu = null;

    backView.setOnClickListener(null);
    backView = null;
    resetView.setOnClickListener(null);
    resetView = null;
    homeView.setOnClickListener(null);
    homeView = null;
  }
}
