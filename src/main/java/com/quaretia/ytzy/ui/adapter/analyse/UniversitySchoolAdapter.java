/*
 * Binds school ranking entries with load-more paging, showing name, a joined tag line, a
 * Glide-loaded logo and an admission rate visible only when showProbability is set. The flag is
 * read during each bind, so after setShowProbability the list must be rebound for rows to change.
 */
package com.quaretia.ytzy.ui.adapter.analyse;

import com.quaretia.ytzy.R;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.quaretia.ytzy.bean.RankSchool;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

public class UniversitySchoolAdapter extends BaseQuickAdapter<RankSchool.SchoolListBean, BaseViewHolder> implements LoadMoreModule {


    /**
     * False by default, which shows the locked text and color instead of the rate.
     */
    public boolean showProbability;

    public void setShowProbability(boolean showProbability) {
        this.showProbability = showProbability;
    }

    public UniversitySchoolAdapter(@Nullable List<RankSchool.SchoolListBean> data) {
        super(R.layout.adapter_analyse_school, data);

    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, RankSchool.SchoolListBean item) {
        List<String> tag = item.getTag();
        StringBuilder stringBuilder = new StringBuilder();
        // Each tag gets " | " appended, e.g. [a, b] becomes "a | b | "; cutting the last two
        // characters leaves "a | b " with one trailing space.
        for (String str : tag) {
            stringBuilder.append(str).append(" | ");
        }
        // With no tags the builder stays empty and tv_label is not set, so it keeps what the
        // recycled view showed.
        if (stringBuilder.length() > 1) {
            baseViewHolder.setText(R.id.tv_label, stringBuilder.substring(0, stringBuilder.length() - 2));
        }
        // The school name falls back to name when empty; the lock icon is hidden exactly when the
        // rate is shown, and Math.round turns e.g. 72.5 into 73 before the percent sign.
        baseViewHolder.setText(R.id.tv_school_name, TextUtils.isEmpty(item.getSchool()) ? item.getName() : item.getSchool())
                .setGone(R.id.iv_vip_lock, showProbability)
                .setText(R.id.tv_un_rate, showProbability ? Math.round(item.getEnrollProportion()) + "%" : "概率仅VIP可见")
                .setTextColor(R.id.tv_un_rate, showProbability ? getContext().getResources().getColor(R.color.c_orange) : getContext().getResources().getColor(R.color.color_locked));
        Glide.with(getContext())
                .load(item.getImage())
                .centerCrop()
                .into((ImageView) baseViewHolder.getView(R.id.iv_logo));
    }


}
