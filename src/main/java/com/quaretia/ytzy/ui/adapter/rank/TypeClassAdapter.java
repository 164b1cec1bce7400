/*
 * Renders school type filter options as chips in the shared label layout, with the item's select
 * flag choosing between the selected and default look.
 */
package com.quaretia.ytzy.ui.adapter.rank;

import androidx.annotation.Nullable;

import com.quaretia.ytzy.R;

import com.quaretia.ytzy.bean.RankSchool;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class TypeClassAdapter extends BaseQuickAdapter<RankSchool.SchoolTypeListBean, BaseViewHolder> {
    public TypeClassAdapter(@Nullable List<RankSchool.SchoolTypeListBean> data) {
        super(R.layout.item_rank_label, data);
    }

    @Override
    public void convert(BaseViewHolder helper, RankSchool.SchoolTypeListBean item) {
        // When the flag is true, the text takes the primary color on the selected chip background;
        // when false, the unselected color on the default background.
        helper.setText(R.id.text,item.getName())
                .setTextColor(R.id.text,item.isSelect()?getContext().getResources().getColor(R.color.colorPrimary):getContext().getResources().getColor(R.color.c_label_unselected))
                .setBackgroundResource(R.id.text,item.isSelect()?R.drawable.tag_chip_select:R.drawable.tag_chip_default);
    }
}
