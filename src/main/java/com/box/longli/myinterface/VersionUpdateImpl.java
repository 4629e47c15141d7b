/*
 * Single-method hook that takes the URL for a version update.
 */
package com.box.longli.myinterface;

public interface VersionUpdateImpl {
    void bindService(String url);
}
