/*
 * Inflates the layout without attaching it, binds the views, runs the hooks, and unbinds in
 * onDestroyView, because a fragment can outlive its view.
 */
package com.quaretia.ytzy.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.util.PrefsHelper;

/**
 * Base of the tab and list fragments: the layout of getLayoutId(), bound by ButterKnife, then the
 * hooks initViews, initData, initListener and afterInit in this order.
 */
public abstract class BaseFragment extends Fragment {

    private Unbinder unbinder;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // getView() is still null while these hooks run, so they must use the view passed in.
        initViews(view);
        initData();
        initListener();
        afterInit();
        return view;
    }

    public abstract int getLayoutId();

    public void initViews(View view) {
    }

    public void initData() {
    }

    public void initListener() {
    }

    public void afterInit() {
    }

    /** The stored login token, "" when logged out. */
    public String getToken() {
        return PrefsHelper.get("token");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and the reset make a second onDestroyView, with no new view in between,
        // do nothing.
        if (unbinder != null) {
            // Unbinding clears the bound view fields so that they no longer refer to the destroyed
            // view.
            unbinder.unbind();
            unbinder = null;
        }
    }
}
