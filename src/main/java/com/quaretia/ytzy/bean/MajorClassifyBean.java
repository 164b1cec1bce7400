/*
 * A major name plus an InfoBean holding id, type, level and school system. info starts as an empty
 * InfoBean, so getInfo is non-null until replaced, though its fields may be null.
 */
package com.quaretia.ytzy.bean;

public class MajorClassifyBean {
    private String major_name;
    private InfoBean info = new InfoBean();

    public String getMajor_name() { return major_name; }
    public InfoBean getInfo() { return info; }

    public static class InfoBean {
        private String id;
        private String type;
        private String level_name1;
        private String school_system;

        public String getId() { return id; }
        public String getType() { return type; }
        public String getLevel_name1() { return level_name1; }
        public String getSchool_system() { return school_system; }
    }
}
