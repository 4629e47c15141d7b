/*
 * Gives PlainActivity the fixed title "投诉反馈" and adds nothing else.
 */
package com.box.longli.activity.function.feedback;

import com.box.longli.activity.base.PlainActivity;

public class ComplaintFeedBackActivity extends PlainActivity {

    public ComplaintFeedBackActivity() {
        super("投诉反馈");
    }
}
