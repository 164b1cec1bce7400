/*
 * Shows related majors as a plain list, one row per entry, with only the entry's name bound into
 * its row layout.
 */
package com.quaretia.ytzy.ui.adapter.major;

import androidx.annotation.Nullable;

import com.quaretia.ytzy.R;
import com.quaretia.ytzy.bean.MajorDetailsBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class SimilarMajorAdapter extends BaseQuickAdapter<MajorDetailsBean.SimilarMajorListBean, BaseViewHolder> {
    public SimilarMajorAdapter(@Nullable List<MajorDetailsBean.SimilarMajorListBean> data) {
        super(R.layout.item_similar_major, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MajorDetailsBean.SimilarMajorListBean item) {
        // The name is the only field read, so no other field of the entry appears in the row.
        helper.setText(R.id.major_name,item.getName());
    }
}
