/*
 * Central table of server endpoint and image addresses used by the app's HTTP layer. Four base
 * roots are built by root(), which can swap each root's scheme and host for the longli.server
 * system property while keeping its path, and nearly every other field is one of those roots plus
 * a relative path. Static fields initialize in textual order, so the roots must stay declared
 * above every field that reads them directly or through getMode and getURL_WWW. Every endpoint
 * string is fixed once when the class first initializes, so the override has to be in place before
 * then. isDebug is a shared mutable flag that getLog reads on each call.
 */
package com.box.longli.network;

/**
 * Holds only static members; callers read the fields directly and never need an instance.
 */
public class HttpUrl {

    /**
     * Public and non-final, so any code may flip it at runtime; unlike the endpoint strings it is
     * read fresh on each getLog call.
     */
    public static boolean isDebug = false;
    /**
     * Returns the flag as it stands at call time, so a change made to isDebug after startup shows
     * on the next call.
     */
    public static boolean getLog() {
        return isDebug;
    }

    /**
     * Release root that getMode returns and most endpoints below extend. The field is non-final,
     * so reassigning it later changes what getMode returns but not any string already concatenated
     * during class initialization.
     */
    public static String URL_LONGLI_RELEASE = root("https://app.gamebox.example/LongliApp/");
    /**
     * WWW root, reached through getURL_WWW; fields built on it point at static pages under
     * "public/" rather than API paths.
     */
    public static String URL_LONGLI_WWW = root("https://app.gamebox.example/");

    /**
     * Resource root for image assets; the five image constants below append a file name to it.
     */
    public static String URL_RESOURCE = root("https://oss.portal.example/portalapp/");

    /**
     * H5 root; fields built on URL_H5 go here instead of the release root. With the longli.server
     * override, both roots get the same host but keep their own paths, so a single local server
     * receives release calls under "/LongliApp/" and H5 calls under "/Gamebox/".
     */
    public static String URL_H5 = root("https://h.gamebox.example/Gamebox/");

    /** The server root: url, or with -Dlongli.server=http://host:port its scheme and host replaced by that (the path kept). */
    private static String root(String url) {
        // Read only while a root field initializes, which happens once during class
        // initialization; setting the property afterwards changes none of the fields here.
        String server = System.getProperty("longli.server");
        return server == null ? url : server.replaceAll("/+$", "") + url.substring(url.indexOf('/', url.indexOf("//") + 2));
    }

    /**
     * Absolute literal that never goes through root, so the longli.server override leaves it
     * unchanged.
     */
    private static final String SHARE_URL = "https://www.portal.example/yaoqing?uid=";

    public static String PUB_KEY = "";

    /**
     * URL_RESOURCE is not final, so these are not constant expressions; each is evaluated once at
     * class initialization and therefore reflects the override active at that moment.
     */
    public static final String BG_TASK = URL_RESOURCE + "bg_task.png";
    public static final String DAILY_BACKGROUND = URL_RESOURCE + "daily_background.png";
    public static final String LOGIN_BACKGROUND = URL_RESOURCE + "login_background.png";
    public static final String snatch_treasure_main_top_img = URL_RESOURCE + "snatch_treasure_main_top_img.png";
    public static final String taskcenter_top_background = URL_RESOURCE + "taskcenter_top_background.png";

    /**
     * Every "getMode() +" initializer below relies on URL_LONGLI_RELEASE already being assigned,
     * which holds because it is declared above them; if it were moved below, getMode would still
     * return null at that point and those fields would begin with the text "null".
     */
    public static String getMode() {
        return URL_LONGLI_RELEASE;
    }

    /**
     * Same ordering rule as getMode: URL_LONGLI_WWW must be assigned before the fields that call
     * this.
     */
    public static String getURL_WWW() {
        return URL_LONGLI_WWW;
    }

    /**
     * Ends in "uid=", so the caller appends the user id directly; getShareUrl hands out this same
     * string.
     */
    public static final String LONGLI_SHARE_URL = getMode() + "Invite/index?uid=";
    /**
     * Built on the WWW root rather than the release root, so it resolves to a static HTML page
     * instead of an API call.
     */
    public static final String SmallExchangeRuleURL = getURL_WWW() + "public/hsgz.html";

    /**
     * Returns the value fixed at class initialization; reassigning URL_LONGLI_RELEASE later does
     * not change it.
     */
    public static String getShareUrl() {
        return LONGLI_SHARE_URL ;
    }

    /**
     * Absolute literal on its own host; it bypasses root and is not redirected by longli.server.
     */
    public static final String SnatchTreasureDelegateURL = "https://channel.gamebox.example/hdq/detail/id/21723.html";

