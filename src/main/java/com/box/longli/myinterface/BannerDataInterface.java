/*
 * Read-only view of a banner's target URL and game id, as strings.
 */
package com.box.longli.myinterface;

public interface BannerDataInterface {
    String getUrlContent();

    String getGameIdContent();
}
