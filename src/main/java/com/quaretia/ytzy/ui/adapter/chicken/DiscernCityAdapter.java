/*
 * Lists province entries by name, giving the selected one a white background and a different text
 * color while the rest use the divider color. Selection comes only from each bean's isSelect flag
 * at bind time.
 */
package com.quaretia.ytzy.ui.adapter.chicken;

import com.quaretia.ytzy.R;

import androidx.annotation.Nullable;

import com.quaretia.ytzy.bean.ChickenSchoolBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class DiscernCityAdapter extends BaseQuickAdapter<ChickenSchoolBean, BaseViewHolder> {
    public DiscernCityAdapter(@Nullable List<ChickenSchoolBean> data) {
        super(R.layout.adapter_discern_city, data);
    }


    @Override
    public void convert(BaseViewHolder baseViewHolder, ChickenSchoolBean item) {
        // Selected rows use white with c_label_normal and unselected rows c_divider with
        // c_province_normal, so the flag alone, not the position, decides the look.
        baseViewHolder.setText(R.id.tv_province_name, item.getProvince_name())
                .setBackgroundColor(R.id.layout_bg, item.isSelect() ? getContext().getResources().getColor(R.color.white) : getContext().getResources().getColor(R.color.c_divider))
                .setTextColor(R.id.tv_province_name, item.isSelect() ? getContext().getResources().getColor(R.color.c_label_normal) : getContext().getResources().getColor(R.color.c_province_normal));
    }
}
