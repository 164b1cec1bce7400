/*
 * Renders leaf major entries as chip-style labels whose text color and background both follow the
 * entry's selection flag. The protected constructor passes layout id 0 and null data to the base
 * class, so only this package or subclasses create it.
 */
package com.quaretia.ytzy.ui.adapter.analyse;

import com.quaretia.ytzy.R;

import com.quaretia.ytzy.bean.AllMajorBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class AnalyseChildAdapter extends BaseQuickAdapter< AllMajorBean.DataBean.ListBean.ListsBeanX.ListsBean, BaseViewHolder> {
    protected AnalyseChildAdapter() {
        super(0,null);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, AllMajorBean.DataBean.ListBean.ListsBeanX.ListsBean item) {
        // Color and background both read isSelect on each bind, so rebinding the row after the
        // flag changes updates the chip.
        baseViewHolder.setText(R.id.text,item.getMajor_name())
                .setTextColor(R.id.text,item.isSelect()?getContext().getResources().getColor(R.color.colorPrimary):getContext().getResources().getColor(R.color.c_label_unselected))
                .setBackgroundResource(R.id.text,item.isSelect()?R.drawable.tag_chip_select:R.drawable.tag_chip_default);

    }
}
