package com.quaretia.ytzy.ui.adapter.rank;

import androidx.annotation.Nullable;

import com.quaretia.ytzy.R;

import com.quaretia.ytzy.bean.RankSchool;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * School-type filter chip on the shared filter layout. Selection changes only the colour and
 * background, always together.
 */
public class TypeClassAdapter extends BaseQuickAdapter<RankSchool.SchoolTypeListBean, BaseViewHolder> {
    public TypeClassAdapter(@Nullable List<RankSchool.SchoolTypeListBean> data) {
        super(2131427527, data);
    }

    @Override
    public void convert(BaseViewHolder helper, RankSchool.SchoolTypeListBean item) {
        helper.setText(R.id.text,item.getName())
                .setTextColor(R.id.text,item.isSelect()?getContext().getResources().getColor(2131034195):getContext().getResources().getColor(2131034175))
                .setBackgroundResource(R.id.text,item.isSelect()?2131165541:2131165540);
    }
}
