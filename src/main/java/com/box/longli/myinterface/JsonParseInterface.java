/*
 * Two-way JSON mapping contract, plus a short-name accessor.
 */
package com.box.longli.myinterface;

import android.content.Context;

import org.json.JSONObject;

public interface JsonParseInterface {
    void parseJson(JSONObject jsObj);

    JSONObject buildJson(Context context);

    String getShotName();
}
