/*
 * Schools of one province, with a select flag that the app sets for UI state and that starts
 * false. Each school entry keeps its id as text.
 */
package com.quaretia.ytzy.bean;

import java.util.ArrayList;
import java.util.List;

public class ChickenSchoolBean {
    private String province_name;
    private boolean select;
    private List<ListBean> list = new ArrayList<>();

    public String getProvince_name() { return province_name; }
    public boolean isSelect() { return select; }
    public void setSelect(boolean select) { this.select = select; }
    public List<ListBean> getList() { return list; }

    public static class ListBean {
        private String id;
        private String school_name;

        public String getId() { return id; }
        public String getSchool_name() { return school_name; }
    }
}
