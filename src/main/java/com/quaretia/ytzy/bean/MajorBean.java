/*
 * A major name and its enroll proportion, both read-only strings that are null when unset.
 */
package com.quaretia.ytzy.bean;

public class MajorBean {
    private String major_name;
    private String majorEnrollProportion;

    public String getMajor_name() { return major_name; }
    public String getMajorEnrollProportion() { return majorEnrollProportion; }
}
