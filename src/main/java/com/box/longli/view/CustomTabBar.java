package com.box.longli.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A row of tabs: the child views declared inside it in the layout. The selected tab is
 * setSelected(true); a tap selects it and reports its 1-based position.
 */
public class CustomTabBar extends LinearLayout {

    private OnTabCLickListener listener;

    public CustomTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            int index = i;
            getChildAt(i).setOnClickListener(v -> {
                onSelect(index);
                listener.onTabClick(index + 1);
            });
        }
        onSelect(0);
    }

    /**
     * Marks the tab at the 0-based index as selected.
     */
    public void onSelect(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
    }

    public void setOnTabCLickListener(OnTabCLickListener listener) {
        this.listener = listener;
    }

    public interface OnTabCLickListener {
        void onTabClick(int position);
    }
}
