/*
 * Binds recommended schools into rows with joined tags, a display name, a cropped remote image and
 * an add button whose color and caption follow the item's add flag. The add button is registered
 * as a clickable child, so taps on it reach the adapter's child-click listener, and the load-more
 * module lets the list page.
 */
package com.quaretia.ytzy.ui.adapter.comparison;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.allen.library.SuperButton;
import com.quaretia.ytzy.R;
import com.quaretia.ytzy.bean.RankSchool;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

public class ComparisonRecommendAdapter extends BaseQuickAdapter<RankSchool.SchoolListBean, BaseViewHolder> implements LoadMoreModule {
    public ComparisonRecommendAdapter(@Nullable List<RankSchool.SchoolListBean> data) {
        super(R.layout.adapter_comparison_recommend, data);
        addChildClickViewIds(R.id.tv_add);
    }

    @Override
    public void convert(BaseViewHolder helper, RankSchool.SchoolListBean item) {
        // Same tag join as the add list: ["985","211"] becomes "985 | 211 ", and an empty list
        // empties the label.
        List<String> typeList = item.getTag();
        StringBuilder stringBuilder = new StringBuilder();
        for ( String s : typeList)
        {
            stringBuilder.append(s);
            stringBuilder.append(" | ");
        }
        // The test is greater than 1, but any non-empty join is at least three characters, so it
        // only separates no tags from some tags.
        if (stringBuilder.length()>1)
        {
            helper.setText(R.id.tv_label,stringBuilder.substring(0,stringBuilder.length()-2));
        } else {
            helper.setText(R.id.tv_label,"");
        }
        helper.setText(R.id.project_name, TextUtils.isEmpty(item.getSchool())?item.getName():item.getSchool());
        Glide.with(getContext())
                .load(item.getImage())
                .centerCrop()
                .into((ImageView) helper.getView(R.id.image));
        // Both states are written on every bind, so a recycled button never keeps another item's
        // color or caption; "已加对比" means already added and "加入对比" means add to comparison.
        SuperButton superButton = helper.getView(R.id.tv_add);
        superButton.setShapeSolidColor(item.isAdd()?getContext().getResources().getColor(R.color.color_state_added):getContext().getResources().getColor(R.color.colorPrimary));
        superButton.setText(item.isAdd()?"已加对比":"加入对比");
        // Called after the color is set so the new solid color is applied to the button's shape.
        superButton.setUseShape();
    }
}
