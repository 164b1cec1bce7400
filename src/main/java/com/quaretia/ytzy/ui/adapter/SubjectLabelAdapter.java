/*
 * Shows a list of plain strings as labels, one per adapter_subjects row, and offers load-more
 * through LoadMoreModule.
 */
package com.quaretia.ytzy.ui.adapter;

import androidx.annotation.Nullable;

import com.quaretia.ytzy.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

public class SubjectLabelAdapter extends BaseQuickAdapter<String, BaseViewHolder> implements LoadMoreModule {
    public SubjectLabelAdapter(@Nullable List<String> data) {
        super(R.layout.adapter_subjects,data);
    }
    /*
    * 每次刷新都会调到这个方法，可以在里面加很多条件判断，或者一些统一处理
    * BaseViewHolder 可简单理解成，拥有一个SparseArray 用来存放孩子View ，最后调用settext方法返回自身，来链式调用
    * item Item的Bean对象
    * */
    @Override
    public void convert(BaseViewHolder helper, String item) {
        // The string is used as-is, with no trimming or formatting, so an empty string gives a
        // blank label.
        helper.setText(R.id.tv_title,item);

    }
}
