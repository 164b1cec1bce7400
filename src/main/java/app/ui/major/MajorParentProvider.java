/*
 * Renders the middle rows of the major tree, view type 2, as headers that expand or collapse their
 * children. Each header shows a name, a child count and an arrow whose angle follows the bean's
 * expanded flag. A full bind sets the angle at once, and a click goes through the adapter so that
 * a partial bind animates it.
 */
package app.ui.major;

import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

import com.quaretia.ytzy.R;
import com.quaretia.ytzy.bean.AllMajorBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;

import java.util.List;

public class MajorParentProvider extends BaseNodeProvider {
    @Override
    public int getItemViewType() {
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.p_major_parent;
    }

    @Override
    public void convert(final BaseViewHolder helper, final BaseNode node) {
        AllMajorBean.DataBean.ListBean.ListsBeanX entity = (AllMajorBean.DataBean.ListBean.ListsBeanX) node;
        helper.setText(R.id.tvTit, entity.getMajor_name())
                .setText(R.id.tv_num, entity.getLists().size() + "个专业");
        helper.setImageResource(R.id.iv, R.drawable.laba_green);
        rotateArrow(helper, node, false);
    }

    @Override
    public void convert(BaseViewHolder helper, BaseNode item, List<?> payloads) {
        for (Object payload : payloads) {
            // Only payload 110, which onClick() below passes, animates the arrow. Other payloads leave
            // the view unchanged.
            if (payload instanceof Integer && (int) payload == 110) {
                rotateArrow(helper, item, true);
            }
        }
    }

    public final void rotateArrow(BaseViewHolder helper, BaseNode item, boolean isAnimate) {
        AllMajorBean.DataBean.ListBean.ListsBeanX entity = (AllMajorBean.DataBean.ListBean.ListsBeanX) item;
        ImageView iv_arrow = helper.getView(R.id.iv);
        // Expanded turns the arrow to -90 degrees and collapsed to 0. The 200 ms animation ends at
        // the same angles a plain bind sets, so both paths agree.
        if (entity.isExpanded()) {
            if (isAnimate) {
                ViewCompat.animate(iv_arrow).setDuration(200).setInterpolator(new DecelerateInterpolator()).rotation(-90f).start();
            } else {
                iv_arrow.setRotation(-90f);
            }
        } else {
            if (isAnimate) {
                ViewCompat.animate(iv_arrow).setDuration(200).setInterpolator(new DecelerateInterpolator()).rotation(0f).start();
            } else {
                iv_arrow.setRotation(0f);
            }
        }
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, BaseNode data, int position) {
        // The flags ask the adapter to animate and notify. 110 goes out as the change payload,
        // which the payload convert() above checks for.
        getAdapter().expandOrCollapse(position, true, true, 110);
    }
}
