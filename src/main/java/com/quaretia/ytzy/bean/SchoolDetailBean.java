/*
 * A full school profile: text facts, a collection status, an enrollment plan list with its year,
 * labels, recommended majors and schools, and score lines. Every list starts empty. Score lines
 * nest three deep: ShiftLineBean groups by name, each ListBeanX subgroups by name, and each
 * ListBean holds one year's enroll and minimum score.
 */
package com.quaretia.ytzy.bean;

import java.util.ArrayList;
import java.util.List;

public class SchoolDetailBean {
    private String id;
    private String school_name;
    private String description;
    /**
     * collection_status is an int with no setter, and it also holds 0 when never set.
     */
    private int collection_status;
    private List<EnrollPlanList> enroll_plan_list = new ArrayList<>();
    /**
     * The plan year is kept apart from enroll_plan_list, so a single year applies to all of its
     * entries.
     */
    private String enroll_plan_list_year;
    private List<String> summary_label = new ArrayList<>();
    private String image;
    private String website;
    private String tel;
    private List<String> recommended_major = new ArrayList<>();
    private List<RecommendSchoolListBean> recommendSchoolList = new ArrayList<>();
    private List<ShiftLineBean> shift_line = new ArrayList<>();

    public String getId() { return id; }
    public String getSchool_name() { return school_name; }
    public String getDescription() { return description; }
    public int getCollection_status() { return collection_status; }
    public List<EnrollPlanList> getEnroll_plan_list() { return enroll_plan_list; }
    public String getEnroll_plan_list_year() { return enroll_plan_list_year; }
    public List<String> getSummary_label() { return summary_label; }
    public String getImage() { return image; }
    public String getWebsite() { return website; }
    public String getTel() { return tel; }
    public List<String> getRecommended_major() { return recommended_major; }
    public List<RecommendSchoolListBean> getRecommendSchoolList() { return recommendSchoolList; }
    public List<ShiftLineBean> getShift_line() { return shift_line; }

    /**
     * Plan entries keep tuition and plan number as text, so parse them before totalling.
     */
    public static class EnrollPlanList {
        private String major_name;
        private String tuition;
        private String major_demand;
        private String plan_num;

        public String getMajor_name() { return major_name; }
        public String getTuition() { return tuition; }
        public String getMajor_demand() { return major_demand; }
        public String getPlan_num() { return plan_num; }
    }

    /**
     * Also the element type of MajorDetailsBean's school list, so fields added here appear there
     * too.
     */
    public static class RecommendSchoolListBean {
        private String id;
        private String school_name;
        private String name_cn;
        private List<String> tag = new ArrayList<>();
        private String image;

        public String getId() { return id; }
        public String getSchool_name() { return school_name; }
        public String getName_cn() { return name_cn; }
        public List<String> getTag() { return tag; }
        public String getImage() { return image; }
    }

    /**
     * Reaching a year takes two getList calls: shift_line.get(0).getList().get(0).getList() gives
     * the year rows of the first subgroup of the first group.
     */
    public static class ShiftLineBean {
        private String name;
        private List<ListBeanX> list = new ArrayList<>();

        public String getName() { return name; }
        public List<ListBeanX> getList() { return list; }

        public static class ListBeanX {
            private String name;
            private List<ListBean> list = new ArrayList<>();

            public String getName() { return name; }
            public List<ListBean> getList() { return list; }

            public static class ListBean {
                private String year;
                /**
                 * enroll and score_min are floats, ready to plot without parsing, while year stays
                 * text.
                 */
                private float enroll;
                private float score_min;
                private String province;

                public String getYear() { return year; }
                public float getEnroll() { return enroll; }
                public float getScore_min() { return score_min; }
                public String getProvince() { return province; }
            }
        }
    }
}
