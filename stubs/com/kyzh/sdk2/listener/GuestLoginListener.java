package com.kyzh.sdk2.listener;

/**
 * 渠道 SDK 的替身：角色上报回调。
 */
public interface GuestLoginListener {

    void success();

    void error(String msg);
}
