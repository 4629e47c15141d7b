package com.box.longli.domain;

public class HomeNavBean {
    private int iconRes;
    private String title;
    private String extra;

    public HomeNavBean(int iconRes, String title, String extra) {
        this.iconRes = iconRes;
        this.title = title;
        this.extra = extra;
    }

    public int getIconRes() { return iconRes; }
    public String getTitle() { return title; }
    public String getExtra() { return extra; }
}
