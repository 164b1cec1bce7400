package app.ui.node;

import com.quaretia.ytzy.R;
import com.quaretia.ytzy.bean.SecondNode;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 子节点
 */
public class NodeChildProvider extends e.d.a.c.a.j.b {
    @Override
    public int f() {
        // Type 2 marks SecondNode rows, separate from the type 1 expand rows.
        return 2;
    }

    @Override
    public int g() {
        return R.layout.p_node_child;
    }

    @Override
    public void a(BaseViewHolder helper, e.d.a.c.a.f.c.b item) {
        // The item must be a SecondNode, or this cast throws.
        SecondNode entity = (SecondNode) item;
        helper.setText(R.id.tv_child_title, entity.getTitle());
    }
}
