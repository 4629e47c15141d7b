/*
 * Holds a string a and c, a plain list of integers with no wrapper bean.
 */
package com.box.longli.domain;

import java.util.List;

public class TaskStateResult {
    private String a;
    private List<Integer> c;

    public String getA() { return a; }
    public List<Integer> getC() { return c; }
}
