/*
 * Describes one page of a deal list: a code, plus data holding the page's entries and the counters
 * now_page and total_page.
 */
package com.box.longli.domain;

import java.util.List;

public class DealBean {
    private String code;
    private DataBean data;

    public String getCode() { return code; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private List<ListsBean> lists;
        private int now_page;
        /**
         * Both counters are ints and stay 0 when they are never set.
         */
        private int total_page;

        public List<ListsBean> getLists() { return lists; }
        public int getNow_page() { return now_page; }
        public int getTotal_page() { return total_page; }

        /**
         * Describes one deal entry in which every field, price included, is a String;
         * DealDetailResult reuses this type for a single deal.
         */
        public static class ListsBean {
            private String id;
            private String sell;
            private String title;
            private String price;
            private String gamename;
            private String pic;
            private String describe;
            private String server;

            public String getId() { return id; }
            public String getSell() { return sell; }
            public String getTitle() { return title; }
            public String getPrice() { return price; }
            public String getGamename() { return gamename; }
            public String getPic() { return pic; }
            public String getDescribe() { return describe; }
            public String getServer() { return server; }
        }
    }
}
