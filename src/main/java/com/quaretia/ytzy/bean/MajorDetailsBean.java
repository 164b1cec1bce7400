/*
 * A full major profile: text facts, a collection status, course and position lists, similar
 * majors, schools, and employment shares by area and by industry. Every list starts empty, so the
 * getters return non-null lists until replaced.
 */
package com.quaretia.ytzy.bean;

import java.util.ArrayList;
import java.util.List;

public class MajorDetailsBean {
    private String name;
    /**
     * Reuses SchoolDetailBean.RecommendSchoolListBean, so a change to that class also changes the
     * entries of this list.
     */
    private List<SchoolDetailBean.RecommendSchoolListBean> school_list = new ArrayList<>();
    private String degree;
    private String school_system;
    private String type;
    private int collection_status;
    private String describe;
    private String subject_type;
    private String major_type;
    /**
     * offerCourse and position are plain string lists with no ids.
     */
    private List<String> offerCourse = new ArrayList<>();
    private List<String> position = new ArrayList<>();
    private List<SimilarMajorListBean> similar_major_list = new ArrayList<>();
    private List<AreaBean> area = new ArrayList<>();
    private List<IndustryBean> industry = new ArrayList<>();

    public String getName() { return name; }
    public List<SchoolDetailBean.RecommendSchoolListBean> getSchool_list() { return school_list; }
    public String getDegree() { return degree; }
    public String getSchool_system() { return school_system; }
    public String getType() { return type; }
    public int getCollection_status() { return collection_status; }
    public String getDescribe() { return describe; }
    public String getSubject_type() { return subject_type; }
    public String getMajor_type() { return major_type; }
    public List<String> getOfferCourse() { return offerCourse; }
    public List<String> getPosition() { return position; }
    public List<SimilarMajorListBean> getSimilar_major_list() { return similar_major_list; }
    public List<AreaBean> getArea() { return area; }
    public List<IndustryBean> getIndustry() { return industry; }

    public static class SimilarMajorListBean {
        /**
         * Similar majors carry only an id and a name, both text.
         */
        private String id;
        private String name;

        public String getId() { return id; }
        public String getName() { return name; }
    }

    public static class AreaBean {
        private String employment_area;
        /**
         * Stored as a float, unlike most numbers in these beans, so it needs no parsing before it
         * is charted.
         */
        private float employment_area_proportion;

        public String getEmployment_area() { return employment_area; }
        public float getEmployment_area_proportion() { return employment_area_proportion; }
    }

    public static class IndustryBean {
        private String employment_industry;
        /**
         * Same form as AreaBean, keyed by industry instead of area. The two lists are independent
         * and need not have the same length.
         */
        private float employment_industry_proportion;

        public String getEmployment_industry() { return employment_industry; }
        public float getEmployment_industry_proportion() { return employment_industry_proportion; }
    }
}
