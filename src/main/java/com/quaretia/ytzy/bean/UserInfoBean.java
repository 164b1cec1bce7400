/*
 * Holds a user's profile, score, rank, province, chosen subjects and membership state as read from
 * a response, with no setters. Unlike most beans here, subject_list and vipInfo are not
 * pre-filled, so they are null when their keys are absent. In that case remaining_times and
 * vip_valid_period read 0.
 */
package com.quaretia.ytzy.bean;

import java.util.List;

public class UserInfoBean {
    private boolean vip;
    /**
     * Score and rank are text; parse them before doing arithmetic.
     */
    private String score;
    private String rank;
    private String mobile;
    private String province_id;
    private String province_name;
    private String subject_text;
    private int remaining_times;
    private List<Integer> subject_list;
    private long vip_valid_period;
    private VipInfoBean vipInfo;

    public boolean isVip() { return vip; }
    public String getScore() { return score; }
    public String getRank() { return rank; }
    public String getMobile() { return mobile; }
    public String getProvince_id() { return province_id; }
    public String getProvince_name() { return province_name; }
    public String getSubject_text() { return subject_text; }
    public int getRemaining_times() { return remaining_times; }
    public List<Integer> getSubject_list() { return subject_list; }
    public long getVip_valid_period() { return vip_valid_period; }
    public VipInfoBean getVipInfo() { return vipInfo; }

    public static class VipInfoBean {
        private int level;

        public int getLevel() { return level; }
    }
}