    /**
     * Also an absolute literal outside root, so the server override never applies to it.
     */
    public static final String get_is_show_gm = "http://bbox.gamebox.example/GMGame/boxgm";

    /**
     * From here on, "getMode() +" fields resolve against the release root that holds at class
     * initialization.
     */
    public static final String get_img = getMode() + "game/loading";

    // ------------ 返利 ------------

    public static final String getRebateMessage = getMode() + "gm/checkFanli";  //获取申请返利人信息

    /**
     * The rebate calls from getRebateMessage through cancelRebateApply share the "gm/" prefix and
     * differ only in the last path segment.
     */
    public static final String submitRebateInfo = getMode() + "gm/appFanli";    //提交返利信息

    public static final String getRebateRecord = getMode() + "gm/listFanli";    //获取返利记录

    public static final String cancelRebateApply = getMode() + "gm/recallfanli";    //取消返利申请

    //-----------H5游戏列表---------------------

    public static String get_h5type_game = URL_H5 + "game/allTypeGame";    //H5游戏列表接口

    //-----------游戏下载接口---------------------

    public static String get_download_url = getMode() + "one/game";

    //-----------游戏轮播接口---------------------

    public static String get_slide_url = getMode() + "game/gameSlide";

    /**
     * Slide variant under the "gamevc/" prefix; it sits beside get_slide_url, which uses the
     * "game/" prefix instead.
     */
    public static String get_alone_slide_url = getMode() + "gamevc/gameSlidedj";

    /**
     * Second "gamevc/" slide variant; the two differ only in the final letters of the path.
     */
    public static String get_discount_slide_url = getMode() + "gamevc/gameSlidezk";

    //-----------新游接口---------------------

    public static String get_newgame_url = getMode() + "Homegame/newgamefu";

    /**
     * Second "Homegame/" endpoint next to get_newgame_url; both extend the release root.
     */
    public static String get_got_newgame_url = getMode() + "Homegame/daynewgamelist";

    //-----------新游-换接口---------------------

    public static String get_homechangegame_url = getMode() + "Homegame/hotandnew";

    //-----------H5新游接口---------------------

    public static String get_h5newgame_url = URL_H5 + "game/newgame";

    //-----------速上接口---------------------

    public static String get_synewgame_url = getMode() + "game/highScore";

    //-----------Marquee滚动字幕接口---------------------

    public static String get_marquee_url = getMode() + "game/fanliCollection";

    //-----------分类热游接口---------------------

    public static String get_fenleihotgame_url = getMode() + "gamevc/flhotgame";

    /**
     * H5 counterpart of get_fenleihotgame_url: built on URL_H5 with the "game/" prefix, so it
     * reaches the H5 service path rather than the release path.
     */
    public static String get_h5fenleihotgame_url = URL_H5 + "game/flhotgame";

    //-----------加速接口---------------------

    public static String get_SpeedUpgame_url = getMode() + "Game/hejigamelist";

    //-----------特权黄金游接口---------------------

    public static String get_MaxVipgame_url = getMode() + "gamevcs/maxv";

    //-----------广告词接口---------------------

    public static String get_adv_url = getMode() + "GameRecom/hejilists_new";

    //-----------推荐游戏接口---------------------

    public static String get_recommend_url = getMode() + "gamevc/index";

    /**
     * H5 counterpart of get_recommend_url, built on URL_H5 instead of getMode.
     */
    public static String get_h5recommend_url = URL_H5 + "game/index";

    //-----------用户信息回显接口---------------------

    public static final String getRebateUserMessage = getMode() + "part/getinfo";   //用户信息回显

    //-----------游戏中心服务器列表接口---------------------

    public static String get_server_url = getMode() + "gamevc/get_server";

    /**
     * H5 counterpart of get_server_url; the H5 service uses "getserver" where the release root
     * uses "get_server".
     */
    public static String get_h5server_url = URL_H5 + "game/getserver";

    //-----------游戏中心转游接口---------------------

    public static String get_transfer_url = getMode() + "Turngame/turngame";

    /**
     * Shares the "Turngame/" prefix with get_transfer_url and get_Searchtransfer_url.
     */
    public static String get_transfer_record = getMode() + "Turngame/Recordturn";

    /**
     * Like the other non-final fields here, this one can be reassigned at runtime; only that field
     * changes, nothing derived from it.
     */
    public static String get_Searchtransfer_url = getMode() + "Turngame/searchturn";

    //-----------游戏中心游戏搜索历史接口---------------------

    public static String get_history_url = getMode() + "Game/Searchlist";

