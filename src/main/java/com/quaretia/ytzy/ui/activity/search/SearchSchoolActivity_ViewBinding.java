/*
 * Connects the views of the school-search screen to SearchSchoolActivity fields. Clicks on the
 * share, home and back icons go to its onViewClicked through debounced listeners. The clickable
 * views are kept here so that unbind can remove their listeners after nulling the activity's
 * fields. unbind runs once, and a second call throws.
 */
package com.quaretia.ytzy.ui.activity.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaretia.ytzy.R;

public class SearchSchoolActivity_ViewBinding implements Unbinder {
    public SearchSchoolActivity target;
    public View ivShareView;
    public View ivHomeView;
    public View backView;

    @UiThread
    public SearchSchoolActivity_ViewBinding(SearchSchoolActivity target, View source) {
        this.target = target;

        View view;
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
        target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
        ivShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_home, "field 'ivHome' and method 'onViewClicked'");
        target.ivHome = Utils.castView(view, R.id.iv_home, "field 'ivHome'", ImageView.class);
        ivHomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        // The back icon has no field on the activity. It is looked up only to receive the click
        // handler, and backView is the only reference kept to it.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView = view;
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
        SearchSchoolActivity target = this.target;
        // Reading and clearing target first makes a repeated unbind fail here instead of clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.ivShare = null;
        target.ivHome = null;
        target.etInput = null;
        target.mRecyclerView = null;

        ivShareView.setOnClickListener(null);
        ivShareView = null;
        ivHomeView.setOnClickListener(null);
        ivHomeView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
