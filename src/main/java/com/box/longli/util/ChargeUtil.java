package com.box.longli.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class ChargeUtil {

    /** A new order number: the time to the second and four random digits. */
    public static String getOutTradeNo() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()) + (1000 + new Random().nextInt(9000));
    }
}
