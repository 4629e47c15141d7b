/*
 * Returned by GetDataImpl's searchPtbOrder and getGamePayRecords, whose page argument selects
 * which page of lists comes back; now_page and total_page report the position, e.g. now_page 3
 * with total_page 3 means no later page. Each record keeps paytype, money, time and gamename as
 * strings.
 */
package com.box.longli.domain;

import java.util.List;

public class PayRecordsResult {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private List<ListsBean> lists;
        private int now_page;
        private int total_page;

        public List<ListsBean> getLists() { return lists; }
        public int getNow_page() { return now_page; }
        public int getTotal_page() { return total_page; }

        public static class ListsBean {
            private String paytype;
            private String money;
            private String time;
            private String gamename;

            public String getPaytype() { return paytype; }
            public String getMoney() { return money; }
            public String getTime() { return time; }
            public String getGamename() { return gamename; }
        }
    }
}
