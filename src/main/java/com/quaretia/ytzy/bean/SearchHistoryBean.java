/*
 * Holds one searched keyword in tv together with its storage key id, which stays null when the
 * bean is built from the keyword alone.
 */
package com.quaretia.ytzy.bean;

/**
 * A searched keyword, stored by greenDAO (see SearchHistoryBeanDao).
 */
public class SearchHistoryBean {
    private Long id;
    private String tv;

    public SearchHistoryBean(Long id, String tv) {
        this.id = id;
        this.tv = tv;
    }

    /**
     * Leaves id null; only the two-argument constructor or setId gives the bean a key.
     */
    public SearchHistoryBean(String tv) {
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
