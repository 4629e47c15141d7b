/*
 * Passes the fixed title 写点评 to PlainActivity and adds nothing of its own.
 */
package com.box.longli.activity.main.GameDetail;

import com.box.longli.activity.base.PlainActivity;

public class WriteCommentsActivity extends PlainActivity {

    public WriteCommentsActivity() {
        super("写点评");
    }
}
