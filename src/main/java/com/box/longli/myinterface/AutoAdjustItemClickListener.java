/*
 * Callback for a click on an item, given its view and position.
 */
package com.box.longli.myinterface;

import android.view.View;

public interface AutoAdjustItemClickListener {
    void onItemClick(View view, int pos);
}
