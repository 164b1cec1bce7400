/*
 * Attaches a SchoolDetailsActivity to its layout. The constructor resolves 40 view IDs under
 * source into typed fields of the activity. For 12 of them it installs a debounced click listener
 * that forwards to the activity's single onViewClicked method. Those 12 clickable views are also
 * held here as untyped View fields, and unbind relies on that state: it clears the activity's 40
 * fields, then removes each listener and drops its reference. Construct once on the main thread
 * with the inflated layout, and call unbind once when the views are discarded.
 */
package com.quaretia.ytzy.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.quaretia.ytzy.R;
import com.quaretia.ytzy.widget.ExpandTextView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SchoolDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as the sign that bindings
   * were already cleared.
   */
  public SchoolDetailsActivity target;

  /**
   * Each of these twelve holds the same object as the matching activity field but is typed View,
   * so unbind can still detach listeners after it has nulled the activity's fields.
   */
  public View viewLayoutPrediction;

  public View viewTvWebsite;

  public View viewTvTel;

  public View viewTvExpand;

  public View viewSuperScience;

  public View viewSuperArts;

  public View viewIvBack;

  public View viewIvShare;

  public View viewIvHome;

  public View viewSuperVip;

  public View viewIvCollect;

  public View viewTvPlanExpand;

  /**
   * Call on the main thread. An ID missing from source, or a view of another class, raises an
   * exception whose message carries the quoted field or method text, and fields assigned before
   * that point stay set.
   */
  @UiThread
  public SchoolDetailsActivity_ViewBinding(final SchoolDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Plain fields use findRequiredViewAsType, which looks up and casts in one step because no
    // listener needs the raw View.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tvSchoolName'", TextView.class);
    // Click targets take two steps. findRequiredView returns the raw View, and castView checks
    // that it is a LinearLayout for the activity field. The same View is then saved for the
    // listener.
    view = Utils.findRequiredView(source, R.id.layout_prediction, "field 'layoutPrediction' and method 'onViewClicked'");
    target.layoutPrediction = Utils.castView(view, R.id.layout_prediction, "field 'layoutPrediction'", LinearLayout.class);
    viewLayoutPrediction = view;
    // The listener uses the final constructor parameter, not this.target, so clicks would still
    // reach the activity after unbind nulls the field. Removing the listener in unbind is what
    // stops them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.centerAppbarLayout = Utils.findRequiredViewAsType(source, R.id.center_appbar_layout, "field 'centerAppbarLayout'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_website, "field 'tvWebsite' and method 'onViewClicked'");
    target.tvWebsite = Utils.castView(view, R.id.tv_website, "field 'tvWebsite'", TextView.class);
    viewTvWebsite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tel, "field 'tvTel' and method 'onViewClicked'");
    target.tvTel = Utils.castView(view, R.id.tv_tel, "field 'tvTel'", TextView.class);
    viewTvTel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_expand, "field 'tvExpand' and method 'onViewClicked'");
    target.tvExpand = Utils.castView(view, R.id.tv_expand, "field 'tvExpand'", TextView.class);
    viewTvExpand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Three RecyclerViews come from different IDs: recy to mRecyclerView, recyclerView2 to
    // mRecommendRecyclerView and recy2 to mPlanRecyclerView. Renaming an ID in the layout requires
    // changing the matching line here.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recy, "field 'mRecyclerView'", RecyclerView.class);
    target.layoutVipMore = Utils.findRequiredViewAsType(source, R.id.layout_vip_more, "field 'layoutVipMore'", LinearLayout.class);
    target.mRecommendRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'mRecommendRecyclerView'", RecyclerView.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    target.layoutRecommend = Utils.findRequiredViewAsType(source, R.id.layout_recommend, "field 'layoutRecommend'", LinearLayout.class);
    // The line and bar charts are MPAndroidChart classes. The layout must declare these IDs with
    // those classes or subclasses, or the cast fails.
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mChart'", LineChart.class);
    target.mBarChart = Utils.findRequiredViewAsType(source, R.id.barchart, "field 'mBarChart'", BarChart.class);
    target.layoutChart = Utils.findRequiredViewAsType(source, R.id.layout_chart, "field 'layoutChart'", LinearLayout.class);
    target.layoutDesc = Utils.findRequiredViewAsType(source, R.id.layout_desc, "field 'layoutDesc'", LinearLayout.class);
    target.layoutTouch = Utils.findRequiredViewAsType(source, R.id.layout_touch, "field 'layoutTouch'", LinearLayout.class);
    // superScience and superArts are both SuperButton click targets routed to the shared
    // onViewClicked. Which one was tapped is known only from the view passed in.
    view = Utils.findRequiredView(source, R.id.super_science, "field 'superScience' and method 'onViewClicked'");
    target.superScience = Utils.castView(view, R.id.super_science, "field 'superScience'", SuperButton.class);
    viewSuperScience = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.super_arts, "field 'superArts' and method 'onViewClicked'");
    target.superArts = Utils.castView(view, R.id.super_arts, "field 'superArts'", SuperButton.class);
    viewSuperArts = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvChartTitle = Utils.findRequiredViewAsType(source, R.id.tv_chart_title, "field 'tvChartTitle'", TextView.class);
    target.tvBarChartTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_chart_title, "field 'tvBarChartTitle'", TextView.class);
    target.ivLineEmpty = Utils.findRequiredViewAsType(source, R.id.iv_line_empty, "field 'ivLineEmpty'", ImageView.class);
    target.ivBarLineEmpty = Utils.findRequiredViewAsType(source, R.id.iv_bar_line_empty, "field 'ivBarLineEmpty'", ImageView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // Back, share and home are stored on the activity and are also clickable, so they take the
    // find-then-cast path.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home, "field 'ivHome' and method 'onViewClicked'");
    target.ivHome = Utils.castView(view, R.id.iv_home, "field 'ivHome'", ImageView.class);
    viewIvHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvWebTitle = Utils.findRequiredViewAsType(source, R.id.tv_web_title, "field 'tvWebTitle'", TextView.class);
    // superVip and ivCollect follow the same pattern. The debouncing listener delivers a fast
    // double tap as one onViewClicked call.
    view = Utils.findRequiredView(source, R.id.super_vip, "field 'superVip' and method 'onViewClicked'");
    target.superVip = Utils.castView(view, R.id.super_vip, "field 'superVip'", SuperButton.class);
    viewSuperVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onViewClicked'");
    target.ivCollect = Utils.castView(view, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    viewIvCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_line_invisible is requested as an ImageView, so the layout must declare an ImageView or a
    // subclass at that ID.
    target.tvLineInvisible = Utils.findRequiredViewAsType(source, R.id.tv_line_invisible, "field 'tvLineInvisible'", ImageView.class);
    target.tvPlanTitle = Utils.findRequiredViewAsType(source, R.id.tv_plan_title, "field 'tvPlanTitle'", TextView.class);
    target.mPlanRecyclerView = Utils.findRequiredViewAsType(source, R.id.recy2, "field 'mPlanRecyclerView'", RecyclerView.class);
    // This is the last of the twelve click targets. If its ID is missing, the exception leaves
    // layoutPlan, tvDescription and magicIndicator unassigned.
    view = Utils.findRequiredView(source, R.id.tv_plan_expand, "field 'tvPlanExpand' and method 'onViewClicked'");
    target.tvPlanExpand = Utils.castView(view, R.id.tv_plan_expand, "field 'tvPlanExpand'", TextView.class);
    viewTvPlanExpand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutPlan = Utils.findRequiredViewAsType(source, R.id.layout_plan, "field 'layoutPlan'", LinearLayout.class);
    // tvDescription is cast to the project's ExpandTextView widget, so tv_description must be that
    // class or a subclass.
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", ExpandTextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
  }

  /**
   * Overriding subclasses must call this. Call it at most once per binding, since a second call
   * throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and nulled immediately, so a repeated call fails on the null
    // check instead of clearing again.
    SchoolDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all 40 activity fields, the twelve clickable ones included, so the activity no longer
    // holds references into the view hierarchy.
    target.mTitle = null;
    target.ivLogo = null;
    target.tvSchoolName = null;
    target.layoutPrediction = null;
    target.centerAppbarLayout = null;
    target.tvWebsite = null;
    target.tvTel = null;
    target.tvExpand = null;
    target.mRecyclerView = null;
    target.layoutVipMore = null;
    target.mRecommendRecyclerView = null;
    target.mNestedScrollView = null;
    target.layoutRecommend = null;
    target.mChart = null;
    target.mBarChart = null;
    target.layoutChart = null;
    target.layoutDesc = null;
    target.layoutTouch = null;
    target.superScience = null;
    target.superArts = null;
    target.tvChartTitle = null;
    target.tvBarChartTitle = null;
    target.ivLineEmpty = null;
    target.ivBarLineEmpty = null;
    target.tvLabel = null;
    target.toolbarLayout = null;
    target.mToolbar = null;
    target.ivBack = null;
    target.ivShare = null;
    target.ivHome = null;
    target.tvWebTitle = null;
    target.superVip = null;
    target.ivCollect = null;
    target.tvLineInvisible = null;
    target.tvPlanTitle = null;
    target.mPlanRecyclerView = null;
    target.tvPlanExpand = null;
    target.layoutPlan = null;
    target.tvDescription = null;
    target.magicIndicator = null;

    // Listeners are removed through the View fields saved at bind time, and each is non-null
    // because a constructor that returned normally set all twelve. Removing them is what stops
    // clicks, since each listener keeps its own reference to the activity.
    viewLayoutPrediction.setOnClickListener(null);
    viewLayoutPrediction = null;
    viewTvWebsite.setOnClickListener(null);
    viewTvWebsite = null;
    viewTvTel.setOnClickListener(null);
    viewTvTel = null;
    viewTvExpand.setOnClickListener(null);
    viewTvExpand = null;
    viewSuperScience.setOnClickListener(null);
    viewSuperScience = null;
    viewSuperArts.setOnClickListener(null);
    viewSuperArts = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
    viewIvHome.setOnClickListener(null);
    viewIvHome = null;
    viewSuperVip.setOnClickListener(null);
    viewSuperVip = null;
    viewIvCollect.setOnClickListener(null);
    viewIvCollect = null;
    viewTvPlanExpand.setOnClickListener(null);
    viewTvPlanExpand = null;
  }
}
