/*
 * A page of deduction records with now_page and total_page counters. Each record holds a game's
 * gid and gamename plus a money amount and a time, all as strings.
 */
package com.box.longli.domain;

import java.util.List;

public class DeductionRecordResult {
    private List<ListsBean> lists;
    private int now_page;
    private int total_page;

    public List<ListsBean> getLists() { return lists; }
    public int getNow_page() { return now_page; }
    public int getTotal_page() { return total_page; }

    public static class ListsBean {
        private String gid;
        private String gamename;
        private String money;
        private String time;

        public String getGid() { return gid; }
        public String getGamename() { return gamename; }
        public String getMoney() { return money; }
        public String getTime() { return time; }
    }
}
