/*
 * Holds c, whose lists items each carry id, gid, gamename, pic1, price and recycle, all strings.
 * price and recycle therefore need parsing before any sum or comparison, and nothing here offers a
 * setter to change an item after parsing.
 */
package com.box.longli.domain;

import java.util.List;

public class SmallAccountExchangeBuyModel {
    private CBean c;

    public CBean getC() { return c; }

    public static class CBean {
        private List<ListsBean> lists;

        public List<ListsBean> getLists() { return lists; }

        public static class ListsBean {
            private String id;
            private String gid;
            private String gamename;
            private String pic1;
            private String price;
            private String recycle;

            public String getId() { return id; }
            public String getGid() { return gid; }
            public String getGamename() { return gamename; }
            public String getPic1() { return pic1; }
            public String getPrice() { return price; }
            public String getRecycle() { return recycle; }
        }
    }
}
