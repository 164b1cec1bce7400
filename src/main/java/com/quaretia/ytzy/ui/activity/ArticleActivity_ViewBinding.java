/*
 * Binds ArticleActivity's four views by id and wires four clickable ids to onViewClicked. The
 * constructor assigns the title, date, heading and WebView fields, then attaches a debouncing
 * listener to each of back, share, home and VIP check. It keeps those four views, so unbind can
 * detach their listeners and clear the activity fields. A second unbind throws
 * IllegalStateException.
 */
package com.quaretia.ytzy.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaretia.ytzy.R;

public class ArticleActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings are already
   * released.
   */
  public ArticleActivity target;
  
  public View backView;
  
  public View actionView;
  
  public View homeView;
  
  public View vipCheckView;
  
  @UiThread
  public ArticleActivity_ViewBinding(final ArticleActivity target, View source) {
    this.target = target;
    // Each lookup throws if the layout lacks the id or the view has the wrong type, so a
    // mismatched layout fails here rather than later.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCreatedAt = Utils.findRequiredViewAsType(source, R.id.tv_created_at, "field 'tvCreatedAt'", TextView.class);
    target.tvContext = Utils.findRequiredViewAsType(source, R.id.tv_context, "field 'tvContext'", WebView.class);
    // The four click-only views have no activity field; they are stored here solely so unbind can
    // remove their listeners.
    View view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    this.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onViewClicked(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.v_action, "method 'onViewClicked'");
    this.actionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onViewClicked(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.go_home, "method 'onViewClicked'");
    this.homeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onViewClicked(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.vip_check, "method 'onViewClicked'");
    this.vipCheckView = view;
    // As with the other three, a quick repeated tap on vip_check is ignored until the debouncer
    // resets, so checkUserInfo is not sent twice from one double tap.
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
    ArticleActivity articleActivity = this.target;
    // Nulling target first records that unbind has run, so a later call takes the throwing branch.
    if (articleActivity != null) {
      this.target = null;
      articleActivity.mTitle = null;
      articleActivity.tvTitle = null;
      articleActivity.tvCreatedAt = null;
      articleActivity.tvContext = null;
      // Detaching the listeners drops the references the anonymous classes keep to target.
      this.backView.setOnClickListener(null);
      this.backView = null;
      this.actionView.setOnClickListener(null);
      this.actionView = null;
      this.homeView.setOnClickListener(null);
      this.homeView = null;
      this.vipCheckView.setOnClickListener(null);
      this.vipCheckView = null;
      return;
    } 
    throw new IllegalStateException("Bindings already cleared.");
  }
}
