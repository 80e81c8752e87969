package com.kyzh.sdk2.listener;

/**
 * 渠道 SDK 的替身：初始化回调。
 */
public interface InitListener {

    void success();

    void error();
}
