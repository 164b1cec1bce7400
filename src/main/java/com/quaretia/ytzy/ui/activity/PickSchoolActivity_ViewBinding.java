/*
 * Wires PickSchoolActivity to its layout. The constructor looks up the banner, title and drop-down
 * menu into the activity's fields, and attaches click listeners to the back, home, close and tip
 * views, each passing the tapped view to onViewClicked. The clicked views are kept in fields so
 * unbind can detach their listeners and drop every reference; unbind may run only once.
 */
package com.quaretia.ytzy.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaretia.ytzy.R;
import com.quaretia.ytzy.widget.downMenu.DropDownMenu;

public class PickSchoolActivity_ViewBinding implements Unbinder {
  public PickSchoolActivity target;

  /**
   * Kept only so unbind can remove the listener set on it; homeView, closeView and tipView serve
   * the same purpose.
   */
  public View backView;

  public View homeView;

  public View closeView;

  public View tipView;

  @UiThread
  public PickSchoolActivity_ViewBinding(final PickSchoolActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when the id is absent or the view
    // has another type, so a layout mismatch shows up at bind time.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    target.mDropDownMenu = Utils.findRequiredViewAsType(source, R.id.mDropDownMenu, "field 'mDropDownMenu'", DropDownMenu.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four listeners call the same method with the clicked view, so onViewClicked tells
        // them apart by id.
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
    view = Utils.findRequiredView(source, R.id.tip, "method 'onViewClicked'");
    tipView = view;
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
    PickSchoolActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.mTitle = null;
    target.mDropDownMenu = null;

    backView.setOnClickListener(null);
    backView = null;
    homeView.setOnClickListener(null);
    homeView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    tipView.setOnClickListener(null);
    tipView = null;
  }
}
