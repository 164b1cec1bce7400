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
  public CastSchoolDetailActivity target;

  public View view2131231009;

  public View view2131231032;

  public View view2131231020;

  public View view2131231325;

  public View view2131231318;

  public View view2131231307;

  @UiThread
  public CastSchoolDetailActivity_ViewBinding(final CastSchoolDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tvSchoolName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.super_science, "field 'superScience' and method 'onViewClicked'");
    target.superScience = Utils.castView(view, R.id.super_science, "field 'superScience'", SuperButton.class);
    view2131231318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.super_arts, "field 'superArts' and method 'onViewClicked'");
    target.superArts = Utils.castView(view, R.id.super_arts, "field 'superArts'", SuperButton.class);
    view2131231307 = view;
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
    view = Utils.findRequiredView(source, R.id.image_back, "method 'onViewClicked'");
    view2131231009 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    view2131231032 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home, "method 'onViewClicked'");
    view2131231020 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.super_vip, "method 'onViewClicked'");
    view2131231325 = view;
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

    view2131231009.setOnClickListener(null);
    view2131231009 = null;
    view2131231032.setOnClickListener(null);
    view2131231032 = null;
    view2131231020.setOnClickListener(null);
    view2131231020 = null;
    view2131231325.setOnClickListener(null);
    view2131231325 = null;
    view2131231318.setOnClickListener(null);
    view2131231318 = null;
    view2131231307.setOnClickListener(null);
    view2131231307 = null;
  }
}
