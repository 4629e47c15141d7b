/*
 * Holds a settings response: two strings, a and b, plus a nested CBean c with the setting values,
 * all read through getters only.
 */
package com.box.longli.domain;

public class BoxSettingResult {
    private String a;
    private String b;
    private CBean c;

    public String getA() { return a; }
    public String getB() { return b; }
    public CBean getC() { return c; }

    /**
     * Every flag here is a String, not a boolean, so callers test it by comparing text; a value
     * that is never set stays null.
     */
    public static class CBean {
        private String is_usertg;
        private String isdkj;
        private String isShowHeji;
        private String isShowWithdraw;
        private String vipboxstatus;
        private String isShowOneKeyLogin;
        private String rcactivity;
        private String activityName;
        private String activityUrl;
        private SkinBean skin;

        public String getIs_usertg() { return is_usertg; }
        public String getIsdkj() { return isdkj; }
        public String getIsShowHeji() { return isShowHeji; }
        public String getIsShowWithdraw() { return isShowWithdraw; }
        public String getVipboxstatus() { return vipboxstatus; }
        public String getIsShowOneKeyLogin() { return isShowOneKeyLogin; }
        public String getRcactivity() { return rcactivity; }
        public String getActivityName() { return activityName; }
        public String getActivityUrl() { return activityUrl; }
        public SkinBean getSkin() { return skin; }

        /**
         * Nested under CBean as skin, it holds an id and a downurl, both plain strings.
         */
        public static class SkinBean {
            private String id;
            private String downurl;

            public String getId() { return id; }
            public String getDownurl() { return downurl; }
        }
    }
}
