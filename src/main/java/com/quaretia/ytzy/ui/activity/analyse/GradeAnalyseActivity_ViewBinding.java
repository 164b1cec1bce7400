/*
 * Connects GradeAnalyseActivity to its layout. The constructor finds each view by id under source
 * and writes it into the activity's fields. It also routes nine clickable views to the activity's
 * onViewClicked, and unbind undoes all of it. The constructor needs the layout holding these ids
 * to be in place. unbind may be called only once, since a second call throws. Two views, tv_area
 * and tv_major, are both a field and a click target; every other view is one or the other.
 */
package com.quaretia.ytzy.ui.activity.analyse;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaretia.ytzy.R;

public class GradeAnalyseActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind so it can clear the activity's fields; null afterwards marks the binding as
   * released.
   */
  public GradeAnalyseActivity target;

  /**
   * The click views are kept here, not on the activity, so unbind can remove their listeners.
   */
  public View viewBtnBack;

  public View viewBtnSearch;

  public View viewBtnHome;

  public View viewTvLevelOneUniversityList;

  public View viewBtnInputGrade;

  public View viewTvLevelTwoUniversityList;

  public View viewTvLevelThreeUniversityList;

  public View viewTvArea;

  public View viewTvMajor;

  @UiThread
  public GradeAnalyseActivity_ViewBinding(final GradeAnalyseActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing under source or the view is not of the given class;
    // the quoted text only names the field in that error. Field names do not always follow the
    // ids: mTitle comes from title and mScreenRecyclerView from multi_flex_recycler_view.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mScreenRecyclerView = Utils.findRequiredViewAsType(source, R.id.multi_flex_recycler_view, "field 'mScreenRecyclerView'", RecyclerView.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.tvBatch = Utils.findRequiredViewAsType(source, R.id.tv_batch, "field 'tvBatch'", TextView.class);
    target.tvBatchScore = Utils.findRequiredViewAsType(source, R.id.tv_batch_score, "field 'tvBatchScore'", TextView.class);
    target.tvRanking = Utils.findRequiredViewAsType(source, R.id.tv_ranking, "field 'tvRanking'", TextView.class);
    target.tvSameScore = Utils.findRequiredViewAsType(source, R.id.tv_same_score, "field 'tvSameScore'", TextView.class);
    target.tvLevelOneNumber = Utils.findRequiredViewAsType(source, R.id.tv_level_one_number, "field 'tvLevelOneNumber'", TextView.class);
    target.tvLevelTwoNumber = Utils.findRequiredViewAsType(source, R.id.tv_level_two_number, "field 'tvLevelTwoNumber'", TextView.class);
    target.tvLevelThreeNumber = Utils.findRequiredViewAsType(source, R.id.tv_level_three_number, "field 'tvLevelThreeNumber'", TextView.class);
    // tv_area is looked up once, cast for the tvArea field and also kept in viewTvArea, so one
    // view serves as both field and click target; tv_major below follows the same pattern.
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onViewClicked'");
    target.tvArea = Utils.castView(view, R.id.tv_area, "field 'tvArea'", TextView.class);
    viewTvArea = view;
    // Every listener passes the tapped view to the same onViewClicked, so the activity must tell
    // the views apart by id. The debouncing base drops a repeat tap that arrives before the
    // previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_major, "field 'tvMajor' and method 'onViewClicked'");
    target.tvMajor = Utils.castView(view, R.id.tv_major, "field 'tvMajor'", TextView.class);
    viewTvMajor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining seven views are click targets only; none is stored on the activity.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onViewClicked'");
    viewBtnSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_home, "method 'onViewClicked'");
    viewBtnHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_level_one_university_list, "method 'onViewClicked'");
    viewTvLevelOneUniversityList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_input_grade, "method 'onViewClicked'");
    viewBtnInputGrade = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_level_two_university_list, "method 'onViewClicked'");
    viewTvLevelTwoUniversityList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_level_three_university_list, "method 'onViewClicked'");
    viewTvLevelThreeUniversityList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this one, or the fields and listeners stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    GradeAnalyseActivity target = this.target;
    // A second unbind fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the resets below, so the binding no longer keeps the activity.
    this.target = null;

    // Nulls the activity's view fields so the activity no longer holds the views after unbinding.
    target.mTitle = null;
    target.mScreenRecyclerView = null;
    target.tvGrade = null;
    target.tvYear = null;
    target.tvBatch = null;
    target.tvBatchScore = null;
    target.tvRanking = null;
    target.tvSameScore = null;
    target.tvLevelOneNumber = null;
    target.tvLevelTwoNumber = null;
    target.tvLevelThreeNumber = null;
    target.tvArea = null;
    target.tvMajor = null;

    // Each listener captured the activity, so removing it stops the views from keeping the
    // activity alive; the views are then dropped from this binding too.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnSearch.setOnClickListener(null);
    viewBtnSearch = null;
    viewBtnHome.setOnClickListener(null);
    viewBtnHome = null;
    viewTvLevelOneUniversityList.setOnClickListener(null);
    viewTvLevelOneUniversityList = null;
    viewBtnInputGrade.setOnClickListener(null);
    viewBtnInputGrade = null;
    viewTvLevelTwoUniversityList.setOnClickListener(null);
    viewTvLevelTwoUniversityList = null;
    viewTvLevelThreeUniversityList.setOnClickListener(null);
    viewTvLevelThreeUniversityList = null;
    viewTvArea.setOnClickListener(null);
    viewTvArea = null;
    viewTvMajor.setOnClickListener(null);
    viewTvMajor = null;
  }
}
