/*
 * Connects an AnalyseAreaActivity to its layout. Five views are looked up into the activity's
 * fields, and five other ids get debounced click listeners that all call the activity's
 * onViewClicked. The five clickable views are kept as fields here only so that unbind can detach
 * their listeners. unbind then clears everything and refuses a second call.
 */
package com.quaretia.ytzy.ui.activity.analyse;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaretia.ytzy.R;

public class AnalyseAreaActivity_ViewBinding implements Unbinder {
  public AnalyseAreaActivity target;

  public View ivBackView;

  public View ivShareView;

  public View ivHomeView;

  public View layoutResetView;

  public View layoutConfirmView;

  @UiThread
  public AnalyseAreaActivity_ViewBinding(final AnalyseAreaActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or the view is not of the given class, so the layout
    // must provide all five.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mAreaRecyclerView = Utils.findRequiredViewAsType(source, R.id.area_recyclerView, "field 'mAreaRecyclerView'", RecyclerView.class);
    target.mProvinceRecyclerView = Utils.findRequiredViewAsType(source, R.id.province_recyclerView, "field 'mProvinceRecyclerView'", RecyclerView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", LinearLayout.class);
    // Only a listener is attached here, not a field, so the description names just the method. The
    // lookup still throws if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // Debounced, so a quick double tap is delivered once. This matters most for confirm, where
    // each delivered click starts a user-info request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home, "method 'onViewClicked'");
    ivHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_reset, "method 'onViewClicked'");
    layoutResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_confirm, "method 'onViewClicked'");
    layoutConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the activity's bound fields and detaches the five listeners. target is cleared first, so
   * a repeat call throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    AnalyseAreaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mAreaRecyclerView = null;
    target.mProvinceRecyclerView = null;
    target.tvCount = null;
    target.layoutEmpty = null;

    // Each anonymous listener captures the activity, so removing the listeners drops those
    // references to it along with the views.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    ivHomeView.setOnClickListener(null);
    ivHomeView = null;
    layoutResetView.setOnClickListener(null);
    layoutResetView = null;
    layoutConfirmView.setOnClickListener(null);
    layoutConfirmView = null;
  }
}
