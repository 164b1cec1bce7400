/*
 * One saved major: id, name and tag, all read-only strings.
 */
package com.quaretia.ytzy.bean;

public class MajorCollectBean {
    private String id;
    private String major_name;
    private String tag;

    public String getId() { return id; }
    public String getMajor_name() { return major_name; }
    public String getTag() { return tag; }
}
