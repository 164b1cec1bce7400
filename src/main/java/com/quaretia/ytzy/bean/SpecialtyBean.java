/*
 * Groups major rows under one major_name and carries a select flag that the UI toggles through
 * setSelect. Only the inner ListsBean rows are Serializable, so a single row can travel as an
 * Intent extra while the whole group cannot.
 */
package com.quaretia.ytzy.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SpecialtyBean {
    private String major_name;
    private boolean select;
    private List<ListsBean> lists = new ArrayList<>();

    public String getMajor_name() { return major_name; }
    public boolean isSelect() { return select; }
    public void setSelect(boolean select) { this.select = select; }
    public List<ListsBean> getLists() { return lists; }

    public static class ListsBean implements Serializable {
        private String id;
        private String major_name;

        public String getId() { return id; }
        public String getMajor_name() { return major_name; }
    }
}
