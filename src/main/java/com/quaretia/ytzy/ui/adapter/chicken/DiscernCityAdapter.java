package com.quaretia.ytzy.ui.adapter.chicken;

import androidx.annotation.Nullable;

import com.quaretia.ytzy.bean.ChickenSchoolBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class DiscernCityAdapter extends BaseQuickAdapter<ChickenSchoolBean, BaseViewHolder> {
    public DiscernCityAdapter(@Nullable List<ChickenSchoolBean> data) {
        super(2131427433, data);
    }


    @Override
    public void convert(BaseViewHolder baseViewHolder, ChickenSchoolBean s) {
        // The background and text colour both follow isSelect. Unselected rows get the other pair,
        // so a recycled row never keeps a stale highlight.
        baseViewHolder.setText(2131231462, s.getProvince_name())
                .setBackgroundColor(2131231044, s.isSelect() ? getContext().getResources().getColor(2131034426) : getContext().getResources().getColor(2131034148))
                .setTextColor(2131231462, s.isSelect() ? getContext().getResources().getColor(2131034171) : getContext().getResources().getColor(2131034182));
    }
}
