package com.box.longli.domain;

import java.util.List;

/**
 * Holds a string a and a list c of task entries. Each entry has tid, name, content, reward_method,
 * price and an int st.
 */
public class DailyTaskResult {
    private String a;
    private List<CBean> c;

    public String getA() { return a; }
    public List<CBean> getC() { return c; }

    public static class CBean {
        private String tid;
        private String name;
        private String content;
        private String reward_method;
        private String price;
        /**
         * st is the only int field, so a value that is never set reads as 0 rather than null.
         */
        private int st;

        public String getTid() { return tid; }
        public String getName() { return name; }
        public String getContent() { return content; }
        public String getReward_method() { return reward_method; }
        public String getPrice() { return price; }
        public int getSt() { return st; }
    }
}
