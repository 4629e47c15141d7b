// Stand-in for HiPermission 1.x (me.weyye.hipermission), written for this project from its callers.
package me.weyye.hipermission;

public interface PermissionCallback {
    /** The request ended with a permission still denied. */
    void onClose();

    /** Every permission asked for is granted. */
    void onFinish();

    void onDeny(String permission, int position);

    void onGuarantee(String permission, int position);
}
