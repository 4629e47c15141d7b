/*
 * Holds three string values, a, b and c, readable only through getters.
 */
package com.box.longli.domain;

public class ABCResult {
    private String a;
    private String b;
    private String c;

    public String getA() { return a; }
    public String getB() { return b; }
    public String getC() { return c; }
}
