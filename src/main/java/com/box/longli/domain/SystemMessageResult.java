/*
 * Holds one page of messages under data, typed CBean, with now_page and total_page for paging.
 * Each message has id, title, time, url and status; status alone has a setter, so a caller can
 * change it on a parsed item in place.
 */
package com.box.longli.domain;

import java.util.List;

public class SystemMessageResult {
    private CBean data;

    public CBean getData() { return data; }

    public static class CBean {
        private List<ListsBean> lists;
        private int now_page;
        private int total_page;

        public List<ListsBean> getLists() { return lists; }
        public int getNow_page() { return now_page; }
        public int getTotal_page() { return total_page; }

        public static class ListsBean {
            private String id;
            private String title;
            private String time;
            private String url;
            private String status;

            public String getId() { return id; }
            public String getTitle() { return title; }
            public String getTime() { return time; }
            public String getUrl() { return url; }
            public String getStatus() { return status; }
            public void setStatus(String status) { this.status = status; }
        }
    }
}
