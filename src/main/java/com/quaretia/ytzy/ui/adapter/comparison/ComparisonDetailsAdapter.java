/*
 * Fills one row per compared school with the fixed fields of the comparison table, turning integer
 * flags into display words; the row's delete view is its only registered clickable child.
 */
package com.quaretia.ytzy.ui.adapter.comparison;

import androidx.annotation.Nullable;

import com.quaretia.ytzy.R;
import com.quaretia.ytzy.bean.ComparisonDetailsBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class ComparisonDetailsAdapter extends BaseQuickAdapter<ComparisonDetailsBean.ListBean, BaseViewHolder> {
    public ComparisonDetailsAdapter(@Nullable List<ComparisonDetailsBean.ListBean> data) {
        super(R.layout.adapter_comparison_details, data);
        // Taps on this view go to whatever child-click listener is set on the adapter; nothing
        // here removes the row.
        addChildClickViewIds(R.id.tv_delete);
    }

    @Override
    public void convert(BaseViewHolder helper, ComparisonDetailsBean.ListBean item) {
        helper
                .setText(R.id.school_name,item.getSchool_name())
                .setText(R.id.min_score,item.getMin_score())
                .setText(R.id.plan_number,item.getPlan_number())
                .setText(R.id.education_type,item.getEducation_type())
                .setText(R.id.is_985,item.getIs_985()==1?"是":"否")
                .setText(R.id.is_211,item.getIs_211()==1?"是":"否")
                .setText(R.id.is_double_top,item.getIs_double_top()==1?"是":"否")
                .setText(R.id.school_nature,item.getSchool_nature()==1?"私立":"公立")
                .setText(R.id.school_type,item.getSchool_type())
                .setText(R.id.rank,item.getRank());
    }
}
