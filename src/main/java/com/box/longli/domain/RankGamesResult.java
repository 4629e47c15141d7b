/*
 * Holds only a lists array, with no code or paging fields; each item carries id, gamename, pic1
 * and excerpt as strings, the same fields as HejiResult.ListsBean.
 */
package com.box.longli.domain;

import java.util.List;

public class RankGamesResult {
    private List<ListsBean> lists;

    public List<ListsBean> getLists() { return lists; }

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
