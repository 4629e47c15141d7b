/*
 * Holds a string a and c, whose aa list gives entries of gamename, pic, score, finished and
 * timeString, all strings. pic, score and finished also appear in TaskRecordResult's LogInfoBean,
 * yet the two are separate types and cannot stand in for each other.
 */
package com.box.longli.domain;

import java.util.List;

public class TaskTryResult {
    private String a;
    private CBean c;

    public String getA() { return a; }
    public CBean getC() { return c; }

    public static class CBean {
        private List<AaBean> aa;

        public List<AaBean> getAa() { return aa; }

        public static class AaBean {
            private String gamename;
            private String pic;
            private String score;
            private String finished;
            private String timeString;

            public String getGamename() { return gamename; }
            public String getPic() { return pic; }
            public String getScore() { return score; }
            public String getFinished() { return finished; }
            public String getTimeString() { return timeString; }
        }
    }
}
