/*
 * Binds the activity's annotated views and click targets to a given root view, and undoes that
 * binding. The constructor looks up each required view, stores it in the activity's fields, and
 * routes six views' clicks through debouncing listeners to onViewClicked. unbind nulls those
 * fields and detaches the listeners, and it may run only once.
 */
package com.quaretia.ytzy.ui.activity.analyse;

import android.view.View;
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

public class UniversityActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind sees this and throws.
   */
  public UniversityActivity activity;

  /**
   * Clicked views are kept here so unbind can remove their listeners.
   */
  public View ivBackView;

  public View actionView;

  public View homeView;

  public View analyseAreaView;

  public View analyseMajorView;

  public View vipView;

  @UiThread
  public UniversityActivity_ViewBinding(UniversityActivity activity, View view) {
    this.activity = activity;

    // Each lookup throws when the id is absent or the view has the wrong type, and the message
    // names the field.
    activity.tvDesc = Utils.findRequiredViewAsType(view, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    // The back view is both a field and a click target, so it is found once and then cast.
    View view1 = Utils.findRequiredView(view, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    activity.ivBack = Utils.castView(view1, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view1;
    // Debouncing listeners ignore repeat clicks that come in quick succession, so a double tap
    // does not open a screen twice.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.tvVipNu = Utils.findRequiredViewAsType(view, R.id.tv_vip_nu, "field 'tvVipNu'", TextView.class);
    activity.tvUnStatus = Utils.findRequiredViewAsType(view, R.id.tv_un_status, "field 'tvUnStatus'", TextView.class);
    activity.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    activity.layoutVipMore = Utils.findRequiredViewAsType(view, R.id.lyte_vip_more, "field 'layoutVipMore'", LinearLayout.class);
    activity.mTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'mTitle'", TextView.class);
    activity.mScreenRecyclerView = Utils.findRequiredViewAsType(view, R.id.mScreenRecyclerView, "field 'mScreenRecyclerView'", RecyclerView.class);
    // The remaining targets have no field, only the shared click method, which switches on the
    // view id.
    view1 = Utils.findRequiredView(view, R.id.tv_re_start, "method 'onViewClicked'");
    actionView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.tv_re_home, "method 'onViewClicked'");
    homeView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.tv_re_analyse, "method 'onViewClicked'");
    analyseAreaView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.tv_re_major, "method 'onViewClicked'");
    analyseMajorView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.tv_re_vip, "method 'onViewClicked'");
    vipView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads and clears the activity reference first, so a repeated call fails before touching
    // anything.
    UniversityActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.tvDesc = null;
    activity.ivBack = null;
    activity.tvVipNu = null;
    activity.tvUnStatus = null;
    activity.mRecyclerView = null;
    activity.layoutVipMore = null;
    activity.mTitle = null;
    activity.mScreenRecyclerView = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listeners.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    actionView.setOnClickListener(null);
    actionView = null;
    homeView.setOnClickListener(null);
    homeView = null;
    analyseAreaView.setOnClickListener(null);
    analyseAreaView = null;
    analyseMajorView.setOnClickListener(null);
    analyseMajorView = null;
    vipView.setOnClickListener(null);
    vipView = null;
  }
}