    /**
     * Sits with get_history_url and search_game_delete under "Game/"; the three differ only in the
     * last segment.
     */
    public static String search_game_selected = getMode() + "Game/Searchlog";

    /**
     * Fixed at class initialization like the other "Game/" search endpoints.
     */
    public static String search_game_delete = getMode() + "Game/Searchclean";

    //-----------游戏中心搜索接口---------------------

    public static String get_search_url = getMode() + "Search/toSearch";

    /**
     * Variant of get_search_url under "Search/", built on the release root.
     */
    public static String get_mouthcard_search_url = getMode() + "Search/toSearchDkj";

    //-----------游戏详情页接口---------------------

    public static String get_gamedetail_url = getMode() + "gamevc/GameDetails_New";

    /**
     * H5 detail endpoint; it sits on URL_H5, while get_gamedetail_url above uses the release root.
     */
    public static String get_h5gamedetail_url = URL_H5 + "game/gameDetailsAiqu";

    /**
     * H5 "game/details" path; GAME_DETAIL_INTRODUCE_INTERFACE has the same relative path but on
     * the release root, so the two full addresses differ.
     */
    public static String get_h5jianjie_url = URL_H5 + "game/details";

    //-----------游戏详情页-游戏评论接口---------------------

    public static String get_gamedetailcomments_url = getMode() + "Comments/get";

    /**
     * The comment endpoints share the "Comments/" prefix, except the like call, which uses
     * "Commentsdp/".
     */
    public static String get_Segamedetailcomments_url = getMode() + "Comments/listscomments";

    /**
     * Uses "Commentsdp/", the same prefix as getcheckBinding further down.
     */
    public static String get_likegamedetailcomments_url = getMode() + "Commentsdp/good";

    /**
     * Last of the comment group, again under "Comments/".
     */
    public static String send_gamedetailcomments_url = getMode() + "Comments/commit";

    //-----------游戏详情页-公告礼包接口---------------------

    public static String event_message = getMode() + "gm/tjSlide";

    //-----------通用注册接口---------------------

    public static String normal_register_url = getMode() + "user/GeneralReg";

    //-----------验证码接口---------------------

    public static String yzm_url = getMode() + "user/yzm";

    //-----------忘记密码接口---------------------

    public static String forgetpwd_url = getMode() + "user/forgetPassword";

    //-----------手机注册接口---------------------

    public static String phone_register_url = getMode() + "user/register";

    //-----------通用登陆接口---------------------

    public static String login_url = getMode() + "user/login";

    //-----------礼包 热门接口---------------------

    public static String gift_hot = getMode() + "gift/hotgift";

    //-----------礼包 高端接口---------------------

    public static String gift_senior = getMode() + "gift/senior";     //搜索礼包列表

    //-----------礼包 独家接口---------------------

    public static String gift_exclusive = getMode() + "gift/exclusive";

    //-----------返利活动接口---------------------

    public static String get_rebate_event = getMode() + "Information/fanlihuodong";

    //-----------新服预告接口---------------------

    public static String get_new_service = getMode() + "Information/xinfuyugao";

    //-----------实名认证接口---------------------

    public static String getAuthentication = getMode() + "user/is_check";

    /**
     * Paired with getAuthentication above; both extend the release root under "user/".
     */
    public static String setAuthentication = getMode() + "user/idcheck";

    //-----------领取礼包接口---------------------

    public static String getCode = getMode() + "gift/getCode";      //领取游戏激活码接口

    /**
     * H5 gift claim on URL_H5, while getCode above uses the release root; picking the wrong field
     * sends the request to the other service path.
     */
    public static String geth5Code = URL_H5 + "gift/getCodeNew";    //H5礼包领取

    /**
     * Also on URL_H5; GetGiftDetail near the end uses the same "cardDetails" segment but on the
     * release root under "gift/".
     */
    public static String geth5GiftDetail = URL_H5 + "game/cardDetails";

    //-----------新手礼包领取接口---------------------

    public static String getNovice = getMode() + "gift/novice";

    //-----------已领的激活码接口---------------------

    public static String getMygift = getMode() + "user/mygift";

    //-----------绑定手机号接口/修改手机号接口---------------------

    public static String getBinding = getMode() + "usermm/phoneBinding";

    //-----------查询绑定手机号接口---------------------

    public static String getcheckBinding = getMode() + "Commentsdp/phoneBangState";

    //-----------解绑手机号接口---------------------

    public static String getchangeBinding = getMode() + "user/jieBinding";

    //-----------消息中心接口---------------------

    public static String getNewsMessage = getMode() + "Information/news";    //新闻

