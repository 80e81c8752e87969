/*
 * Adapts the Channel contract to the KyzhLib SDK. Each operation hands its request to a KyzhLib
 * call and turns that call's listener outcome into a callback on a ChannelCallBackListener. init
 * must run first, because it stores the listener in mChannelCallBackListener, and every later
 * callback in this class (login, logout, pay, exit) goes through that stored field. Login success
 * is packaged as a JSON string. Pay and role reporting parse incoming JSON into beans and pass
 * selected fields to the SDK, and lifecycle hooks defer to the base class.
 */
package com.torsatro.gamesdk.channel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.google.gson.Gson;
import com.kyzh.sdk2.init.KyzhLib;
import com.kyzh.sdk2.listener.AccountListener;
import com.kyzh.sdk2.listener.GuestLoginListener;
import com.kyzh.sdk2.listener.InitListener;
import com.kyzh.sdk2.listener.LogoutListener;
import com.kyzh.sdk2.listener.PayListener;
import com.torsatro.qcfx.common.channel.Channel;
import com.torsatro.qcfx.common.channel.ChannelCallBackListener;
import com.torsatro.qcfx.common.result.LoginResult;
import com.torsatro.qcfx.common.result.PayResult;
import com.torsatro.qcfx.common.utils.FileUtil;
import com.torsatro.qcfx.common.utils.GsonUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 衡水万卓渠道的实现。
 */
public class ChannelImpl extends Channel {

    private static final String TAG = "衡水万卓";

    /**
     * Assigned only in init and read by every listener callback below, so results from login,
     * logout, pay and exit reach whichever listener init received.
     */
    private ChannelCallBackListener mChannelCallBackListener;
    private String mExtraParam = "";

    /**
     * 渠道 SDK 初始化。
     *
     * @param activity                当前Activity
     * @param extraArgument           额外的参数
     * @param channelCallBackListener 初始化回调监听
     */
    @Override
    public void init(Activity activity, HashMap<String, Object> extraArgument, ChannelCallBackListener channelCallBackListener) {
        this.mChannelCallBackListener = channelCallBackListener;

        try {
            // The asset JSON must hold string fields app_id, login_key and pay_key. getString
            // throws JSONException when any is missing, which lands in the catch below and reports
            // init failure.
            String configData = FileUtil.readAssetsFile(activity, "hengshuiwanzhuo_config.json");
            JSONObject object = new JSONObject(configData);

            // The outcome arrives later through InitListener: success maps to onInitResult(true)
            // and error to onInitResult(false), so the caller learns the result asynchronously
            // rather than when this method returns.
            KyzhLib.init(activity, object.getString("app_id"),
                    object.getString("login_key"), object.getString("pay_key"), true, true, new InitListener() {
                        @Override
                        public void success() {
                            mChannelCallBackListener.onInitResult(true);
                        }

                        @Override
                        public void error() {
                            mChannelCallBackListener.onInitResult(false);
                        }
                    });

        } catch (JSONException e) {
            e.printStackTrace();

            Log.d(TAG, "hengshuiwanzhuo_config.json 解析错误！");
            // Reporting false here gives the caller an init result even though KyzhLib.init was
            // never reached.
            mChannelCallBackListener.onInitResult(false);
        }

    }

