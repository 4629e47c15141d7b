/*
 * Holds an int code and data giving an id and a loadingimg, both kept as strings.
 */
package com.box.longli.domain;

public class ImgResult {
    private int code;
    private DataBean data;

    public int getCode() { return code; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private String id;
        private String loadingimg;

        public String getId() { return id; }
        public String getLoadingimg() { return loadingimg; }
    }
}
