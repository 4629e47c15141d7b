/*
 * A code plus a data object that holds a single game id, gid.
 */
package com.box.longli.domain;

public class ExtendGameResult {
    private String code;
    private DataBean data;

    public String getCode() { return code; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private String gid;

        public String getGid() { return gid; }
    }
}
