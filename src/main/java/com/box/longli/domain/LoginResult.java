/*
 * Wraps the strings a and b with c, which holds a full UserInfo.
 */
package com.box.longli.domain;

public class LoginResult {
    private String a;
    private String b;
    private UserInfo c;

    public String getA() { return a; }
    public String getB() { return b; }
    public UserInfo getC() { return c; }
}
