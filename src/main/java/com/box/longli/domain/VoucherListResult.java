/*
 * Holds only a lists array; each item gives money and name strings plus gameinfo, a nested bean
 * with gid, gamename and pic1. An item without gameinfo leaves that field null, so it needs a
 * check before use.
 */
package com.box.longli.domain;

import java.util.List;

public class VoucherListResult {
    private List<ListsBean> lists;

    public List<ListsBean> getLists() { return lists; }

    public static class ListsBean {
        private String money;
        private String name;
        private GameinfoBean gameinfo;

        public String getMoney() { return money; }
        public String getName() { return name; }
        public GameinfoBean getGameinfo() { return gameinfo; }

        public static class GameinfoBean {
            private String gid;
            private String gamename;
            private String pic1;

            public String getGid() { return gid; }
            public String getGamename() { return gamename; }
            public String getPic1() { return pic1; }
        }
    }
}