    /**
     * The four Information/ message fields differ only in their final path segment.
     */
    public static String getActivityMessage = getMode() + "Information/activitys";   //活动

    public static String getRaidersMessage = getMode() + "Information/raiders";    //攻略

    public static String getEvaluatingMessage = getMode() + "Information/evaluating";   //公告

    //-----------游戏对应区服数接口---------------------

    public static String get_game_server_url = getMode() + "game/detailserver";

    //-----------游戏对应联系方式接口---------------------

    public static String get_gameDetailsInfomation_url = getMode() + "game/getInfomation";

    public static String get_gameDetailsInfomationan_url = getMode() + "gamevc/getInfomationan";

    public static String get_h5gameDetailsInfomationan_url = URL_H5 + "game/getInfomation";

    //-----------修改昵称---------------------

    public static String get_changename_url = getMode() + "user/setName";

    //-----------检查vip接口---------------------

    public static String get_checkIsVip_url = getMode() + "Supermember/getSupermember";

    //-----------设置支付密码接口---------------------

    public static String set_pass_url = getMode() + "user/setPass";

    //-----------关于我们接口---------------------

    public static String get_customer_url = getMode() + "user/about";

    //-----------高端定制游戏列表接口---------------------

    public static String get_gmgame_url = getMode() + "gamevc/gmgame";

    //-----------用户协议接口---------------------

    public static String agreement_url = getMode() + "user/information";

    //---------隐私政策协议接口
    public static String privacy_agreement_url = getMode() + "user/privacyAgreement";

    //-----------微信支付接口---------------------

    public static String wxpay_url = getMode() + "Wxpay/newboxwxpay";

    /**
     * Payment endpoints from here on are plain release-root paths; each one is fixed at class
     * initialization like every other endpoint.
     */
    public static String JZpay_url = getMode() + "Jzpay/pay";

    public static String ptb_alipay_official_url = getMode() + "AlipayBuySupermember/apppayptb";   //pt币

    public static String wx_h5 = getMode() + "Wxh5ptb/h5pay";                         //pt币

    public static String ptb_alipay_h5_url = getMode() + "AlipayBuyH5/h5ptbpay";

    public static String ptb_cash_url = getMode() + "XjyePtbPay/PtbCashPay";          //pt币 余额

    //-----------支付宝支付接口---------------------

    public static String aliViPpay_url = getMode() + "AlipayBuySupermember/apppay";

    //-----------精炼币支付接口---------------------

    public static String JZVippay_url = getMode() + "Jzsvip/pay";

    //-----------vip微信支付接口---------------------

    public static String VIP_WX_PAY = getMode() + "jzsvip/newboxgfwxpay";

    /**
     * One of several H5 pay variants; each one is its own field with its own controller path.
     */
    public static String VIP_WX_H5_PAY = getMode() + "Wxh5vip/h5pay";                             //微信h5支付

    /**
     * Uses the "AlipayVipH5/" prefix, unlike the app variants built under "AlipayBuySupermember/".
     */
    public static String vip_alipay_h5_pay_url = getMode() + "AlipayVipH5/h5vippay";

    //-----------小号精炼币支付接口---------------------

    public static final String DEAL_JZPAY = getMode() + "Pigpay/buyxhcashYs";

    //-----------小号支付宝直接接口---------------------

    public static String alipay_smallPay_url = getMode() + "AlipayBuySupermember/nowpayxhbuyYs";

    //-----------小号支付微信官方支付接口---------------------

    public static String small_acount_wxpay_official_url = getMode() + "XhPigpay/newboxgfxhbuyYs";

    //-----------小号支付微信H5支付接口---------------------

    public static String small_acount_wxpay_h5_url = getMode() + "Wxh5xh/h5payYs";              //小号微信h5支付

    /**
     * One of the paths in this group that end in "Ys"; each one is used exactly as written.
     */
    public static String alipay_h5_smallPay_url = getMode() + "XhAlipayXhH5/h5xhpayYs";         //小号支付宝h5支付

    /**
     * Last path of this pay group, built the same way as the others.
     */
    public static String cash_smallPay_url = getMode() + "XjyeXhPay/BalancePayCashYs";          //小号支付余额支付

    //-----------pt币充值接口---------------------

    public static String search_ptb_url = getMode() + "Pay/index";

    //-----------pt币充值记录查询接口---------------------

    public static String ptb_record_url = getMode() + "Pay/ptbRecord";

    /**
     * Shares the "Pay/" prefix with ptb_record_url and differs only in the final segment.
     */
    public static String ptb_gameRecord_url = getMode() + "Pay/gameRecord";

