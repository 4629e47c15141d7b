/*
 * A plain code and message pair, both kept as strings, with getters only.
 */
package com.box.longli.domain;

public class BaseData {
    private String code;
    private String msg;

    public String getCode() { return code; }
    public String getMsg() { return msg; }
}
