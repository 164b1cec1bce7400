/*
 * Renders second-level rows, view type 2, showing a SecondNode's title; the provider defines no
 * click handling of its own.
 */
package app.ui.node;

import com.quaretia.ytzy.R;
import com.quaretia.ytzy.bean.SecondNode;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;

/**
 * 子节点
 */
public class NodeChildProvider extends BaseNodeProvider {
    @Override
    public int getItemViewType() {
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.p_node_child;
    }

    @Override
    public void convert(BaseViewHolder helper, BaseNode item) {
        SecondNode entity = (SecondNode) item;
        helper.setText(R.id.tv_child_title, entity.getTitle());
    }
}
