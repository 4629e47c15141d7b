/*
 * Holds an int code and data that joins types from two other responses: photo uses
 * GameIntroduceResult's PhotoBean, while activity, gift, paygift and levelgift use
 * GameWelfareResult's ActivityBean and GiftBean. Only excerpt and box_content are plain strings
 * here, so a change to either borrowed type reshapes this response too.
 */
package com.box.longli.domain;

import java.util.List;

public class H5JianjieResult {
    private int code;
    private DataBean data;

    public int getCode() { return code; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private List<GameIntroduceResult.DataBean.PhotoBean> photo;
        private String excerpt;
        private String box_content;
        private List<GameWelfareResult.DataBean.ActivityBean> activity;
        private List<GameWelfareResult.GiftBean> gift;
        private List<GameWelfareResult.GiftBean> paygift;
        private List<GameWelfareResult.GiftBean> levelgift;

        public List<GameIntroduceResult.DataBean.PhotoBean> getPhoto() { return photo; }
        public String getExcerpt() { return excerpt; }
        public String getBox_content() { return box_content; }
        public List<GameWelfareResult.DataBean.ActivityBean> getActivity() { return activity; }
        public List<GameWelfareResult.GiftBean> getGift() { return gift; }
        public List<GameWelfareResult.GiftBean> getPaygift() { return paygift; }
        public List<GameWelfareResult.GiftBean> getLevelgift() { return levelgift; }
    }
}
