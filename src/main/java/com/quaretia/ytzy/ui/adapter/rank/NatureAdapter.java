/*
 * Shows school nature filter options as chips in the shared rank label layout, one per item, each
 * reflecting whether that item is selected.
 */
package com.quaretia.ytzy.ui.adapter.rank;

import androidx.annotation.Nullable;

import com.quaretia.ytzy.R;

import com.quaretia.ytzy.bean.RankSchool;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class NatureAdapter extends BaseQuickAdapter<RankSchool.AttribNatureBean, BaseViewHolder> {
    public NatureAdapter(@Nullable List<RankSchool.AttribNatureBean> data) {
        super(R.layout.item_rank_label, data);
    }

    @Override
    public void convert(BaseViewHolder helper, RankSchool.AttribNatureBean item) {
        // No single-choice rule is kept here: each chip follows its own flag, so several show as
        // selected at once if several flags are true.
        helper.setText(R.id.text,item.getName())
                .setTextColor(R.id.text,item.isSelect()?getContext().getResources().getColor(R.color.colorPrimary):getContext().getResources().getColor(R.color.c_label_unselected))
                .setBackgroundResource(R.id.text,item.isSelect()?R.drawable.tag_chip_select:R.drawable.tag_chip_default);
    }
}
