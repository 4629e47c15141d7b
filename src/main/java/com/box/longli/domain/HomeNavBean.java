/*
 * Pairs a drawable resource id with a title for one home nav item; NavAdapterViewHolder shows
 * iconRes through setImageResource.
 */
package com.box.longli.domain;

public class HomeNavBean {
    private int iconRes;
    private String title;

    public HomeNavBean(int iconRes, String title, String extra) {
        this.iconRes = iconRes;
        this.title = title;
    }

    public int getIconRes() { return iconRes; }
    public String getTitle() { return title; }
}
