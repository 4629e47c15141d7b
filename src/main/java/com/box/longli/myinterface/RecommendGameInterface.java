/*
 * Read-only string fields of a recommended game entry, for display.
 */
package com.box.longli.myinterface;

public interface RecommendGameInterface {
    String getImageUrlContent();

    String getBiaoQian();

    String getGameIdContent();

    String getGameNameContent();

    String getSdbqContent();

    String getWelfareContent();
}
