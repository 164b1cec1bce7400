/*
 * Shows each search-history entry's text as a chip. The list can mix two bean types, and both
 * yield their text through getTv.
 */
package com.quaretia.ytzy.ui.adapter.search;

import androidx.annotation.Nullable;

import com.quaretia.ytzy.R;
import com.quaretia.ytzy.bean.SearchHistoryBean;
import com.quaretia.ytzy.bean.SearchSchoolResultBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * Search history chips. Items are SearchHistoryBean (search all) or SearchSchoolResultBean (school search).
 */
public class HistoryWordAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    public HistoryWordAdapter(@Nullable List<Object> data) {
        super(R.layout.adapter_history_word, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        // Any item that is not a SearchHistoryBean is cast to SearchSchoolResultBean, so a third
        // item type would fail the cast.
        String word = item instanceof SearchHistoryBean ? ((SearchHistoryBean) item).getTv() : ((SearchSchoolResultBean) item).getTv();
        helper.setText(R.id.tv_name, word);
    }
}
