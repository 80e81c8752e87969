package com.kyzh.sdk2.listener;

/**
 * 渠道 SDK 的替身：登出回调。
 */
public interface LogoutListener {

    void success();

    void error(String msg);
}
