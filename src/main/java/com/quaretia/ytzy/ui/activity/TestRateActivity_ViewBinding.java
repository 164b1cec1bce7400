/*
 * Connects TestRateActivity's annotated fields and click handler to the views under a given root
 * view, and later disconnects them. The constructor looks up each required view by id, casts it
 * where a typed field needs it, and writes it into the target's public fields. Eight clickable ids
 * each get a DebouncingOnClickListener that forwards to target.onViewClicked, and the View fields
 * keep those views so unbind can detach their listeners. unbind clears the target reference first,
 * so a second call throws instead of running twice.
 */
package com.quaretia.ytzy.ui.activity;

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

import com.allen.library.SuperButton;
import com.quaretia.ytzy.R;

public class TestRateActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which also uses it as its already-cleared marker.
     */
    public TestRateActivity target;

    public View backView;
    public View shareView;
    public View homeView;
    public View openVipView;
    public View compareView;
    public View gradeInfoView;
    public View vipView;
    public View vipMoreView;

    @UiThread
    public TestRateActivity_ViewBinding(final TestRateActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing under source or the view is not of
        // the given class; the quoted string names the field in that error message.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
        target.layoutToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'layoutToolbar'", LinearLayout.class);
        target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
        target.tvSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tvSchoolName'", TextView.class);
        target.tvSchoolInfo = Utils.findRequiredViewAsType(source, R.id.tv_school_info, "field 'tvSchoolInfo'", TextView.class);
        target.tvEnrollProportion = Utils.findRequiredViewAsType(source, R.id.tv_enroll_proportion, "field 'tvEnrollProportion'", TextView.class);
        target.tvForecastScore = Utils.findRequiredViewAsType(source, R.id.tv_forecast_score, "field 'tvForecastScore'", TextView.class);
        target.superTitle = Utils.findRequiredViewAsType(source, R.id.super_title, "field 'superTitle'", SuperButton.class);
        target.tvDescTitle = Utils.findRequiredViewAsType(source, R.id.tv_desc_title, "field 'tvDescTitle'", TextView.class);
        target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
        target.layoutDesc = Utils.findRequiredViewAsType(source, R.id.ll_desc, "field 'layoutDesc'", LinearLayout.class);
        target.tvMajorDetail = Utils.findRequiredViewAsType(source, R.id.tv_major_detail, "field 'tvMajorDetail'", TextView.class);
        target.mRecommendRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_school, "field 'mRecommendRecyclerView'", RecyclerView.class);
        target.layoutRecommend = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'layoutRecommend'", LinearLayout.class);
        target.layoutVipMore = Utils.findRequiredViewAsType(source, R.id.ll_vip_hold, "field 'layoutVipMore'", LinearLayout.class);
        target.layoutMajor = Utils.findRequiredViewAsType(source, R.id.ll_major, "field 'layoutMajor'", LinearLayout.class);
        target.layoutForecast = Utils.findRequiredViewAsType(source, R.id.layout_forecast, "field 'layoutForecast'", LinearLayout.class);
        target.recommendTitle = Utils.findRequiredViewAsType(source, R.id.tv_recommend_title, "field 'recommendTitle'", TextView.class);
        target.majorRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_major, "field 'majorRecyclerView'", RecyclerView.class);
        target.tvSubjectTitle = Utils.findRequiredViewAsType(source, R.id.tv_subject_title, "field 'tvSubjectTitle'", TextView.class);
        // Click targets use plain findRequiredView since only setOnClickListener is needed; the
        // local variable view is reused for every id.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView = view;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
        // thread, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Each remaining id follows the same pattern, storing its view and forwarding to the
        // shared handler, which switches on the view id.
        view = Utils.findRequiredView(source, R.id.sb_toggle, "method 'onViewClicked'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_help, "method 'onViewClicked'");
        homeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // btn_open_vip, layout_vip and layout_vip_more all reach the same VIP branch in
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.btn_open_vip, "method 'onViewClicked'");
        openVipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_compare, "method 'onViewClicked'");
        compareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_grade_info, "method 'onViewClicked'");
        gradeInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_vip, "method 'onViewClicked'");
        vipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_vip_more, "method 'onViewClicked'");
        vipMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // A local copy lets the field be cleared at once while the old target is still used below.
        TestRateActivity target = this.target;
        // A second unbind throws IllegalStateException rather than clearing the bindings again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on, code in the activity sees every bound view field as null.
        target.mTitle = null;
        target.layoutToolbar = null;
        target.tvGrade = null;
        target.ivLogo = null;
        target.tvSchoolName = null;
        target.tvSchoolInfo = null;
        target.tvEnrollProportion = null;
        target.tvForecastScore = null;
        target.superTitle = null;
        target.tvDescTitle = null;
        target.tvDetail = null;
        target.layoutDesc = null;
        target.tvMajorDetail = null;
        target.mRecommendRecyclerView = null;
        target.layoutRecommend = null;
        target.layoutVipMore = null;
        target.layoutMajor = null;
        target.layoutForecast = null;
        target.recommendTitle = null;
        target.majorRecyclerView = null;
        target.tvSubjectTitle = null;

        // Removing each listener drops the view's reference to the target before the stored view
        // itself is cleared.
        backView.setOnClickListener(null);
        backView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        homeView.setOnClickListener(null);
        homeView = null;
        openVipView.setOnClickListener(null);
        openVipView = null;
        compareView.setOnClickListener(null);
        compareView = null;
        gradeInfoView.setOnClickListener(null);
        gradeInfoView = null;
        vipView.setOnClickListener(null);
        vipView = null;
        vipMoreView.setOnClickListener(null);
        vipMoreView = null;
    }
}
