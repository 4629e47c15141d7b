/*
 * Wraps the app's server calls: each public method packs its arguments as form fields, posts them
 * through OkHttpClientManager.postSync to one HttpUrl address and returns the bean of the class it
 * names. uploadPortrait alone runs asynchronously, building a multipart request through API and
 * handing it to OkHttpClientManager.enqueue with a headPortraitLoadCallback. The month card and
 * trade service charge methods funnel into two private helpers that differ only by url.
 */
package com.box.longli.network;

import com.box.longli.domain.*;
import com.box.longli.network.OkHttpClientManager.ResultCallback;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import static com.box.longli.network.OkHttpClientManager.params;
import static com.box.longli.network.OkHttpClientManager.postSync;

/** Blocking requests for AsyncTask.doInBackground: each posts its form to its HttpUrl address; null on failure. */
public class GetDataImpl {

    /**
     * Created on the first getInstance call and reused after; the class holds no other state.
     */
    private static GetDataImpl instance;

    public static GetDataImpl getInstance() {
        if (instance == null) {
            instance = new GetDataImpl();
        }
        return instance;
    }

    /**
     * Receives uploadPortrait's outcome: success with the url taken from the response's c, failure
     * with a message that may be empty or null.
     */
    public interface headPortraitLoadCallback {
        void success(String url);

        void failure(String response);
    }

    // ---------------- 注册、用户 ----------------

    public YzmResult requestPhoneResgisterUrl(String phone, String code, String password, String agent, String savedImei, String imei,
                                              String androidId, String oaid, String shareUid) {
        // Form keys are snake_case, e.g. savedImei goes out as saved_imei and shareUid as
        // share_uid; params receives key and value in pairs, in this order.
        return postSync(HttpUrl.phone_register_url, params("phone", phone, "code", code, "password", password, "agent", agent,
                "saved_imei", savedImei, "imei", imei, "android_id", androidId, "oaid", oaid, "share_uid", shareUid), YzmResult.class);
    }

    public RegisterResult requestNormalRegisterUrl(String username, String password, String agent, String savedImei, String imei,
                                                   String androidId, String oaid, String shareUid) {
        // Sends the same agent, imei, android_id, oaid and share_uid fields as the phone form,
        // with username in place of phone and code, but reads the reply as RegisterResult rather
        // than YzmResult.
        return postSync(HttpUrl.normal_register_url, params("username", username, "password", password, "agent", agent,
                "saved_imei", savedImei, "imei", imei, "android_id", androidId, "oaid", oaid, "share_uid", shareUid), RegisterResult.class);
    }

    public UserInfo getGetUserInfo(String uid, String imei) {
        // The reply is read straight into UserInfo, not wrapped as LoginResult's c is.
        return postSync(HttpUrl.getGetUserInfo, params("uid", uid, "imei", imei), UserInfo.class);
    }

    public ZBCDResult getChangeNameUrl(String uid, String name) {
        return postSync(HttpUrl.get_changename_url, params("uid", uid, "name", name), ZBCDResult.class);
    }

    public YzmResult setPassUrl(String oldPassword, String newPassword, String uid) {
        // The passwords go out as old_password and new_password, exactly as given, with no local
        // checks.
        return postSync(HttpUrl.set_pass_url, params("old_password", oldPassword, "new_password", newPassword, "uid", uid), YzmResult.class);
    }

    public ABCResult bindingQQ(String qq, String uid) {
        return postSync(HttpUrl.bindQQ, params("qq", qq, "uid", uid), ABCResult.class);
    }

