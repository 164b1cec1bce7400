/*
 * Wires a VipActivity to its inflated layout. The constructor looks up each required view by id in
 * the source view and stores it in the activity's fields. It also attaches debounced click
 * listeners to six of those views, and all six forward to the activity's onViewClicked. The six
 * clickable views are held here as well, so that unbind can later detach their listeners before
 * clearing every field the constructor set. The constructor must run before unbind, and unbind may
 * be called only once.
 */
package com.quaretia.ytzy.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaretia.ytzy.R;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

public class VipActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields receive the views. unbind sets it to null, which is how a second
   * unbind call is detected.
   */
  public VipActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the five View fields below serve
   * the same purpose for their views.
   */
  public View layoutShareView;

  public View layoutEquityView;

  public View ivBackView;

  public View ivShareView;

  public View ivHomeView;

  public View layoutPayView;

  /**
   * Runs on the UI thread. A missing id, or a view of the wrong class, makes the lookup throw, so
   * the layout must contain every id listed here with a matching view type.
   */
  @UiThread
  public VipActivity_ViewBinding(final VipActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
    // The view is first fetched untyped so it can be both cast into the field and given a click
    // listener. The description string names both uses so an error message can point at either.
    view = Utils.findRequiredView(source, R.id.layout_share, "field 'layoutShare' and method 'onViewClicked'");
    target.layoutShare = Utils.castView(view, R.id.layout_share, "field 'layoutShare'", RelativeLayout.class);
    layoutShareView = view;
    // Debounced, so a burst of taps on this view reaches onViewClicked once. The clicked view is
    // passed through so the activity can tell the six sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
    target.tvSharePrice = Utils.findRequiredViewAsType(source, R.id.tv_share_price, "field 'tvSharePrice'", TextView.class);
    target.layoutVip = Utils.findRequiredViewAsType(source, R.id.layout_vip, "field 'layoutVip'", LinearLayout.class);
    target.tvPeriodTime = Utils.findRequiredViewAsType(source, R.id.tv_period_time, "field 'tvPeriodTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_equity, "field 'layoutEquity' and method 'onViewClicked'");
    target.layoutEquity = Utils.castView(view, R.id.layout_equity, "field 'layoutEquity'", LinearLayout.class);
    layoutEquityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.forecastCityPicker = Utils.findRequiredViewAsType(source, R.id.forecast_city_picker, "field 'forecastCityPicker'", DiscreteScrollView.class);
    // The layout id rl does not match the field's name, so renaming either the field or the id
    // means updating this line.
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.rl, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home, "field 'ivHome' and method 'onViewClicked'");
    target.ivHome = Utils.castView(view, R.id.iv_home, "field 'ivHome'", ImageView.class);
    ivHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View with no cast, so any view class at this id is accepted.
    target.statusView = Utils.findRequiredView(source, R.id.status_view, "field 'statusView'");
    view = Utils.findRequiredView(source, R.id.layout_pay, "field 'layoutPay' and method 'onViewClicked'");
    target.layoutPay = Utils.castView(view, R.id.layout_pay, "field 'layoutPay'", LinearLayout.class);
    layoutPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutView = Utils.findRequiredViewAsType(source, R.id.layout_view, "field 'layoutView'", LinearLayout.class);
    target.layoutV1Vip = Utils.findRequiredViewAsType(source, R.id.layout_v1_vip, "field 'layoutV1Vip'", LinearLayout.class);
    target.layoutV2Vip = Utils.findRequiredViewAsType(source, R.id.layout_v2_vip, "field 'layoutV2Vip'", LinearLayout.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvVipPeriod = Utils.findRequiredViewAsType(source, R.id.tv_vip_period, "field 'tvVipPeriod'", TextView.class);
  }

  /**
   * Clears the activity's view fields and the stored listeners so the views can be released. A
   * second call throws IllegalStateException because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    VipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later unbind call hits the guard above.
    this.target = null;

    target.mTitle = null;
    target.layoutTitle = null;
    target.layoutShare = null;
    target.tvPrice = null;
    target.tvOriginalPrice = null;
    target.tvSharePrice = null;
    target.layoutVip = null;
    target.tvPeriodTime = null;
    target.layoutEquity = null;
    target.forecastCityPicker = null;
    target.mNestedScrollView = null;
    target.mToolbar = null;
    target.ivBack = null;
    target.ivShare = null;
    target.ivHome = null;
    target.statusView = null;
    target.layoutPay = null;
    target.layoutView = null;
    target.layoutV1Vip = null;
    target.layoutV2Vip = null;
    target.tvLevel = null;
    target.tvVipPeriod = null;

    // Each listener is removed before its reference is dropped; once the field is null, the view
    // could no longer be reached to detach it.
    layoutShareView.setOnClickListener(null);
    layoutShareView = null;
    layoutEquityView.setOnClickListener(null);
    layoutEquityView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    ivHomeView.setOnClickListener(null);
    ivHomeView = null;
    layoutPayView.setOnClickListener(null);
    layoutPayView = null;
  }
}
