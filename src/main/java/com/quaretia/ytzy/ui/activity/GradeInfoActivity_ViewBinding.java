/*
 * Fills GradeInfoActivity's annotated view fields from the inflated layout and sends clicks on the
 * submit button, the province row and the back arrow to onViewClicked. The constructor must run
 * before the activity touches any of these fields. unbind nulls the fields and detaches the three
 * click listeners, and a second call to unbind throws IllegalStateException.
 */
package com.quaretia.ytzy.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.quaretia.ytzy.R;

public class GradeInfoActivity_ViewBinding implements Unbinder {
  private GradeInfoActivity target;

  /**
   * The clicked views are kept so that unbind can remove their listeners.
   */
  private View viewSuperSubmit;

  private View viewLayoutProvince;

  private View viewBack;

  @UiThread
  public GradeInfoActivity_ViewBinding(final GradeInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.tvCityHint = Utils.findRequiredViewAsType(source, R.id.tv_city_hint, "field 'tvCityHint'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.etTotal = Utils.findRequiredViewAsType(source, R.id.et_total, "field 'etTotal'", EditText.class);
    target.etRanking = Utils.findRequiredViewAsType(source, R.id.et_ranking, "field 'etRanking'", EditText.class);
    view = Utils.findRequiredView(source, R.id.superSubmit, "field 'superSubmit' and method 'onViewClicked'");
    target.superSubmit = Utils.castView(view, R.id.superSubmit, "field 'superSubmit'", SuperButton.class);
    viewSuperSubmit = view;
    // Butterknife's debouncing ignores further clicks on any debounced view until the main thread
    // handles a posted reset, which filters near-simultaneous taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tvProvince'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_province, "field 'layoutProvince' and method 'onViewClicked'");
    target.layoutProvince = Utils.castView(view, R.id.layout_province, "field 'layoutProvince'", RelativeLayout.class);
    viewLayoutProvince = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
    // The back arrow has no field, only a click handler, so only its view is kept for unbinding.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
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
    // Clearing target before the fields are nulled makes a repeated call fail at the check above.
    GradeInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.ivSelect = null;
    target.tvCityHint = null;
    target.mRecyclerView = null;
    target.etTotal = null;
    target.etRanking = null;
    target.superSubmit = null;
    target.tvProvince = null;
    target.layoutProvince = null;
    target.tvCountDown = null;

    viewSuperSubmit.setOnClickListener(null);
    viewSuperSubmit = null;
    viewLayoutProvince.setOnClickListener(null);
    viewLayoutProvince = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
