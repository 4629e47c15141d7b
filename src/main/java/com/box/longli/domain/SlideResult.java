/*
 * Holds one slide_pic string and one jump_url string, both read-only.
 */
package com.box.longli.domain;

public class SlideResult {
    private String slide_pic;
    private String jump_url;

    public String getSlide_pic() { return slide_pic; }
    public String getJump_url() { return jump_url; }
}