    //-----------邀请奖励查询接口---------------------

    public static String get_invate_url = getMode() + "Newinvite/gettotal";

    /**
     * Shares the "Newinvite/" prefix with get_invate_url; InvateAwardRecord and InvateAwardAdd
     * further down use it too.
     */
    public static String Register_invate_url = getMode() + "Newinvite/inviteuser";

    //-----------版本更新接口---------------------

    public static String get_update_url = getMode() + "Updatevc/versionCode";

    //-----------试玩赚签到——规则接口---------------------

    public static String TaskTryRule = getURL_WWW() + "public/swtask/index.html";

    //-----------判断显示哪些界面接口---------------------

    public static String get_show_type = getMode() + "gm/boxtype";

    //-----------判断显示哪种支付方式接口---------------------

    public static String get_pay_type = getMode() + "BoxSets/getAnPayWay";

    //-----------游戏大厅高频组显示接口---------------------

    public static String get_main_tab_show_type = getMode() + "BoxSets/hzpfgh";

    //-----------显示大厅关闭玩家交易接口---------------------

    public static String get_is_close_deal = getMode() + "BoxSets/hzxhjy";

    //-----------商城首页接口---------------------

    public static String get_mall_index_url = getMode() + "Shop/index";

    //-----------商城礼品详情页接口---------------------

    public static String get_mall_detail_url = getMode() + "Shop/gift";

    //-----------商城礼品分类列表接口---------------------

    public static String get_mall_list_url = getMode() + "Shop/listgift";

    //-----------兑换记录接口---------------------

    public static String get_exchage_record_url = getMode() + "Shop/score";

    //-----------商城兑换礼品接口---------------------

    public static String get_mall_dogift_url = getMode() + "Shop/dogift";

    //-----------商城积分数接口---------------------

    public static String get_mall_score_url = getMode() + "Shop/checkjf";

    //-----------商城更新淘金币接口---------------------

    public static String get_mall_coin_url = getMode() + "GoldCoin/getcoin";

    //-----------商城兑换淘金币接口---------------------

    public static String get_exchange_coin_url = getMode() + "GoldCoin/exchangedjq";

    //-----------商城兑换代金券接口---------------------

    public static String get_exchange_djq_url = getMode() + "Hongbao/dui_huan";

    //-----------商城地址接口---------------------

    public static String put_address__url = getMode() + "Shop/addaddress";

    //-----------商城赚积分任务列表接口---------------------

    public static String get_make_score__url = getMode() + "Shop/task";

    //-----------商城签到接口---------------------

    public static String get_mall_sign__url = getMode() + "Shop/signin";

    //-----------商城逛商城接口---------------------

    public static String mall_gettask_url = getMode() + "Shop/gettask";

    //-----------商城签到记录接口---------------------

    public static String signlog_log_url = getMode() + "Shop/signin_log";

    //-----------金币兑换游戏列表接口---------------------

    public static String exchange_game_url = getMode() + "GoldCoinvc/gamelist";

    //-----------游戏详情页淘金币接口---------------------

    public static final String URL_GET_TTB_COIN = getMode() + "GoldCoin/getcoin";

    //-----------一键修改密码接口---------------------

    public static final String URL_ONEKEY_CHANGE_PWD = getMode() + "user/onkeysetPass";

    //-----------筛选游戏类型接口---------------------

    public static final String url_game_Type = getMode() + "gamevc/gamestypes";

    //-----------筛选H5游戏类型接口---------------------

    public static final String url_h5game_Type = URL_H5 + "game/gamestypes";

    //-----------投资下线-新版填写邀请码接口---------------------

    public static final String uploadInvateResult = getMode() + "welcome2/share";

    //-----------交易平台系统在售小号，交易记录-小号，交易记录-游戏接口---------------------

    public static final String DEAL_LIST = getMode() + "Transaction/transactionlists";
    /**
     * The transaction fields from here use a lower-case "transaction/" segment, while DEAL_LIST
     * uses "Transaction/"; the strings are therefore not equal under String.equals.
     */
    public static final String DEAL_LIST_HAVE_SELLED = getMode() + "transaction/transaction_succes_buy";
    /**
     * Built on the release root under the lower-case "transaction/" segment.
     */
    public static final String DEAL_RECORD = getMode() + "transaction/trades";
    /**
     * Same release root and "transaction/" segment as DEAL_RECORD.
     */
    public static final String DEAL_DETAIL = getMode() + "transaction/details";
    /**
     * Final, so unlike the many non-final fields its value cannot be reassigned at runtime.
     */
    public static final String TradeChangeInfoURL = getMode() + "transaction/prepose";              //交易变更信息收集

