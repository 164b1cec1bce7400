package com.quaretia.ytzy.ui.adapter.rank;

import androidx.annotation.Nullable;

import com.quaretia.ytzy.R;

import com.quaretia.ytzy.bean.RankSchool;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * Filter chip for school nature. It uses the same layout and the same selected and unselected
 * colour and background pairs as the other rank filters.
 */
public class NatureAdapter extends BaseQuickAdapter<RankSchool.AttribNatureBean, BaseViewHolder> {
    public NatureAdapter(@Nullable List<RankSchool.AttribNatureBean> data) {
        super(2131427527, data);
    }

    @Override
    public void convert(BaseViewHolder helper, RankSchool.AttribNatureBean item) {
        helper.setText(R.id.text,item.getName())
                .setTextColor(R.id.text,item.isSelect()?getContext().getResources().getColor(2131034195):getContext().getResources().getColor(2131034175))
                .setBackgroundResource(R.id.text,item.isSelect()?2131165541:2131165540);
    }
}
