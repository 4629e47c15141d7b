// Stand-in for the Bytedance AppLog SDK 5.x (com.bytedance.applog), written for this project from its callers:
// no OAID is ever read here, so the observer is never called.
package com.bytedance.applog;

public class AppLog {
    public static void setOaidObserver(IOaidObserver observer) {
    }
}
