/*
 * Checks the channel's visible behaviour with Robolectric. Each test starts from an initialised
 * channel and records every listener callback in one list, in arrival order. It then compares that
 * list, or the captured log text, with expected values. The login helper clears the list
 * afterwards so assertions see only the step under test. Pay outcomes are steered with
 * KyzhLib.paid, which is reset in a finally block so later tests start unpaid.
 */
package com.torsatro.gamesdk.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Looper;
import android.view.KeyEvent;

import com.kyzh.sdk2.init.KyzhLib;
import com.torsatro.qcfx.common.channel.ChannelCallBackListener;
import com.torsatro.qcfx.common.result.LoginResult;
import com.torsatro.qcfx.common.result.PayResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ChannelImplTest implements ChannelCallBackListener {

    /**
     * Returns the system's assets in place of the app's, so files packaged with the app cannot be
     * found; the init test uses this to make init report false.
     */
    public static class NoConfigActivity extends Activity {
        @Override
        public AssetManager getAssets() {
            return Resources.getSystem().getAssets();
        }
    }

    /**
     * Keeps callbacks in order: init as a Boolean, login as the LoginResult, pay as its Type only,
     * and logout and exit as the strings "logout" and "exit".
     */
    private final List<Object> results = new ArrayList<>();
    /**
     * JUnit makes a new instance for every test method, so each test gets its own channel and an
     * empty list.
     */
    private final ChannelImpl channel = new ChannelImpl();
    private Activity activity;

    @Override
    public void onInitResult(boolean success) {
        results.add(success);
    }

    @Override
    public void onLoginResult(LoginResult loginResult) {
        results.add(loginResult);
    }

    @Override
    public void onLogout() {
        results.add("logout");
    }

    @Override
    public void onPayResult(PayResult payResult) {
        results.add(payResult.getType());
    }

    @Override
    public void onExit() {
        results.add("exit");
    }

    /** 每个测试先初始化：之后的回调都交给 init 存下的监听。 */
    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // This init adds true to results. That is why the login test reads index 1 and the exit
        // test expects [true].
        channel.init(activity, new HashMap<>(), this);
    }

    /**
     * Logs in, then clears the list, dropping both init's true and the login result, so tests
     * compare only the callbacks that follow.
     */
    private void login() {
        channel.login(activity, new HashMap<>(), this);
        results.clear();
    }

    /**
     * Joins every message logged under the channel's tag, each followed by a newline, so a test
     * can look for several consecutive lines with one contains check.
     */
    private String logs() {
        StringBuilder text = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("衡水万卓")) {
            text.append(item.msg).append('\n');
        }
        return text.toString();
    }

    @Test
    public void initReadsTheShippedConfigAndFailsWithoutIt() {
        // setUp's init already added true; this second init, which cannot find the config, adds
        // false, giving [true, false].
        channel.init(Robolectric.buildActivity(NoConfigActivity.class).setup().get(), new HashMap<>(), this);
        assertEquals(List.of(true, false), results);
    }

    @Test
    public void loginGivesThePayload() throws Exception {
        channel.login(activity, new HashMap<>(), this);
        // Index 0 holds init's true from setUp, so the login result is at index 1.
        LoginResult result = (LoginResult) results.get(1);
        assertEquals(LoginResult.Type.SUCCESS, result.getType());
        JSONObject payload = new JSONObject(result.getData());
        // user_id and token are only required to be non-empty, while type and value must be
        // exactly "1" and "18".
        assertFalse(payload.getString("user_id").isEmpty());
        assertFalse(payload.getString("token").isEmpty());
        assertEquals("1", payload.getString("type"));
        assertEquals("18", payload.getString("value"));
    }

    @Test
    public void logoutReportsOnlyWhenLoggedIn() {
        login();
        // The second logout comes after the session has ended and must add nothing, so exactly one
        // "logout" is expected.
        channel.logout(activity, this);
        channel.logout(activity, this);
        assertEquals(List.of("logout"), results);
    }

    @Test
    public void payPassesTheOrderAndReportsTheOutcome() {
        login();
        String order = "{\"recharge_type\":\"1\",\"cpOrderId\":\"o-77\",\"amount\":\"6\",\"charid\":\"c9\","
                + "\"roleName\":\"R1\",\"serverId\":\"s2\",\"serverName\":\"二区\",\"extinfo\":\"x\"}";
        // With paid false the first pay must report FAILED; setting KyzhLib.paid makes the second
        // report SUCCESS, giving [FAILED, SUCCESS].
        channel.pay(activity, order, this);
        KyzhLib.paid = true;
        try {
            channel.pay(activity, order, this);
        } finally {
            KyzhLib.paid = false;
        }
        assertEquals(List.of(PayResult.Type.FAILED, PayResult.Type.SUCCESS), results);
        // Each order field must be logged as a "key: value" line in the JSON's key order, showing
        // every value was parsed and passed on.
        assertTrue(logs().contains("recharge_type: 1\ncpOrderId: o-77\namount: 6\ncharid: c9\n"
                + "roleName: R1\nserverId: s2\nserverName: 二区\nextinfo: x\n"));
    }

    @Test
    public void roleReportReadsTheFields() {
        login();
        // The report must log all six fields and then the success message while adding nothing to
        // results.
        channel.reportRoleInfo(activity, "{\"serverId\":\"s2\",\"serverName\":\"二区\",\"charId\":\"c9\","
                + "\"roleName\":\"R1\",\"level\":\"12\",\"power\":\"3400\"}", this);
        assertTrue(logs().contains("serverId: s2\nserverName: 二区\ncharId: c9\nroleName: R1\nlevel: 12\npower: 3400\n"
                + "onSuccess: 角色上报成功\n"));
        assertTrue(results.isEmpty());
    }

    @Test
    public void exitShowsTheDialogAndCancelKeepsTheGame() {
        channel.exit(activity, KeyEvent.KEYCODE_BACK, null, this);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("提示", shadowOf(dialog).getTitle().toString());
        // Pressing the negative button and draining the looper must close the dialog without
        // calling onExit, so results keeps only init's true.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(List.of(true), results);
    }
}
