/*
 * Shows one collected major per adapter_collect_major row, with its name and tag, and offers
 * load-more through LoadMoreModule.
 */
package com.quaretia.ytzy.ui.adapter;

import androidx.annotation.Nullable;

import com.quaretia.ytzy.R;
import com.quaretia.ytzy.bean.MajorCollectBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

public class CollectMajorAdapter extends BaseQuickAdapter<MajorCollectBean,BaseViewHolder> implements LoadMoreModule {

    public CollectMajorAdapter(@Nullable List<MajorCollectBean> data){
        super(R.layout.adapter_collect_major,data);
    }

    @Override
    public void convert(BaseViewHolder helper, MajorCollectBean item) {
        // Both texts are set on every bind, so a recycled row never keeps the previous major's
        // name or tag.
        helper.setText(R.id.tv_name,item.getMajor_name())
                .setText(R.id.tv_tag,item.getTag());

    }
}
