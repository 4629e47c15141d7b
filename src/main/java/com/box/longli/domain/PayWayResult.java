/*
 * Holds a string code and a list of items with the strings z, a and d; only d has a setter, so it
 * alone can change on a parsed item.
 */
package com.box.longli.domain;

import java.util.List;

public class PayWayResult {
    private String code;
    private List<DataBean> data;

    public String getCode() { return code; }
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String z;
        private String a;
        private String d;

        public String getZ() { return z; }
        public String getA() { return a; }
        public String getD() { return d; }
        public void setD(String d) { this.d = d; }
    }
}
