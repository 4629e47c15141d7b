/*
 * Wraps each server request as one method that packs its arguments into form fields and passes
 * them, with the caller's ResultCallback, to OkHttpClientManager.postAsyn. Each method picks its
 * own HttpUrl address, and the reply type is set by the callback's type argument. Nothing is
 * returned or kept here, so results reach the caller only through onResponse or onError on the
 * main thread. Because params skips null values, a null argument leaves that field out of the form
 * instead of sending it empty. The class holds no request state, so its methods can be called in
 * any order.
 */
package com.box.longli.network;

import com.box.longli.domain.*;
import com.box.longli.network.OkHttpClientManager.ResultCallback;

import java.util.List;

import static com.box.longli.network.OkHttpClientManager.params;
import static com.box.longli.network.OkHttpClientManager.postAsyn;

/** Asynchronous requests: each posts its form to its HttpUrl address and answers on the main thread. */
public class NetWork {

    /**
     * Shared instance, built on the first getInstance call; instances hold no other fields, so
     * every caller gets the same stateless object.
     */
    private static NetWork instance;

    public static NetWork getInstance() {
        // Built on first use and returned unchanged on every later call.
        if (instance == null) {
            instance = new NetWork();
        }
        return instance;
    }

    // ---------------- 启动、主页 ----------------

    public void requestImg(String plat, String agent, ResultCallback<ImgResult> callback) {
        postAsyn(HttpUrl.get_img, params("plat", plat, "agent", agent), callback);
    }

    public void getBoxSetting(String uid, String agent, String imei, String phoneType, ResultCallback<BoxSettingResult> callback) {
        // The Java argument phoneType goes out under the key phone_type; a null imei, for example,
        // drops the imei field from the form entirely.
        postAsyn(HttpUrl.boxSetting, params("uid", uid, "agent", agent, "imei", imei, "phone_type", phoneType), callback);
    }

    public void getMainTabShowType(String imei, String androidId, String agent, String oaid, ResultCallback<ABCResult> callback) {
        // Posts four device ids (imei, android_id, agent, oaid) to HttpUrl.UpLoadIMEI, and the
        // reply is parsed as ABCResult.
        postAsyn(HttpUrl.UpLoadIMEI, params("imei", imei, "android_id", androidId, "agent", agent, "oaid", oaid), callback);
    }

    public void getExtendInfoSetting(String username, String agent, ResultCallback<ExtendGameResult> callback) {
        // Identifies the user by username, where getBoxSetting sends uid.
        postAsyn(HttpUrl.ExtendInfo, params("username", username, "agent", agent), callback);
    }

    public void getUpdateUrl(String agent, String phoneType, ResultCallback<UpdateResult> callback) {
        postAsyn(HttpUrl.get_update_url, params("agent", agent, "phone_type", phoneType), callback);
    }

    public void getBoxNotice(ResultCallback<ABCResult> callback) {
        // params() with no pairs gives an empty map, so this post carries an empty form body.
        postAsyn(HttpUrl.getBoxNotice, params(), callback);
    }

    public void getHomepageData(String agent, String imei, String username, ResultCallback<HomepageReuslt> callback) {
        postAsyn(HttpUrl.HOMEPAGE_INTERFACE, params("agent", agent, "imei", imei, "username", username), callback);
    }

    public void requestSlideUrl(ResultCallback<List<SlideResult>> callback) {
        // The callback's type argument here is List<SlideResult>; ResultCallback captures that
        // full generic type, so Gson expects a JSON array in the reply.
        postAsyn(HttpUrl.get_slide_url, params(), callback);
    }

    public void requestmarqueeUrl(ResultCallback<MarqueeResult> callback) {
        postAsyn(HttpUrl.get_marquee_url, params(), callback);
    }

    public void getRankingType(String agent, ResultCallback<RankingTypeResult> callback) {
        postAsyn(HttpUrl.GetRankingType, params("agent", agent), callback);
    }

    public void getRankList(String sort, int page, String agent, String imei, ResultCallback<RankGamesResult> callback) {
        // page is an int sent as its decimal text, so page 2 goes out as "2"; sort and imei are
        // sent as given.
        postAsyn(HttpUrl.RANK_LIST_GAMES, params("sort", sort, "page", String.valueOf(page), "agent", agent, "imei", imei), callback);
    }

