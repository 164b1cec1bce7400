/*
 * Binds each article to an adapter_article row: the page-view value and title go into two text
 * views, and Glide loads the cover into iv_cover. Implementing LoadMoreModule gives the adapter a
 * load-more module, which the owner drives.
 */
package com.quaretia.ytzy.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.quaretia.ytzy.R;
import com.quaretia.ytzy.bean.ArticleBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

public class ArticleAdapter extends BaseQuickAdapter<ArticleBean, BaseViewHolder> implements LoadMoreModule {
    public ArticleAdapter(@Nullable List<ArticleBean> data) {
        super(R.layout.adapter_article,data);
    }
    /*
    * 每次刷新都会调到这个方法，可以在里面加很多条件判断，或者一些统一处理
    * BaseViewHolder 可简单理解成，拥有一个SparseArray 用来存放孩子View ，最后调用settext方法返回自身，来链式调用
    * item Item的Bean对象
    * */
    @Override
    public void convert(BaseViewHolder helper, ArticleBean item) {
        helper.setText(R.id.tv_pv,item.getPv())
                .setText(R.id.tv_article_title,item.getTitle());
        // Glide ties the request to the adapter's context; into() replaces any earlier request on
        // the recycled ImageView, so a reused row does not show an old cover.
        Glide.with(getContext()).load(item.getCover()).into((ImageView)helper.getView(R.id.iv_cover));
    }


}
