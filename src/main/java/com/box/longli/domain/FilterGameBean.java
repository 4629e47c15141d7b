/*
 * A response with code, msg and a list of games, each carrying a gid, a game name and a pic1 image
 * string, all read through getters.
 */
package com.box.longli.domain;

import java.util.List;

public class FilterGameBean {
    private String code;
    private String msg;
    private List<CBean> data;

    public String getCode() { return code; }
    public String getMsg() { return msg; }
    public List<CBean> getData() { return data; }

    public static class CBean {
        private String gid;
        private String gamename;
        private String pic1;

        public String getGid() { return gid; }
        public String getGamename() { return gamename; }
        public String getPic1() { return pic1; }
    }
}
