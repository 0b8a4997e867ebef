/*
 * Hosts a LayaAir game engine in a full-screen Activity and connects it to the QuickSDK channel
 * SDK. Every lifecycle callback goes to the SDK, to the engine once isLoad is set, and to the
 * game's JavaScript through callJSCmd. onInitOK registers the login, logout, switch, pay and exit
 * notifiers, then initQuickSdk starts SDK initialization, whose success sets sdkInit, which login
 * requires. A login stores the JS callback name, then either reuses the cached userInfo or runs
 * SDK login, then the extension-105 age query in sdkAge, and finally onLoginOK sends the user JSON
 * to JS. SDK outcomes reach JS as command strings, and are only logged until jsInit is set.
 */
package demo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.quicksdk.BaseCallBack;
import com.quicksdk.Extend;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import layaair.game.IMarket.IPlugin;
import layaair.game.IMarket.IPluginRuntimeProxy;
import layaair.game.Market.GameEngine;
import layaair.game.config.config;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity {
	
	public final static int AR_CHECK_UPDATE = 1;

    private static final int REQUESTCODE = 101;

    //engine
    private IPlugin mPlugin = null;
    /**
     * Created together with mPlugin in initEngine and handed to the engine as its runtime
     * callback; both stay null in an instance that finishes in onCreate.
     */
    private IPluginRuntimeProxy mProxy = null;

    /**
     * Set only at the end of initEngine, and guards every engine call in the lifecycle methods, so
     * an instance that never built an engine never touches the null mPlugin.
     */
    boolean isLoad = false;
	boolean isExit = false;
    //快游戏SDK
    boolean jsInit;
    /**
     * Reset to false at the start of initQuickSdk and set true only by the init notifier's
     * success; login does nothing while it is false.
     */
    boolean sdkInit;
    /**
     * Cached login result. A non-null value lets login answer at once without the SDK; clearLogin
     * nulls it on logout, account switch and exit.
     */
    UserInfo userInfo;
    /**
     * Age data returned by extension function 105; null when the function is unsupported, fails,
     * returns no arguments, or after clearLogin.
     */
    JSONObject ageObj;
    /**
     * Name of the JS callback given to login; it receives the user JSON on success, or null on
     * failure or cancel.
     */
    String loginFunc;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Runs before the task-root check, so even an instance that closes at once reports
        // onCreate to the SDK.
        Sdk.getInstance().onCreate(this);
        // An instance that is not the root of its task closes before any window setup or engine
        // creation, so only the root instance builds an engine.
        if (!this.isTaskRoot()) {
            finish();
            return;
        }

        //开启Activity全屏
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // This and the feature request above must run before initEngine calls setContentView;
        // requestFeature throws once content has been added.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //JSBridge会用
        JSBridge.mMainActivity = this;

        //启动DIYPlugIN
        this.initEngine();

    }

    /**
     * Order matters: the proxy and options are set before game_plugin_init, the view is fetched
     * only after init, and isLoad is set last, so lifecycle forwarding starts only once the engine
     * view is installed.
     */
    public void initEngine()
    {
        //初始化CallBack
        mProxy = new RuntimeProxy(this);
        mPlugin = new GameEngine(this);
        //设置CallBack
        mPlugin.game_plugin_set_runtime_proxy(mProxy);
        //init options
        mPlugin.game_plugin_set_option("localize", "false");
        mPlugin.game_plugin_set_option("gameUrl", "https://game.example/index.js");
        //初始化游戏
        mPlugin.game_plugin_init(3);
        //设置View
        this.setContentView(mPlugin.game_plugin_get_view());
        isLoad = true;
    }

    /**
     * Returns true without looking at the network when config's m_bCheckNetwork is false;
     * otherwise false when there is no active network or it is unavailable or not connected.
     */
    public boolean isOpenNetwork(Context context) {

        if(!config.GetInstance().m_bCheckNetwork)
            return true;


        ConnectivityManager connManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        // The null test comes first, so the short-circuit keeps the later calls from running on a
        // null NetworkInfo.
        if (connManager.getActiveNetworkInfo() == null
                || !connManager.getActiveNetworkInfo().isAvailable()
                || !connManager.getActiveNetworkInfo().isConnected()) {
            return false;
        }

        return true;
    }

    /**
     * Shows a network-failure dialog. "Yes" opens wireless settings with type as the request code;
     * "No" closes the dialog and finishes the activity. context must be an Activity, since both
     * buttons cast it.
     */
    public void settingNetwork(final Context context, final int type) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("连接失败，请检查网络或与开发商联系").setMessage("是否对网络进行设置?");
        builder.setPositiveButton("是", new OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                try {
                    Intent intent = null;
                    // Build.VERSION.SDK is a string, so it is parsed; above level 10 the public
                    // settings action is used, older systems get an explicit component for the
                    // wireless settings screen.
                    if (Integer.valueOf(Build.VERSION.SDK) > 10) {
                        intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                    } else {
                        intent = new Intent();
                        final ComponentName comp = new ComponentName("com.android.settings",
                                "com.android.settings.WirelessSettings");
                        intent.setComponent(comp);
                        intent.setAction("android.intent.action.VIEW");
                    }
                    ((Activity) context).startActivityForResult(intent, type);
                } catch (final Exception e) {
                    // Any failure here, such as an unparsable SDK string or no activity to handle
                    // the intent, is only printed and the dialog closes with nothing opened.
                    e.printStackTrace();
                }
            }

        });
        builder.setNegativeButton("否", new OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                dialog.cancel();
                ((Activity) context).finish();
            }

        });
        final AlertDialog dialog = builder.create();
        // Tapping outside no longer dismisses it, but the back key still cancels it, which neither
        // opens settings nor finishes the activity.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Order is SDK, then engine if loaded, then JS; the same pattern repeats in onResume and
     * onDestroy.
     */
    @Override
    protected void onPause() {
        super.onPause();
        //SDK
        Sdk.getInstance().onPause(this);
        //engine
        if(isLoad)mPlugin.game_plugin_onPause();
        //JS
        this.callJSCmd( "onPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        //SDK
        Sdk.getInstance().onResume(this);
        //engine
        if(isLoad)mPlugin.game_plugin_onResume();
        //JS
        this.callJSCmd( "onResume");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //SDK
        Sdk.getInstance().onDestroy(this);
		//engine
        if(isLoad)mPlugin.game_plugin_onDestory();
        //JS
        this.callJSCmd( "onDestroy");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Sdk.getInstance().onStart(this);
        this.callJSCmd("onStart");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Sdk.getInstance().onRestart(this);
        this.callJSCmd( "onRestart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Sdk.getInstance().onStop(this);
        this.callJSCmd( "onStop");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Sdk.getInstance().onNewIntent(intent);
    }

    /**
     * Every request code is forwarded to the SDK, including the one settingNetwork passes as type.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Sdk.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    /**
     * Drops the cached user and age so the next login goes through the SDK, and so an age query
     * still pending ends in onLoginOK without a callback; loginFunc is kept.
     */
    void clearLogin() {
        userInfo = null;
        ageObj = null;
    }

    // 获取年龄信息后再回调登录结果
    void sdkAge() {
        // Cleared first so an age object from an earlier login is never reported for this one.
        ageObj = null;
        // When the channel lacks function 105, the login result is reported at once with ageObj
        // left null.
        if(Extend.getInstance().isFunctionSupported(105))
        {
            MainActivity m = this;
            Extend.getInstance().callFunctionWithParamsCallBack(this, 105, new BaseCallBack() {
                @Override
                public void onSuccess(Object... args) {
                    if (args != null && args.length > 0) {
                        JSONObject obj = (JSONObject) args[0];
                        Log.d("sdkAge", "onSuccess ==========" + obj.toString());

                        m.ageObj = obj;
                    }

                    // Login completes whether or not the query returned data; onFailed below does
                    // the same.
                    m.onLoginOK();
                }

                @Override
                public void onFailed(Object... args) {
                    Log.d("sdkAge", "onFailed");
                    m.onLoginOK();
                }
            });
        } else {
            Log.d("sdkAge", "not support");
            onLoginOK();
        }
    }

    /**
     * Sets jsInit first so events raised by the notifiers reach JS, then registers every notifier
     * before initQuickSdk, as the SDK comment requires.
     */
    public void onInitOK() {
        Log.i("QuickSDK", "onInitOK()");
        // 初始化成功后请调用该方法，设置回调通知。
        this.jsInit = true;

        final MainActivity m = this;
        QuickSDK.getInstance().setLoginNotifier(new LoginNotifier(){

            @Override
            public void onSuccess(UserInfo result) {
                Log.i("QuickSDK", "setLoginNotifier.onSuccess");
                // 登陆成功 处理方法.
                m.userInfo = result;

                // Defers the JS login callback until the age query has finished.
                m.sdkAge();

            }   

            @Override
            public void onFailed(String code, String msg) {
                Log.i("QuickSDK", "setLoginNotifier.onFailed");
                // 登陆失败处理方法
                JSBridge.callbackJSObj(m.loginFunc, null);
                // JS gets the null callback and then a separate failure event carrying the SDK
                // error code.
                m.callJSString1("quick.login.failed", code);
            }

            @Override
            public void onCancel() {
                Log.i("QuickSDK", "setLoginNotifier.onCancel");
                // 登陆取消处理方法
                JSBridge.callbackJSObj(m.loginFunc, null);
            }
        });

        QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {

            // Clearing before notifying JS means a login call made in response goes to the SDK
            // rather than reusing the old user.
            @Override
            public void onSuccess() {
                //清除登录信息
                clearLogin();

                Log.i("QuickSDK", "setLogoutNotifier.onSuccess");
                // 登出成功 处理方法.
                m.callJSCmd("quick.logout.ok");
            }

            @Override
            public void onFailed(String code, String msg) {
                Log.i("QuickSDK", "setLogoutNotifier.onFailed");
                // 登出失败 处理方法
                m.callJSString1("quick.logout.failed", code);
            }
        });

        QuickSDK.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {

            @Override
            public void onSuccess(UserInfo result) {
                // The new UserInfo in result is not stored, so JS must call login again, which
                // then goes through the SDK.
                clearLogin();

                Log.i("QuickSDK", "setSwitchAccountNotifier.onSuccess");
                // 切换账号成功 处理方法
                m.callJSCmd("quick.switch.ok");
            }

            @Override
            public void onFailed(String code, String msg) {
                Log.i("QuickSDK", "setSwitchAccountNotifier.onFailed");
                // 切换账号失败 处理方法
                m.callJSString1("quick.switch.failed", code);
            }

            // A cancelled switch sends nothing to JS and keeps the current login.
            @Override
            public void onCancel() {
                Log.i("QuickSDK", "setSwitchAccountNotifier.onCancel");
                // 切换账号取消处理方法
            }
        });

        QuickSDK.getInstance().setPayNotifier(new PayNotifier() {

            @Override
            public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
                Log.i("QuickSDK", "setPayNotifier.onSuccess");
                // 支付成功 处理方法
                m.callJSString1("quick.pay.ok", cpOrderID);
            }

            @Override
            public void onFailed(String sdkOrderID, String cpOrderID, String msg) {
                Log.i("QuickSDK", "setPayNotifier.onFailed");
                //支付失败 处理方法
                m.callJSString1("quick.pay.failed", cpOrderID);
            }

            @Override
            public void onCancel(String orderID) {
                Log.i("QuickSDK", "setPayNotifier.onCancel");
                // 取消支付 处理方法
                m.callJSString1("quick.pay.cancel", orderID);
            }
        });

        QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {

            // Exit success clears the login exactly as logout does before notifying JS.
            @Override
            public void onSuccess() {
                //清除登录信息
                clearLogin();

                Log.i("QuickSDK", "setExitNotifier.onSuccess");
                m.callJSCmd("quick.exit.ok");

            }

            @Override
            public void onFailed(String code, String msg) {
                Log.i("QuickSDK", "setExitNotifier.onFailed");
                //退出失败，处理方法
                m.callJSString1("quick.exit.failed", code);
            }
        });

        this.initQuickSdk(false);
    }



    /**
     * Builds the JSON from userInfo itself, not from ageObj, and sends it only when a non-empty
     * callback name was stored; a JSONException is printed and nothing is sent.
     */
    private void onLoginOK() {
        Log.i("QuickSDK", "onLoginOK");
        // A logout or account switch during the age query has dropped this login.
        if(userInfo == null) return;
        JSONObject obj = new JSONObject();

        try {
            obj.put("uid", userInfo.getUID());
            obj.put("age", userInfo.getAge());
            obj.put("username", userInfo.getUserName());
            obj.put("token", userInfo.getToken());
            if(!isEmptyString(this.loginFunc))
                JSBridge.callbackJSObj(this.loginFunc, obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The sdkInit check comes before loginFunc is stored, so a call made before init succeeds
     * neither updates the callback nor ever answers JS.
     */
    public void login(String func) {
        Log.i("QuickSDK", "login " + func);
        if(!this.sdkInit) {
            Log.i("QuickSDK", "!this.sdkInit ");
            return;
        }
        this.loginFunc = func;

        if(userInfo != null) {
            this.onLoginOK();
            return;
        }

        // Call the SDK login interface
        User.getInstance().login(MainActivity.this);
    }

    /**
     * Resets sdkInit so login is refused until this initialization succeeds; on failure it stays
     * false and JS gets the error code. permit is only logged.
     */
    public void initQuickSdk(boolean permit) {
        Log.i("QuickSDK", "initSDK permit " + permit);
        this.sdkInit = false;

        // 初始化SDK 所有的回调接口必须在init接口之前实现。
        final MainActivity m = this;
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {

            @Override
            public void onSuccess() {
                Log.i("QuickSDK", "setInitNotifier.onSuccess");
                m.sdkInit = true;
                m.callJSCmd("quick.init.ok");
            }

            @Override
            public void onFailed(String code, String msg) {
                Log.i("QuickSDK", "setInitNotifier.onFailed");
                m.callJSString1("quick.init.failed", code);
            }
        });

        Sdk.getInstance().init(this, "YOUR_PRODUCT_CODE", "YOUR_PRODUCT_KEY");
    }

    /**
     * Before onInitOK sets jsInit, commands are only logged, so lifecycle events from onStart and
     * onResume that come earlier never reach JS.
     */
    public void callJSCmd(String s) {
        if(this.jsInit)JSBridge.callJSCmd(s);
        else Log.i("QuickSDK", "callJSCmd not init " + s);
    }

    public void callJSString1(String s, String s1) {
        if(this.jsInit)JSBridge.callJSString1(s, s1);
        else Log.i("QuickSDK", "callJSString1 not init " + s + ' ' + s1);
    }

    /**
     * The outcome arrives through the logout notifier registered in onInitOK.
     */
    public void logout() {
        Log.i("QuickSDK", "logout");
        User.getInstance().logout(MainActivity.this);
    }

    /**
     * If the SDK shows its own exit dialog, exit is called directly; otherwise the game's confirm
     * dialog comes first and "Cancel" does nothing. The outcome arrives through the exit notifier.
     */
    public void exit() {
        Log.i("QuickSDK", "exit");
        if(QuickSDK.getInstance().isShowExitDialog()){
            Sdk.getInstance().exit(MainActivity.this);
        } else {
            new AlertDialog.Builder(MainActivity.this).setTitle("退出").setMessage("是否退出游戏?").setPositiveButton("确定", new OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // 退出接口，游戏CP方必须继承此方法。
                    Sdk.getInstance().exit(MainActivity.this);
                }
            }).setNegativeButton("取消", null).show();

        }
    }

    /**
     * Only "device" and "channel" are recognised, the channel type number becoming a string; any
     * other key gives "", and a null key throws NullPointerException from the string switch.
     */
    public String getQuickValue(String key) {
        switch (key) {
            case "device":
                return Extend.getInstance().getDeviceID(this);
            case "channel":
                return Extend.getInstance().getChannelType() + "";
            default:
                return "";
        }
    }

    /**
     * Reads "age" from the stored age object, e.g. {"age":17} gives 17; no object, a missing key
     * or a non-numeric value gives 0.
     */
    public int getAge() {
        if(ageObj != null) {
            try {
                return ageObj.getInt("age");
            } catch (JSONException e) {
                return 0;
            }
        }
        return 0;
    }

    /**
     * Returns the stored age JSON as text, or "" when there is none.
     */
    public String getAgeInfo() {
        if(ageObj != null) {
            return ageObj.toString();
        }
        return "";
    }

    /**
     * Runs the function-105 query on the UI thread and only logs the returned JSON; nothing is
     * stored in ageObj or sent to JS, unlike sdkAge, and an unsupported function does nothing.
     */
    public void verifyRealName() {
        Log.i("QuickSDK", "verifyRealName");
        final MainActivity activity = this;
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(Extend.getInstance().isFunctionSupported(105)) {
                    Extend.getInstance().callFunctionWithParamsCallBack(activity, 105, new BaseCallBack() {
                        @Override
                        public void onSuccess(Object... args) {
                            if (args != null && args.length > 0) {
                                JSONObject obj = (JSONObject) args[0];
                                Log.d("json", "==========" + obj.toString());
                                try {
                                    String uid = obj.getString("uid");
                                    int age = obj.getInt("age");
                                    boolean realName = obj.getBoolean("realName");
                                    boolean resumeGame = obj.getBoolean("resumeGame");
                                    String other = obj.getString("other");
                                } catch (JSONException e) {

                                }
                            }
                        }
                        @Override
                        public void onFailed(Object... args) {

                        }
                    });
                }
            }
        });
    }

    //Utils
    static boolean isEmptyString(String s) {
        // Whitespace counts as non-empty; only null or zero length is empty.
        return (s == null || s.isEmpty());
    }
}
