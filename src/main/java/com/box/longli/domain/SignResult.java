/*
 * Returned by GetDataImpl.getSignstate; c holds check_week as a list of integers, is_check as a
 * string and getcoin as a list of strings, so getcoin values need parsing before any arithmetic.
 */
package com.box.longli.domain;

import java.util.List;

public class SignResult {
    private String a;
    private CBean c;

    public String getA() { return a; }
    public CBean getC() { return c; }

    public static class CBean {
        private List<Integer> check_week;
        private String is_check;
        private List<String> getcoin;

        public List<Integer> getCheck_week() { return check_week; }
        public String getIs_check() { return is_check; }
        public List<String> getGetcoin() { return getcoin; }
    }
}
