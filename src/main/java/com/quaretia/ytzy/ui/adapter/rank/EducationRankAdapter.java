/*
 * Renders degree level filter options as selectable chips, showing each option's name and marking
 * the chosen ones with the primary color and the selected background.
 */
package com.quaretia.ytzy.ui.adapter.rank;

import androidx.annotation.Nullable;

import com.quaretia.ytzy.R;

import com.quaretia.ytzy.bean.RankSchool;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class EducationRankAdapter extends BaseQuickAdapter<RankSchool.DegreeLevelBean, BaseViewHolder> {
    public EducationRankAdapter(@Nullable List<RankSchool.DegreeLevelBean> data) {
        super(R.layout.item_rank_label, data);
    }
    @Override
    public void convert(BaseViewHolder helper, RankSchool.DegreeLevelBean item) {
        // Text color and background come from the same flag, so a chip never shows one state's
        // color with the other state's background.
        helper.setText(R.id.text,item.getName())
                .setTextColor(R.id.text,item.isSelect()?getContext().getResources().getColor(R.color.colorPrimary):getContext().getResources().getColor(R.color.c_label_unselected))
                .setBackgroundResource(R.id.text,item.isSelect()?R.drawable.tag_chip_select:R.drawable.tag_chip_default);
    }
}
