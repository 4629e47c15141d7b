/*
 * Holds the home page response: a string code and data made of sections, each a small bean with
 * its own list, and all but index with a title. Seven sections share ClubBean, whose list is one
 * PicBean rather than a list; weekhot, recommendList and mNewGameRecommend share GameListBean;
 * hangUpGame and cardGame share PicGameListBean. The other four sections each nest their own item
 * class, so item fields differ by section: serverSoon items use gid and start_time,
 * optimizeImageQuality items add videourl.
 */
package com.box.longli.domain;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class HomepageReuslt {
    /**
     * Kept as a string, unlike the int code in GameDetailResult, so any check on it compares text.
     */
    private String code;
    private DataBean data;

    public String getCode() { return code; }
    public DataBean getData() { return data; }

    /**
     * A section absent from the response stays null, so each getter's result needs a null check
     * before its list is read.
     */
    public static class DataBean {
        private IndexBean index;
        private BookingGameBean bookingGame;
        private ServerSoonBean serverSoon;
        private OptimizeImageQualityBean optimizeImageQuality;
        private ClubBean specialClothes;
        private ClubBean giveRecharge;
        private ClubBean qualitySelection;
        private ClubBean oneYuanZone;
        private ClubBean unlimitedLottery;
        private ClubBean easyToPlace;
        private ClubBean quadraticElement;
        private GameListBean weekhot;
        private GameListBean recommendList;
        private GameListBean mNewGameRecommend;
        private PicGameListBean hangUpGame;
        private PicGameListBean cardGame;

        public IndexBean getIndex() { return index; }
        public BookingGameBean getBookingGame() { return bookingGame; }
        public ServerSoonBean getServerSoon() { return serverSoon; }
        public OptimizeImageQualityBean getOptimizeImageQuality() { return optimizeImageQuality; }
        public ClubBean getSpecialClothes() { return specialClothes; }
        public ClubBean getGiveRecharge() { return giveRecharge; }
        public ClubBean getQualitySelection() { return qualitySelection; }
        public ClubBean getOneYuanZone() { return oneYuanZone; }
        public ClubBean getUnlimitedLottery() { return unlimitedLottery; }
        public ClubBean getEasyToPlace() { return easyToPlace; }
        public ClubBean getQuadraticElement() { return quadraticElement; }
        public GameListBean getWeekhot() { return weekhot; }
        public GameListBean getRecommendList() { return recommendList; }
        public GameListBean getMNewGameRecommend() { return mNewGameRecommend; }
        public PicGameListBean getHangUpGame() { return hangUpGame; }
        public PicGameListBean getCardGame() { return cardGame; }

        /**
         * The only section without a title; its items carry just id, gamename and pic1.
         */
        public static class IndexBean {
            private List<ListBean> list;

            public List<ListBean> getList() { return list; }

            public static class ListBean {
                private String id;
                private String gamename;
                private String pic1;

                public String getId() { return id; }
                public String getGamename() { return gamename; }
                public String getPic1() { return pic1; }
            }
        }

        /**
         * ListBeanXXXX serves bookingGame alone; its fields match IndexBean.ListBean, but as a
         * separate class the two are not interchangeable.
         */
        public static class BookingGameBean {
            private String title;
            private List<ListBeanXXXX> list;

            public String getTitle() { return title; }
            public List<ListBeanXXXX> getList() { return list; }

            public static class ListBeanXXXX {
                private String id;
                private String gamename;
                private String pic1;

                public String getId() { return id; }
                public String getGamename() { return gamename; }
                public String getPic1() { return pic1; }
            }
        }

        /**
         * Items here are keyed by gid instead of id and add start_time, kept as a string.
         */
        public static class ServerSoonBean {
            private String title;
            private List<ListBean> list;

            public String getTitle() { return title; }
            public List<ListBean> getList() { return list; }

            public static class ListBean {
                private String gid;
                private String gamename;
                private String pic1;
                private String start_time;

                public String getGid() { return gid; }
                public String getGamename() { return gamename; }
                public String getPic1() { return pic1; }
                public String getStart_time() { return start_time; }
            }
        }

        public static class OptimizeImageQualityBean {
            private String title;
            private List<ListBean> list;

            public String getTitle() { return title; }
            public List<ListBean> getList() { return list; }

            public static class ListBean {
                private String id;
                private String gamename;
                private String pic1;
                private String videourl;

                public String getId() { return id; }
                public String getGamename() { return gamename; }
                public String getPic1() { return pic1; }
                public String getVideourl() { return videourl; }
            }
        }

        /**
         * Here list holds a single PicBean, not a List, so a ClubBean section yields at most one
         * entry and Gson would reject a JSON array under that key.
         */
        public static class ClubBean {
            private String title;
            private PicBean list;

            public String getTitle() { return title; }
            public PicBean getList() { return list; }

            public static class PicBean {
                private String name;
                private String url;
                private String img;
                /**
                 * abstract is a Java keyword and cannot name a field, so this annotation binds the
                 * response key abstract to abstractX; the other fields carry no annotation and
                 * keep their own names.
                 */
                @SerializedName("abstract")
                private String abstractX;

                public String getName() { return name; }
                public String getUrl() { return url; }
                public String getImg() { return img; }
                public String getAbstractX() { return abstractX; }
            }
        }

        /**
         * Shared by weekhot, recommendList and mNewGameRecommend; its items are the outer
         * GameBean.
         */
        public static class GameListBean {
            private String title;
            private List<GameBean> list;

            public String getTitle() { return title; }
            public List<GameBean> getList() { return list; }
        }

        public static class PicGameListBean {
            private String title;
            private List<PicGameBean> list;

            public String getTitle() { return title; }
            public List<PicGameBean> getList() { return list; }
        }
    }

    /**
     * Declared on HomepageReuslt rather than inside DataBean, so other code names it
     * HomepageReuslt.GameBean.
     */
    public static class GameBean {
        private String id;
        private String gamename;
        private String pic1;

        public String getId() { return id; }
        public String getGamename() { return gamename; }
        public String getPic1() { return pic1; }
    }

    /**
     * Same fields as GameBean but a distinct type, so a list of one cannot be passed where the
     * other is expected.
     */
    public static class PicGameBean {
        private String id;
        private String gamename;
        private String pic1;

        public String getId() { return id; }
        public String getGamename() { return gamename; }
        public String getPic1() { return pic1; }
    }
}
