package com.quaretia.ytzy.ui.adapter.chicken;

import androidx.annotation.Nullable;

import com.quaretia.ytzy.bean.ChickenSchoolBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * A list of school names. Binding sets only the name text; no per-row state changes.
 */
public class DiscernSchoolAdapter extends BaseQuickAdapter<ChickenSchoolBean.ListBean, BaseViewHolder> {

    public DiscernSchoolAdapter(@Nullable List<ChickenSchoolBean.ListBean> data) {
        super(2131427434, data);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, ChickenSchoolBean.ListBean s) {
        baseViewHolder.setText(2131231470, s.getSchool_name());
    }
}