    /**
     * 渠道 SDK 登录。
     *
     * @param activity                当前Activity
     * @param extraArgument           额外的参数
     * @param channelCallBackListener 登录回调监听
     */
    @Override
    public void login(Activity activity, HashMap<String, Object> extraArgument, ChannelCallBackListener channelCallBackListener) {
        // startLogin takes only a listener, so activity and extraArgument play no part. On error
        // the SDK message is dropped and only a FAILED result is sent.
        KyzhLib.startLogin(new AccountListener() {
            @Override
            public void error(String msg) {
                mChannelCallBackListener.onLoginResult(new LoginResult(LoginResult.Type.FAILED));
            }

            @Override
            public void success(String token, String userId) {
                // The success payload holds the SDK's user_id and token plus the fixed values type
                // "1" and value "18". GsonUtils serializes it into the fourth LoginResult
                // argument, while the second and third are empty strings. For example, userId "u1"
                // and token "t9" give a JSON object with those four keys, whose order follows the
                // HashMap and is not fixed.
                Map<String, Object> map = new HashMap<>();
                map.put("user_id", userId);
                map.put("token", token);
                map.put("type", "1");
                map.put("value", "18");
                Log.d(TAG, "onSuccess: user_id=" + userId);
                mChannelCallBackListener.onLoginResult(new LoginResult(LoginResult.Type.SUCCESS, "", "", GsonUtils.toJson(map)));
            }
        });
    }

    /**
     * 渠道 SDK 注销。
     *
     * @param activity                当前Activity
     * @param channelCallBackListener 注销回调监听
     */
    @Override
    public void logout(Activity activity, ChannelCallBackListener channelCallBackListener) {
        // Only success reaches the listener, through onLogout. An error is just logged, so callers
        // get no callback when logout fails.
        KyzhLib.logOut(new LogoutListener() {
            @Override
            public void success() {
                Log.d(TAG, "登出账号成功！");
                mChannelCallBackListener.onLogout();
            }

            @Override
            public void error(String msg) {
                Log.d(TAG, "登出账号失败:" + msg);
            }
        });
    }

    /**
     * 渠道 SDK 充值。
     *
     * @param activity                当前Activity
     * @param orderJson               充值参数
     * @param channelCallBackListener 充值回调监听
     */
    @Override
    public void pay(Activity activity, String orderJson, ChannelCallBackListener channelCallBackListener) {
        Log.d(TAG, "pay: " + orderJson);

        // orderJson must be a non-empty JSON object with the fields read below. For empty or
        // null input, Gson returns null instead of an order.
        OrderJsonBean order = new Gson().fromJson(orderJson, OrderJsonBean.class);

        // Every parsed field is logged before the SDK call, including ones that are never sent,
        // which helps compare the game's order with what the SDK receives.
        Log.d(TAG, "recharge_type: " + order.getRecharge_type());
        Log.d(TAG, "cpOrderId: " + order.getCpOrderId());
        Log.d(TAG, "amount: " + order.getAmount());
        Log.d(TAG, "charid: " + order.getCharid());
        Log.d(TAG, "roleName: " + order.getRoleName());
        Log.d(TAG, "serverId: " + order.getServerId());
        Log.d(TAG, "serverName: " + order.getServerName());
        Log.d(TAG, "extinfo: " + order.getExtinfo());

        // Only cpOrderId, serverId, amount, charid and extinfo go to the SDK, while recharge_type,
        // roleName and serverName are logged only. The SDK's message strings are discarded, and
        // the listener sees just SUCCESS or FAILED.
        KyzhLib.startPay(activity,
                order.getCpOrderId(),
                order.getServerId(),
                order.getAmount(),
                order.getCharid(),
                order.getExtinfo(),
                new PayListener() {
                    @Override
                    public void success(String msg) {
                        mChannelCallBackListener.onPayResult(new PayResult(PayResult.Type.SUCCESS));
                    }

                    @Override
                    public void error(String msg) {
                        mChannelCallBackListener.onPayResult(new PayResult(PayResult.Type.FAILED));
                    }
                });

    }

