/*
 * Holds one page of a heji response with no code field: heji gives its name, img and mdescription,
 * lists holds that page's games as id, gamename, pic1 and excerpt, and now_page with total_page
 * tell a pager whether more remain, e.g. now_page 2 of total_page 3 leaves one page.
 */
package com.box.longli.domain;

import java.util.List;

public class HejiResult {
    private HejiBean heji;
    private List<ListsBean> lists;
    private int now_page;
    private int total_page;

    public HejiBean getHeji() { return heji; }
    public List<ListsBean> getLists() { return lists; }
    public int getNow_page() { return now_page; }
    public int getTotal_page() { return total_page; }

    public static class HejiBean {
        private String name;
        private String img;
        private String mdescription;

        public String getName() { return name; }
        public String getImg() { return img; }
        public String getMdescription() { return mdescription; }
    }

    public static class ListsBean {
        private String id;
        private String gamename;
        private String pic1;
        private String excerpt;

        public String getId() { return id; }
        public String getGamename() { return gamename; }
        public String getPic1() { return pic1; }
        public String getExcerpt() { return excerpt; }
    }
}
