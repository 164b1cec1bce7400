/*
 * Wires the views of an AnalyseSearchActivity to its fields and click handler. The constructor
 * looks up four required views by id and stores them in the activity's fields. It then gives four
 * buttons click listeners that all call the activity's onViewClicked. unbind undoes both steps and
 * throws if it is called a second time.
 */
package com.quaretia.ytzy.ui.activity.analyse;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaretia.ytzy.R;

public class AnalyseSearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here is how a repeated unbind is detected.
   */
  public AnalyseSearchActivity target;

  public View backButton;

  public View searchButton;

  public View homeButton;

  public View otherButton;

  @UiThread
  public AnalyseSearchActivity_ViewBinding(final AnalyseSearchActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception if the id is missing from the layout or the view has another type;
    // the quoted string names the field in that error.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    // The button view is kept in a field so that unbind can later detach its listener.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    backButton = view;
    // The debouncing listener drops repeat taps that arrive in quick succession, so one tap gives
    // one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onViewClicked'");
    searchButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_home, "method 'onViewClicked'");
    homeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_other, "method 'onViewClicked'");
    otherButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AnalyseSearchActivity target = this.target;
    // A second unbind throws instead of running the teardown again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.etInput = null;
    target.mRecyclerView = null;
    target.tvCount = null;

    // Listeners are removed because each anonymous listener holds the activity; a view that
    // outlives the binding would otherwise keep it reachable.
    backButton.setOnClickListener(null);
    backButton = null;
    searchButton.setOnClickListener(null);
    searchButton = null;
    homeButton.setOnClickListener(null);
    homeButton = null;
    otherButton.setOnClickListener(null);
    otherButton = null;
  }
}
