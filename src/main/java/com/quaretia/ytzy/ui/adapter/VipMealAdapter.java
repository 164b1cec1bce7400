package com.quaretia.ytzy.ui.adapter;

import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.quaretia.ytzy.bean.PayInfoBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class VipMealAdapter extends BaseQuickAdapter<PayInfoBean.ListBean,BaseViewHolder> {
    public VipMealAdapter(@Nullable List<PayInfoBean.ListBean> data) {
        super(2131427574, data);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, PayInfoBean.ListBean isSelectBean) {
        // Level 1 gets the first slogan and first background. Every other level, including
        // unexpected values, gets the second pair, so each row sets both fields.
        baseViewHolder.setText(2131231397, isSelectBean.getCount())
                .setText(2131231403, isSelectBean.getLevel() == 1 ? "填好志愿 读好大学" : "让你的每一分\n都更有价值");
        LinearLayout root = baseViewHolder.getView(2131231044);
        baseViewHolder.setBackgroundResource(2131231044, isSelectBean.getLevel() == 1 ? 2131165571 : 2131165572);
    }
}
