/*
 * Categories as a numeric id plus a name, in a list that starts empty; there are no setters.
 */
package com.quaretia.ytzy.bean;

import java.util.ArrayList;
import java.util.List;

public class CategoryList {
    private List<ListBean> list = new ArrayList<>();

    public List<ListBean> getList() { return list; }

    public static class ListBean {
        private int id;
        private String name;

        public int getId() { return id; }
        public String getName() { return name; }
    }
}
