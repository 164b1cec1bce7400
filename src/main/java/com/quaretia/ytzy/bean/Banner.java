/*
 * Holds banner entries, each with an image URL, a link URL and a name. The list starts empty, so
 * it is non-null until something replaces it.
 */
package com.quaretia.ytzy.bean;

import java.util.ArrayList;
import java.util.List;

public class Banner {
    private List<ListBean> list = new ArrayList<>();

    public List<ListBean> getList() { return list; }

    public static class ListBean {
        private String image_url;
        private String link_url;
        private String name;

        public String getImage_url() { return image_url; }
        public String getLink_url() { return link_url; }
        public String getName() { return name; }
    }
}
