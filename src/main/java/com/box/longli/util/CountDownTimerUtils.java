package com.box.longli.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

/** Disables the button and shows the seconds left; at the end its text and state come back. */
public class CountDownTimerUtils extends CountDownTimer {

    private final TextView textView;
    private final CharSequence text;

    public CountDownTimerUtils(Context context, TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        this.text = textView.getText();
        textView.setEnabled(false);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setText((millisUntilFinished + 999) / 1000 + "秒后重发");
    }

    @Override
    public void onFinish() {
        textView.setText(text);
        textView.setEnabled(true);
        textView.setClickable(true);
    }
}
