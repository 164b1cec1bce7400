/*
 * A tree-list node that shows only a title; returning null from getChildNode gives it no children,
 * so it is always a leaf.
 */
package com.quaretia.ytzy.bean;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

public class SecondNode extends BaseNode {
    private String title;

    public SecondNode(String title) {
        this.title = title;
    }

    public String getTitle() { return title; }

    @Override
    public List<BaseNode> getChildNode() { return null; }
}
