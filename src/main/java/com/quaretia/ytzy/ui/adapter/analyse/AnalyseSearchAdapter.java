/*
 * Lists leaf major entries as search results with load-more paging, showing the major name, its
 * education tag and a check icon for selection. Tag color and background are both chosen by
 * comparing the tag with one fixed literal.
 */
package com.quaretia.ytzy.ui.adapter.analyse;

import com.quaretia.ytzy.R;

import androidx.annotation.Nullable;

import com.quaretia.ytzy.bean.AllMajorBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

public class AnalyseSearchAdapter extends BaseQuickAdapter< AllMajorBean.DataBean.ListBean.ListsBeanX.ListsBean,BaseViewHolder> implements LoadMoreModule {

    public AnalyseSearchAdapter(@Nullable List<AllMajorBean.DataBean.ListBean.ListsBeanX.ListsBean> data) {
        super(R.layout.adapter_analyse_search, data);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, AllMajorBean.DataBean.ListBean.ListsBeanX.ListsBean item) {
        // The literal is the receiver of equals, so a null tag takes the primary color and
        // label_other instead of throwing; the same test drives both color and background, so they
        // always agree.
        baseViewHolder.setText(R.id.tv_major_title, item.getMajor_name())
                .setText(R.id.tv_edu_tag, item.getTag())
                .setTextColor(R.id.tv_edu_tag, "本科".equals(item.getTag()) ? getContext().getResources().getColor(R.color.c_orange) : getContext().getResources().getColor(R.color.colorPrimary))
                .setBackgroundResource(R.id.tv_edu_tag, "本科".equals(item.getTag()) ? R.drawable.label_undergrad : R.drawable.label_other)
                .setImageResource(R.id.image_check, item.isSelect() ? R.drawable.ic_check_yes : R.drawable.ic_check_no);
    }
}
