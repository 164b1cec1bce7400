package com.quaretia.ytzy.bean;

public class RecruitPlanBean {
    private String school_name;
    private String batch;
    private String major;
    private String plan_num;

    public String getSchool_name() { return school_name; }
    public String getBatch() { return batch; }
    public String getMajor() { return major; }
    public String getPlan_num() { return plan_num; }
}
