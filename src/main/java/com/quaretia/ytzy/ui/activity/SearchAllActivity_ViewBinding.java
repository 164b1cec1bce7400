/*
 * Connects a SearchAllActivity to its inflated layout: the constructor looks up each required view
 * by id, stores it in the activity's fields and routes clicks on the back, share, home and two tab
 * views to onViewClicked. References to those five clickable views are kept here so unbind can
 * detach their listeners. unbind then clears the activity's view fields, and a second call fails.
 */
package com.quaretia.ytzy.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaretia.ytzy.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SearchAllActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the binding as already released.
   */
  public SearchAllActivity target;

  public View viewBack;

  public View viewHome;

  public View viewShare;

  public View viewSchoolTab;

  public View viewMajorTab;

  @UiThread
  public SearchAllActivity_ViewBinding(final SearchAllActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    // Share and home are both assigned to fields and wired for clicks, so one lookup serves both
    // uses, and the failure message names both.
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    viewShare = view;
    // The debouncing listener ignores further clicks until the main thread has handled the first,
    // so a fast double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home, "field 'ivHome' and method 'onViewClicked'");
    target.ivHome = Utils.castView(view, R.id.iv_home, "field 'ivHome'", ImageView.class);
    viewHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tvSchool'", TextView.class);
    target.tvSchoolNu = Utils.findRequiredViewAsType(source, R.id.tv_just_nu, "field 'tvSchoolNu'", TextView.class);
    target.tvSpecialty = Utils.findRequiredViewAsType(source, R.id.tv_specialty, "field 'tvSpecialty'", TextView.class);
    target.tvSpecialtyNu = Utils.findRequiredViewAsType(source, R.id.tv_specialty_nu, "field 'tvSpecialtyNu'", TextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.layoutIndicator = Utils.findRequiredViewAsType(source, R.id.layout_indicator, "field 'layoutIndicator'", LinearLayout.class);
    // Back and the two tabs have no field; they are looked up only for their click handler.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.school_tab, "method 'onViewClicked'");
    viewSchoolTab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.major_tab, "method 'onViewClicked'");
    viewMajorTab = view;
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
    SearchAllActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.ivShare = null;
    target.ivHome = null;
    target.etInput = null;
    target.mRecyclerView = null;
    target.tvSchool = null;
    target.tvSchoolNu = null;
    target.tvSpecialty = null;
    target.tvSpecialtyNu = null;
    target.magicIndicator = null;
    target.layoutIndicator = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the released activity.
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewHome.setOnClickListener(null);
    viewHome = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSchoolTab.setOnClickListener(null);
    viewSchoolTab = null;
    viewMajorTab.setOnClickListener(null);
    viewMajorTab = null;
  }
}
