/*
 * Tree adapter for help entries with two registered node providers. getItemType maps FirstNode to
 * type 1 and SecondNode to type 2, and the node adapter uses that type to pick the provider that
 * draws each row.
 */
package com.quaretia.ytzy.ui.adapter;

import com.quaretia.ytzy.bean.FirstNode;
import com.quaretia.ytzy.bean.SecondNode;
import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;

import app.ui.node.NodeChildProvider;
import app.ui.node.NodeExpandProvider;

import java.util.List;

public class HelpAdapter extends BaseNodeAdapter {


    public HelpAdapter (){
        addNodeProvider(new NodeExpandProvider());
        addNodeProvider(new NodeChildProvider());
    }

    @Override
    public int getItemType(List<? extends BaseNode> data, int position) {
        BaseNode baseNode=data.get(position);
        if (baseNode instanceof FirstNode){
            return 1;
        }else if (baseNode instanceof SecondNode){
            return 2;
        }
        // Any node that is neither FirstNode nor SecondNode yields -1.
        return -1;
    }
}
