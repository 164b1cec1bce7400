/*
 * Each row builds a small score table when bound. For every entry in the item's list, a header
 * TextView goes into layout_name and a vertical column of inflated score cards goes into layout.
 * Both containers are emptied first because rows are recycled. Blank header and column pairs then
 * pad the table to three, so one or two entries still take one third of the width each.
 */
package com.quaretia.ytzy.ui.adapter;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quaretia.ytzy.R;
import com.quaretia.ytzy.bean.ScoreLineBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.util.DensityUtils;

import java.util.List;

public class ScoreLineAdapter extends BaseQuickAdapter<ScoreLineBean.DataBean, BaseViewHolder> {

    public ScoreLineAdapter(@Nullable List <ScoreLineBean.DataBean> data) {
        super(R.layout.adapter_score_line, data);

    }

    @Override
    public void convert(BaseViewHolder helper, ScoreLineBean.DataBean item) {
        helper.setText(R.id.tv_name, item.getName());
        LinearLayout columns = helper.getView(R.id.layout);
        LinearLayout headers = helper.getView(R.id.layout_name);

        // Without clearing, a recycled row would append this item's columns after the previous
        // item's and grow on every bind.
        headers.removeAllViews();
        columns.removeAllViews();
        for (ScoreLineBean.DataBean.ListBeanXX bean : item.getList()) {
            TextView textView = new TextView(getContext());
            // Zero width with weight 1 shares the row equally among headers; columns use the same
            // weight, so each header sits over its column.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
            textView.setLayoutParams(params);
            textView.setText(bean.getName());
            textView.setPadding(0, DensityUtils.dp2px(9), 0, DensityUtils.dp2px(9));
            textView.setGravity(Gravity.CENTER);
            // setTextSize with one argument is in sp.
            textView.setTextSize(12);
            textView.setTextColor(getContext().getResources().getColor(R.color.LoginColor));
            headers.addView(textView);

            LinearLayout column = new LinearLayout(getContext());
            column.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams columnParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            column.setLayoutParams(columnParams);
            column.setGravity(Gravity.CENTER);
            // One card is added per inner entry, stacked top to bottom in this column.
            for (int i = 0; i < bean.getList().size(); i++) {
                // Inflating with a null parent drops the card root's layout_ attributes, so the
                // column gives it default params, which for a vertical LinearLayout are full width
                // and wrap height.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.adapter_score_card, null);
                LinearLayout layout = view.findViewById(R.id.layout);
                TextView tv_batch=  view.findViewById(R.id.tv_batch);
                TextView tv_score = view.findViewById(R.id.tv_score);
                // Only the first record of each card is read, so its list must be non-empty. A
                // batch containing "本科" gets the red badge and card background, and any other
                // batch gets blue.
                if (bean.getList().get(i).getList().get(0).getBatch().contains("本科")){
                    tv_batch.setBackgroundColor(getContext().getResources().getColor(R.color.red_11));
                    layout.setBackgroundResource(R.drawable.score_bg_red);
                }else {
                    tv_batch.setBackgroundColor(getContext().getResources().getColor(R.color.blue));
                    layout.setBackgroundResource(R.drawable.score_bg_blue);
                }


                tv_batch.setText( bean.getList().get(i).getList().get(0).getBatch());
                tv_score.setText( bean.getList().get(i).getList().get(0).getScore());

                column.addView(view);
            }

            columns.addView(column);
        }


        // 不足三列时补齐空白列
        for (int i = 0; i < 3 - item.getList().size(); i++) {
            // The padding column has no children; it only takes its one-third share of the width.
            LinearLayout column = new LinearLayout(getContext());
            column.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams columnParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            column.setLayoutParams(columnParams);
            column.setGravity(Gravity.CENTER);
            columns.addView(column);


            // The blank header gets the same padding, weight and colour as a real header but no
            // text, so it fills its slot in the header row.
            TextView textView = new TextView(getContext());

            textView.setPadding(0, DensityUtils.dp2px(9), 0, DensityUtils.dp2px(9));
            textView.setGravity(Gravity.CENTER);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
            textView.setLayoutParams(params);
            textView.setTextColor(getContext().getResources().getColor(R.color.LoginColor));
            headers.addView(textView);
        }

    }
}
