package com.box.longli.myinterface;

import android.view.View;

/**
 * 监听接口
 */
public interface OnViewPagerListener {

    /**
     * 初始化完成时的回调，主要是用于回调首个View的空实现暴露给调用者，如果你需要对View进行动作处理，可以使用
     *
     * @param itemView 暴露的第一个View
     */
    void onInitComplete(View itemView);

    /**
     * 当页面被选中时回调
     *
     * @param position
     * @param isBottom 是否到了底部
     */
    void onPageSelected(int position, boolean isBottom, View view);

    /**
     * 当页面被释放时回调
     *
     * @param isNext   是否是下一页
     * @param position 当前page的位置下标
     */
    void onPageRelease(boolean isNext, int position, View view);
}
