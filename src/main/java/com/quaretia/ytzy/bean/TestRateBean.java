/*
 * Carries one school's admission forecast. The info object holds the school's details, its
 * forecast figures, its recommended majors and a titled result with a level. The list reuses
 * SchoolDetailBean's recommended-school rows, and year labels the data. Numbers arrive as strings
 * and must be parsed by callers. Lists start empty, so missing keys give empty lists, but info and
 * forecast_result stay null when their keys are absent.
 */
package com.quaretia.ytzy.bean;

import java.util.ArrayList;
import java.util.List;

public class TestRateBean {
    private InfoBean info;
    private List<SchoolDetailBean.RecommendSchoolListBean> list = new ArrayList<>();
    private String year;

    public InfoBean getInfo() { return info; }
    public List<SchoolDetailBean.RecommendSchoolListBean> getList() { return list; }
    public String getYear() { return year; }

    public static class InfoBean {
        private List<String> tag = new ArrayList<>();
        private String school_name;
        private String image;
        private String enroll_proportion;
        private String forecast_score;
        private String forecast_score_diff;
        private List<MajorBean> recommend_major = new ArrayList<>();
        private ForecastResultBean forecast_result;

        public List<String> getTag() { return tag; }
        public String getSchool_name() { return school_name; }
        public String getImage() { return image; }
        public String getEnroll_proportion() { return enroll_proportion; }
        public String getForecast_score() { return forecast_score; }
        public String getForecast_score_diff() { return forecast_score_diff; }
        public List<MajorBean> getRecommend_major() { return recommend_major; }
        public ForecastResultBean getForecast_result() { return forecast_result; }

        public static class ForecastResultBean {
            private String detail;
            /**
             * An int that defaults to 0 when the key is missing, so 0 cannot be told apart from an
             * absent level.
             */
            private int level;
            private String title;

            public String getDetail() { return detail; }
            public int getLevel() { return level; }
            public String getTitle() { return title; }
        }
    }
}
