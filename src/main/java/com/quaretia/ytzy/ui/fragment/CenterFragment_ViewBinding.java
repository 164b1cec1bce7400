/*
 * Connects CenterFragment to its inflated layout. The constructor looks up each view by id, stores
 * the ones the fragment keeps as fields, and gives all nine clickable views listeners that call
 * the fragment's onViewClicked. It also holds those clickable views so unbind can detach their
 * listeners and clear both its own references and the fragment's fields. The constructor must run
 * on the UI thread, and unbind may succeed only once.
 */
package com.quaretia.ytzy.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.quaretia.ytzy.R;

public class CenterFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the binding as already released.
   */
  public CenterFragment target;

  /**
   * Held only so unbind can remove this view's listener; the same goes for the other view fields
   * below.
   */
  public View viewTvPhone;

  public View viewIvVipStatus;

  public View viewBtnToggle;

  public View viewBtnGrade;

  public View viewBtnAnalyse;

  public View viewBtnLink;

  public View viewBtnHelp;

  public View viewBtnAbout;

  public View viewBtnCollect;

  /**
   * findRequiredView throws with the given field and method description when an id is missing from
   * source, so a layout change fails here rather than leaving a null field.
   */
  @UiThread
  public CenterFragment_ViewBinding(final CenterFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onViewClicked'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    viewTvPhone = view;
    // The debouncing listener drops rapid repeat taps before forwarding to onViewClicked, which
    // dispatches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These four views are only displayed, so they get a field but no listener.
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.tvVipStatus = Utils.findRequiredViewAsType(source, R.id.tv_vip_status, "field 'tvVipStatus'", TextView.class);
    target.bannerFresco = Utils.findRequiredViewAsType(source, R.id.banner_fresco, "field 'bannerFresco'", BGABanner.class);
    view = Utils.findRequiredView(source, R.id.iv_vip_status, "field 'ivVipStatus' and method 'onViewClicked'");
    target.ivVipStatus = Utils.castView(view, R.id.iv_vip_status, "field 'ivVipStatus'", ImageView.class);
    viewIvVipStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutInfo = Utils.findRequiredViewAsType(source, R.id.layout_info, "field 'layoutInfo'", RelativeLayout.class);
    // This button has no matching fragment field, so only this class holds the view.
    view = Utils.findRequiredView(source, R.id.btn_toggle, "method 'onViewClicked'");
    viewBtnToggle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_grade, "method 'onViewClicked'");
    viewBtnGrade = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_analyse, "method 'onViewClicked'");
    viewBtnAnalyse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_link, "method 'onViewClicked'");
    viewBtnLink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_help, "method 'onViewClicked'");
    viewBtnHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_about, "method 'onViewClicked'");
    viewBtnAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_collect, "method 'onViewClicked'");
    viewBtnCollect = view;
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
    CenterFragment target = this.target;
    // A second call throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind is rejected.
    this.target = null;

    // Nulling the fragment's fields makes any later use of them in the fragment fail fast rather
    // than touch released views.
    target.tvPhone = null;
    target.ivVip = null;
    target.tvVipStatus = null;
    target.bannerFresco = null;
    target.ivVipStatus = null;
    target.layoutInfo = null;

    // Removing each listener stops the views from keeping callbacks into the fragment.
    viewTvPhone.setOnClickListener(null);
    viewTvPhone = null;
    viewIvVipStatus.setOnClickListener(null);
    viewIvVipStatus = null;
    viewBtnToggle.setOnClickListener(null);
    viewBtnToggle = null;
    viewBtnGrade.setOnClickListener(null);
    viewBtnGrade = null;
    viewBtnAnalyse.setOnClickListener(null);
    viewBtnAnalyse = null;
    viewBtnLink.setOnClickListener(null);
    viewBtnLink = null;
    viewBtnHelp.setOnClickListener(null);
    viewBtnHelp = null;
    viewBtnAbout.setOnClickListener(null);
    viewBtnAbout = null;
    viewBtnCollect.setOnClickListener(null);
    viewBtnCollect = null;
  }
}
