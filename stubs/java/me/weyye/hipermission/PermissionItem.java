// Stand-in for HiPermission 1.x (me.weyye.hipermission), written for this project from its callers:
// a permission to ask for; the platform's request shows its own name and icon, so those are not kept.
package me.weyye.hipermission;

public class PermissionItem {
    public final String permission;

    public PermissionItem(String permission, String permissionName, int permissionIconRes) {
        this.permission = permission;
    }
}
