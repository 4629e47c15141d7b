/*
 * Passes the fixed title 搜索 to PlainActivity and adds no behaviour of its own.
 */
package com.box.longli.activity.main.search;

import com.box.longli.activity.base.PlainActivity;

public class SearchIndexActivity extends PlainActivity {

    public SearchIndexActivity() {
        super("搜索");
    }
}
