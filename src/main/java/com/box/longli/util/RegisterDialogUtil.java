package com.box.longli.util;

/**
 * The register screen's progress dialog: nothing in the app shows one, so none is ever up.
 */
public class RegisterDialogUtil {

    public static boolean isShowing() {
        return false;
    }

    public static void dismissDialog() {
    }
}
