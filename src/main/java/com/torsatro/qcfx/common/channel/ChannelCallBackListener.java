/*
 * Receives every channel outcome: init as a boolean, login and pay as result objects, logout and
 * exit as bare signals.
 */
package com.torsatro.qcfx.common.channel;

import com.torsatro.qcfx.common.result.LoginResult;
import com.torsatro.qcfx.common.result.PayResult;

/**
 * 游戏实现的渠道回调。
 */
public interface ChannelCallBackListener {

    void onInitResult(boolean success);

    void onLoginResult(LoginResult loginResult);

    void onLogout();

    void onPayResult(PayResult payResult);

    void onExit();
}
