/*
 * Holds a game list response whose code, unlike the int code in GameDetailResult, is a string, so
 * any check on it compares text. Each list item carries id, gamename, pic1, videourl and score,
 * score also kept as a string.
 */
package com.box.longli.domain;

import java.util.List;

public class HighScoreMustPlayResult {
    private String code;
    private DataBean data;

    public String getCode() { return code; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() { return list; }

        public static class ListBean {
            private String id;
            private String gamename;
            private String pic1;
            private String videourl;
            private String score;

            public String getId() { return id; }
            public String getGamename() { return gamename; }
            public String getPic1() { return pic1; }
            public String getVideourl() { return videourl; }
            public String getScore() { return score; }
        }
    }
}
