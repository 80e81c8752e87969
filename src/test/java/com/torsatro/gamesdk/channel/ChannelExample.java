/*
 * Plays the game's side of the channel inside a Robolectric test. It builds an activity, passes
 * the start-up lifecycle to the channel and then reads standard input line by line, turning each
 * line's first word into one channel call. Every listener callback is printed to standard output.
 * After each command the main looper is drained so queued callbacks print before the next line is
 * read, and at end of input the shutdown lifecycle runs.
 */
package com.torsatro.gamesdk.channel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.KeyEvent;

import com.torsatro.qcfx.common.channel.ChannelCallBackListener;
import com.torsatro.qcfx.common.result.LoginResult;
import com.torsatro.qcfx.common.result.PayResult;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * 启动示例：扮演游戏一方，按标准输入的命令逐行调用渠道（见 README）。
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelExample implements ChannelCallBackListener {

    @Test
    public void run() throws Exception {
        // setup() takes the activity through create, start, resume and visible, so the channel
        // receives a live, showing activity.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Sends android.util.Log output to stdout so the channel's log lines appear among the
        // callback lines.
        ShadowLog.stream = System.out;
        // The channel gets the same create, start and resume calls a host activity would forward,
        // in that order.
        ChannelImpl channel = new ChannelImpl();
        channel.onCreate(activity, null);
        channel.onStart(activity);
        channel.onResume(activity);
        System.out.println("getSdkPlatform: " + channel.getSdkPlatform(activity));
        System.out.println("isNeedUploadRealNameInfo: " + channel.isNeedUploadRealNameInfo());

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            // Splits at the first space only, so "pay {...}" keeps the whole JSON, inner spaces
            // included, as the argument. A line without a space gets "", and an unknown or blank
            // word matches no case.
            String[] command = line.trim().split(" ", 2);
            String argument = command.length > 1 ? command[1] : "";
            switch (command[0]) {
                case "init":
                    // init and login always get a fresh empty map as extraArgument.
                    channel.init(activity, new HashMap<>(), this);
                    break;
                case "login":
                    channel.login(activity, new HashMap<>(), this);
                    break;
                case "role":
                    channel.reportRoleInfo(activity, argument, this);
                    break;
                case "pay":
                    channel.pay(activity, argument, this);
                    break;
                case "logout":
                    channel.logout(activity, this);
                    break;
                case "exit":
                    // KEYCODE_BACK is passed with a null KeyEvent; exit is expected to show a
                    // dialog.
                    channel.exit(activity, KeyEvent.KEYCODE_BACK, null, this);
                    // Only "exit yes" presses the positive button; any other argument, including
                    // none, presses the negative one on the dialog that exit just showed.
                    ShadowAlertDialog.getLatestAlertDialog().getButton(
                            argument.equals("yes") ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
                    break;
            }
            // Runs every task queued on the main looper so that callbacks the channel posts there
            // print before the next command is read.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Reached only at end of input; the shutdown hooks run in pause, stop, destroy order.
        channel.onPause(activity);
        channel.onStop(activity);
        channel.onDestroy(activity);
    }

    /**
     * Each callback only prints its name and values, so a run's output can be read or matched line
     * by line.
     */
    @Override
    public void onInitResult(boolean success) {
        System.out.println("onInitResult: " + success);
    }

    @Override
    public void onLoginResult(LoginResult loginResult) {
        System.out.println("onLoginResult: " + loginResult.getType() + " " + loginResult.getData());
    }

    @Override
    public void onLogout() {
        System.out.println("onLogout");
    }

    @Override
    public void onPayResult(PayResult payResult) {
        System.out.println("onPayResult: " + payResult.getType());
    }

    @Override
    public void onExit() {
        System.out.println("onExit");
    }
}
