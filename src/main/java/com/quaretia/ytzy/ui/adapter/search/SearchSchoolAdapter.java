/*
 * Shows school search results as name rows. It implements LoadMoreModule so that hosts can call
 * getLoadMoreModule to page through the results ten at a time.
 */
package com.quaretia.ytzy.ui.adapter.search;

import androidx.annotation.Nullable;

import com.quaretia.ytzy.R;
import com.quaretia.ytzy.bean.SearchResultBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * Schools found by a search, with the fake-school mark on those that are.
 */
public class SearchSchoolAdapter extends BaseQuickAdapter<SearchResultBean.SchoolListBean, BaseViewHolder> implements LoadMoreModule {

    public SearchSchoolAdapter(@Nullable List<SearchResultBean.SchoolListBean> data) {
        super(R.layout.adapter_search_school, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SearchResultBean.SchoolListBean item) {
        // The mark is set on every bind and hidden unless isChicken. Because rows are recycled,
        // this setting both ways stops a reused row from keeping a previous school's mark.
        helper.setText(R.id.tv_name, item.getName())
                .setImageResource(R.id.iv_mark, R.drawable.fake_school)
                .setGone(R.id.iv_mark, !item.isChicken());
    }
}