    public void getHighRebateGameList(int page, String agent, String imei, ResultCallback<RankGamesResult> callback) {
        // Same reply type as getRankList, but the form has no sort field.
        postAsyn(HttpUrl.HIGH_REBATE_LIST_GAMES, params("page", String.valueOf(page), "agent", agent, "imei", imei), callback);
    }

    public void highScoreMustPlayResultUrl(String phoneType, String imei, ResultCallback<HighScoreMustPlayResult> callback) {
        postAsyn(HttpUrl.get_synewgame_url, params("phone_type", phoneType, "imei", imei), callback);
    }

    public void getGameHeji(String phoneType, String imei, int page, String hid, ResultCallback<HejiResult> callback) {
        // The int page becomes text, as in getRankList; hid is passed as given.
        postAsyn(HttpUrl.gameHeji, params("phone_type", phoneType, "imei", imei, "page", String.valueOf(page), "hid", hid), callback);
    }

    // ---------------- 游戏详情 ----------------

    public void getGameDetailData(String agent, String imei, String gid, String username, ResultCallback<GameDetailResult> callback) {
        // Both imei and username are sent, so a request made before login can still carry the
        // device id while username is left null and dropped.
        postAsyn(HttpUrl.GAME_DETAIL_INTERFACE, params("agent", agent, "imei", imei, "gid", gid, "username", username), callback);
    }

    public void makeAppointGame(String gid, String username, String booking, ResultCallback<ABCResult> callback) {
        postAsyn(HttpUrl.MAKE_POINTMENT_GAME, params("gid", gid, "username", username, "booking", booking), callback);
    }

    public void collectGame(String gid, String uid, ResultCallback<BaseData> callback) {
        // Identifies the user by uid, where the detail requests use username.
        postAsyn(HttpUrl.GAME_COLLECT_INTERFACE, params("gid", gid, "uid", uid), callback);
    }

    public void requestDownLoadUriNew(String weburl, String gid, String agent, ResultCallback<NewDownloadBean> callback) {
        postAsyn(HttpUrl.get_download_url, params("weburl", weburl, "gid", gid, "agent", agent), callback);
    }

    public void getCustomerUrl(String uid, String agent, ResultCallback<CustomerResult> callback) {
        postAsyn(HttpUrl.get_customer_url, params("uid", uid, "agent", agent), callback);
    }

    public void getGameDetailWelfareData(String agent, String imei, String gid, String uid, String username, ResultCallback<GameWelfareResult> callback) {
        // This is the only detail request that sends both uid and username.
        postAsyn(HttpUrl.GAME_DETAIL_WELFARE_INTERFACE, params("agent", agent, "imei", imei, "gid", gid, "uid", uid, "username", username), callback);
    }

    public void getGameDetailServersData(String agent, String imei, String gid, String username, ResultCallback<GameServerResult> callback) {
        postAsyn(HttpUrl.GAME_DETAIL_SERVERS_INTERFACE, params("agent", agent, "imei", imei, "gid", gid, "username", username), callback);
    }

    public void getGameDetailTradeData(String gid, String uid, String sort, String type, String page, ResultCallback<DealBean> callback) {
        // Unlike the paged calls that take an int, page is already a String here and is sent
        // unchanged.
        postAsyn(HttpUrl.GAME_DETAIL_TRADE_INTERFACE, params("gid", gid, "uid", uid, "sort", sort, "type", type, "page", page), callback);
    }

    public void getH5GameDetailsUrl(String gid, String imei, String phoneType, String username, ResultCallback<H5GameDetail> callback) {
        postAsyn(HttpUrl.get_h5gamedetail_url, params("gid", gid, "imei", imei, "phone_type", phoneType, "username", username), callback);
    }

    public void getH5JianJieUrl(String gid, String imei, String phoneType, String username, ResultCallback<H5JianjieResult> callback) {
        postAsyn(HttpUrl.get_h5jianjie_url, params("gid", gid, "imei", imei, "phone_type", phoneType, "username", username), callback);
    }

    // ---------------- 交易、任务 ----------------

    public void getTradeList(String gid, String uid, String sort, String type, String page, String gameType, String minPrice, String maxPrice, ResultCallback<DealBean> callback) {
        // Eight filters share one request; any left null (say no minPrice) is omitted, so only the
        // chosen filters reach the server. gameType, minPrice and maxPrice go out as game_type,
        // min_price and max_price.
        postAsyn(HttpUrl.DEAL_LIST, params("gid", gid, "uid", uid, "sort", sort, "type", type, "page", page,
                "game_type", gameType, "min_price", minPrice, "max_price", maxPrice), callback);
    }

