/*
 * Gives PlainActivity the fixed title "我的收藏" and adds nothing else.
 */
package com.box.longli.activity.function.collection;

import com.box.longli.activity.base.PlainActivity;

public class CollectionActivity extends PlainActivity {

    public CollectionActivity() {
        super("我的收藏");
    }
}
