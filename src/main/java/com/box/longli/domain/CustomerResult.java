/*
 * Holds a string a and a qq string, each exposed by a getter.
 */
package com.box.longli.domain;

public class CustomerResult {
    private String a;
    private String qq;

    public String getA() { return a; }
    public String getQq() { return qq; }
}
