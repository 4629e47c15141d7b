/*
 * Result callback for a permission request: either all were granted, or here is the list that was
 * denied.
 */
package com.box.longli.myinterface;

import java.util.List;

public interface PermissionListener {
    void onGranted();
    void onDenied(List<String> deniedPermission);
}
