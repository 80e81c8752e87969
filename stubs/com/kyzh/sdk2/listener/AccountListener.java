package com.kyzh.sdk2.listener;

/**
 * 渠道 SDK 的替身：登录回调。
 */
public interface AccountListener {

    void error(String msg);

    void success(String token, String userId);
}
