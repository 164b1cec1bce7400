/*
 * Filter options and a school list. Six option lists each hold entries with a select flag that the
 * app sets, and all seven lists start empty, so the getters never return null until replaced. The
 * option classes are separate types of the same shape, so code handling one cannot accept another
 * without its own branch.
 */
package com.quaretia.ytzy.bean;

import java.util.ArrayList;
import java.util.List;

public class RankSchool {
    private List<CityListBean> cityList = new ArrayList<>();
    private List<SchoolLevelBean> schoolLevel = new ArrayList<>();
    private List<DegreeLevelBean> degreeLevel = new ArrayList<>();
    private List<SchoolAgencyBean> schoolAgency = new ArrayList<>();
    private List<SchoolTypeListBean> schoolTypeList = new ArrayList<>();
    private List<AttribNatureBean> attribNature = new ArrayList<>();
    private List<SchoolListBean> schoolList = new ArrayList<>();

    public List<CityListBean> getCityList() { return cityList; }
    public List<SchoolLevelBean> getSchoolLevel() { return schoolLevel; }
    public List<DegreeLevelBean> getDegreeLevel() { return degreeLevel; }
    public List<SchoolAgencyBean> getSchoolAgency() { return schoolAgency; }
    public List<SchoolTypeListBean> getSchoolTypeList() { return schoolTypeList; }
    public List<AttribNatureBean> getAttribNature() { return attribNature; }
    public List<SchoolListBean> getSchoolList() { return schoolList; }

    /**
     * City, level, degree and nature options carry both an id and a name, so a pick can be matched
     * by id.
     */
    public static class CityListBean {
        private String id;
        private String name;
        /**
         * select starts false on every option. Nothing here resets it, so clearing a choice means
         * resetting each entry's flag yourself.
         */
        private boolean select;

        public String getId() { return id; }
        public String getName() { return name; }
        public boolean isSelect() { return select; }
        public void setSelect(boolean select) { this.select = select; }
    }

    public static class SchoolLevelBean {
        private String id;
        private String name;
        private boolean select;

        public String getId() { return id; }
        public String getName() { return name; }
        public boolean isSelect() { return select; }
        public void setSelect(boolean select) { this.select = select; }
    }

    public static class DegreeLevelBean {
        private String id;
        private String name;
        private boolean select;

        public String getId() { return id; }
        public String getName() { return name; }
        public boolean isSelect() { return select; }
        public void setSelect(boolean select) { this.select = select; }
    }

    public static class AttribNatureBean {
        private String id;
        private String name;
        private boolean select;

        public String getId() { return id; }
        public String getName() { return name; }
        public boolean isSelect() { return select; }
        public void setSelect(boolean select) { this.select = select; }
    }

    /**
     * Agency options have no id, so a selection can only be identified by its name, and entries
     * with the same name cannot be told apart.
     */
    public static class SchoolAgencyBean {
        private String name;
        private boolean select;

        public String getName() { return name; }
        public boolean isSelect() { return select; }
        public void setSelect(boolean select) { this.select = select; }
    }

    /**
     * Type options likewise carry only a name and a select flag.
     */
    public static class SchoolTypeListBean {
        private String name;
        private boolean select;

        public String getName() { return name; }
        public boolean isSelect() { return select; }
        public void setSelect(boolean select) { this.select = select; }
    }

    /**
     * A school row with four separate name fields (name, name_cn, school and school_name). None is
     * derived from another, so each must be read on its own.
     */
    public static class SchoolListBean {
        private String id;
        private String name;
        private String name_cn;
        private String school;
        private String school_name;
        private String province;
        private String image;
        /**
         * tag and summary_label start as empty string lists.
         */
        private List<String> tag = new ArrayList<>();
        private List<String> summary_label = new ArrayList<>();
        /**
         * enrollProportion is a double that defaults to 0.0 when unset, so 0.0 and a missing value
         * look the same.
         */
        private double enrollProportion;
        /**
         * check and add are app-side flags with setters, both false on a new row. They are
         * separate, so setting one never changes the other.
         */
        private boolean check;
        private boolean add;

        public String getId() { return id; }
        public String getName() { return name; }
        public String getName_cn() { return name_cn; }
        public String getSchool() { return school; }
        public String getSchool_name() { return school_name; }
        public String getProvince() { return province; }
        public String getImage() { return image; }
        public List<String> getTag() { return tag; }
        public List<String> getSummary_label() { return summary_label; }
        public double getEnrollProportion() { return enrollProportion; }
        public boolean isCheck() { return check; }
        public void setCheck(boolean check) { this.check = check; }
        public boolean isAdd() { return add; }
        public void setAdd(boolean add) { this.add = add; }
    }
}
