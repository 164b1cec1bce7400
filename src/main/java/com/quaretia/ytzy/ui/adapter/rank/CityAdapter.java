/*
 * Renders city filter options as chips in the same label layout the other rank filters use, styled
 * from each item's own select flag.
 */
package com.quaretia.ytzy.ui.adapter.rank;

import androidx.annotation.Nullable;

import com.quaretia.ytzy.R;

import com.quaretia.ytzy.bean.RankSchool;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class CityAdapter extends BaseQuickAdapter<RankSchool.CityListBean, BaseViewHolder> {
    public CityAdapter(@Nullable List<RankSchool.CityListBean> data) {
        super(R.layout.item_rank_label, data);

    }

    @Override
    public void convert(BaseViewHolder helper, RankSchool.CityListBean item) {
        // The select flag is read only at bind time, so after flipping it the row must be rebound,
        // for example by a notify call, before the chip changes.
        helper.setText(R.id.text,item.getName())
                .setTextColor(R.id.text,item.isSelect()?getContext().getResources().getColor(R.color.colorPrimary):getContext().getResources().getColor(R.color.c_label_unselected))
                .setBackgroundResource(R.id.text,item.isSelect()?R.drawable.tag_chip_select:R.drawable.tag_chip_default);
    }
}
