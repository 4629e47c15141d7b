/*
 * Holds one game's detail response: a numeric code beside a data object whose values are nearly
 * all strings, numbers such as score and downloadnum included, so any arithmetic needs parsing
 * first. The only lists are fuli, of plain strings, and photo, whose items reuse PhotoBean from
 * GameIntroduceResult, so both responses share one image item type.
 */
package com.box.longli.domain;

import java.util.List;

public class GameDetailResult {
    private int code;
    private DataBean data;

    public int getCode() { return code; }
    public DataBean getData() { return data; }

    /**
     * Fields are private with getters only, so they can only be set reflectively when the response
     * is parsed; booking is the single exception.
     */
    public static class DataBean {
        private String id;
        private String gamename;
        private String yxtype;
        private String pic1;
        private String pic3;
        private String videourl;
        private String biaoq;
        private String gamesize;
        private String downloadnum;
        private String score;
        private String countcomment;
        private List<String> fuli;
        private String firstpay;
        private String otherpay;
        private String weburl;
        private String openurl;
        private String apkname;
        private String android_version;
        private String updatetime;
        private String booking;
        private String collection;
        private String copcount;
        private String copmoney;
        private String excerpt;
        /**
         * Changing PhotoBean in GameIntroduceResult changes the items of this list as well.
         */
        private List<GameIntroduceResult.DataBean.PhotoBean> photo;

        public String getId() { return id; }
        public String getGamename() { return gamename; }
        public String getYxtype() { return yxtype; }
        public String getPic1() { return pic1; }
        public String getPic3() { return pic3; }
        public String getVideourl() { return videourl; }
        public String getBiaoq() { return biaoq; }
        public String getGamesize() { return gamesize; }
        public String getDownloadnum() { return downloadnum; }
        public String getScore() { return score; }
        public String getCountcomment() { return countcomment; }
        public List<String> getFuli() { return fuli; }
        public String getFirstpay() { return firstpay; }
        public String getOtherpay() { return otherpay; }
        public String getWeburl() { return weburl; }
        public String getOpenurl() { return openurl; }
        public String getApkname() { return apkname; }
        public String getAndroid_version() { return android_version; }
        public String getUpdatetime() { return updatetime; }
        public String getBooking() { return booking; }
        /**
         * Lets a caller overwrite booking on the parsed object; it is the one DataBean field that
         * can change after parsing.
         */
        public void setBooking(String booking) { this.booking = booking; }
        public String getCollection() { return collection; }
        public String getCopcount() { return copcount; }
        public String getCopmoney() { return copmoney; }
        public String getExcerpt() { return excerpt; }
        public List<GameIntroduceResult.DataBean.PhotoBean> getPhoto() { return photo; }
    }
}
