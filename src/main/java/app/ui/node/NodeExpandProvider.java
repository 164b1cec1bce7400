/*
 * Renders first-level rows, view type 1, as numbered entries that expand or collapse on tap. The
 * number comes from counting FirstNode items up to the row's position, and the arrow angle follows
 * the expanded flag. A full bind sets the angle directly, and a click passes payload 110 so that
 * the partial bind animates it.
 */
package app.ui.node;

import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

import com.quaretia.ytzy.R;
import com.quaretia.ytzy.bean.FirstNode;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;

import java.util.List;

/**
 * 根节点，点击展开或收起
 */

public class NodeExpandProvider extends BaseNodeProvider {
    @Override
    public int getItemViewType() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.p_node_expand;
    }

    @Override
    public void convert(BaseViewHolder helper, BaseNode item) {
        FirstNode entity = (FirstNode) item;
        // The number counts the questions up to this one, so open answers above do not shift it.
        int number = 0;
        // The end index getAdapterPosition() + 1 includes this row. For example, data [F, S, S, F]
        // numbers the FirstNode at position 3 as 2. The scan runs from the start on every bind.
        for (BaseNode node : getAdapter().getData().subList(0, helper.getAdapterPosition() + 1)) {
            if (node instanceof FirstNode) number++;
        }
        helper.setText(R.id.tv_title, number + "、" + entity.getTitle());
        helper.setImageResource(R.id.iv, R.drawable.triangle_red);
        rotateArrow(helper, item, false);
    }

    @Override
    public void convert(BaseViewHolder helper, BaseNode item, List<?> payloads) {
        for (Object payload : payloads) {
            // Only payload 110, passed from onClick() below, animates the arrow.
            if (payload instanceof Integer && (int) payload == 110) {
                rotateArrow(helper, item, true);
            }
        }
    }

    public final void rotateArrow(BaseViewHolder helper, BaseNode item, boolean isAnimate) {
        FirstNode entity = (FirstNode) item;
        ImageView iv_arrow = helper.getView(R.id.iv);
        // Opposite of the major parent arrow: expanded sits at 0 degrees and collapsed at 180.
        if (entity.isExpanded()) {
            if (isAnimate) {
                ViewCompat.animate(iv_arrow).setDuration(200).setInterpolator(new DecelerateInterpolator()).rotation(0f).start();
            } else {
                iv_arrow.setRotation(0f);
            }
        } else {
            if (isAnimate) {
                ViewCompat.animate(iv_arrow).setDuration(200).setInterpolator(new DecelerateInterpolator()).rotation(180f).start();
            } else {
                iv_arrow.setRotation(180f);
            }
        }
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, BaseNode data, int position) {
        // Same call as the major parent provider: animate, notify, and payload 110 for the partial
        // bind.
        getAdapter().expandOrCollapse(position, true, true, 110);
    }
}
