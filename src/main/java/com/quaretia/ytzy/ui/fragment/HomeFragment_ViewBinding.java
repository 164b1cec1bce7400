/*
 * Connects a HomeFragment to its inflated layout. The constructor looks up each view by id in the
 * source view and stores the typed views in the fragment's fields. Every clickable view gets a
 * debouncing listener, and each listener forwards to the fragment's single onViewClicked handler.
 * Views that carry a listener are also kept in this object's own fields so unbind can detach them
 * later. unbind reverses all of this: after one call the fragment's bound fields are null and
 * every listener is removed, and a second call throws.
 */
package com.quaretia.ytzy.ui.fragment;

import com.quaretia.ytzy.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.allen.library.SuperButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment from construction until unbind. unbind treats null here as the sign
   * that the bindings were already cleared.
   */
  public HomeFragment fragment;

  /**
   * Views with a click listener are kept here as well as in the fragment. unbind nulls the
   * fragment fields separately, so without these references it could no longer reach the views to
   * remove their listeners.
   */
  public View searchLayoutView;

  public View cityView;

  public View subjectView;

  public View addView;

  public View analyseView;

  // Click-only views, named after their view ids
  public View enrollRateView;

  public View fillAnalyseView;

  public View startTestView;

  public View menuUniversityView;

  public View menuSpecialtyView;

  public View menuCompareView;

  public View menuProvinceView;

  public View menuCastView;

  public View menuPlanView;

  public View menuRankView;

  public View menuChickenView;

  public View menuVipView;

  public View editGradeView;

  /**
   * Must run on the UI thread after the layout has been inflated into source. Each required lookup
   * throws if the id is missing or the view has the wrong type, and the quoted text names the
   * field or method in the error. Lookups run in a fixed order, so a failure partway through
   * leaves the fields set before it already assigned.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment fragment, View source) {
    this.fragment = fragment;

    // The same local is reused for each clickable view, because one view object feeds the fragment
    // field, the tracking field and setOnClickListener.
    View view;
    fragment.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    fragment.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", LinearLayout.class);
    fragment.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    // The lookup is split into find-then-cast here because the uncast view is also needed for the
    // listener; castView then checks that it is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.layout_search, "field 'layoutSearch' and method 'onViewClicked'");
    fragment.layoutSearch = Utils.castView(view, R.id.layout_search, "field 'layoutSearch'", LinearLayout.class);
    searchLayoutView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
    // main-thread pass, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        // The clicked view is passed through, so onViewClicked has to branch on its id to tell
        // these many sources apart.
        fragment.onViewClicked(source);
      }
    });
    // Display-only views get a field but no listener, so unbind only has to null them.
    fragment.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    fragment.tvDayStr = Utils.findRequiredViewAsType(source, R.id.tv_day_str, "field 'tvDayStr'", TextView.class);
    fragment.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    fragment.tvSearchHint = Utils.findRequiredViewAsType(source, R.id.tv_search_hint, "field 'tvSearchHint'", TextView.class);
    fragment.bannerFresco = Utils.findRequiredViewAsType(source, R.id.banner_fresco, "field 'bannerFresco'", BGABanner.class);
    fragment.tvDays = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'tvDays'", TextView.class);
    fragment.layoutMenuCard = Utils.findRequiredViewAsType(source, R.id.layout_menu_card, "field 'layoutMenuCard'", CardView.class);
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
    fragment.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    cityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        fragment.onViewClicked(source);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_subject, "field 'tvSubject' and method 'onViewClicked'");
    fragment.tvSubject = Utils.castView(view, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    subjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        fragment.onViewClicked(source);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_add, "field 'layoutAdd' and method 'onViewClicked'");
    fragment.layoutAdd = Utils.castView(view, R.id.layout_add, "field 'layoutAdd'", RelativeLayout.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        fragment.onViewClicked(source);
      }
    });
    // tvGrade and layoutEditGrade are not clickable; the edit action is bound further down on
    // iv_edit_grade as a click-only view.
    fragment.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    fragment.layoutEditGrade = Utils.findRequiredViewAsType(source, R.id.layout_edit_grade, "field 'layoutEditGrade'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.super_analyse, "field 'superAnalyse' and method 'onViewClicked'");
    fragment.superAnalyse = Utils.castView(view, R.id.super_analyse, "field 'superAnalyse'", SuperButton.class);
    analyseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        fragment.onViewClicked(source);
      }
    });
    // mRecyclerView is bound as a plain field; it receives no click handling here.
    fragment.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // From here on the views are click-only: they are looked up but never stored in the fragment,
    // so the error text mentions only the method.
    view = Utils.findRequiredView(source, R.id.tv_enroll_rate, "method 'onViewClicked'");
    enrollRateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        fragment.onViewClicked(source);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fill_analyse, "method 'onViewClicked'");
    fillAnalyseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        fragment.onViewClicked(source);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_test, "method 'onViewClicked'");
    startTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        fragment.onViewClicked(source);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_menu_university, "method 'onViewClicked'");
    menuUniversityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        fragment.onViewClicked(source);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_menu_specialty, "method 'onViewClicked'");
    menuSpecialtyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        fragment.onViewClicked(source);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_menu_compare, "method 'onViewClicked'");
    menuCompareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        fragment.onViewClicked(source);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_menu_province, "method 'onViewClicked'");
    menuProvinceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        fragment.onViewClicked(source);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_menu_cast, "method 'onViewClicked'");
    menuCastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        fragment.onViewClicked(source);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_menu_plan, "method 'onViewClicked'");
    menuPlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        fragment.onViewClicked(source);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_menu_rank, "method 'onViewClicked'");
    menuRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        fragment.onViewClicked(source);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_menu_chicken, "method 'onViewClicked'");
    menuChickenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        fragment.onViewClicked(source);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_menu_vip, "method 'onViewClicked'");
    menuVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        fragment.onViewClicked(source);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit_grade, "method 'onViewClicked'");
    editGradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        fragment.onViewClicked(source);
      }
    });
  }

  /**
   * Must be called at most once per binding. It clears the fragment's view fields and removes
   * every listener this constructor attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFragment fragment = this.fragment;
    // A repeated unbind fails here with a clear message instead of a NullPointerException further
    // down.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the rest of the cleanup, so the binding already counts as
    // unbound while the remaining fields are released.
    this.fragment = null;

    // Nulling the fields lets the old views be collected when the fragment instance outlives its
    // view hierarchy.
    fragment.mSmartRefreshLayout = null;
    fragment.layoutTitle = null;
    fragment.nestedScrollView = null;
    fragment.layoutSearch = null;
    fragment.tvDistance = null;
    fragment.tvDayStr = null;
    fragment.ivSearch = null;
    fragment.tvSearchHint = null;
    fragment.bannerFresco = null;
    fragment.tvDays = null;
    fragment.layoutMenuCard = null;
    fragment.tvCity = null;
    fragment.tvSubject = null;
    fragment.layoutAdd = null;
    fragment.tvGrade = null;
    fragment.layoutEditGrade = null;
    fragment.superAnalyse = null;
    fragment.mRecyclerView = null;

    // Each anonymous listener captures the fragment, so removing it drops the view's reference
    // back to the fragment before the tracking field is cleared.
    searchLayoutView.setOnClickListener(null);
    searchLayoutView = null;
    cityView.setOnClickListener(null);
    cityView = null;
    subjectView.setOnClickListener(null);
    subjectView = null;
    addView.setOnClickListener(null);
    addView = null;
    analyseView.setOnClickListener(null);
    analyseView = null;
    enrollRateView.setOnClickListener(null);
    enrollRateView = null;
    fillAnalyseView.setOnClickListener(null);
    fillAnalyseView = null;
    startTestView.setOnClickListener(null);
    startTestView = null;
    menuUniversityView.setOnClickListener(null);
    menuUniversityView = null;
    menuSpecialtyView.setOnClickListener(null);
    menuSpecialtyView = null;
    menuCompareView.setOnClickListener(null);
    menuCompareView = null;
    menuProvinceView.setOnClickListener(null);
    menuProvinceView = null;
    menuCastView.setOnClickListener(null);
    menuCastView = null;
    menuPlanView.setOnClickListener(null);
    menuPlanView = null;
    menuRankView.setOnClickListener(null);
    menuRankView = null;
    menuChickenView.setOnClickListener(null);
    menuChickenView = null;
    menuVipView.setOnClickListener(null);
    menuVipView = null;
    editGradeView.setOnClickListener(null);
    editGradeView = null;
  }
}
