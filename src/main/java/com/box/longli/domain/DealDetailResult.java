/*
 * A code plus one deal, using DealBean's entry type as data.
 */
package com.box.longli.domain;

public class DealDetailResult {
    private String code;
    private DealBean.DataBean.ListsBean data;

    public String getCode() { return code; }
    public DealBean.DataBean.ListsBean getData() { return data; }
}
