package com.quaretia.ytzy.ui.adapter.rank;

import androidx.annotation.Nullable;

import com.quaretia.ytzy.R;

import com.quaretia.ytzy.bean.RankSchool;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * School-level filter chip. isSelect picks the highlighted colour and background; otherwise the
 * plain pair is used.
 */
public class SchoolRankAdapter extends BaseQuickAdapter<RankSchool.SchoolLevelBean, BaseViewHolder> {
    public SchoolRankAdapter(@Nullable List<RankSchool.SchoolLevelBean> data) {
        super(2131427527, data);
    }

    @Override
    public void convert(BaseViewHolder helper, RankSchool.SchoolLevelBean item) {
        helper.setText(R.id.text,item.getName())
                .setTextColor(R.id.text,item.isSelect()?getContext().getResources().getColor(2131034195):getContext().getResources().getColor(2131034175))
                .setBackgroundResource(R.id.text,item.isSelect()?2131165541:2131165540);
    }
}
