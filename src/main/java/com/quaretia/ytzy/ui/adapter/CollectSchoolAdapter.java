/*
 * Renders collected schools as rows with a display name, a title line of summary labels joined by
 * " | ", and a center-cropped icon loaded by Glide. The title is rebuilt from scratch on each
 * bind.
 */
package com.quaretia.ytzy.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.quaretia.ytzy.R;
import com.quaretia.ytzy.bean.RankSchool;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class CollectSchoolAdapter extends BaseQuickAdapter<RankSchool.SchoolListBean,BaseViewHolder> {

    public CollectSchoolAdapter(@Nullable List<RankSchool.SchoolListBean> data){
        super(R.layout.adapter_collect_school,data);
    }

    @Override
    public void convert(BaseViewHolder helper, RankSchool.SchoolListBean item) {
        // TextUtils.isEmpty treats null and "" alike, so name_cn is shown whenever school_name is
        // null or empty.
        helper.setText(R.id.tv_school,TextUtils.isEmpty(item.getSchool_name())?item.getName_cn():item.getSchool_name());
        //处理title
        List<String> list=item.getSummary_label();
        StringBuilder stringBuilder=new StringBuilder();
        // The label list must not be null, since the for-each reads it directly; every label gets
        // a trailing " | ".
        for (String string:list){
            stringBuilder.append(string).append(" | ");
        }

        // An empty label list leaves the builder at length 0, so tv_title is emptied on this bind.
        if (stringBuilder.length()>1){
            // Dropping the last two chars trims the final bar: ["A","B"] builds "A | B | " (8
            // chars), and substring(0,6) gives "A | B ", which keeps one trailing space.
            String string=stringBuilder.substring(0,stringBuilder.length()-2);
            helper.setText(R.id.tv_title,string);
        } else {
            helper.setText(R.id.tv_title,"");
        }
        //更新图标
        Glide.with(getContext()).load(item.getImage()).centerCrop().into((ImageView) helper.getView(R.id.iv_icon));

    }
}
