// Stand-in for HiPermission 1.x (me.weyye.hipermission), written for this project from its callers:
// checks runtime permissions and asks for the missing ones through PermissionActivity.
package me.weyye.hipermission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class HiPermission {
    private final Context context;
    private List<PermissionItem> items = new ArrayList<>();

    private HiPermission(Context context) {
        this.context = context;
    }

    public static HiPermission create(Context context) {
        return new HiPermission(context);
    }

    public static boolean checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public HiPermission permissions(List<PermissionItem> items) {
        this.items = items;
        return this;
    }

    /** onFinish at once when all are granted; otherwise asks for the missing ones. */
    public void checkMutiPermission(PermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (PermissionItem item : items) {
            if (!checkPermission(context, item.permission)) missing.add(item.permission);
        }
        if (missing.isEmpty()) {
            callback.onFinish();
        } else {
            request(missing.toArray(new String[0]), false, callback);
        }
    }

    /** onGuarantee at once when granted; otherwise asks for it. */
    public void checkSinglePermission(String permission, PermissionCallback callback) {
        if (checkPermission(context, permission)) {
            callback.onGuarantee(permission, 0);
        } else {
            request(new String[]{permission}, true, callback);
        }
    }

    private void request(String[] permissions, boolean single, PermissionCallback callback) {
        PermissionActivity.callback = callback;
        Intent intent = new Intent(context, PermissionActivity.class)
                .putExtra(PermissionActivity.PERMISSIONS, permissions)
                .putExtra(PermissionActivity.SINGLE, single);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
