/*
 * Builds an AlertDialog with a fixed title and two buttons; the caller passes the input through
 * setView and the listener through setClicklistener, then shows it. onCreate replaces the buttons'
 * click handling, passing the EditText's current text to doBind.
 */
package com.box.longli.activity.function.UserCenter;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

/**
 * The change-nickname dialog: the EditText given to setView is the input. Its buttons report to
 * the ClickListenerInterface and leave closing to it.
 */
public class WancmsDialog extends AlertDialog {

    private ClickListenerInterface clicklistener;
    private EditText input;

    public WancmsDialog(Context context, int themeResId, int mode) {
        super(context, themeResId);
        setTitle("修改昵称");
        // Null listeners still make AlertDialog create both buttons; their real handlers are
        // attached in onCreate.
        setButton(BUTTON_NEGATIVE, "取消", (OnClickListener) null);
        setButton(BUTTON_POSITIVE, "确定", (OnClickListener) null);
    }

    @Override
    public void setView(View view) {
        super.setView(view);
        // The view passed in must be an EditText, or this cast throws ClassCastException.
        input = (EditText) view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getButton returns the buttons only once super.onCreate has built them; clicklistener and
        // input must both be set before a button is tapped.
        getButton(BUTTON_NEGATIVE).setOnClickListener(v -> clicklistener.doCancel());
        getButton(BUTTON_POSITIVE).setOnClickListener(v -> clicklistener.doBind(input.getText().toString()));
    }

    public void setClicklistener(ClickListenerInterface clicklistener) {
        this.clicklistener = clicklistener;
    }

    public interface ClickListenerInterface {
        void doCancel();

        void doBind(String name);
    }
}
