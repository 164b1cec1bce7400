/*
 * Shows provinces as selectable chips in the same layout and selected and unselected colours as
 * the subject chips, with the label picked from up to three name fields.
 */
package com.quaretia.ytzy.ui.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.quaretia.ytzy.R;
import com.quaretia.ytzy.bean.ProvinceBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class ProvinceAdapter extends BaseQuickAdapter<ProvinceBean, BaseViewHolder> {

    public ProvinceAdapter(@Nullable List <ProvinceBean> data) {
        super(R.layout.widget_logistics_choice_station_adapter, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ProvinceBean item) {
        // The label falls back in order province, then alias_name, then area_name. For example, an
        // empty province with alias_name "X" shows "X", and both empty show area_name.
        helper.setText(R.id.text,TextUtils.isEmpty(item.getProvince())?(TextUtils.isEmpty(item.getAlias_name())?item.getArea_name():item.getAlias_name()):item.getProvince())
                .setTextColor(R.id.text, item.isSelect() ? getContext().getResources().getColor(R.color.colorBlue) : getContext().getResources().getColor(R.color.colorBlack))
                .setBackgroundResource(R.id.text, item.isSelect() ? R.drawable.icon_logistics_blue : R.drawable.icon_logistics_grey);

    }


}
