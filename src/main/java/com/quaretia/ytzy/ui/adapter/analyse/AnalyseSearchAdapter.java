package com.quaretia.ytzy.ui.adapter.analyse;

import androidx.annotation.Nullable;

import com.quaretia.ytzy.bean.AllMajorBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

public class AnalyseSearchAdapter extends BaseQuickAdapter< AllMajorBean.DataBean.ListBean.ListsBeanX.ListsBean,BaseViewHolder> implements LoadMoreModule {

    public AnalyseSearchAdapter(@Nullable List<AllMajorBean.DataBean.ListBean.ListsBeanX.ListsBean> data) {
        super(2131427393, data);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, AllMajorBean.DataBean.ListBean.ListsBeanX.ListsBean s) {
        // The literal is compared first, so a null tag takes the non-"本科" branch instead of
        // throwing. The colour and background pair must stay in step. The icon tracks isSelect.
        baseViewHolder.setText(2131231435, s.getMajor_name())
                .setText(2131231410, s.getTag())
                .setTextColor(2131231410, "本科".equals(s.getTag()) ? getContext().getResources().getColor(2131034178) : getContext().getResources().getColor(2131034195))
                .setBackgroundResource(2131231410, "本科".equals(s.getTag()) ? 2131165474 : 2131165420)
                .setImageResource(2131231012, s.isSelect() ? 2131165386 : 2131165385);
    }
}
