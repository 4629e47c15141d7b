/*
 * Holds a string a and c, whose log_info list gives one entry per record: title, pic, score,
 * finished and finish_time, all strings. finished is text, so any test on it compares strings, not
 * booleans.
 */
package com.box.longli.domain;

import java.util.List;

public class TaskRecordResult {
    private String a;
    private CBean c;

    public String getA() { return a; }
    public CBean getC() { return c; }

    public static class CBean {
        private List<LogInfoBean> log_info;

        public List<LogInfoBean> getLog_info() { return log_info; }

        public static class LogInfoBean {
            private String title;
            private String pic;
            private String score;
            private String finished;
            private String finish_time;

            public String getTitle() { return title; }
            public String getPic() { return pic; }
            public String getScore() { return score; }
            public String getFinished() { return finished; }
            public String getFinish_time() { return finish_time; }
        }
    }
}
