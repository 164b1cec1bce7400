/*
 * Shows the three-level major tree in a node list: the constructor registers top, parent and child
 * providers, and getItemType maps each node's class to a view type. Top and parent rows span the
 * full width, and only the child provider gets the click listener.
 */
package com.quaretia.ytzy.ui.adapter.analyse;

import com.quaretia.ytzy.bean.AllMajorBean;
import com.chad.library.adapter.base.BaseNodeAdapter;

import app.callback.NodeClickListener;
import app.ui.major.MajorChildProvider;
import app.ui.major.MajorParentProvider;
import app.ui.major.MajorTopProvider;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

public class AnalyseMajorAdapter extends BaseNodeAdapter {
    public AnalyseMajorAdapter(NodeClickListener nodeClickListener){
        //绑定数据类型
        addFullSpanNodeProvider(new MajorTopProvider());
        addFullSpanNodeProvider(new MajorParentProvider());
        addNodeProvider(new MajorChildProvider(nodeClickListener));
    }

    //判断item type
    @Override
    public int getItemType(List<? extends BaseNode> data, int position) {
        BaseNode item = data.get(position);
        // The outer ListBean maps to 1, its nested ListsBeanX to 2 and the leaf ListsBean to 3;
        // these numbers must match the item types the providers declare, or rows find no provider.
        if (item instanceof AllMajorBean.DataBean.ListBean) {
            return 1;
        } else if (item instanceof AllMajorBean.DataBean.ListBean.ListsBeanX) {
            return 2;
        } else if (item instanceof AllMajorBean.DataBean.ListBean.ListsBeanX.ListsBean) {
            return 3;
        }
        // Any other node class yields -1, which no registered provider handles.
        return -1;
    }
}
