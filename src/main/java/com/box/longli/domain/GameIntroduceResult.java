package com.box.longli.domain;

import java.util.List;

public class GameIntroduceResult {
    private int code;
    private DataBean data;

    public int getCode() { return code; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private List<PhotoBean> photo;
        private String excerpt;

        public List<PhotoBean> getPhoto() { return photo; }
        public String getExcerpt() { return excerpt; }

        public static class PhotoBean {
            private String url;

            public String getUrl() { return url; }
        }
    }
}
