/*
 * A three-level major tree for a node adapter: each DataBean holds top-level ListBean nodes, each
 * of those holds expandable ListsBeanX nodes, and those hold ListsBean leaves. The parsed children
 * sit in the lists fields, but the adapter reads getChildNode, which returns childNode. childNode
 * stays null until setChildNode is called, so a caller must copy each level's lists into childNode
 * before display. Every class implements Serializable, so any field added anywhere in the tree
 * must be serializable too.
 */
package com.quaretia.ytzy.bean;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AllMajorBean implements Serializable {
    private List<DataBean> data = new ArrayList<>();

    public List<DataBean> getData() { return data; }

    public static class DataBean implements Serializable {
        private List<ListBean> list = new ArrayList<>();

        public List<ListBean> getList() { return list; }

        /**
         * This level extends plain BaseNode, not BaseExpandNode, so it has no expand state of its
         * own.
         */
        public static class ListBean extends BaseNode implements Serializable {
            private String major_name;
            private List<ListsBeanX> lists = new ArrayList<>();
            private List<BaseNode> childNode;

            public String getMajor_name() { return major_name; }
            public List<ListsBeanX> getLists() { return lists; }
            public void setChildNode(List<BaseNode> childNode) { this.childNode = childNode; }

            @Override
            public List<BaseNode> getChildNode() { return childNode; }

            public static class ListsBeanX extends BaseExpandNode implements Serializable {
                private String major_name;
                private List<ListsBean> lists = new ArrayList<>();
                private List<BaseNode> childNode;

                public String getMajor_name() { return major_name; }
                public List<ListsBean> getLists() { return lists; }
                public void setChildNode(List<BaseNode> childNode) { this.childNode = childNode; }

                @Override
                public List<BaseNode> getChildNode() { return childNode; }

                public static class ListsBean extends BaseNode implements Serializable {
                    private String major_name;
                    private String tag;
                    /**
                     * Nothing in the tree sets select or index, so both start as false and 0 until
                     * the app changes them.
                     */
                    private boolean select;
                    private int index;

                    public String getMajor_name() { return major_name; }
                    public String getTag() { return tag; }
                    public boolean isSelect() { return select; }
                    public void setSelect(boolean select) { this.select = select; }
                    public int getIndex() { return index; }
                    public void setIndex(int index) { this.index = index; }

                    @Override
                    public List<BaseNode> getChildNode() { return null; }
                }
            }
        }
    }
}
