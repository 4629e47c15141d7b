/*
 * Reports a vertical scroll amount, dy, to a listener.
 */
package com.box.longli.myinterface;

public interface  RecyclerViewScrollListener {
   void onScroll(int dy);
}
