/*
 * Holds an int code and data as a list rather than one object, each item giving an id and a name
 * string.
 */
package com.box.longli.domain;

import java.util.List;

public class TradeScreenGameResult {
    private int code;
    private List<DataBean> data;

    public int getCode() { return code; }
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String id;
        private String name;

        public String getId() { return id; }
        public String getName() { return name; }
    }
}
