/*
 * Wires a RecruitPlanActivity to its inflated layout. The constructor finds each view ID under
 * source and stores 13 typed views in the activity's fields. It also puts a debounced click
 * listener on six views, and each listener forwards to the activity's onViewClicked. The six
 * clicked views are kept in this object's View fields, which unbind needs to detach the listeners
 * after it clears the activity. Bind once and unbind once.
 */
package com.quaretia.ytzy.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaretia.ytzy.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class RecruitPlanActivity_ViewBinding implements Unbinder {
  public RecruitPlanActivity target;

  /**
   * These fields hold the raw clicked views for unbind. Only tv_city also has an activity field,
   * so for back, share, home and the two click areas this object keeps the sole reference.
   */
  public View viewTvCity;

  public View viewIvBack;

  public View viewIvShare;

  public View viewIvHome;

  public View viewFirstClick;

  public View viewSecondClick;

  /**
   * Must run on the main thread. A missing ID, or a view of the wrong class, throws an exception
   * whose message carries the quoted text naming the field or method. Fields assigned before the
   * failure stay set.
   */
  @UiThread
  public RecruitPlanActivity_ViewBinding(final RecruitPlanActivity target, View source) {
    this.target = target;

    View view;
    target.tvPlanStr = Utils.findRequiredViewAsType(source, R.id.tv_plan_str, "field 'tvPlanStr'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // tv_city is both a field and a click target, so the raw View is fetched once, cast to
    // TextView for the activity and kept untyped here for the listener.
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    viewTvCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target here is the final constructor parameter, not this object's field, so the call
        // still reaches the activity after unbind nulls the field; only removing the listener
        // stops it.
        target.onViewClicked(v);
      }
    });
    target.layoutSelect = Utils.findRequiredViewAsType(source, R.id.layout_select, "field 'layoutSelect'", RelativeLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.layoutSearch = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'layoutSearch'", RelativeLayout.class);
    target.cardEtput = Utils.findRequiredViewAsType(source, R.id.card_etput, "field 'cardEtput'", CardView.class);
    target.mSearchRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mSearchRecyclerView'", RecyclerView.class);
    target.cardRusult = Utils.findRequiredViewAsType(source, R.id.card_rusult, "field 'cardRusult'", CardView.class);
    target.tvSubjectType = Utils.findRequiredViewAsType(source, R.id.tv_subject_type, "field 'tvSubjectType'", TextView.class);
    target.tvSchoolType = Utils.findRequiredViewAsType(source, R.id.tv_school_type, "field 'tvSchoolType'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recy, "field 'mRecyclerView'", RecyclerView.class);
    // All six listeners call the same onViewClicked, so that method can tell these views apart
    // only by the View it receives.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home, "method 'onViewClicked'");
    viewIvHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.first_click, "method 'onViewClicked'");
    viewFirstClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.second_click, "method 'onViewClicked'");
    viewSecondClick = view;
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
    // The field is nulled at once and checked first, so a second unbind throws instead of clearing
    // twice. The local copy keeps the activity reachable for the clearing below.
    RecruitPlanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPlanStr = null;
    target.mTitle = null;
    target.tvCity = null;
    target.layoutSelect = null;
    target.magicIndicator = null;
    target.etInput = null;
    target.layoutSearch = null;
    target.cardEtput = null;
    target.mSearchRecyclerView = null;
    target.cardRusult = null;
    target.tvSubjectType = null;
    target.tvSchoolType = null;
    target.mRecyclerView = null;

    // Each saved view is non-null here because a constructor that returned normally set all six.
    // Removing the listener drops that listener's reference to the activity.
    viewTvCity.setOnClickListener(null);
    viewTvCity = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
    viewIvHome.setOnClickListener(null);
    viewIvHome = null;
    viewFirstClick.setOnClickListener(null);
    viewFirstClick = null;
    viewSecondClick.setOnClickListener(null);
    viewSecondClick = null;
  }
}