    /**
     * Searches within the transaction listings, again under "transaction/".
     */
    public static final String SEARCHER_GAME = getMode() + "transaction/searchxiaohaogamelists";

    //出售接口
    public static final String DEALSELL_GAME = getMode() + "transaction/gamelists";
    /**
     * Pairs with DEALSELL_GAME; both are listing calls used on the sell side.
     */
    public static final String DEALSELL_XIAOHAO = getMode() + "transaction/xiaohaolists";
    /**
     * Same "transaction/" prefix as the other two sell-side fields.
     */
    public static final String DEALSELL_OFF = getMode() + "transaction/off";

    //根据手机号获取验证码
    public static  final String DEALSELL_YZM = getMode() + "user/yzm2";

    public static final String get_djq_award = getMode() + "/Coupon/getcoupon"; //领取代金券

    public static final String get_djq_award_list = getMode() + "Coupon/lists"; // 已领取代金券列表

    public static final String get_answer_count = getMode() + "Commentswd/interlocution"; //获取问答列表

    public static final String send_answer = getMode() + "Commentswd/interlocutioncommits"; //发送问题

    public static final String get_answer_log = getMode() + "Commentswd/interlocutionget"; //获取我的问答记录

    public static final String send_reply = getMode() + "Commentswd/interlocutionReply"; // 回复

    public static final String get_answer_detail = getMode() + "Commentswd/interlocutionDetails"; // 获取回复

    public static final String get_is_played = getMode() + "Commentswd/isPlayed"; //获取是否玩过 回复

    //-------------获取单机游戏接口---------------------

    public static final String GET_STAND_ALONE_GAME = getMode() + "DJ/DJgame"; //获取单机游戏

    //-------------获取游戏预约列表接口---------------------

    public static final String GET_MAKE_POINTMENT_GAME = getMode() + "gameyy/booking_new"; //获取游戏预约列表接口

    //-------------游戏预约接口---------------------

    public static final String MAKE_POINTMENT_GAME = getMode() + "user/booking_count"; //游戏预约


    /**
     * The recovery group shares the "XhRecovery/" prefix; SmallAccountExchange, GetRecovery and
     * SmallAccountShuHui further down use it too.
     */
    public static final String SmallAccountRecoveryList = getMode() + "XhRecovery/lists";

    public static final String SmallAccountRecoveryRecordList = getMode() + "XhRecovery/recycle_log";

    public static final String SmallAccountShopList = getMode() + "XhRecovery/shop";

    public static final String SmallAccountExchangePointRecord = getMode() + "XhRecovery/hsdlog";

    /**
     * The task fields that follow use a lower-case "shop/" segment, while the mall fields above
     * use "Shop/".
     */
    public static String getTASKSTATE = getMode() + "shop/tasklists"; //获取全部任务
    public static String getDailyTASKSTATE = getMode() + "shop/daytask"; //获取每日任务
    public static String getNEWTASKSTATE = getMode() + "shop/newtask"; //获取新手任务
    public static String getFULITASKSTATE = getMode() + "shop/fulitask"; //获取福利任务

    /**
     * Differs from mall_gettask_url only in the letter case of "shop"; the two are distinct
     * strings under String.equals.
     */
    public static String getTASKGOLD = getMode() + "shop/gettask"; //获取任务奖励金币

    public static String bindQQ = getMode() + "user/bdqq"; //绑定QQ

    /**
     * Same relation to signlog_log_url: identical path apart from the case of "shop".
     */
    public static String signlog_state_url = getMode() + "shop/signin_log"; //用户中心签到查询

    public static String getBoxNotice = getMode() + "BoxSets/boxnotice"; //盒子系统通知


    /**
     * Non-final, so it may be reassigned at runtime; the change affects only this field.
     */
    public static String getGetUserInfo = getMode() + "User/userInfo"; //获取用户信息 登录态监测

    public static String getPlayAchieve = getMode() + "task/achieveTrial"; //玩家通过试玩赚达成任务

    public static String getPlayTask = getMode() + "task/getTrial"; //试玩赚获取试玩任务

    public static final String get_try_task = getMode() + "Task/Trial"; //获取试玩任务签到

    public static final String get_try_task_record = getMode() + "Task/logInfo"; //获取试玩赚记录

    public static String SmallAccountExchange = getMode() + "XhRecovery/exchangeRecycle"; //小号预约兑换列表

    public static String GetRecovery = getMode() + "XhRecovery/dorecycle"; //小号回收接口

    public static String SmallAccountShuHui = getMode() + "XhRecovery/redeem"; //小号兑换

