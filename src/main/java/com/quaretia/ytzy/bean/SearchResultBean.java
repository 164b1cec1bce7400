/*
 * Carries the two result lists of a name search, matching schools and matching majors, each row
 * with an id and a name. Both lists start empty, so a missing key leaves them empty. The fields
 * have no setters and are filled reflectively, so each name must match its JSON key.
 */
package com.quaretia.ytzy.bean;

import java.util.ArrayList;
import java.util.List;

public class SearchResultBean {
    private List<SchoolListBean> school_list = new ArrayList<>();
    private List<MajorListBean> major_list = new ArrayList<>();

    public List<SchoolListBean> getSchool_list() { return school_list; }
    public List<MajorListBean> getMajor_list() { return major_list; }

    public static class SchoolListBean {
        private String id;
        private String name;
        /**
         * Reads false when the key is absent.
         */
        private boolean chicken;

        public String getId() { return id; }
        public String getName() { return name; }
        public boolean isChicken() { return chicken; }
    }

    public static class MajorListBean {
        private String id;
        private String name;

        public String getId() { return id; }
        public String getName() { return name; }
    }
}
