/*
 * setIndicatorSize rebuilds the row of equal round dots and selects the first one; select recolors
 * every dot so that only one is highlighted.
 */
package com.box.longli.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of page dots; the selected one is orange.
 */
public class Indicator extends LinearLayout {

    public Indicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIndicatorSize(int size) {
        removeAllViews();
        // This is 6 dp in pixels: at density 3 a dot is 18 px, and the same 18 px is the gap
        // before every dot except the first.
        int dot = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < size; i++) {
            LayoutParams lp = new LayoutParams(dot, dot);
            lp.setMarginStart(i == 0 ? 0 : dot);
            addView(new View(getContext()), lp);
        }
        select(0);
    }

    public void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            // Each dot gets its own oval drawable; a position outside 0..size-1 leaves every dot
            // grey.
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(i == position ? 0xFFFF7A1A : 0xFFE5E5E5);
            getChildAt(i).setBackground(circle);
        }
    }
}
