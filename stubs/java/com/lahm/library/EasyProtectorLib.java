// Stand-in for EasyProtector 1.x (com.lahm.library), written for this project from its callers:
// judges from the device's build properties whether it is an emulator.
package com.lahm.library;

import android.content.Context;
import android.os.Build;

public class EasyProtectorLib {
    /** True when a build property carries a known emulator value; the callback then hears which ones. */
    public static boolean checkIsRunningInEmulator(Context context, EmulatorCheckCallback callback) {
        StringBuilder found = new StringBuilder();
        check(found, "FINGERPRINT", Build.FINGERPRINT, Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.startsWith("unknown")
                || Build.FINGERPRINT.contains("emulator") || Build.FINGERPRINT.contains("sdk_gphone"));
        check(found, "MODEL", Build.MODEL, Build.MODEL.contains("google_sdk") || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for") || Build.MODEL.startsWith("sdk_gphone"));
        check(found, "MANUFACTURER", Build.MANUFACTURER, Build.MANUFACTURER.contains("Genymotion"));
        check(found, "BRAND", Build.BRAND, Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"));
        check(found, "HARDWARE", Build.HARDWARE, Build.HARDWARE.equals("goldfish") || Build.HARDWARE.equals("ranchu")
                || Build.HARDWARE.contains("vbox86") || Build.HARDWARE.contains("nox"));
        check(found, "PRODUCT", Build.PRODUCT, Build.PRODUCT.equals("sdk") || Build.PRODUCT.equals("google_sdk") || Build.PRODUCT.startsWith("sdk_")
                || Build.PRODUCT.contains("emulator") || Build.PRODUCT.contains("simulator") || Build.PRODUCT.contains("vbox86p"));
        if (found.length() == 0) return false;
        callback.findEmulator(found.toString().trim());
        return true;
    }

    private static void check(StringBuilder found, String name, String value, boolean emulator) {
        if (emulator) found.append(name).append('=').append(value).append('\n');
    }
}
