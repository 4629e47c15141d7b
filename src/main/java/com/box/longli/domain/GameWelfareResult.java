/*
 * Holds a game's welfare response: an int code and data carrying three gift lists, an activity
 * list, the strings fanli and fanlimode, and a dkj list. GiftBean sits on the outer class rather
 * than in DataBean, so gift, paygift and levelgift share one item type, and H5JianjieResult reuses
 * both GiftBean and ActivityBean.
 */
package com.box.longli.domain;

import java.util.List;

public class GameWelfareResult {
    private int code;
    private DataBean data;

    public int getCode() { return code; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private List<GiftBean> gift;
        private List<GiftBean> paygift;
        private List<GiftBean> levelgift;
        private List<ActivityBean> activity;
        private String fanli;
        private String fanlimode;
        private List<DkjBean> dkj;

        public List<GiftBean> getGift() { return gift; }
        public List<GiftBean> getPaygift() { return paygift; }
        public List<GiftBean> getLevelgift() { return levelgift; }
        public List<ActivityBean> getActivity() { return activity; }
        public String getFanli() { return fanli; }
        public String getFanlimode() { return fanlimode; }
        public List<DkjBean> getDkj() { return dkj; }

        public static class ActivityBean {
            private String titlelb;
            private String post_title;
            private String openurl;

            public String getTitlelb() { return titlelb; }
            public String getPost_title() { return post_title; }
            public String getOpenurl() { return openurl; }
        }

        public static class DkjBean {
            private String is_get;

            public String getIs_get() { return is_get; }
            /**
             * The only setter in this file, letting a caller change is_get on an item after
             * parsing.
             */
            public void setIs_get(String is_get) { this.is_get = is_get; }
        }
    }

    /**
     * Every GiftBean value, status and the card fields included, is a string, so any numeric check
     * needs parsing first.
     */
    public static class GiftBean {
        private String giftid;
        private String gid;
        private String name;
        private String content;
        private String status;
        private String card_info;
        private String card_context;

        public String getGiftid() { return giftid; }
        public String getGid() { return gid; }
        public String getName() { return name; }
        public String getContent() { return content; }
        public String getStatus() { return status; }
        public String getCard_info() { return card_info; }
        public String getCard_context() { return card_context; }
    }
}
