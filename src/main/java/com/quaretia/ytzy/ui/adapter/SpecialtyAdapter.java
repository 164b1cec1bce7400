/*
 * Shows majors in a list where the selected one stands out with a colorWhite background and a
 * visible tv_dot. Others get colorBackground with the dot hidden.
 */
package com.quaretia.ytzy.ui.adapter;

import androidx.annotation.Nullable;

import com.quaretia.ytzy.R;
import com.quaretia.ytzy.bean.SpecialtyBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class SpecialtyAdapter extends BaseQuickAdapter<SpecialtyBean, BaseViewHolder> {

    public SpecialtyAdapter(@Nullable List <SpecialtyBean> data) {
        super(R.layout.adapter_specialty, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SpecialtyBean item) {
        // Selection is read from each item on bind, so toggling isSelect takes effect only after
        // the owner notifies the adapter.
        helper.setText(R.id.tv_specialty,item.getMajor_name())
                .setBackgroundColor(R.id.layout,(item.isSelect() ? getContext().getResources().getColor(R.color.colorWhite) : getContext().getResources().getColor(R.color.colorBackground)))
                .setVisible(R.id.tv_dot,item.isSelect())
        ;
    }
}
