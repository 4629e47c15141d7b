package com.box.longli.util;

import android.app.Dialog;

/**
 * Holds the register screen's progress dialog, if one is up.
 */
public class RegisterDialogUtil {

    private static Dialog dialog;

    public static boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public static void dismissDialog() {
        dialog.dismiss();
        dialog = null;
    }
}
