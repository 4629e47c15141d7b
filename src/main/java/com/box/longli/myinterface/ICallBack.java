/*
 * Callback pair a confirm prompt uses to report its outcome.
 */
package com.box.longli.myinterface;

public interface ICallBack {
    void onOkClick();//点击继续操作的回调

    void onCancel();//点击取消操作的回调
}
