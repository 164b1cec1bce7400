/*
 * Shows ranked schools with a " | "-joined tag line, the Chinese name, the province and a
 * center-cropped icon, and supports load-more for paging.
 */
package com.quaretia.ytzy.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.quaretia.ytzy.R;
import com.quaretia.ytzy.bean.RankSchool;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

public class SchoolAdapter extends BaseQuickAdapter<RankSchool.SchoolListBean, BaseViewHolder> implements LoadMoreModule {
    public SchoolAdapter(@Nullable List<RankSchool.SchoolListBean> data) {
        super(R.layout.adapter_school, data);
    }

    @Override
    public void convert(BaseViewHolder helper, RankSchool.SchoolListBean item) {
        //处理title
        List<String> list=item.getTag();
        StringBuilder stringBuilder=new StringBuilder();
        // getTag must not be null; each tag is appended with a trailing " | ".
        for (String string:list){
            stringBuilder.append(string).append(" | ");
        }

        // With an empty tag list, tv_title is emptied, so a recycled row keeps no earlier tags.
        if (stringBuilder.length()>1){
            // Example: ["A","B","C"] gives "A | B | C | " (12 chars), and substring(0,10) leaves
            // "A | B | C ".
            String string=stringBuilder.substring(0,stringBuilder.length()-2);
            helper.setText(R.id.tv_title,string);
        } else {
            helper.setText(R.id.tv_title,"");
        }


        // The name comes from name_cn alone, with no school_name fallback, and the province fills
        // tv_location.
        helper.setText(R.id.tv_school,item.getName_cn())
                .setText(R.id.tv_location,item.getProvince());
        //更新图标
        Glide.with(getContext()).load(item.getImage()).centerCrop().into((ImageView)helper.getView(R.id.iv_icon));
    }
}
