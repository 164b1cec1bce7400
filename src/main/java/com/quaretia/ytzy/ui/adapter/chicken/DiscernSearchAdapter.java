package com.quaretia.ytzy.ui.adapter.chicken;

import androidx.annotation.Nullable;

import com.quaretia.ytzy.bean.SearchResultBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

public class DiscernSearchAdapter extends BaseQuickAdapter<SearchResultBean.SchoolListBean, BaseViewHolder> implements LoadMoreModule {
    public DiscernSearchAdapter(@Nullable List<SearchResultBean.SchoolListBean> data) {
        super(2131427539, data);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, SearchResultBean.SchoolListBean s) {
        // Every bind sets the icon from isChicken, so a recycled row never shows the previous
        // item's icon.
        baseViewHolder.setText(2131231447, s.getName())
                .setImageResource(2131231029, s.isChicken() ? 2131165382 : 2131165398);
    }
}
