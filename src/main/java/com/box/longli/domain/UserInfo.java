/*
 * Holds one user's record, returned directly by GetDataImpl.getGetUserInfo and nested as c in
 * LoginResult. Every field is a string, ptb, cash and goldcoin included, so arithmetic on them
 * needs parsing first. Only user_nicename, avatar, ptb and cash have setters; the other fields
 * change only by reading a new response.
 */
package com.box.longli.domain;

public class UserInfo {
    private String uid;
    private String user_login;
    private String user_nicename;
    private String avatar;
    private String mobile;
    private String qq;
    private String is_real;
    private String is_signin;
    private String ptb;
    private String cash;
    private String goldcoin;
    private String weidu;
    private String mothcard;
    private String monthcard_expiry_time;
    private String monthcard_surplus_number;
    private String deletePackageType;

    public String getUid() { return uid; }
    public String getUser_login() { return user_login; }
    public String getUser_nicename() { return user_nicename; }
    public void setUser_nicename(String user_nicename) { this.user_nicename = user_nicename; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public String getMobile() { return mobile; }
    public String getQq() { return qq; }
    public String getIs_real() { return is_real; }
    public String getIs_signin() { return is_signin; }
    public String getPtb() { return ptb; }
    /**
     * ptb and cash are set independently; nothing here keeps one in step with the other.
     */
    public void setPtb(String ptb) { this.ptb = ptb; }
    public String getCash() { return cash; }
    public void setCash(String cash) { this.cash = cash; }
    public String getGoldcoin() { return goldcoin; }
    public String getWeidu() { return weidu; }
    public String getMothcard() { return mothcard; }
    public String getMonthcard_expiry_time() { return monthcard_expiry_time; }
    public String getMonthcard_surplus_number() { return monthcard_surplus_number; }
    public String getDeletePackageType() { return deletePackageType; }
}