    public void getTradeScreenGame(String agent, ResultCallback<TradeScreenGameResult> callback) {
        postAsyn(HttpUrl.TRADE_SCREEN_GAME, params("agent", agent), callback);
    }

    public void requestIsCloseDeal(ResultCallback<ABCResult> callback) {
        // Sends an empty form, like getBoxNotice.
        postAsyn(HttpUrl.get_is_close_deal, params(), callback);
    }

    public void requestGameList(String gamename, ResultCallback<FilterGameBean> callback) {
        // The only field is the search text gamename; a null gamename leaves the form empty.
        postAsyn(HttpUrl.SEARCHER_GAME, params("gamename", gamename), callback);
    }

    public void getSmallAccountExchangeBuyList(String username, String page, String type, String gamename, ResultCallback<SmallAccountExchangeBuyModel> callback) {
        // page is taken as a String and sent unchanged, with username, type and gamename.
        postAsyn(HttpUrl.SmallAccountExchange, params("username", username, "page", page, "type", type, "gamename", gamename), callback);
    }

    public void getTaskState(String uid, ResultCallback<TaskStateResult> callback) {
        postAsyn(HttpUrl.getTASKSTATE, params("uid", uid), callback);
    }

    // ---------------- 用户中心 ----------------

    public void login(String username, String password, String agent, String imei, ResultCallback<LoginResult> callback) {
        // The password is added to the form exactly as passed in; this method does not transform
        // it.
        postAsyn(HttpUrl.login_url, params("username", username, "password", password, "agent", agent, "imei", imei), callback);
    }

    public void requestYzmUrl(String phone, String uid, String type, ResultCallback<YzmResult> callback) {
        // Sends phone, uid and type; the reply is parsed as YzmResult.
        postAsyn(HttpUrl.yzm_url, params("phone", phone, "uid", uid, "type", type), callback);
    }

    public void userSetting(String username, String type, ResultCallback<ABCResult> callback) {
        postAsyn(HttpUrl.userSetting, params("username", username, "type", type), callback);
    }

    public void getSystemMessage(String uid, int page, ResultCallback<SystemMessageResult> callback) {
        // The int page is sent as its decimal text, for example "1" for the first page.
        postAsyn(HttpUrl.getSystemMessage, params("uid", uid, "page", String.valueOf(page)), callback);
    }

    public void readSystemMessage(String uid, String id, ResultCallback<ABCResult> callback) {
        // id picks the one message to mark, together with the user's uid.
        postAsyn(HttpUrl.readSystemMessage, params("uid", uid, "id", id), callback);
    }

    public void getexchangeGameUrl(String uid, ResultCallback<ExchangeGameResult> callback) {
        postAsyn(HttpUrl.exchange_game_url, params("uid", uid), callback);
    }

    public void getVoucherListData(int page, String username, String agent, String type, ResultCallback<VoucherListResult> callback) {
        // page is converted with String.valueOf before it is sent, together with username, agent
        // and type.
        postAsyn(HttpUrl.VOUCHER_LIST_INTERFACE, params("page", String.valueOf(page), "username", username, "agent", agent, "type", type), callback);
    }

    public void getDeductionRecord(String agent, int page, String type, ResultCallback<DeductionRecordResult> callback) {
        // Unlike getVoucherListData, this request sends no username; only agent, page and type.
        postAsyn(HttpUrl.GetDeductionRecord, params("agent", agent, "page", String.valueOf(page), "type", type), callback);
    }

    public void getPayType(String agent, ResultCallback<PayWayResult> callback) {
        postAsyn(HttpUrl.get_pay_type, params("agent", agent), callback);
    }

    public void alipayH5MouthCardPay(String channel, int money, String username, String outTradeNo, String imei, String agent,
                                     String productName, String vipGrade, ResultCallback<CodeDataMsgResult> callback) {
        // money is an int sent as decimal text, so 30 becomes "30"; outTradeNo, productName and
        // vipGrade go out as out_trade_no, product_name and vip_grade.
        postAsyn(HttpUrl.alipay_h5_mouthcard_url, params("channel", channel, "money", String.valueOf(money), "username", username,
                "out_trade_no", outTradeNo, "imei", imei, "agent", agent, "product_name", productName, "vip_grade", vipGrade), callback);
    }
}
