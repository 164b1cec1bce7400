/*
 * Rows of school comparison data. min_score, plan_number and rank are strings, so compare them as
 * numbers only after parsing: as text, "600" sorts before "98".
 */
package com.quaretia.ytzy.bean;

import java.util.ArrayList;
import java.util.List;

public class ComparisonDetailsBean {
    private List<ListBean> list = new ArrayList<>();

    public List<ListBean> getList() { return list; }

    public static class ListBean {
        private String id;
        private String school_name;
        private String min_score;
        private String plan_number;
        private String education_type;
        /**
         * These int flags default to 0 when never set, so 0 cannot be told apart from a missing
         * value.
         */
        private int is_985;
        private int is_211;
        private int is_double_top;
        private int school_nature;
        private String school_type;
        private String rank;

        public String getId() { return id; }
        public String getSchool_name() { return school_name; }
        public String getMin_score() { return min_score; }
        public String getPlan_number() { return plan_number; }
        public String getEducation_type() { return education_type; }
        public int getIs_985() { return is_985; }
        public int getIs_211() { return is_211; }
        public int getIs_double_top() { return is_double_top; }
        public int getSchool_nature() { return school_nature; }
        public String getSchool_type() { return school_type; }
        public String getRank() { return rank; }
    }
}
