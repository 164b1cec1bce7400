/*
 * Shows each major returned by a search as one row of the adapter_search_major layout, holding
 * only its name. It sets no click handling or paging of its own.
 */
package com.quaretia.ytzy.ui.adapter.search;

import androidx.annotation.Nullable;

import com.quaretia.ytzy.R;
import com.quaretia.ytzy.bean.SearchResultBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * Majors found by a search.
 */
public class SearchMajorAdapter extends BaseQuickAdapter<SearchResultBean.MajorListBean, BaseViewHolder> {

    public SearchMajorAdapter(@Nullable List<SearchResultBean.MajorListBean> data) {
        super(R.layout.adapter_search_major, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SearchResultBean.MajorListBean item) {
        helper.setText(R.id.tv_name, item.getName());
    }
}
