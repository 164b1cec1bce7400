/*
 * A typed group of subjects, each with a numeric id, a name and a select flag that the app flips
 * for UI state. The flag starts false and the list starts empty.
 */
package com.quaretia.ytzy.bean;

import java.util.ArrayList;
import java.util.List;

public class ObjectBean {
    private int type;
    private List<ListBean> list = new ArrayList<>();

    public int getType() { return type; }
    public List<ListBean> getList() { return list; }

    public static class ListBean {
        private int subject_id;
        private String subject_name;
        private boolean select;

        public int getSubject_id() { return subject_id; }
        public String getSubject_name() { return subject_name; }
        public boolean isSelect() { return select; }
        public void setSelect(boolean select) { this.select = select; }
    }
}
