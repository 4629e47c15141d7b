/*
 * Holds a server list response: an int code and data whose kf list gives, for each entry, a gid, a
 * sername and a start_time, all kept as strings.
 */
package com.box.longli.domain;

import java.util.List;

public class GameServerResult {
    private int code;
    private DataBean data;

    public int getCode() { return code; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private List<KfBean> kf;

        public List<KfBean> getKf() { return kf; }

        public static class KfBean {
            private String gid;
            private String sername;
            private String start_time;

            public String getGid() { return gid; }
            public String getSername() { return sername; }
            public String getStart_time() { return start_time; }
        }
    }
}
