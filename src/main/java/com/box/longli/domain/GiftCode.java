/*
 * Holds the reply of GetDataImpl.getDetailsCodeUrl: an int code and a msg string.
 */
package com.box.longli.domain;

public class GiftCode {
    private int code;
    private String msg;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
}
