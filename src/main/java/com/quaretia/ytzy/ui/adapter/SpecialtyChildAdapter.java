/*
 * Shows the child entries of a major by name, one per adapter_specialty_child row.
 */
package com.quaretia.ytzy.ui.adapter;

import androidx.annotation.Nullable;

import com.quaretia.ytzy.R;
import com.quaretia.ytzy.bean.SpecialtyBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class SpecialtyChildAdapter extends BaseQuickAdapter<SpecialtyBean.ListsBean, BaseViewHolder> {

    public SpecialtyChildAdapter(@Nullable List <SpecialtyBean.ListsBean> data) {
        super(R.layout.adapter_specialty_child, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SpecialtyBean.ListsBean item) {
        // Only the name is bound; any tap handling is set up by whoever owns the adapter.
        helper.setText(R.id.tv_name,item.getMajor_name());
    }
}
