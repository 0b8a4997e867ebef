/*
 * Checks MainActivity under Robolectric through the log lines that its engine, SDK and JS stubs
 * write. It covers the full-screen start-up with the engine's options, the refusal of a second
 * instance that is not task root, and lifecycle forwarding once JS has initialized. It also covers
 * the network check and its dialog, and the java2JS scripts built for messages to JS. log() and
 * idle() are static so JSBridgeTest can import them.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.util.stream.Collectors;

import layaair.game.config.config;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    static String log() {
        // Joins every log line since the test began or since ShadowLog.clear() as "tag: msg".
        // Assertions therefore use contains, and a trailing "\n" pins a message's end.
        return ShadowLog.getLogs().stream().map(l -> l.tag + ": " + l.msg).collect(Collectors.joining("\n"));
    }

    static void idle() {
        // Runs every task queued on the main looper, so work the bridge posts has happened before
        // an assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launchBuildsTheEngineFullScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Compares the exact class, so the first content child must be a plain View and not a
        // subclass.
        assertEquals(android.view.View.class, content.getChildAt(0).getClass());
        // Shows the engine's init options through its log: the 3, the RuntimeProxy, localize off
        // and the game URL.
        assertTrue(log().contains("GameEngine: init 3 proxy demo.RuntimeProxy options"));
        assertTrue(log().contains("localize=false"));
        assertTrue(log().contains("gameUrl=https://game.example/index.js"));
        assertEquals(activity, JSBridge.mMainActivity);
    }

    @Test
    public void secondInstanceThatIsNotTaskRootFinishes() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        // Marked as not task root before create, so onCreate sees a second instance.
        shadowOf(controller.get()).setIsTaskRoot(false);
        controller.create();
        assertTrue(controller.get().isFinishing());
        // The SDK still gets onCreate, but the activity finishes before the engine is set up.
        assertTrue(log().contains("Sdk: onCreate"));
        assertFalse(log().contains("GameEngine: init"));
    }

    @Test
    public void lifecycleReachesSdkEngineAndJsAfterInit() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // setup() already resumed the activity before JS was initialized, so that resume stopped
        // at "not init" and never reached JS.
        assertTrue(log().contains("QuickSDK: callJSCmd not init onResume"));
        assertFalse(log().contains("java2JS('onResume')"));
        JSBridge.onEvent("init");
        idle();
        // The second pass after init is what makes every step appear as a java2JS line.
        controller.pause().stop().restart().start().resume().newIntent(new Intent("next"));
        // Called directly, so the SDK must receive the request and result codes unchanged.
        controller.get().onActivityResult(101, 0, null);
        controller.pause().stop().destroy();
        for (String step : new String[] {"Pause", "Stop", "Restart", "Start", "Resume", "Destroy"}) {
            assertTrue(step, log().contains("Sdk: on" + step));
            assertTrue(step, log().contains("ConchJNI: RunJS java2JS('on" + step + "')"));
        }
        assertTrue(log().contains("Sdk: onNewIntent Intent { act=next"));
        assertTrue(log().contains("Sdk: onActivityResult 101 0"));
        // The "\n" makes sure the engine logged exactly "pause" and not a longer message.
        assertTrue(log().contains("GameEngine: pause\n"));
        assertTrue(log().contains("GameEngine: resume\n"));
        assertTrue(log().contains("GameEngine: destroy\n"));
    }

    @Test
    public void isOpenNetworkFollowsConfigAndActiveNetwork() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        // With the check on and no active network, the answer is false.
        assertFalse(activity.isOpenNetwork(activity));
        // config is a process-wide singleton, so the flag is restored in finally to keep other
        // tests on the default.
        config.GetInstance().m_bCheckNetwork = false;
        try {
            // With the check off, the answer is true even though there is still no network.
            assertTrue(activity.isOpenNetwork(activity));
        } finally {
            config.GetInstance().m_bCheckNetwork = true;
        }
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(activity.isOpenNetwork(activity));
    }

    @Test
    public void settingNetworkDialogOpensSettingsOrCloses() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The positive button must open wireless settings for a result with the request code
        // passed in, 7 here.
        activity.settingNetwork(activity, 7);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, started.intent.getAction());
        assertEquals(7, started.requestCode);
        assertFalse(activity.isFinishing());

        // The negative button finishes the activity instead.
        activity.settingNetwork(activity, 7);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void messagesToJsBecomeJava2JsScripts() throws Exception {
        // Names and String arguments are quoted in single quotes and int arguments are not. A
        // JSONObject is serialized and sent as a quoted string.
        JSBridge.callJSCmd("a");
        JSBridge.callJSInt1("b", 2);
        JSBridge.callJSString1("c", "d");
        JSBridge.callJSObject("e", new JSONObject("{\"k\":1}"));
        assertTrue(log().contains("ConchJNI: RunJS java2JS('a')\n"));
        assertTrue(log().contains("ConchJNI: RunJS java2JS('b',2)\n"));
        assertTrue(log().contains("ConchJNI: RunJS java2JS('c','d')\n"));
        assertTrue(log().contains("ConchJNI: RunJS java2JS('e','{\"k\":1}')"));
    }

    @Test
    public void bridgeSelfTestAnswers() {
        // Robolectric's setup() launches the activity, so the bridge has one to call back through.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("LayaBox", JSBridge.testString("x"));
        assertEquals(512, JSBridge.testNumber(1), 0);
        assertFalse(JSBridge.testBool(true));
        // The async test turns the input JSON into a callback carrying "Hello JS!", sent through
        // the same CallBackToJS path as real callbacks.
        JSBridge.testAsyncCallback("{\"value\":\"Hi\"}");
        idle();
        assertTrue(log().contains("ExportJavaFunction: CallBackToJS JSBridge.testAsyncCallback {\"value\":\"Hello JS!\"}"));
    }
}
