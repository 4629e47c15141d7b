/*
 * Groups static helpers for the installed app and the device: build meta-data, version info,
 * device id, checks for and launches of other packages, install and uninstall intents, a list of
 * user-installed apps and status bar colour. Most lookups go through PackageManager and turn a
 * missing package into null or a default value. Each intent started from a plain Context here
 * carries FLAG_ACTIVITY_NEW_TASK.
 */
package com.box.longli.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.box.longli.domain.MyAppInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class APPUtil {

    /** The channel (agent) this build was made for: meta-data "agent_id", else "default". */
    public static String getAgentId(Context context) {
        return metaData(context, "agent_id", "default");
    }

    /** The inviter's uid this build was made for: meta-data "share_uid", else "". */
    public static String getShareUid(Context context) {
        return metaData(context, "share_uid", "");
    }

    private static String metaData(Context context, String key, String defaultValue) {
        try {
            Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // Manifest values can be numbers or text; String.valueOf turns an int 1001 into
            // "1001", and a missing bundle or key gives the default.
            return meta != null && meta.get(key) != null ? String.valueOf(meta.get(key)) : defaultValue;
        } catch (PackageManager.NameNotFoundException e) {
            return defaultValue;
        }
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static int getVersionCode(Context context) {
        // Looks up this app's own package, which is always installed, so the PackageInfo here is
        // not null.
        return getOtherPackageInfo(context, context.getPackageName()).versionCode;
    }

    public static String getVersionName(Context context) {
        return getOtherPackageInfo(context, context.getPackageName()).versionName;
    }

    /** The device id, "" without READ_PHONE_STATE. */
    public static String getIMEI(Context context) {
        try {
            // Without the phone-state permission getDeviceId throws SecurityException, which
            // becomes ""; other exceptions are not caught.
            return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (SecurityException e) {
            return "";
        }
    }

    /** A random 15-digit IMEI-form id with its Luhn check digit. */
    public static String genarateImei() {
        Random random = new Random();
        // Starts with 86 and adds random digits until there are 14, leaving room for the check
        // digit.
        StringBuilder imei = new StringBuilder("86");
        while (imei.length() < 14) {
            imei.append(random.nextInt(10));
        }
        int sum = 0;
        for (int i = 0; i < 14; i++) {
            // Multiplies digits at odd indexes by 2 (i % 2 + 1 gives 1, 2, 1, 2...) and subtracts
            // 9 from any product above 9, so a 7 at index 1 gives 14 and counts as 5.
            int d = (imei.charAt(i) - '0') * (i % 2 + 1);
            sum += d > 9 ? d - 9 : d;
        }
        // The outer % 10 turns a sum of 40 into check digit 0 instead of 10; a sum of 43 gives 7.
        return imei.append((10 - sum % 10) % 10).toString();
    }

    public static PackageInfo getOtherPackageInfo(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package gives null here, which isAppInstalled uses as its not-installed
            // signal.
            return null;
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        return getOtherPackageInfo(context, packageName) != null;
    }

    public static boolean isAPPInstalled(Context context, String packageName) {
        // Same result as isAppInstalled, under a second name.
        return isAppInstalled(context, packageName);
    }

    public static boolean isQQClientAvailable(Context context) {
        // True if either of the two listed package names is installed.
        return isAppInstalled(context, "com.tencent.mobileqq") || isAppInstalled(context, "com.tencent.qqlite");
    }

    public static boolean isApkFileExit(String path) {
        return new File(path).exists();
    }

    public static void installApk(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The authority is the package name plus ".fileProvider", which must match this app's
        // FileProvider; the read-permission flag lets the installer open the content URI.
        intent.setDataAndType(FileProvider.getUriForFile(context, getPackageName(context) + ".fileProvider", file),
                "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    public static void uninstallAPK(Context context, String packageName) {
        context.startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void openOtherApp(Context context, String packageName) {
        // Null for a package that is not installed or has no launcher entry, and then nothing is
        // started.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /** The apps the user installed (no system apps, not this box). */
    public static List<MyAppInfo> scanLocalInstallAppList(PackageManager packageManager, Context context) {
        List<MyAppInfo> apps = new ArrayList<>();
        for (PackageInfo p : packageManager.getInstalledPackages(0)) {
            // Drops any package flagged FLAG_SYSTEM and this app's own package.
            if ((p.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0 && !p.packageName.equals(context.getPackageName())) {
                MyAppInfo info = new MyAppInfo();
                // Loads each kept package's icon and label during the scan, so the list holds
                // ready-made drawables and names.
                info.setImage(p.applicationInfo.loadIcon(packageManager));
                info.setAppName(p.applicationInfo.loadLabel(packageManager).toString());
                info.setPackageName(p.packageName);
                apps.add(info);
            }
        }
        return apps;
    }

    /** Opens this app's page in the system settings (to grant permissions). */
    public static void startSetting(Context context) {
        context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Colours the status bar. */
    public static void settoolbar(Window window, Activity activity, int colorRes) {
        // setStatusBarColor only takes effect once FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set, so
        // the order matters; colorRes is a colour resource id resolved through the activity.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }
}
