// Stand-in for the Bytedance AppLog SDK 5.x (com.bytedance.applog), written for this project from its callers.
package com.bytedance.applog;

public interface IOaidObserver {
    void onOaidLoaded(Oaid oaid);

    class Oaid {
        public String id;
    }
}
