/*
 * An expandable tree node with a title. The constructor stores the caller's child list itself, so
 * later changes to that list show in the tree, and the node starts collapsed.
 */
package com.quaretia.ytzy.bean;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

public class FirstNode extends BaseExpandNode {
    private List<BaseNode> childNode;
    private String title;

    public FirstNode(List<BaseNode> childNode, String title) {
        this.childNode = childNode;
        this.title = title;
        setExpanded(false);
    }

    public String getTitle() { return title; }

    @Override
    public List<BaseNode> getChildNode() { return childNode; }
}
