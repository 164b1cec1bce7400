/*
 * Adapter built with layout id 0 and no data, whose convert binds nothing. Its protected
 * constructor limits creation to subclasses and this package.
 */
package com.quaretia.ytzy.ui.adapter;

import com.quaretia.ytzy.bean.ScoreLineBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class ScoreAdapter extends BaseQuickAdapter<ScoreLineBean.DataBean, BaseViewHolder> {

    protected ScoreAdapter() {
        super(0, null);
    }

    @Override
    public void convert(BaseViewHolder helper, ScoreLineBean.DataBean item) {


    }
}
