/*
 * Shows recruitment-plan rows with school, batch, major and planned number, alternating the row
 * background by position. Taps on the major and school cells are reported as child clicks to the
 * adapter's child-click listener.
 */
package com.quaretia.ytzy.ui.adapter;

import android.graphics.Color;
import androidx.annotation.Nullable;

import com.quaretia.ytzy.R;
import com.quaretia.ytzy.bean.RecruitPlanBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

public class RecruitPlanAdapter extends BaseQuickAdapter<RecruitPlanBean,BaseViewHolder> implements LoadMoreModule {
    //注册点击事件
    public RecruitPlanAdapter(@Nullable List<RecruitPlanBean> data) {
        super(R.layout.adapter_recruit_plan, data);
        // Registering these two ids makes the adapter attach click listeners to those cells, so
        // only they raise child-click events. The rest of the row uses the ordinary item click.
        addChildClickViewIds(R.id.tv_major);
        addChildClickViewIds(R.id.tv_school);
    }

    @Override
    public void convert(BaseViewHolder helper, RecruitPlanBean item) {
        // All four texts are set on each bind, so recycled rows show only this plan's values.
        helper.setText(R.id.tv_school,item.getSchool_name())
                .setText(R.id.tv_batch,item.getBatch())
                .setText(R.id.tv_major,item.getMajor())
                .setText(R.id.tv_num,item.getPlan_num());
        // Even positions get colorWhite. Odd positions are transparent, so the layout behind them
        // shows through.
        helper.setBackgroundColor(R.id.layout,(helper.getAdapterPosition() % 2 == 0 ? getContext().getResources().getColor(R.color.colorWhite) : Color.TRANSPARENT));
    }
}
