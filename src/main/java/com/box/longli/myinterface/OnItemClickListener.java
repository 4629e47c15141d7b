/*
 * Item callbacks: a click by content string, a click by position, and a long press.
 */
package com.box.longli.myinterface;

public interface OnItemClickListener {
    void onItemClick(String content);
    void onItemClick(int positon);
    void onItemLongClick();
}
