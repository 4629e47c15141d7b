/*
 * Holds only the image item PhotoBean, a single url string, which the photo lists of other
 * responses reuse.
 */
package com.box.longli.domain;

public class GameIntroduceResult {
    public static class DataBean {
        public static class PhotoBean {
            private String url;

            public String getUrl() { return url; }
        }
    }
}
