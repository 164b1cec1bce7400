/*
 * Holds one searched keyword in tv and its storage key id. It has the same shape as
 * SearchHistoryBean but is a separate type, so the two kinds of keyword are stored apart.
 */
package com.quaretia.ytzy.bean;

/**
 * A searched keyword, stored by greenDAO (see SearchSchoolResultBeanDao).
 */
public class SearchSchoolResultBean {
    private Long id;
    private String tv;

    public SearchSchoolResultBean(Long id, String tv) {
        this.id = id;
        this.tv = tv;
    }

    /**
     * Leaves id null until setId is called.
     */
    public SearchSchoolResultBean(String tv) {
        this.tv = tv;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTv() {
        return tv;
    }

    public void setTv(String tv) {
        this.tv = tv;
    }
}
