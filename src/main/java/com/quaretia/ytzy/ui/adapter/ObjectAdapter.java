/*
 * Shows subjects as selectable chips in a shared chip layout. Each item's select flag chooses
 * colorBlue text with the blue background, or colorBlack text with the grey background.
 */
package com.quaretia.ytzy.ui.adapter;

import androidx.annotation.Nullable;

import com.quaretia.ytzy.R;
import com.quaretia.ytzy.bean.ObjectBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class ObjectAdapter extends BaseQuickAdapter<ObjectBean.ListBean, BaseViewHolder> {

    public ObjectAdapter(@Nullable List <ObjectBean.ListBean> data) {
        super(R.layout.widget_logistics_choice_station_adapter, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ObjectBean.ListBean item) {
        // Selection is read from the item on every bind, so after changing isSelect the owner must
        // notify the adapter before the chip's colours change.
        helper.setText(R.id.text, item.getSubject_name())
                .setTextColor(R.id.text, item.isSelect() ? getContext().getResources().getColor(R.color.colorBlue) : getContext().getResources().getColor(R.color.colorBlack))
                .setBackgroundResource(R.id.text, item.isSelect() ? R.drawable.icon_logistics_blue : R.drawable.icon_logistics_grey);

    }

    public void onSelectionChanged(int position) {
    }

}
