/*
 * Sets the contract every channel implements: init, login, logout, pay and role reporting are
 * abstract and report back through a ChannelCallBackListener, while the lifecycle hooks have empty
 * bodies so a subclass overrides only the ones it needs. The example forwards onCreate, onStart
 * and onResume before any command and onPause, onStop and onDestroy after the last one. The tests
 * always call init before anything else.
 */
package com.torsatro.qcfx.common.channel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;

/**
 * 渠道基类：游戏 SDK 核心通过它调用各渠道，生命周期回调默认不做任何事。
 */
public abstract class Channel {

    /**
     * Both callers pass a new empty map here, so an implementation must work without extra
     * arguments.
     */
    public abstract void init(Activity activity, HashMap<String, Object> extraArgument, ChannelCallBackListener listener);

    public abstract void login(Activity activity, HashMap<String, Object> extraArgument, ChannelCallBackListener listener);

    public abstract void logout(Activity activity, ChannelCallBackListener listener);

    /**
     * orderJson is raw text with OrderJsonBean's keys; the tests expect exactly one onPayResult
     * per call, FAILED or SUCCESS.
     */
    public abstract void pay(Activity activity, String orderJson, ChannelCallBackListener listener);

    /**
     * roleJson carries RoleInfoJsonBean's keys; in the tests a successful report only logs and
     * calls no listener method.
     */
    public abstract void reportRoleInfo(Activity activity, String roleJson, ChannelCallBackListener listener);

    public abstract boolean isNeedUploadRealNameInfo();

    public abstract void initChannel(String extraParam);

    public abstract String getSdkPlatform(Activity activity);

    public void onCreate(Activity activity, Bundle bundle) {
    }

    public void onStart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onNewIntent(Activity activity, Intent intent) {
    }
}
