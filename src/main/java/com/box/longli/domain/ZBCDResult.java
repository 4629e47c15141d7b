/*
 * Holds the strings z and c; GetDataImpl.getChangeNameUrl returns it.
 */
package com.box.longli.domain;

public class ZBCDResult {
    private String z;
    private String c;

    public String getZ() { return z; }
    public String getC() { return c; }
}