    /**
     * 渠道 SDK 角色上报。
     *
     * @param activity                当前Activity
     * @param roleJson                角色信息
     * @param channelCallBackListener 回调监听
     */
    @Override
    public void reportRoleInfo(Activity activity, String roleJson, ChannelCallBackListener channelCallBackListener) {
        Log.d(TAG, "reportRoleInfo: " + roleJson);

        // roleJson follows the same rule as in pay: Gson yields null for empty input.
        RoleInfoJsonBean roleInfo = new Gson().fromJson(roleJson, RoleInfoJsonBean.class);

        Log.d(TAG, "serverId: " + roleInfo.getServerId());
        Log.d(TAG, "serverName: " + roleInfo.getServerName());
        Log.d(TAG, "charId: " + roleInfo.getCharId());
        Log.d(TAG, "roleName: " + roleInfo.getRoleName());
        Log.d(TAG, "level: " + roleInfo.getLevel());
        Log.d(TAG, "power: " + roleInfo.getPower());

        // The argument order here is role name, char id, level, power, server id, server name,
        // which differs from the order the fields are logged above.
        KyzhLib.pushRoleInfo(roleInfo.getRoleName(),
                roleInfo.getCharId(),
                roleInfo.getLevel(),
                roleInfo.getPower(),
                roleInfo.getServerId(),
                roleInfo.getServerName(),
                new GuestLoginListener() {
                    // Both outcomes are only logged, and the method never calls any
                    // ChannelCallBackListener, so callers cannot learn whether the role report
                    // succeeded.
                    @Override
                    public void success() {
                        Log.d(TAG, "onSuccess: 角色上报成功");
                    }

                    @Override
                    public void error(String msg) {
                        Log.d(TAG, "onSuccess: 角色上报失败");
                    }
                });
    }

    /**
     * 返回是否需要实名信息验证。
     *
     * @return 是否需要实名信息验证
     */
    @Override
    public boolean isNeedUploadRealNameInfo() {
        return false;
    }

    /**
     * 渠道 SDK 退出。
     *
     * @param activity                当前Activity
     * @param keyCode                 按键码
     * @param keyEvent                按键事件
     * @param channelCallBackListener 退出回调监听
     */
    public void exit(Activity activity, int keyCode, KeyEvent keyEvent, ChannelCallBackListener channelCallBackListener) {
        // keyCode and keyEvent are not examined, so each call shows the confirmation dialog.
        // Choosing the negative button does nothing beyond closing the dialog, and the game keeps
        // running.
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("您确定要退出游戏吗？")
                .setPositiveButton("确定", (dialog, which) -> {
                    // onExit runs before finish and System.exit(0), so the listener is notified
                    // while the process is still alive.
                    mChannelCallBackListener.onExit();

                    activity.finish();
                    // System.exit(0) ends the process right after finish, so any work the onExit
                    // listener starts must complete synchronously or it will be cut off.
                    System.exit(0);
                })
                .setNegativeButton("取消", (dialog, which) -> {

                })
                .show();
    }

    /**
     * 初始化渠道。
     */
    @Override
    public void initChannel(String extraParam) {
    }

    /**
     * 获取渠道 SDK 平台。
     *
     * @param activity 当前Activity
     * @return 平台标识
     */
    @Override
    public String getSdkPlatform(Activity activity) {
        // A fixed identifier is returned, and the activity argument is not used.
        return "hengshuiwanzhuodefault";
    }

    /**
     * This and the following lifecycle hooks forward to the Channel base implementation. onStart,
     * onResume, onPause, onStop and onDestroy also write a trace line under TAG.
     */
    @Override
    public void onCreate(Activity activity, Bundle bundle) {
        super.onCreate(activity, bundle);
    }

    @Override
    public void onStart(Activity activity) {
        super.onStart(activity);
        Log.d(TAG, "onStart: ");
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        Log.d(TAG, "onResume: ");
    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
        Log.d(TAG, "onPause: ");
    }

    @Override
    public void onStop(Activity activity) {
        super.onStop(activity);
        Log.d(TAG, "onStop: ");
    }

    @Override
    public void onRestart(Activity activity) {
        super.onRestart(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        Log.d(TAG, "onDestroy: ");
    }

    /**
     * Activity results, permission results and new intents are passed to the base class unchanged.
     * Nothing KyzhLib-specific is handled in these three hooks.
     */
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        super.onNewIntent(activity, intent);
    }
}
