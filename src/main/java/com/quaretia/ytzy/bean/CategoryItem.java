/*
 * Question-and-answer pairs in a list that starts empty; both texts are read-only and null when
 * never set.
 */
package com.quaretia.ytzy.bean;

import java.util.ArrayList;
import java.util.List;

public class CategoryItem {
    private List<ListBean> list = new ArrayList<>();

    public List<ListBean> getList() { return list; }

    public static class ListBean {
        private String question;
        private String answer;

        public String getQuestion() { return question; }
        public String getAnswer() { return answer; }
    }
}
