/*
 * Binds membership plan entries to the item_vip_meal row layout, showing each plan's count and
 * picking a caption and background by plan level.
 */
package com.quaretia.ytzy.ui.adapter;

import com.quaretia.ytzy.R;

import androidx.annotation.Nullable;

import com.quaretia.ytzy.bean.PayInfoBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class VipMealAdapter extends BaseQuickAdapter<PayInfoBean.ListBean,BaseViewHolder> {
    public VipMealAdapter(@Nullable List<PayInfoBean.ListBean> data) {
        super(R.layout.item_vip_meal, data);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, PayInfoBean.ListBean plan) {
        // Only level 1 gets the first caption and vip_plan_one; any other level, such as 0 or 2,
        // falls to the second caption and vip_plan_two.
        baseViewHolder.setText(R.id.tv_count_meal, plan.getCount())
                .setText(R.id.tv_describe, plan.getLevel() == 1 ? "填好志愿 读好大学" : "让你的每一分\n都更有价值");
        baseViewHolder.setBackgroundResource(R.id.layout_bg, plan.getLevel() == 1 ? R.drawable.vip_plan_one : R.drawable.vip_plan_two);
    }
}
