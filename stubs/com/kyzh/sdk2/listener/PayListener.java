package com.kyzh.sdk2.listener;

/**
 * 渠道 SDK 的替身：支付回调。
 */
public interface PayListener {

    void success(String msg);

    void error(String msg);
}
