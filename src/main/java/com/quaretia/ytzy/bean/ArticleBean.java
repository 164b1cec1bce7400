/*
 * A read-only article row; id and pv are strings, so parse them before comparing or summing.
 */
package com.quaretia.ytzy.bean;

public class ArticleBean {
    private String id;
    private String pv;
    private String title;
    private String cover;

    public String getId() { return id; }
    public String getPv() { return pv; }
    public String getTitle() { return title; }
    public String getCover() { return cover; }
}
