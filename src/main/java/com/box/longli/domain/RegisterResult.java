/*
 * Returned by GetDataImpl.requestNormalRegisterUrl; a is an int here while b is a string.
 */
package com.box.longli.domain;

public class RegisterResult {
    private int a;
    private String b;

    public int getA() { return a; }
    public String getB() { return b; }
}
