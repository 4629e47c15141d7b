/*
 * Screen measurements from the context's display metrics. dpToPx rounds to the nearest pixel (10
 * dp at density 2.75 gives 27.5, then 28). The status bar height is 0 when the system dimension is
 * not found.
 */
package com.box.longli.util;

import android.content.Context;

public class DimensionUtil {

    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
