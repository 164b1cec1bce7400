/*
 * Connects the views of a major-details screen to the fields of a MajorDetailsActivity and routes
 * its clicks. The constructor looks each view up by id in the given root, casts it to the field's
 * type and stores it on the target. Six of those views also get a debounced click listener that
 * forwards to target.onViewClicked. They are kept in this object's own fields so that unbind can
 * later detach their listeners. unbind clears every field the constructor set and drops the
 * listeners, and a second call throws.
 */
package com.quaretia.ytzy.ui.activity.major;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.quaretia.ytzy.R;
import com.quaretia.ytzy.widget.ExpandTextView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MajorDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. unbind sets it to null, which is how a repeated unbind
     * is detected.
     */
    public MajorDetailsActivity target;
    /**
     * This and the next five fields keep the clickable views themselves, apart from the activity's
     * fields. unbind nulls the activity's fields first and still needs these views to remove their
     * listeners.
     */
    public View tvExpandView;
    public View superVipView;
    public View ivCollectView;
    public View ivBackView;
    public View ivShareView;
    public View ivHomeView;

    /**
     * Runs on the UI thread. Every lookup is a required one: if the layout behind source lacks one
     * of these ids, or the view there has another class, binding fails with the quoted field name
     * in its message instead of leaving a null field.
     */
    @UiThread
    public MajorDetailsActivity_ViewBinding(MajorDetailsActivity target, View source) {
        this.target = target;

        // Scratch holder reused for each view that is both a field and a click target. It lets the
        // same view be cast into the field, remembered for unbind and given a listener.
        View view;
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
        target.tvSpecialtyName = Utils.findRequiredViewAsType(source, R.id.tv_specialty_name, "field 'tvSpecialtyName'", TextView.class);
        target.tvEducationType = Utils.findRequiredViewAsType(source, R.id.tv_educationType, "field 'tvEducationType'", TextView.class);
        target.tvEducationYear = Utils.findRequiredViewAsType(source, R.id.tv_educationYear, "field 'tvEducationYear'", TextView.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.tvLevelName2 = Utils.findRequiredViewAsType(source, R.id.tvLevelName2, "field 'tvLevelName2'", TextView.class);
        target.tvLevelName1 = Utils.findRequiredViewAsType(source, R.id.tvLevelName1, "field 'tvLevelName1'", TextView.class);
        target.tvDegree = Utils.findRequiredViewAsType(source, R.id.tv_degree, "field 'tvDegree'", TextView.class);
        // The description view is cast to the app's own ExpandTextView, so the layout must use
        // that class at this id.
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", ExpandTextView.class);
        target.layoutDesc = Utils.findRequiredViewAsType(source, R.id.layout_desc, "field 'layoutDesc'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        // Found first as a plain View and then cast. The description names both the field and the
        // method, so a failure points at either use.
        view = Utils.findRequiredView(source, R.id.tv_expand, "field 'tvExpand' and method 'onViewClicked'");
        target.tvExpand = Utils.castView(view, R.id.tv_expand, "field 'tvExpand'", TextView.class);
        // Remembered here because unbind removes this listener through this field.
        tvExpandView = view;
        // Every click listener here calls the one target.onViewClicked, which has to tell the six
        // views apart by the view it receives. The debouncing listener keeps near-simultaneous
        // taps from producing more than one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRecommendRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecommendRecyclerView, "field 'mRecommendRecyclerView'", RecyclerView.class);
        target.layoutRecommend = Utils.findRequiredViewAsType(source, R.id.layout_recommend, "field 'layoutRecommend'", LinearLayout.class);
        target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.mNestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
        view = Utils.findRequiredView(source, R.id.superVip, "field 'superVip' and method 'onViewClicked'");
        target.superVip = Utils.castView(view, R.id.superVip, "field 'superVip'", SuperButton.class);
        superVipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.layoutCityChart = Utils.findRequiredViewAsType(source, R.id.layout_city_chart, "field 'layoutCityChart'", LinearLayout.class);
        target.layoutVip = Utils.findRequiredViewAsType(source, R.id.layout_vip, "field 'layoutVip'", LinearLayout.class);
        target.ivCityEmpty = Utils.findRequiredViewAsType(source, R.id.iv_city_empty, "field 'ivCityEmpty'", ImageView.class);
        target.ivJobEmpty = Utils.findRequiredViewAsType(source, R.id.iv_job_empty, "field 'ivJobEmpty'", ImageView.class);
        target.layoutPosition = Utils.findRequiredViewAsType(source, R.id.layout_position, "field 'layoutPosition'", LinearLayout.class);
        // Unlike the other empty-state views, this one is expected to be a RelativeLayout rather
        // than an ImageView, and another class at this id fails the cast.
        target.ivPositionEmpty = Utils.findRequiredViewAsType(source, R.id.iv_position_empty, "field 'ivPositionEmpty'", RelativeLayout.class);
        target.cityChart = Utils.findRequiredViewAsType(source, R.id.cityChart, "field 'cityChart'", BarChart.class);
        target.mPositionRecyclerView = Utils.findRequiredViewAsType(source, R.id.mPositionRecyclerView, "field 'mPositionRecyclerView'", RecyclerView.class);
        target.jobChart = Utils.findRequiredViewAsType(source, R.id.jobChart, "field 'jobChart'", HorizontalBarChart.class);
        target.layoutJobChart = Utils.findRequiredViewAsType(source, R.id.layout_job_chart, "field 'layoutJobChart'", LinearLayout.class);
        target.similarRecyclerView = Utils.findRequiredViewAsType(source, R.id.similarRecyclerView, "field 'similarRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onViewClicked'");
        target.ivCollect = Utils.castView(view, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
        ivCollectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back, share and home icons follow the same pattern as the expand, VIP and collect
        // views: a field, a kept reference and the shared click handler.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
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
        // The last three are the collapsing header: the toolbar, its CollapsingToolbarLayout and
        // the enclosing AppBarLayout.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
        target.centerAppbarLayout = Utils.findRequiredViewAsType(source, R.id.center_appbar_layout, "field 'centerAppbarLayout'", AppBarLayout.class);
    }

    /**
     * Undoes the constructor for this target. The annotation requires any override to call this
     * version.
     */
    @Override
    @CallSuper
    public void unbind() {
        // The target reference is read and then nulled before any field is touched. A second
        // unbind therefore meets the null check and throws instead of clearing again.
        MajorDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every view field set in the constructor is nulled here, so the activity keeps no
        // references into the old view tree.
        target.mTitle = null;
        target.tvSpecialtyName = null;
        target.tvEducationType = null;
        target.tvEducationYear = null;
        target.magicIndicator = null;
        target.tvLevelName2 = null;
        target.tvLevelName1 = null;
        target.tvDegree = null;
        target.tvDescription = null;
        target.layoutDesc = null;
        target.mRecyclerView = null;
        target.tvExpand = null;
        target.mRecommendRecyclerView = null;
        target.layoutRecommend = null;
        target.mNestedScrollView = null;
        target.superVip = null;
        target.layoutCityChart = null;
        target.layoutVip = null;
        target.ivCityEmpty = null;
        target.ivJobEmpty = null;
        target.layoutPosition = null;
        target.ivPositionEmpty = null;
        target.cityChart = null;
        target.mPositionRecyclerView = null;
        target.jobChart = null;
        target.layoutJobChart = null;
        target.similarRecyclerView = null;
        target.ivCollect = null;
        target.ivBack = null;
        target.ivShare = null;
        target.ivHome = null;
        target.mToolbar = null;
        target.toolbarLayout = null;
        target.centerAppbarLayout = null;

        // Listeners are removed through the kept views, because the activity fields above are
        // already null. Each kept reference is then dropped as well.
        tvExpandView.setOnClickListener(null);
        tvExpandView = null;
        superVipView.setOnClickListener(null);
        superVipView = null;
        ivCollectView.setOnClickListener(null);
        ivCollectView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivShareView.setOnClickListener(null);
        ivShareView = null;
        ivHomeView.setOnClickListener(null);
        ivHomeView = null;
    }
}
