/*
 * code, msg and data are public strings read directly; several GetDataImpl calls, the payment ones
 * among them, return this type.
 */
package com.box.longli.domain;

public class ResultCode {
    public String code;
    public String msg;
    public String data;
}
