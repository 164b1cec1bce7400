/*
 * Lists the nested school entries of ChickenSchoolBean by school name in the
 * adapter_discern_school row, with no selection state or click targets set up here.
 */
package com.quaretia.ytzy.ui.adapter.chicken;

import com.quaretia.ytzy.R;

import androidx.annotation.Nullable;

import com.quaretia.ytzy.bean.ChickenSchoolBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class DiscernSchoolAdapter extends BaseQuickAdapter<ChickenSchoolBean.ListBean, BaseViewHolder> {

    public DiscernSchoolAdapter(@Nullable List<ChickenSchoolBean.ListBean> data) {
        super(R.layout.adapter_discern_school, data);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, ChickenSchoolBean.ListBean item) {
        baseViewHolder.setText(R.id.tv_school_item, item.getSchool_name());
    }
}