    public static String GetMouthCardURL = getMode() + "GbGuest/getcoupon"; //领取月卡接口

    public static String cashExchangePtb = getMode() + "GoldCoin/cashexchangeptb_new2"; //用户中心兑换PT币

    public static String withDrawRecord = getMode() + "GoldCoin/txlog";//提现记录

    public static String diBaoHuWx = getMode() + "jzsvip/rushgfwxpay";//抵保护微信支付

    public static String diBaoHu_alipay_h5_pay_url = getMode() + "AlipayRushH5/h5Rushpay";//抵保护支付宝H5支付
    public static String diBaoHu_alipay_pay_url = getMode() + "AlipayBuySupermember/nowpayrush"; //支付宝直接接口

    public static String diBaoHu_wxh5_pay_url = getMode() + "Jzrush/dibaowxh5";//抵保护微信h5支付

    public static String diBao_jz_alipay = getMode() + "Jzrush/rushpay";//抵保护支付

    public static String getReportType = getMode() + "Report/ReportType"; //获取反馈类别

    public static String getFeedbackList = getMode() + "Report/ReportLog";//获取反馈列表

    public static String userSetting = getMode() + "user/userSetting"; //用户设置

    public static String boxSetting = getMode() + "BoxSets/boxSetting";//盒子设置

    public static String ExtendInfo = getMode() + "BoxSets/TgShowGame";

    public static String UpLoadIMEI = getMode() + "BoxSets/hydStatistics";

    public static String gameHeji = getMode() + "GameRecom/heji_game";  //游戏合集

    public static String get_rebate_detail = getMode() + "gm/fanliDetail";     //获取返利明细

    public static String wxAttention = getMode() + "shop/GiftBagCode";  //微信关注

    public static String GetActivityCode = getMode() + "shop/activgift_new"; //活动领取激活码

    public static String GetCouponsix = getMode() + "Coupon/getcouponsix"; //游戏详情创角6元礼金

    public static String GetDouyinGift = getMode() + "shop/douyin_gift"; //有人游戏链接的领取礼包

    public static String InvateAwardRecord = getMode() + "Newinvite/index"; //新邀请记录

    public static String InvateAwardAdd = getMode() + "Newinvite/add"; //提交邀请码

    public static String TryPlayTaskDetail = getMode() + "Task/trialInfo"; //试玩赚任务详情

    /**
     * One of the many "getMode() +" fields, fixed at class initialization.
     */
    public static String GetJiguangPhonenumber = getMode() + "OnekeyLogin/getPhone";//极光登录

    //月卡
    public static String xian_zai_mouthcard_url = getMode() + "GbGuest/xzpay";//购买月卡现有支付

    /**
     * The month-card pay fields all share the "GbGuest/" prefix with GetMouthCardURL and differ
     * only in the last segment.
     */
    public static String wx_app_mouthcard_url = getMode() + "GbGuest/gfWxApp";//购买月卡微信接口

    public static String alipay_app_mouthcard_url = getMode() + "GbGuest/nowpay";//购买月卡支付宝接口

    public static String alipay_h5_mouthcard_url = getMode() + "GbGuest/AlipayH5";//购买月卡支付宝H5接口

    public static String wx_h5_mouthcard_url = getMode() + "GbGuest/wxh5pay";//购买月卡微信H5接口

    //消息盒子
    public static String getSystemMessage = getMode() + "Message/index";//获取消息中心消息

    /**
     * Pairs with getSystemMessage; both use the "Message/" prefix.
     */
    public static String readSystemMessage = getMode() + "Message/read";//用户已读用户消息

    //交易保证金支付
    public static String alipay_app_trade_serice_charge = getMode() + "TrsDeposit/zfbpppay";//交易保证金支付宝APP支付

    /**
     * Though grouped with the deposit payments, this one and trade_serice_charge_alipay_h5 use the
     * "BlindBox/" prefix, while the rest of the group uses "TrsDeposit/".
     */
    public static String trade_serice_charge_wx_h5 = getMode() + "BlindBox/wxh5pay";//交易保证金微信H5支付

    public static String trade_serice_charge_third_alipay = getMode() + "TrsDeposit/ailehuaAlipay";//阿乐花支付

    public static String trade_serice_charge_wx_app = getMode() + "TrsDeposit/gfWxApp"; //交易保证金微信APP支付

    public static String trade_serice_charge_alipay_h5 = getMode() + "BlindBox/zfbh5pay"; //交易保证金支付宝H5支付

    public static String trade_serice_charge_cash = getMode() + "TrsDeposit/cashPay"; //交易保证金现金支付

