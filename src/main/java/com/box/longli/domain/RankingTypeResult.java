/*
 * Holds a string a and a list c whose items each give a name and a sort string.
 */
package com.box.longli.domain;

import java.util.List;

public class RankingTypeResult {
    private String a;
    private List<CBean> c;

    public String getA() { return a; }
    public List<CBean> getC() { return c; }

    public static class CBean {
        private String name;
        private String sort;

        public String getName() { return name; }
        public String getSort() { return sort; }
    }
}
