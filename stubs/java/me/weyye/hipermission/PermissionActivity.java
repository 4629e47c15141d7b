// Stand-in for HiPermission 1.x (me.weyye.hipermission), written for this project from its callers:
// a window-less screen that asks the platform for the permissions and reports each answer.
// Declare it in the manifest: <activity android:name="me.weyye.hipermission.PermissionActivity"
//     android:theme="@android:style/Theme.Translucent.NoTitleBar" />
package me.weyye.hipermission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class PermissionActivity extends Activity {
    static final String PERMISSIONS = "permissions", SINGLE = "single";
    static PermissionCallback callback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (callback == null) {
            finish();
        } else if (savedInstanceState == null) {
            requestPermissions(getIntent().getStringArrayExtra(PERMISSIONS), 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionCallback listener = callback;
        callback = null;
        finish();
        boolean all = grantResults.length > 0;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                listener.onGuarantee(permissions[i], i);
            } else {
                all = false;
                listener.onDeny(permissions[i], i);
            }
        }
        if (!getIntent().getBooleanExtra(SINGLE, false)) {
            if (all) {
                listener.onFinish();
            } else {
                listener.onClose();
            }
        }
    }
}
