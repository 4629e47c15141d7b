// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout), written for this project from its callers:
// the refresh layout as the listeners see it; they call nothing on it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
