/*
 * Returned by GetDataImpl.getCoinUrl; the goldcoin string sits in c and is read through
 * getgoldcoin.
 */
package com.box.longli.domain;

public class GoldCoinResult {
    private String a;
    private CBean c;

    public String getA() { return a; }
    public CBean getC() { return c; }

    public static class CBean {
        private String goldcoin;

        public String getgoldcoin() { return goldcoin; }
    }
}
