/*
 * Shows the chosen filter words as flex-laid chips with a remove button, holding province and
 * major beans together in one Object list. convert picks the text source by the item's class, and
 * the constructor registers image_remove so taps on it reach the adapter's child click listener.
 */
package com.quaretia.ytzy.ui.adapter.analyse;

import com.quaretia.ytzy.R;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quaretia.ytzy.bean.AllMajorBean;
import com.quaretia.ytzy.bean.ProvinceBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.List;

public class ScreenWordAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    public ScreenWordAdapter(@Nullable List<Object> data) {
        super(R.layout.item_screen_word, data);
        addChildClickViewIds(R.id.image_remove);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object item) {
        // Items of any other class are not bound at all, so the row keeps its previous contents.
        if (item instanceof ProvinceBean){
            ProvinceBean bean = (ProvinceBean) item;
            TextView textView = baseViewHolder.getView(R.id.tv_word);
            // Text falls back in order: province, then alias_name, then area_name;
            // TextUtils.isEmpty treats null as empty, so a null province and empty alias show
            // area_name.
            textView.setText(TextUtils.isEmpty(bean.getProvince())?(TextUtils.isEmpty(bean.getAlias_name()) ? bean.getArea_name() : bean.getAlias_name()):bean.getProvince());
            // The cast is guarded because the params are Flexbox ones only when the list uses a
            // FlexboxLayoutManager; equal grow of 0.5 on every chip shares a line's spare width
            // evenly among them.
            if (textView.getLayoutParams() instanceof FlexboxLayoutManager.LayoutParams) {
                FlexboxLayoutManager.LayoutParams layoutParams =
                        (FlexboxLayoutManager.LayoutParams) textView.getLayoutParams();
                layoutParams.setFlexGrow(0.50f);
            }
        }else if (item instanceof AllMajorBean.DataBean.ListBean.ListsBeanX.ListsBean){
            AllMajorBean.DataBean.ListBean.ListsBeanX.ListsBean bean = (AllMajorBean.DataBean.ListBean.ListsBeanX.ListsBean) item;
            TextView textView = baseViewHolder.getView(R.id.tv_word);
            textView.setText(bean.getMajor_name());
            if (textView.getLayoutParams() instanceof FlexboxLayoutManager.LayoutParams) {
                FlexboxLayoutManager.LayoutParams layoutParams =
                        (FlexboxLayoutManager.LayoutParams) textView.getLayoutParams();
                layoutParams.setFlexGrow(0.50f);
            }
        }

    }
}
