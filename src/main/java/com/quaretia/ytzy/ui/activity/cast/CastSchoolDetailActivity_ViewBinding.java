/*
 * Binds CastSchoolDetailActivity's views from a source hierarchy. The constructor looks up each
 * required view by id and stores the typed ones in the activity's fields. It also puts a
 * debouncing click listener on six views that forwards every tap to target.onViewClicked. Those
 * six views are kept in this object's own fields so that unbind can detach their listeners later.
 * unbind may run only once after construction: it nulls the activity's fields and the listeners,
 * and a second call throws.
 */
package com.quaretia.ytzy.ui.activity.cast;

import com.quaretia.ytzy.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;

public class CastSchoolDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  public CastSchoolDetailActivity target;

  /**
   * The clickable views are kept here only so unbind can clear their listeners. The back, share,
   * home and vip views have no field on the activity.
   */
  public View backView;

  public View shareView;

  public View homeView;

  public View vipView;

  public View scienceView;

  public View artsView;

  @UiThread
  public CastSchoolDetailActivity_ViewBinding(final CastSchoolDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once with the quoted field description if the id is missing from the
    // source layout, so a layout without any of these ids cannot be bound.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tvSchoolName'", TextView.class);
    // The science button needs both a field and a click handler, so the raw view is found once,
    // then cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.super_science, "field 'superScience' and method 'onViewClicked'");
    target.superScience = Utils.castView(view, R.id.super_science, "field 'superScience'", SuperButton.class);
    scienceView = view;
    // The debouncing listener drops a rapid repeat click, so one tap cannot fire onViewClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view routes to the same onViewClicked, which must tell them apart by the
        // view passed in.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.super_arts, "field 'superArts' and method 'onViewClicked'");
    target.superArts = Utils.castView(view, R.id.super_arts, "field 'superArts'", SuperButton.class);
    artsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mChart'", LineChart.class);
    target.tvChartName = Utils.findRequiredViewAsType(source, R.id.tv_chart_title, "field 'tvChartName'", TextView.class);
    target.mBarChart = Utils.findRequiredViewAsType(source, R.id.barchart, "field 'mBarChart'", BarChart.class);
    target.tvBarChartName = Utils.findRequiredViewAsType(source, R.id.tv_bar_chart_title, "field 'tvBarChartName'", TextView.class);
    target.ivBarNoImg = Utils.findRequiredViewAsType(source, R.id.image_bar_empty, "field 'ivBarNoImg'", ImageView.class);
    target.ivLineNoImg = Utils.findRequiredViewAsType(source, R.id.iv_line_empty, "field 'ivLineNoImg'", ImageView.class);
    target.layoutVipMore = Utils.findRequiredViewAsType(source, R.id.layout_vip_more, "field 'layoutVipMore'", LinearLayout.class);
    target.layoutToolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'layoutToolbar'", LinearLayout.class);
    // Back, share, home and vip are looked up only for their click handlers and are never cast or
    // stored on the activity.
    view = Utils.findRequiredView(source, R.id.image_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home, "method 'onViewClicked'");
    homeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.super_vip, "method 'onViewClicked'");
    vipView = view;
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
    CastSchoolDetailActivity target = this.target;
    // The target is read and cleared before anything else, so a second unbind fails here instead
    // of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.ivLogo = null;
    target.tvSchoolName = null;
    target.superScience = null;
    target.superArts = null;
    target.tvLabel = null;
    target.mChart = null;
    target.tvChartName = null;
    target.mBarChart = null;
    target.tvBarChartName = null;
    target.ivBarNoImg = null;
    target.ivLineNoImg = null;
    target.layoutVipMore = null;
    target.layoutToolbar = null;

    // The anonymous listeners capture the activity, so they are removed before the view references
    // are dropped. This way the views no longer reach the activity.
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    homeView.setOnClickListener(null);
    homeView = null;
    vipView.setOnClickListener(null);
    vipView = null;
    scienceView.setOnClickListener(null);
    scienceView = null;
    artsView.setOnClickListener(null);
    artsView = null;
  }
}
