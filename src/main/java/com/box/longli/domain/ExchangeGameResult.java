/*
 * A code plus a list of games, each given as an id and a game name, both strings.
 */
package com.box.longli.domain;

import java.util.List;

public class ExchangeGameResult {
    private String code;
    private List<CBean> data;

    public String getCode() { return code; }
    public List<CBean> getData() { return data; }

    public static class CBean {
        private String id;
        private String gamename;

        public String getId() { return id; }
        public String getGamename() { return gamename; }
    }
}
