package com.kyzh.sdk2.init;

import android.app.Activity;

import com.kyzh.sdk2.listener.AccountListener;
import com.kyzh.sdk2.listener.GuestLoginListener;
import com.kyzh.sdk2.listener.InitListener;
import com.kyzh.sdk2.listener.LogoutListener;
import com.kyzh.sdk2.listener.PayListener;

import java.util.UUID;

/**
 * 渠道登录与支付 SDK 的替身（不是原 SDK，不连服务器）：只按自身状态作答，支付总是未付款。
 */
public class KyzhLib {

    /** 支付是否算作已付款；只有测试会设为 true。 */
    public static boolean paid = false;

    private static boolean initialized;
    private static String userId;

    public static void init(Activity activity, String appId, String loginKey, String payKey,
                            boolean flag1, boolean flag2, InitListener listener) {
        initialized = true;
        listener.success();
    }

    public static void startLogin(AccountListener listener) {
        if (!initialized) {
            listener.error("未初始化");
            return;
        }
        userId = UUID.randomUUID().toString();
        listener.success(UUID.randomUUID().toString(), userId);
    }

    public static void logOut(LogoutListener listener) {
        if (userId == null) {
            listener.error("未登录");
            return;
        }
        userId = null;
        listener.success();
    }

    public static void pushRoleInfo(String roleName, String charId, String level, String power,
                                    String serverId, String serverName, GuestLoginListener listener) {
        if (userId == null) {
            listener.error("未登录");
        } else {
            listener.success();
        }
    }

    public static void startPay(Activity activity, String cpOrderId, String serverId, String amount,
                                String charid, String extinfo, PayListener listener) {
        if (userId == null) {
            listener.error("未登录");
        } else if (paid) {
            listener.success(cpOrderId);
        } else {
            listener.error("未付款");
        }
    }
}
