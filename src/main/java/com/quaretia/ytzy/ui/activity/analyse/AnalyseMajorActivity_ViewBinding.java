/*
 * Binds the activity's title, indicator and count views by id and sends clicks from its six
 * buttons to onViewClicked. It keeps each button so unbind can detach its listener.
 */
package com.quaretia.ytzy.ui.activity.analyse;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaretia.ytzy.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class AnalyseMajorActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is how a second unbind is detected.
   */
  public AnalyseMajorActivity target;

  /**
   * The six button fields exist only so unbind can remove their listeners and drop the references.
   */
  public View viewBackButton;

  public View viewHelpButton;

  public View viewHomeButton;

  public View viewSearchButton;

  public View viewClearButton;

  public View viewConfirmButton;

  @UiThread
  public AnalyseMajorActivity_ViewBinding(final AnalyseMajorActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent from the layout or the view is not the
    // expected type, so the layout must contain every bound id.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.m_title, "field 'mTitle'", TextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_button, "method 'onViewClicked'");
    viewBackButton = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive too soon after one it handled,
    // which guards against double navigation or duplicate requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_button, "method 'onViewClicked'");
    viewHelpButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_button, "method 'onViewClicked'");
    viewHomeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_button, "method 'onViewClicked'");
    viewSearchButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_button, "method 'onViewClicked'");
    viewClearButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_button, "method 'onViewClicked'");
    viewConfirmButton = view;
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
    AnalyseMajorActivity target = this.target;
    // Target is nulled before the fields, so a second unbind throws here instead of clearing
    // anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields and listeners lets the views and the activity be collected after
    // unbinding.
    target.mTitle = null;
    target.magicIndicator = null;
    target.tvCount = null;

    viewBackButton.setOnClickListener(null);
    viewBackButton = null;
    viewHelpButton.setOnClickListener(null);
    viewHelpButton = null;
    viewHomeButton.setOnClickListener(null);
    viewHomeButton = null;
    viewSearchButton.setOnClickListener(null);
    viewSearchButton = null;
    viewClearButton.setOnClickListener(null);
    viewClearButton = null;
    viewConfirmButton.setOnClickListener(null);
    viewConfirmButton = null;
  }
}
