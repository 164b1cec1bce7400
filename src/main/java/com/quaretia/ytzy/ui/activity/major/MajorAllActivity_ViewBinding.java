/*
 * Wires MajorAllActivity's view fields and its single click handler to views found under a source
 * view, and undoes that wiring in unbind. The constructor fills the five @BindView fields by id
 * and routes clicks on the back, confirm and home views to onViewClicked. It keeps those three
 * views so unbind can detach their listeners later. ButterKnife.bind in the activity locates and
 * constructs this class by its name.
 */
package com.quaretia.ytzy.ui.activity.major;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaretia.ytzy.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MajorAllActivity_ViewBinding implements Unbinder {
  public MajorAllActivity target;

  public View backView;

  public View confirmView;

  public View homeView;

  @UiThread
  public MajorAllActivity_ViewBinding(final MajorAllActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, quoting the field string, when the id
    // is missing or the view has another type. A layout mismatch therefore fails here at bind
    // time.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.majorRecyclerView = Utils.findRequiredViewAsType(source, R.id.major_rv, "field 'majorRecyclerView'", RecyclerView.class);
    target.mClassifyRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mClassifyRecyclerView'", RecyclerView.class);
    target.tvClassifyTitle = Utils.findRequiredViewAsType(source, R.id.tv_classify_title, "field 'tvClassifyTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    // DebouncingOnClickListener ignores further clicks until the next frame, so a quick double tap
    // on back calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_confirm, "method 'onViewClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home, "method 'onViewClicked'");
    homeView = view;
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
    MajorAllActivity target = this.target;
    // A second unbind fails fast. target is nulled right after this check, which keeps the check
    // true for every later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.magicIndicator = null;
    target.majorRecyclerView = null;
    target.mClassifyRecyclerView = null;
    target.tvClassifyTitle = null;

    // Detaching the listeners drops the references the anonymous listeners hold to the activity.
    backView.setOnClickListener(null);
    backView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    homeView.setOnClickListener(null);
    homeView = null;
  }
}
