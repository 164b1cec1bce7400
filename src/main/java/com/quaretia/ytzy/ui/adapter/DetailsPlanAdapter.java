/*
 * Fills each enrollment-plan row with major name, tuition, major requirement and planned number,
 * then stripes the row background by position.
 */
package com.quaretia.ytzy.ui.adapter;

import androidx.annotation.Nullable;

import com.quaretia.ytzy.R;
import com.quaretia.ytzy.bean.SchoolDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class DetailsPlanAdapter extends BaseQuickAdapter<SchoolDetailBean.EnrollPlanList,BaseViewHolder> {

    /**
     * 专业名称  学制 专业要求 计划人数
     *
     * @param data
     */
    public DetailsPlanAdapter(@Nullable List<SchoolDetailBean.EnrollPlanList> data) {
        super(R.layout.adapter_details_plan, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SchoolDetailBean.EnrollPlanList item) {
        helper.setText(R.id.tv_major_name,item.getMajor_name())
                .setText(R.id.tv_tuition,item.getTuition())
                .setText(R.id.tv_demand,item.getMajor_demand())
                .setText(R.id.tv_num,item.getPlan_num());
        // The holder's current position picks the stripe: positions 0, 2 and 4 get colorWhite, and
        // 1 and 3 get white_50. The colour follows the row slot, not the item, so it shifts when
        // items are inserted above.
        helper.setBackgroundColor(R.id.layout,(helper.getAdapterPosition() % 2 == 0 ? getContext().getResources().getColor(R.color.colorWhite) : getContext().getResources().getColor(R.color.white_50)));
    }

}
