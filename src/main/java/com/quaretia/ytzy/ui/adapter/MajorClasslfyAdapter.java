/*
 * Binds each major in a classification list to four text views: its name plus school system, level
 * name and type read from its nested info object.
 */
package com.quaretia.ytzy.ui.adapter;

import androidx.annotation.Nullable;

import com.quaretia.ytzy.R;
import com.quaretia.ytzy.bean.MajorClassifyBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class MajorClasslfyAdapter extends BaseQuickAdapter<MajorClassifyBean,BaseViewHolder> {

    public MajorClasslfyAdapter(@Nullable List<MajorClassifyBean> data) {
        super(R.layout.adapter_major_classify, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MajorClassifyBean item) {
        // getInfo must be non-null, since it is read three times per bind. level_name1 goes into
        // tv_tyep and type into tv_money.
        helper.setText(R.id.tv_specialty,item.getMajor_name())
                .setText(R.id.tv_year,item.getInfo().getSchool_system())
                .setText(R.id.tv_tyep,item.getInfo().getLevel_name1())
                .setText(R.id.tv_money,item.getInfo().getType());
    }
}
