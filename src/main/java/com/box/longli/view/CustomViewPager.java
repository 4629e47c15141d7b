/*
 * A plain ViewPager that only adds the constructor used when it is inflated from a layout.
 */
package com.box.longli.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The game detail screen's tab pager.
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
