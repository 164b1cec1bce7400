/*
 * Shows help categories, one per adapter_help_title row, with the category name and an icon chosen
 * by the row's position rather than by the category.
 */
package com.quaretia.ytzy.ui.adapter;

import androidx.annotation.Nullable;

import com.quaretia.ytzy.R;
import com.quaretia.ytzy.bean.CategoryList;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class HelpTitleAdapter extends BaseQuickAdapter<CategoryList.ListBean,BaseViewHolder> {

    public HelpTitleAdapter(@Nullable List<CategoryList.ListBean> data) {
        super(R.layout.adapter_help_title, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CategoryList.ListBean item) {
        helper.setText(R.id.tv_name,item.getName());

        // Only positions 0 to 3 set a drawable. A row at position 4 or later gets no
        // setImageResource call, so it shows the layout's image or whatever its recycled view last
        // held. Reordering categories changes which name sits beside which icon.
        switch (helper.getAdapterPosition()){
            case 0:
                helper.setImageResource(R.id.iv_icon,R.drawable.ic_help_accedite_question);
                break;
            case 1:
                helper.setImageResource(R.id.iv_icon,R.drawable.ic_help_system_environmental);
                break;
            case 2:
                helper.setImageResource(R.id.iv_icon,R.drawable.ic_help_service_relates);
                break;
            case 3:
                helper.setImageResource(R.id.iv_icon,R.drawable.ic_help_account_safetys);
                break;

        }
    }
}
