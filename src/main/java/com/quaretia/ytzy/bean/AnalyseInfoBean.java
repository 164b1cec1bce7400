/*
 * A read-only holder of one analysis: year, batch, ranking and related fields, with the user's
 * province, subject and score in UserBean. Every value is a string, so parse before doing
 * arithmetic; any field never set stays null.
 */
package com.quaretia.ytzy.bean;

public class AnalyseInfoBean {
    private UserBean user;
    private String year;
    private String batch;
    private String batch_score;
    private String ranking;
    private String same_score;

    public UserBean getUser() { return user; }
    public String getYear() { return year; }
    public String getBatch() { return batch; }
    public String getBatch_score() { return batch_score; }
    public String getRanking() { return ranking; }
    public String getSame_score() { return same_score; }

    public static class UserBean {
        private String province;
        private String subject_text;
        private String score;

        public String getProvince() { return province; }
        public String getSubject_text() { return subject_text; }
        public String getScore() { return score; }
    }
}
