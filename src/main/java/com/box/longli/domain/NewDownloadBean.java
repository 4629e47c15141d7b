/*
 * Holds the two strings a and b behind getters, with no setters.
 */
package com.box.longli.domain;

public class NewDownloadBean {
    private String a;
    private String b;

    public String getA() { return a; }
    public String getB() { return b; }
}
