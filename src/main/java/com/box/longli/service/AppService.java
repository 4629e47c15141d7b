/*
 * Holds app-wide state in static fields: the login flag, the current user, the box settings object
 * and fixed ids sent with requests. setUserInfo and logout keep userInfo non-null, so getUserInfo
 * never returns null. logout clears the stored login keys through SaveUserInfoManager before it
 * resets the in-memory state.
 */
package com.box.longli.service;

import com.box.longli.MyApplication;
import com.box.longli.db.SaveUserInfoManager;
import com.box.longli.domain.UserInfo;

/** The app-wide state: login flag, current user, box settings, and the box's own ids. */
public class AppService {

    public static final String appId = "YOUR_APP_ID";
    public static final String appkey = "YOUR_APP_KEY";
    /** The box's own game id (a push tag). */
    public static final String gameId = "1";
    /** 1 安卓 */
    public static final String phoneType = "1";

    /**
     * Set by code outside this class; logout is the only place here that sets it back to false.
     */
    public static boolean isLogined = false;
    /** A game to open once the main screen is up. */
    public static String startGameId;
    /** The apk (package) being installed. */
    public static String packageName;

    private static UserInfo userInfo = new UserInfo();
    /**
     * final, so there is one settings object for the app's whole life; new settings are written
     * into it through its setters instead of replacing it.
     */
    private static final MboxSettingBean mboxSettingBean = new MboxSettingBean();

    public static UserInfo getUserInfo() {
        return userInfo;
    }

    public static void setUserInfo(UserInfo info) {
        // A null argument is swapped for an empty UserInfo, so callers of getUserInfo need no null
        // check.
        userInfo = info == null ? new UserInfo() : info;
    }

    public static MboxSettingBean getMboxSettingBean() {
        return mboxSettingBean;
    }

    public static void logout() {
        SaveUserInfoManager manager = SaveUserInfoManager.getInstance(MyApplication.getContext());
        // Deletes the stored isLogined, uid and username entries first, then resets the in-memory
        // flag and user, so stored and in-memory state are both cleared.
        manager.remove("isLogined");
        manager.remove("uid");
        manager.remove("username");
        isLogined = false;
        userInfo = new UserInfo();
    }

    /** The box settings from BoxSets/boxSetting. */
    public static class MboxSettingBean {
        /**
         * Every field is a String filled through its setter; only isdkj and activityUrl can be
         * read back through this class.
         */
        private String is_usertg;
        private String isdkj;
        private String isShowHeji;
        private String isShowWithdraw;
        private String packageName;
        private String vipboxstatus;
        private String isShowOneKeyLogin;
        private String rcactivity;
        private String activityName;
        private String activityUrl;
        private String selectedSkinId;

        public void setIs_usertg(String is_usertg) { this.is_usertg = is_usertg; }
        public String getIsdkj() { return isdkj; }
        public void setIsdkj(String isdkj) { this.isdkj = isdkj; }
        public void setIsShowHeji(String isShowHeji) { this.isShowHeji = isShowHeji; }
        public void setIsShowWithdraw(String isShowWithdraw) { this.isShowWithdraw = isShowWithdraw; }
        public void setPackageName(String packageName) { this.packageName = packageName; }
        public void setVipboxstatus(String vipboxstatus) { this.vipboxstatus = vipboxstatus; }
        public void setIsShowOneKeyLogin(String isShowOneKeyLogin) { this.isShowOneKeyLogin = isShowOneKeyLogin; }
        public void setRcactivity(String rcactivity) { this.rcactivity = rcactivity; }
        public void setActivityName(String activityName) { this.activityName = activityName; }
        public String getActivityUrl() { return activityUrl; }
        public void setActivityUrl(String activityUrl) { this.activityUrl = activityUrl; }
        public void setSelectedSkinId(String selectedSkinId) { this.selectedSkinId = selectedSkinId; }
    }
}
