/*
 * Shows school search results with load-more paging, each row giving the school name and a mark
 * icon chosen by the bean's isChicken flag.
 */
package com.quaretia.ytzy.ui.adapter.chicken;

import com.quaretia.ytzy.R;

import androidx.annotation.Nullable;

import com.quaretia.ytzy.bean.SearchResultBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

public class DiscernSearchAdapter extends BaseQuickAdapter<SearchResultBean.SchoolListBean, BaseViewHolder> implements LoadMoreModule {
    public DiscernSearchAdapter(@Nullable List<SearchResultBean.SchoolListBean> data) {
        super(R.layout.item_search_chicken, data);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, SearchResultBean.SchoolListBean item) {
        // A true flag shows fake_school and false shows ic_real_school; the icon is set on every
        // bind, so recycled rows never keep a stale mark.
        baseViewHolder.setText(R.id.tv_name_search, item.getName())
                .setImageResource(R.id.iv_mark, item.isChicken() ? R.drawable.fake_school : R.drawable.ic_real_school);
    }
}
