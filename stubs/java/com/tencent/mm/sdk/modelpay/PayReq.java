// Stand-in for the legacy WeChat SDK, libammsdk (com.tencent.mm.sdk), written for this project from its callers: a payment request.
package com.tencent.mm.sdk.modelpay;

public class PayReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
    public String extData;
}
