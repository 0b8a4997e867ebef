/*
 * Drives JSBridge's static entry points the way the game's JavaScript would, against a launched
 * MainActivity and the stubbed SDK singletons, and checks what reaches the log. Bridge calls are
 * followed by idle() so work posted to the main looper has run. SDK answers are played by calling
 * the notifiers the app registered with QuickSDK, which write to the log without any idle. Extend
 * and QuickSDK are static singletons, so @After clears what tests set. init() both starts the SDK
 * and clears the log, so assertions only see a test's own lines.
 */
package demo;

import static demo.MainActivityTest.idle;
import static demo.MainActivityTest.log;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.provider.Settings;

import com.quicksdk.Extend;
import com.quicksdk.QuickSDK;
import com.quicksdk.entity.UserInfo;
import com.valsarix.rwqf.tt.wxapi.WXEntryActivity;
import com.valsarix.rwqf.tt.wxapi.WXPayEntryActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class JSBridgeTest {
    /**
     * MainActivityTest shows that launching stores the activity in JSBridge.mMainActivity, so the
     * static bridge calls reach this instance.
     */
    MainActivity activity;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void reset() {
        // A null answer makes an extension function unsupported again, so a later test does not
        // see 105 or 3 left over.
        Extend.getInstance().setFunction(105, null);
        Extend.getInstance().setFunction(3, null);
        // Back to false, the state in which exit first shows the app's own confirmation dialog.
        QuickSDK.getInstance().setShowExitDialog(false);
    }

    /**
     * Most tests need the SDK initialized first; the log is cleared afterwards so "init.ok" lines
     * do not satisfy later checks.
     */
    void init() {
        JSBridge.onEvent("init");
        idle();
        ShadowLog.clear();
    }

    /**
     * The SDK user's age is "18", while the extension function in the login test answers 20. This
     * lets the assertions tell the two sources apart.
     */
    static UserInfo user() {
        UserInfo user = new UserInfo();
        user.setUID("u1");
        user.setUserName("player");
        user.setToken("t1");
        user.setAge("18");
        return user;
    }

    /**
     * login opens the SDK screen through the main looper, so idle() runs it before the test plays
     * the SDK's success on the registered notifier.
     */
    void signIn(String func) {
        JSBridge.login(func);
        idle();
        QuickSDK.getInstance().getLoginNotifier().onSuccess(user());
    }

    @Test
    public void initReportsOkOrFailedAndGatesLogin() {
        // Before init the login request is refused with "!this.sdkInit", and no login screen
        // opens.
        JSBridge.login("onLogin");
        idle();
        assertTrue(log().contains("QuickSDK: !this.sdkInit"));
        assertFalse(log().contains("User: login"));
        JSBridge.onEvent("init");
        idle();
        assertTrue(log().contains("ConchJNI: RunJS java2JS('quick.init.ok')"));
        // The notifier is called directly, and its answer to JS is logged with no idle, so init
        // failures reach JS at once with their code.
        QuickSDK.getInstance().getInitNotifier().onFailed("7", "down");
        assertTrue(log().contains("ConchJNI: RunJS java2JS('quick.init.failed','7')"));
    }

    @Test
    public void loginWaitsForAgeQueryThenAnswersFromCache() throws Exception {
        init();
        // With function 105 supported, login first queries the age. The JS callback still carries
        // the SDK user's age "18", while get("age") returns 20 from the query and get("ageInfo")
        // the raw JSON.
        Extend.getInstance().setFunction(105, new JSONObject("{\"age\":20}"));
        signIn("onLogin");
        assertTrue(log().contains("User: login screen opened"));
        assertTrue(log().contains("CallBackToJS JSBridge.onLogin {\"uid\":\"u1\",\"age\":\"18\",\"username\":\"player\",\"token\":\"t1\"}"));
        assertEquals(20, JSBridge.get("age"));
        assertEquals("{\"age\":20}", JSBridge.get("ageInfo"));

        // A second login with a user cached answers the new callback name at once, without
        // reopening the login screen.
        ShadowLog.clear();
        JSBridge.login("again");
        idle();
        assertFalse(log().contains("User: login screen opened"));
        assertTrue(log().contains("CallBackToJS JSBridge.again {\"uid\":\"u1\""));
    }

    @Test
    public void loginWithoutAgeFunctionAnswersAtOnce() {
        init();
        signIn("onLogin");
        assertTrue(log().contains("sdkAge: not support"));
        assertTrue(log().contains("CallBackToJS JSBridge.onLogin {\"uid\":\"u1\""));
        // Without the age query, getAge() stays 0 and getAgeInfo() stays "".
        assertEquals(0, activity.getAge());
        assertEquals("", activity.getAgeInfo());
    }

    @Test
    public void loginFailureAndCancelCallBackNull() {
        init();
        JSBridge.onEvent("loaded");
        JSBridge.login("onLogin");
        idle();
        assertTrue(log().contains("User: login screen opened"));
        // A failed login answers the pending callback with null and also sends the failure code to
        // JS; a cancel answers null too.
        QuickSDK.getInstance().getLoginNotifier().onFailed("3", "no");
        assertTrue(log().contains("CallBackToJS JSBridge.onLogin null"));
        assertTrue(log().contains("ConchJNI: RunJS java2JS('quick.login.failed','3')"));
        ShadowLog.clear();
        QuickSDK.getInstance().getLoginNotifier().onCancel();
        assertTrue(log().contains("CallBackToJS JSBridge.onLogin null"));
    }

    @Test
    public void logoutSwitchAndExitDropTheCachedUser() {
        init();
        // The user is signed in again before each step, so each assertNull shows that this step
        // itself dropped the cached user.
        signIn("f");
        activity.logout();
        assertTrue(log().contains("ConchJNI: RunJS java2JS('quick.logout.ok')"));
        assertNull(activity.userInfo);

        signIn("f");
        QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(user());
        assertTrue(log().contains("ConchJNI: RunJS java2JS('quick.switch.ok')"));
        assertNull(activity.userInfo);

        signIn("f");
        // With the SDK showing its own exit dialog, the "exit" command goes straight to the SDK's
        // exit.
        QuickSDK.getInstance().setShowExitDialog(true);
        JSBridge.cmd("exit");
        idle();
        assertTrue(log().contains("Sdk: exit"));
        assertTrue(log().contains("ConchJNI: RunJS java2JS('quick.exit.ok')"));
        assertNull(activity.userInfo);
    }

    @Test
    public void logoutSwitchAndExitFailuresSendTheirCode() {
        init();
        // Each failure sends its code as the second java2JS argument; the message is not passed
        // on.
        QuickSDK.getInstance().getLogoutNotifier().onFailed("1", "");
        QuickSDK.getInstance().getSwitchAccountNotifier().onFailed("2", "");
        QuickSDK.getInstance().getExitNotifier().onFailed("3", "");
        assertTrue(log().contains("java2JS('quick.logout.failed','1')"));
        assertTrue(log().contains("java2JS('quick.switch.failed','2')"));
        assertTrue(log().contains("java2JS('quick.exit.failed','3')"));
    }

    @Test
    public void exitAsksFirstWhenTheSdkHasNoDialog() {
        init();
        // With showExitDialog false, the app first shows its own AlertDialog, and the SDK exit
        // only runs after the positive button.
        activity.exit();
        assertFalse(log().contains("Sdk: exit"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(log().contains("Sdk: exit"));
        assertTrue(log().contains("java2JS('quick.exit.ok')"));
    }

    @Test
    public void roleIsReportedOnCreateAndLevelUp() {
        init();
        // "event" selects create or level-up; the rest of the JSON is the role as JS knows it.
        JSBridge.onChar("{\"event\":\"create\",\"serverID\":\"1\",\"serverName\":\"S1\",\"gameRoleName\":\"Hero\","
                + "\"gameRoleID\":\"r1\",\"gameRoleBalance\":\"0\",\"vipLevel\":\"0\",\"gameRoleLevel\":\"1\","
                + "\"partyName\":\"\",\"roleCreateTime\":\"0\",\"partyId\":\"\",\"gameRoleGender\":\"m\","
                + "\"gameRolePower\":\"10\",\"partyRoleId\":\"\",\"partyRoleName\":\"\",\"professionId\":\"1\","
                + "\"profession\":\"warrior\",\"friendlist\":\"\"}");
        idle();
        assertTrue(log().contains("User: setGameRoleInfo create=true {\"serverID\":\"1\",\"serverName\":\"S1\",\"gameRoleName\":\"Hero\""));
        // The level-up JSON carries only the new level, yet the logged role keeps the server and
        // name from create. So the role is cached and updated, and gameRoleLevel is logged as
        // gameUserLevel.
        JSBridge.onChar("{\"event\":\"levelup\",\"gameRoleLevel\":\"2\"}");
        idle();
        assertTrue(log().contains("create=false {\"serverID\":\"1\",\"serverName\":\"S1\",\"gameRoleName\":\"Hero\""));
        assertTrue(log().contains("\"gameUserLevel\":\"2\""));
    }

    @Test
    public void payAnswersUnpaidUnlessTheSdkReportsPaid() {
        init();
        // The Payment stub answers unpaid at once, so quick.pay.failed comes first. The later
        // notifier calls show success and cancel keyed by the cpOrderID "o-1".
        JSBridge.onPay("{\"cpOrderID\":\"o-1\",\"goodsName\":\"gem\",\"count\":1,\"amount\":6,\"goodsID\":\"g1\","
                + "\"goodsdesc\":\"a gem\",\"price\":6,\"extrasParams\":\"\"}");
        idle();
        assertTrue(log().contains("ConchJNI: RunJS java2JS('quick.pay.failed','o-1')"));
        QuickSDK.getInstance().getPayNotifier().onSuccess("s-1", "o-1", "");
        assertTrue(log().contains("ConchJNI: RunJS java2JS('quick.pay.ok','o-1')"));
        QuickSDK.getInstance().getPayNotifier().onCancel("o-1");
        assertTrue(log().contains("ConchJNI: RunJS java2JS('quick.pay.cancel','o-1')"));
    }

    @Test
    public void valuesComeFromTheSdkAndTheApp() {
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "dev-1");
        Extend.getInstance().setChannelType(7);
        // get returns the channel as a number, while getQuickValue returns strings; an unknown key
        // gives "" in both.
        assertEquals(7, JSBridge.get("channel"));
        assertEquals("dev-1", JSBridge.get("deviceID"));
        assertEquals("1.0.90", JSBridge.get("version"));
        assertEquals("", JSBridge.get("other"));
        assertEquals("7", activity.getQuickValue("channel"));
        assertEquals("dev-1", activity.getQuickValue("device"));
        assertEquals("", activity.getQuickValue("other"));
        assertEquals(1, JSBridge.isQuick());
    }

    @Test
    public void extensionFunctionsAnswerOnlyWhenSupported() throws Exception {
        // An unsupported function answers "" from ecf, and ecf2 makes no call to the SDK.
        assertEquals("", JSBridge.ecf("3"));
        JSBridge.ecf2("3", "p");
        assertFalse(log().contains("Extend: callFunctionWithParams"));
        Extend.getInstance().setFunction(3, "yes");
        assertEquals("yes", JSBridge.ecf("3"));
        JSBridge.ecf2("3", "p");
        assertTrue(log().contains("Extend: callFunctionWithParams 3 [p]"));

        // verifyRealName calls function 105 with a callback and logs the JSON the SDK answers.
        Extend.getInstance().setFunction(105, new JSONObject("{\"uid\":\"u1\",\"age\":20}"));
        activity.verifyRealName();
        idle();
        assertTrue(log().contains("json: =========={\"uid\":\"u1\",\"age\":20}"));
    }

    @Test
    public void rewardedAdCallsBackOnlyAfterInitad() {
        // Ad.initad is static, so it is reset here in case an earlier test set it.
        Ad.initad = false;
        // Before "initad" a rewarded ad gets no callback at all; after it, the callback gets 1.
        JSBridge.showAd("onReward");
        idle();
        assertFalse(log().contains("CallBackToJS JSBridge.onReward"));
        JSBridge.cmd("initad");
        JSBridge.showAd("onReward");
        idle();
        assertTrue(log().contains("ExportJavaFunction: CallBackToJS JSBridge.onReward 1"));
    }

    @Test
    public void weChatEntriesHandOverAndFinish() {
        // Both entry activities finish within onCreate. Their log lines carry the
        // QGWXEntryActivity tag with their own class names, so they run the QGWXEntryActivity
        // onCreate.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class).create().get().isFinishing());
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class).create().get().isFinishing());
        assertTrue(log().contains("QGWXEntryActivity: WXEntryActivity Intent"));
        assertTrue(log().contains("QGWXEntryActivity: WXPayEntryActivity Intent"));
    }
}
