/*
 * Renders the leaf rows of the major tree, view type 3, as selectable labels. Index parity decides
 * the label's side, and its select flag sets the color. The flag lives on the bean, so selection
 * survives recycling and rebinding.
 */
package app.ui.major;

import android.view.View;
import android.widget.LinearLayout;

import com.quaretia.ytzy.R;

import com.quaretia.ytzy.bean.AllMajorBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;

import app.callback.NodeClickListener;
import app.util.DensityUtils;

public class MajorChildProvider extends BaseNodeProvider {

    public NodeClickListener listener;

    public MajorChildProvider(NodeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType() {
        return 3;
    }

    @Override
    public int getLayoutId() {
        return R.layout.p_major_child;
    }

    @Override
    public void convert(BaseViewHolder helper, BaseNode data) {
        AllMajorBean.DataBean.ListBean.ListsBeanX.ListsBean entity = (AllMajorBean.DataBean.ListBean.ListsBeanX.ListsBean) data;
        LinearLayout layouts = helper.getView(R.id.layout);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layouts.getLayoutParams();
        // Even indexes get the outer margin on the left and odd ones on the right. For example,
        // index 0 gets a 15dp left margin and 10dp left padding, and index 1 gets a 15dp right
        // margin and 10dp right padding.
        if (entity.getIndex() % 2 == 0) {
            layoutParams.setMargins(DensityUtils.dp2px(15f), 0, 0, 0);
            layouts.setPadding(DensityUtils.dp2px(10f), DensityUtils.dp2px(5f), DensityUtils.dp2px(5f), DensityUtils.dp2px(5f));
        } else {
            layoutParams.setMargins(0, 0, DensityUtils.dp2px(15f), 0);
            layouts.setPadding(DensityUtils.dp2px(5f), DensityUtils.dp2px(5f), DensityUtils.dp2px(10f), DensityUtils.dp2px(5f));
        }
        // The params are set back on the view so that the new margins take effect and a layout
        // pass is requested.
        layouts.setLayoutParams(layoutParams);
        helper.setText(R.id.text, entity.getMajor_name())
                .setTextColor(R.id.text, entity.isSelect() ? getContext().getResources().getColor(R.color.colorPrimary) : getContext().getResources().getColor(R.color.c_909090))
                .setBackgroundResource(R.id.text, entity.isSelect() ? R.drawable.bg_label_select : R.drawable.bg_label_default);
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, BaseNode data, int position) {
        super.onClick(helper, view, data, position);
        AllMajorBean.DataBean.ListBean.ListsBeanX.ListsBean entity = (AllMajorBean.DataBean.ListBean.ListsBeanX.ListsBean) data;
        // The flag is flipped before notifyItemChanged so the rebind reads the new state, and the
        // listener runs with the bean already updated.
        entity.setSelect(!entity.isSelect());
        getAdapter().notifyItemChanged(position);
        listener.onMajorSelected();
    }
}
