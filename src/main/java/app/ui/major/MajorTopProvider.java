/*
 * Renders the top rows of the major tree, view type 1, showing only the group name; it adds no
 * click handling of its own.
 */
package app.ui.major;

import com.quaretia.ytzy.R;
import com.quaretia.ytzy.bean.AllMajorBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;

public class MajorTopProvider extends BaseNodeProvider {
    @Override
    public int getItemViewType() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.p_major_top;
    }

    @Override
    public void convert(BaseViewHolder helper, BaseNode item) {
        AllMajorBean.DataBean.ListBean entity = (AllMajorBean.DataBean.ListBean) item;
        helper.setText(R.id.tv_top_name, entity.getMajor_name());
    }
}
