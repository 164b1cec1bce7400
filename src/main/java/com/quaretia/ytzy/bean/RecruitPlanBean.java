/*
 * One recruitment plan row linking a school and a major by id, with names, batch and plan number.
 * Every field is a read-only string.
 */
package com.quaretia.ytzy.bean;

public class RecruitPlanBean {
    private String school_id;
    private String major_id;
    private String school_name;
    private String batch;
    private String major;
    private String plan_num;

    public String getSchool_id() { return school_id; }
    public String getMajor_id() { return major_id; }
    public String getSchool_name() { return school_name; }
    public String getBatch() { return batch; }
    public String getMajor() { return major; }
    public String getPlan_num() { return plan_num; }
}
