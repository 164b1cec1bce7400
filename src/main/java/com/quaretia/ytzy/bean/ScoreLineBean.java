/*
 * Holds a four-level tree read from a response. Named groups sit in data, each holds named
 * sub-groups, those hold plain lists, and the bottom rows are batch-and-score pairs. There are no
 * setters, so the fields are filled reflectively and each name must match its JSON key. Every list
 * starts empty, so a missing key leaves an empty list rather than null.
 */
package com.quaretia.ytzy.bean;

import java.util.ArrayList;
import java.util.List;

public class ScoreLineBean {
    private List<DataBean> data = new ArrayList<>();

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String name;
        private List<ListBeanXX> list = new ArrayList<>();

        public String getName() { return name; }
        public List<ListBeanXX> getList() { return list; }

        public static class ListBeanXX {
            private String name;
            private List<ListBeanX> list = new ArrayList<>();

            public String getName() { return name; }
            public List<ListBeanX> getList() { return list; }

            public static class ListBeanX {
                private List<ListBean> list = new ArrayList<>();

                public List<ListBean> getList() { return list; }

                public static class ListBean {
                    private String batch;
                    private String score;

                    public String getBatch() { return batch; }
                    /**
                     * Score is kept as text, so callers parse it before comparing or doing
                     * arithmetic.
                     */
                    public String getScore() { return score; }
                }
            }
        }
    }
}
