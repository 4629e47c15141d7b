/*
 * Holds a string code and data as a list rather than one object, each item only a content string.
 */
package com.box.longli.domain;

import java.util.List;

public class MarqueeResult {
    private String code;
    private List<DataBean> data;

    public String getCode() { return code; }
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String content;

        public String getContent() { return content; }
    }
}
