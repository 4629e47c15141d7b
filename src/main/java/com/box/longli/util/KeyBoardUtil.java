/*
 * Used from touch dispatch to dismiss the keyboard on a tap outside the text field.
 */
package com.box.longli.util;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyBoardUtil {

    /** Hides the soft keyboard when a touch lands outside the focused EditText. */
    public static void hideKeyboard(MotionEvent event, View focused, Activity activity) {
        // Nothing happens unless the focused view is an EditText; a null focus fails instanceof
        // too.
        if (focused instanceof EditText) {
            int[] location = new int[2];
            focused.getLocationInWindow(location);
            float x = event.getX(), y = event.getY();
            // The field's edges count as inside. For a field at (100, 200) sized 300×80, x 450 is
            // outside, so the keyboard hides.
            if (x < location[0] || x > location[0] + focused.getWidth() || y < location[1] || y > location[1] + focused.getHeight()) {
                ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focused.getWindowToken(), 0);
            }
        }
    }
}
