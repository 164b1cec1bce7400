/*
 * Price tiers, each with an id, an int level, a count and three prices. The prices are strings, so
 * parse them before comparing or adding; shared has no setter here and is read as given.
 */
package com.quaretia.ytzy.bean;

import java.util.ArrayList;
import java.util.List;

public class PayInfoBean {
    private List<ListBean> list = new ArrayList<>();

    public List<ListBean> getList() { return list; }

    public static class ListBean {
        private String id;
        private int level;
        private String count;
        private String selling_price;
        private String share_price;
        private String original_price;
        private boolean shared;

        public String getId() { return id; }
        public int getLevel() { return level; }
        public String getCount() { return count; }
        public String getSelling_price() { return selling_price; }
        public String getShare_price() { return share_price; }
        public String getOriginal_price() { return original_price; }
        public boolean isShared() { return shared; }
    }
}
