/*
 * A serializable app record with public fields; GameDownloadAdapter reads its name, iconUrl and
 * packagename.
 */
package com.box.longli.domain;

import java.io.Serializable;

public class ApkModel implements Serializable {
    public String id;
    public String name;
    public String packagename;
    public String url;
    public String iconUrl;
    public int priority;
}
