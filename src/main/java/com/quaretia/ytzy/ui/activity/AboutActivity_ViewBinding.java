/*
 * Connects AboutActivity to its inflated layout. The constructor looks up each required view by
 * id, stores it in the activity's field, and attaches debouncing click listeners that forward to
 * onViewClicked. The five clickable views are also kept here, so unbind can detach their listeners
 * and clear the activity's fields. Bindings are valid between construction and a single unbind
 * call; a second unbind throws.
 */
package com.quaretia.ytzy.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.quaretia.ytzy.R;

public class AboutActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  public AboutActivity target;
  
  public View backView;
  
  public View serviceView;
  
  public View superWriteOffView;
  
  public View privacyView;
  
  public View tvQuitView;
  
  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    // tv_quit is both a field and a click target, so it is looked up once as a View, cast for the
    // field, and kept in tvQuitView for unbind.
    View view = Utils.findRequiredView(source, R.id.tv_quit, "field 'tvQuit' and method 'onViewClicked'");
    target.tvQuit = Utils.castView(view, R.id.tv_quit, "field 'tvQuit'", TextView.class);
    this.tvQuitView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onViewClicked(v);
          }
        });
    target.tvPublicNu = Utils.findRequiredViewAsType(source, R.id.tv_public_nu, "field 'tvPublicNu'", TextView.class);
    target.tvWechatUn = Utils.findRequiredViewAsType(source, R.id.tv_wechat_un, "field 'tvWechatUn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.super_write_off, "field 'superWriteOff' and method 'onViewClicked'");
    target.superWriteOff = Utils.castView(view, R.id.super_write_off, "field 'superWriteOff'", SuperTextView.class);
    this.superWriteOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onViewClicked(v);
          }
        });
    // ll_back, service_instructions and privacy_instructions have no activity field; only their
    // listeners and their references here are kept.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    this.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onViewClicked(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.service_instructions, "method 'onViewClicked'");
    this.serviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onViewClicked(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.privacy_instructions, "method 'onViewClicked'");
    this.privacyView = view;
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
    // target is copied to a local and nulled before anything else, so the cleared state is
    // recorded before the fields are reset.
    AboutActivity aboutActivity = this.target;
    if (aboutActivity != null) {
      this.target = null;
      aboutActivity.mTitle = null;
      aboutActivity.tvVersion = null;
      aboutActivity.tvQuit = null;
      aboutActivity.tvPublicNu = null;
      aboutActivity.tvWechatUn = null;
      aboutActivity.superWriteOff = null;
      // Removing each listener drops the anonymous class that holds target, so the views no longer
      // keep the activity reachable.
      this.tvQuitView.setOnClickListener(null);
      this.tvQuitView = null;
      this.superWriteOffView.setOnClickListener(null);
      this.superWriteOffView = null;
      this.backView.setOnClickListener(null);
      this.backView = null;
      this.serviceView.setOnClickListener(null);
      this.serviceView = null;
      this.privacyView.setOnClickListener(null);
      this.privacyView = null;
      return;
    } 
    // Reached only when target is already null, which means unbind has run before.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