    //检测用户密码
    public static String VeritifyPassword = getMode() + "BoxSets/passContrast";

    //获取皮肤接口
    public static String SkinIndex = getMode() + "Skin/index";

    //用户中心-我的夺宝
    public static String getSnatchTreasure = getMode() + "Treasure/index";

    //本期百宝箱夺宝
    public static String CurrentPeriod = getMode() + "Treasure/logs";

    //上期百宝箱夺宝
    public static String PreviousPeriod = getMode() + "Treasure/history";

    //详情页夺宝规则接口
    public static String Snatch_Detail = getMode() + "Treasure/qinfo";

    /**
     * The treasure fields share the "Treasure/" prefix with getSnatchTreasure and differ only in
     * the last segment.
     */
    public static String Snatch_Record = getMode() + "Treasure/user_logs";

    public static String BuySnatchTreasure = getMode() + "Treasure/get_treasure";

    public static String GetSnatchTreasureAwardResult = getMode() + "Treasure/treasure_info";

    public static String GetDeductionRecord = getMode() + "Coupon/myCoupons";

    public static String GetDouyinjc = getMode() + "BoxSets/douyinjc";


    //-----------H5和原生的游戏信息接口---------------------
    public static final String HOMEPAGE_INTERFACE = getMode() + "game/indexyy";
    /**
     * Shares the "BlindBox/" prefix with GET_SMALLACCOUNT_BUY_RECORD below.
     */
    public static final String GET_SMALLACCOUNT_BUY_LIST = getMode() + "BlindBox/lists";
    /**
     * Uses "game/gameDetails" on the release root; get_gamedetail_url uses
     * "gamevc/GameDetails_New", so the two are separate endpoints.
     */
    public static final String GAME_DETAIL_INTERFACE = getMode() + "game/gameDetails";
    public static final String GAME_COLLECT_INTERFACE = getMode() + "game/collection";
    /**
     * Same relative path as get_h5jianjie_url, but built on the release root instead of URL_H5.
     */
    public static final String GAME_DETAIL_INTRODUCE_INTERFACE = getMode() + "game/details";
    public static final String GAME_DETAIL_GAMES_INTERFACE = getMode() + "game/gamechange";
    public static final String GAME_DETAIL_WELFARE_INTERFACE = getMode() + "game/welfare";
    public static final String GAME_DETAIL_SERVERS_INTERFACE = getMode() + "game/openClothes";
    /**
     * Builds the same string as DEAL_LIST, so the two fields are equal under String.equals.
     */
    public static final String GAME_DETAIL_TRADE_INTERFACE = getMode() + "Transaction/transactionlists";

    //-----------新版结果搜索接口---------------------
    public static final String SEARCH_INTERFACE = getMode() + "Search/index";

    //-----------获取小号购买列表成功记录---------------------
    public static final String GET_SMALLACCOUNT_BUY_RECORD = getMode() + "BlindBox/paylog";

    //-----------新版大厅游戏分类---------------------
    public static final String HALL_CLASSIFICATION_INTERFACE = getMode() + "GameCenter/gamestypes";

    //-----------新版大厅游戏---------------------
    public static final String HALL_GAME_INTERFACE = getMode() + "GameCenter/allTypeGame";

    //-----------无门槛代金劵---------------------
    public static final String VOUCHER_LIST_INTERFACE = getMode() + "Coupon/NoThresholdCoupon";

    //-----------新手代金券领取---------------------
    public static final String VOUCHER_NOVICE_GET_INTERFACE = getMode() + "game/receiveUserGifts";

    //-----------游戏交易界面游戏分类以及游戏名---------------------
    public static final String TRADE_SCREEN_GAME = getMode() + "Transaction/gamestypes";

    //-----------游戏交易界面区组接口---------------------
    public static final String TRADE_SELL_SERVER = getMode() + "Transaction/get_server";

    //-----------游戏排行榜---------------------
    public static final String RANK_LIST_GAMES = getMode() + "GameHub/indexhub";

    //-----------用户中心我的收藏---------------------
    public static final String COLLECTION_LIST_GAMES = getMode() + "game/Collection_list";

    //-----------用户中心我玩过的游戏---------------------
    public static final String PlAYED_LIST_GAMES = getMode() + "Game/usergamelist";

    //-----------查询礼包----------------
    public static final String GetGiftDetail = getMode() + "gift/cardDetails";

    //-----------游戏排行榜类型接口---------------------
    public static final String GetRankingType = getMode() + "gameHub/gamehubtypes";

    //-----------独家高返利----------------------
    public static final String HIGH_REBATE_LIST_GAMES = getMode() + "GameHub/soleHighRebate";


}
