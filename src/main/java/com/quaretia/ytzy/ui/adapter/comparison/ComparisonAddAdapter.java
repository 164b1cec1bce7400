/*
 * Binds school entries into rows of a pickable comparison list: each row shows the school's tags
 * joined by bars, a display name, a remote image and a check icon. Paging comes from the list
 * library's load-more module, which the class opts into by implementing it.
 */
package com.quaretia.ytzy.ui.adapter.comparison;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.quaretia.ytzy.R;
import com.quaretia.ytzy.bean.RankSchool;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

public class ComparisonAddAdapter extends BaseQuickAdapter<RankSchool.SchoolListBean, BaseViewHolder> implements LoadMoreModule {
    public ComparisonAddAdapter(@Nullable List<RankSchool.SchoolListBean> data) {
        super(R.layout.adapter_comparison_add, data);
    }

    @Override
    public void convert(BaseViewHolder helper, RankSchool.SchoolListBean item) {
        List<String> typeList = item.getTag();
        StringBuilder stringBuilder = new StringBuilder();
        // Each tag gets a trailing " | ", so ["985"] builds "985 | " and the cut below leaves "985
        // ".
        for ( String s : typeList)
        {
            stringBuilder.append(s);
            stringBuilder.append(" | ");
        }
        // With no tags the label is emptied, so it keeps no earlier text.
        if (stringBuilder.length()>1)
        {
            helper.setText(R.id.community_name,stringBuilder.substring(0,stringBuilder.length()-2));
        } else {
            helper.setText(R.id.community_name,"");
        }
        // An empty or null school name falls back to the item's name, and the icon is set for both
        // states so a reused row never shows a stale check.
        helper.setText(R.id.project_name, TextUtils.isEmpty(item.getSchool())?item.getName():item.getSchool())
                .setImageResource(R.id.iv_star, item.isCheck()? R.drawable.ic_check_yes:R.drawable.ic_check_no);
        Glide.with(getContext())
                .load(item.getImage())
                .centerCrop()
                .into((ImageView) helper.getView(R.id.image));
    }
}