    /** Uploads the avatar with API's uploadAvatar request; the callback runs on the main thread. */
    public void uploadPortrait(String uid, File file, final headPortraitLoadCallback callback) {
        // uploadAvatar only builds the call, and request() takes its Request without running it;
        // uid travels as a text/plain part and the file as a form part named file, with its own
        // file name and an application/octet-stream body.
        Request request = API.Retrofit().uploadAvatar(RequestBody.create(MediaType.parse("text/plain"), uid), MultipartBody.Part.createFormData("file",
                file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file))).request();
        // Unlike the other methods this returns at once; the outcome arrives later through
        // callback.
        OkHttpClientManager.enqueue(request, new ResultCallback<ABCResult>() {
            @Override
            public void onError(Request request, Exception e) {
                // getMessage can return null, so failure may receive null.
                callback.failure(e.getMessage());
            }

            @Override
            public void onResponse(ABCResult response) {
                // Success needs both a response and a equal to "1"; with the literal first, a null
                // a falls to failure instead of throwing.
                if (response != null && "1".equals(response.getA())) {
                    callback.success(response.getC());
                } else {
                    // A null response yields an empty message; otherwise b is passed on, which may
                    // itself be null.
                    callback.failure(response == null ? "" : response.getB());
                }
            }
        });
    }

    // ---------------- 任务、签到、金币 ----------------

    public SignResult getSignstate(String uid) {
        return postSync(HttpUrl.signlog_state_url, params("uid", uid), SignResult.class);
    }

    public ABCResult getSignUrl(String uid) {
        return postSync(HttpUrl.get_mall_sign__url, params("uid", uid), ABCResult.class);
    }

    public GoldCoinResult getCoinUrl(String uid) {
        return postSync(HttpUrl.get_mall_coin_url, params("uid", uid), GoldCoinResult.class);
    }

    public ABCResult getexchangeCoinUrl(String goldcoin, String number, String gid, String uid) {
        return postSync(HttpUrl.get_exchange_coin_url, params("goldcoin", goldcoin, "number", number, "gid", gid, "uid", uid), ABCResult.class);
    }

    public ResultCode getActivityGift(String code, String ip, String uid, String imei) {
        return postSync(HttpUrl.GetActivityCode, params("code", code, "ip", ip, "uid", uid, "imei", imei), ResultCode.class);
    }

    public ABCResult cashExchangePtb(String ptb, String money, String password, String uid) {
        return postSync(HttpUrl.cashExchangePtb, params("ptb", ptb, "money", money, "password", password, "uid", uid), ABCResult.class);
    }

    // ---------------- 礼包、代金券 ----------------

    public GiftCode getDetailsCodeUrl(String giftid, String uid, String type, String gid) {
        return postSync(HttpUrl.getCode, params("giftid", giftid, "uid", uid, "type", type, "gid", gid), GiftCode.class);
    }

    public ResultCode getVoucher(String username, String id, String imei) {
        return postSync(HttpUrl.get_djq_award, params("username", username, "id", id, "imei", imei), ResultCode.class);
    }

    // ---------------- 充值记录 ----------------

    public PayRecordsResult searchPtbOrder(String uid, String username, int page) {
        // page goes out as decimal text, e.g. 2 becomes "2"; the reply's now_page and total_page
        // tell whether a page 3 exists.
        return postSync(HttpUrl.ptb_record_url, params("uid", uid, "username", username, "page", String.valueOf(page)), PayRecordsResult.class);
    }

    public PayRecordsResult getGamePayRecords(String uid, String username, int page) {
        // Same form and reply type as searchPtbOrder; only the address differs.
        return postSync(HttpUrl.ptb_gameRecord_url, params("uid", uid, "username", username, "page", String.valueOf(page)), PayRecordsResult.class);
    }

    // ---------------- 月卡 ----------------

    public ResultCode getMouthCard(String uid) {
        return postSync(HttpUrl.GetMouthCardURL, params("uid", uid), ResultCode.class);
    }

    public ResultCode xianZaiAlipayMouthCard(String channel, int money, String username, String outTradeNo, String imei, String agent, String productName, String vipGrade) {
        // The four month card methods differ only in the url they hand to mouthCardPay.
        return mouthCardPay(HttpUrl.xian_zai_mouthcard_url, channel, money, username, outTradeNo, imei, agent, productName, vipGrade);
    }

    public ResultCode wxAppMouthCardPay(String channel, int money, String username, String outTradeNo, String imei, String agent, String productName, String vipGrade) {
        return mouthCardPay(HttpUrl.wx_app_mouthcard_url, channel, money, username, outTradeNo, imei, agent, productName, vipGrade);
    }

    public ResultCode alipayAppMouthCardPay(String channel, int money, String username, String outTradeNo, String imei, String agent, String productName, String vipGrade) {
        return mouthCardPay(HttpUrl.alipay_app_mouthcard_url, channel, money, username, outTradeNo, imei, agent, productName, vipGrade);
    }

    public ResultCode wxH5MouthCardPay(String channel, int money, String username, String outTradeNo, String imei, String agent, String productName, String vipGrade) {
        return mouthCardPay(HttpUrl.wx_h5_mouthcard_url, channel, money, username, outTradeNo, imei, agent, productName, vipGrade);
    }

    private ResultCode mouthCardPay(String url, String channel, int money, String username, String outTradeNo, String imei, String agent, String productName, String vipGrade) {
        // money is an int turned into text, e.g. 30 becomes "30", while the rest pass through;
        // outTradeNo, productName and vipGrade go out as out_trade_no, product_name and vip_grade.
        return postSync(url, params("channel", channel, "money", String.valueOf(money), "username", username, "out_trade_no", outTradeNo,
                "imei", imei, "agent", agent, "product_name", productName, "vip_grade", vipGrade), ResultCode.class);
    }

    // ---------------- 小号购买 ----------------

    public ResultCode alipayH5TradeServiceCharge(String channel, String price, String username, String agent, String pubname, String imei, String outTradeNo, String rid) {
        // The two trade charge methods differ only in the url they hand to tradeServiceCharge.
        return tradeServiceCharge(HttpUrl.trade_serice_charge_alipay_h5, channel, price, username, agent, pubname, imei, outTradeNo, rid);
    }

    public ResultCode wxH5TradeServiceCharge(String channel, String price, String username, String agent, String pubname, String imei, String outTradeNo, String rid) {
        return tradeServiceCharge(HttpUrl.trade_serice_charge_wx_h5, channel, price, username, agent, pubname, imei, outTradeNo, rid);
    }

    private ResultCode tradeServiceCharge(String url, String channel, String price, String username, String agent, String pubname, String imei, String outTradeNo, String rid) {
        // Unlike mouthCardPay, price already arrives as a string and is sent unchanged, so its
        // format is up to the caller.
        return postSync(url, params("channel", channel, "price", price, "username", username, "agent", agent, "pubname", pubname,
                "imei", imei, "out_trade_no", outTradeNo, "rid", rid), ResultCode.class);
    }
}
