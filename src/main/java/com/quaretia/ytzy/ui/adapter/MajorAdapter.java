/*
 * Lists matched majors, each row showing the major's name and its enroll proportion as a
 * percentage.
 */
package com.quaretia.ytzy.ui.adapter;

import androidx.annotation.Nullable;

import com.quaretia.ytzy.R;
import com.quaretia.ytzy.bean.MajorBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class MajorAdapter extends BaseQuickAdapter<MajorBean,BaseViewHolder> {

     public MajorAdapter(@Nullable List <MajorBean> data){
         super(R.layout.adapter_match_major,data);
     }

    /**
     * The proportion is concatenated with "%", so a value of 85 is shown as "85%" with no rounding
     * or formatting.
     */
    @Override
    public void convert(BaseViewHolder helper, MajorBean item) {
        //专业 匹配度
        helper.setText(R.id.tv_major_name,item.getMajor_name())
                .setText(R.id.tv_percent,item.getMajorEnrollProportion() + "%");
    }


}
