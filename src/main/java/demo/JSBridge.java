/*
 * Bridge between the LayaAir JavaScript game and native Android code. JavaScript calls the static
 * methods here, and results go back either by running a java2JS(...) script through ConchJNI or
 * through ExportJavaFunction.CallBackToJS keyed by a callback name. Most entry points post their
 * work to m_Handler so it runs on the main thread, where the QuickSDK user, payment and exit calls
 * and the dialogs run. State shared across calls is the activity reference and charInfo, the last
 * reported role, which onPay passes with each order.
 */
package demo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

import layaair.game.browser.ConchJNI;
import layaair.game.browser.ExportJavaFunction;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSBridge {
    public static final boolean TEST_FLAG = false;
    /**
     * Runnables posted here run on the main thread, one after another in posting order.
     */
    public static Handler m_Handler = new Handler(Looper.getMainLooper());
    /**
     * Activity used by login, the QuickSDK calls and the exit dialog; it must be assigned before
     * any of them run.
     */
    public static MainActivity mMainActivity;

    public static void RunJS(final String script) {
        Log.i("QuickSDK.RunJS", script);
        Log.i("LayaBox.RunJS", script);
        ConchJNI.RunJS(script);
    }

    public static void callJSCmd(String cmd) {
        // Example: callJSCmd("start") runs java2JS('start'), and callJSInt1("gold", 5) runs
        // java2JS('gold',5).
        RunJS(String.format("java2JS('%s')", cmd));
    }

    public static void callJSInt1(String cmd, int msg) {
        RunJS(String.format("java2JS('%s',%d)", cmd, msg));
    }

    public static void callJSString1(String cmd, String msg) {
        // msg is placed between single quotes exactly as given.
        RunJS(String.format("java2JS('%s','%s')", cmd, msg));
    }

    public static void callJSObject(String cmd, JSONObject obj) {
        // Sends the object's JSON text as the single string argument.
        callJSString1(cmd, obj.toString());
    }

    public static void hideSplash() {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    public static void setFontColor(String clr) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * Copies the array's strings on the main thread; a JSONException stops the copy and is
     * printed.
     */
    public static void setTips(final JSONArray arr) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    String[] strs = new String[arr.length()];
                    for(int i = 0; i < arr.length(); i++)
                    {
                        strs[i] = arr.getString(i);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void bgColor(String clr) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }
    
    public static void loading(double val) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }
    
    public static void showTextInfo(boolean val) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * Fixed-reply test hooks: testString always returns "LayaBox", testNumber 512 and testBool the
     * negation of its input, each logging its argument.
     */
    public static String testString(String str) {
        Log.d("JSBridge", "java: " + str);
        return "LayaBox";
    }

    public static double testNumber(double num) {
        Log.d("JSBridge", "java: " + num);
        return 512;
    }

    public static boolean testBool(boolean bl) {
        Log.d("JSBridge", "java: " + bl);
        return !bl;
    }

    /**
     * Logs the "value" field of the incoming JSON, then replies later on the main thread by
     * calling back testAsyncCallback with {"value":"Hello JS!"}.
     */
    public static void testAsyncCallback(String nu) {
        try {
            JSONObject a = new JSONObject(nu);
            Log.d("JSBridge", "java: " + a.getString("value"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        m_Handler.post(new Runnable() {
            public void run() {
                JSONObject obj = new JSONObject();
                try {
                    obj.put("value", "Hello JS!");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ExportJavaFunction.CallBackToJS(JSBridge.class,
                        "testAsyncCallback", obj.toString());
            }
        });
    }

    /**
     * Runs MainActivity.login on the main thread, passing the callback name through.
     */
    public static void login(final String loginFunc) {
        m_Handler.post(new Runnable() {
            public void run() {
               mMainActivity.login(loginFunc);
            }
        });
    }

    public static void showAd(final String func) {
        m_Handler.post(new Runnable() {
            public void run() {
                Ad.showAD(func);
            }
        });
    }

    /**
     * Last role reported by onChar; only a non-levelup event replaces it, while levelup updates,
     * setGameRoleInfo and onPay all read it.
     */
    static GameRoleInfo charInfo = null;

    public static void onChar(final String sobj) {
        m_Handler.post(new Runnable() {
            public void run() {
                try {
                    JSONObject jsonobj = new JSONObject(sobj);
                    String event = jsonobj.getString("event");
                    // levelup only changes the level of the stored role. Any other event builds a
                    // new role from every listed field, and a missing field makes getString throw
                    // JSONException, leaving charInfo as it was.
                    if (event.equals("levelup")) {
                        charInfo.setGameUserLevel(jsonobj.getString("gameRoleLevel"));
                    } else {
                        GameRoleInfo gameRoleInfo = new GameRoleInfo();
                        gameRoleInfo.setServerID(jsonobj.getString("serverID"));
                        gameRoleInfo.setServerName(jsonobj.getString("serverName"));
                        gameRoleInfo.setGameRoleName(jsonobj.getString("gameRoleName"));
                        gameRoleInfo.setGameRoleID(jsonobj.getString("gameRoleID"));
                        gameRoleInfo.setGameBalance(jsonobj.getString("gameRoleBalance"));
                        gameRoleInfo.setVipLevel(jsonobj.getString("vipLevel"));
                        gameRoleInfo.setGameUserLevel(jsonobj.getString("gameRoleLevel"));
                        gameRoleInfo.setPartyName(jsonobj.getString("partyName"));
                        gameRoleInfo.setRoleCreateTime(jsonobj.getString("roleCreateTime"));
                        gameRoleInfo.setPartyId(jsonobj.getString("partyId"));
                        gameRoleInfo.setGameRoleGender(jsonobj.getString("gameRoleGender"));
                        gameRoleInfo.setGameRolePower(jsonobj.getString("gameRolePower"));
                        gameRoleInfo.setPartyRoleId(jsonobj.getString("partyRoleId"));
                        gameRoleInfo.setPartyRoleName(jsonobj.getString("partyRoleName"));
                        gameRoleInfo.setProfessionId(jsonobj.getString("professionId"));
                        gameRoleInfo.setProfession(jsonobj.getString("profession"));
                        gameRoleInfo.setFriendlist(jsonobj.getString("friendlist"));
                        charInfo = gameRoleInfo;
                    }
                    Log.i("JSBridge.onChar",sobj );
                    Gson gson = new Gson();
                    Log.i("JSBridge.onChar",gson.toJson(charInfo) );
                    // The third argument is true only for the "create" event.
                    User.getInstance().setGameRoleInfo(mMainActivity, charInfo,event.equals("create"));
                } catch (JSONException e) {
                   Log.i("JSBridge.exception", e.getMessage());
                    Log.i("JSBridge.exception", sobj);
                    e.printStackTrace();
                }
            }
        });
    }

    public static void onPay(final String sobj) {
        m_Handler.post(new Runnable() {
            public void run() {
                try {
                    // count, amount and price are read with getInt, so each must be numeric. A
                    // missing key throws before pay is called, so no payment starts.
                    JSONObject jsonobj = new JSONObject(sobj);
                    //充值
                    OrderInfo orderInfo = new OrderInfo();
                    orderInfo.setCpOrderID(jsonobj.getString("cpOrderID"));
                    orderInfo.setGoodsName(jsonobj.getString("goodsName"));
                    orderInfo.setCount(jsonobj.getInt("count"));
                    orderInfo.setAmount(jsonobj.getInt("amount"));
                    orderInfo.setGoodsID(jsonobj.getString("goodsID"));
                    orderInfo.setGoodsDesc(jsonobj.getString("goodsdesc"));
                    orderInfo.setPrice(jsonobj.getInt("price"));
                    orderInfo.setExtrasParams(jsonobj.getString("extrasParams"));
                    Log.i("JSBridge.onPay",sobj );
                    Gson gson = new Gson();
                    Log.i("JSBridge.onPay",gson.toJson(orderInfo) );
                    Payment.getInstance().pay(mMainActivity, orderInfo, charInfo);
                } catch (JSONException e) {
                    Log.i("JSBridge.exception", e.getMessage());
                    Log.i("JSBridge.exception", sobj);
                    e.printStackTrace();
                }
            }
        });

    }

    public static void callbackJSObj(final String func, final JSONObject ret) {
        // An empty callback name sends nothing, and a null result is sent to JavaScript as null.
        if(MainActivity.isEmptyString(func)) return;
        if(ret != null) {
            Log.d("JSBridge.callbackJS", func + " " + ret.toString());

            ExportJavaFunction.CallBackToJS(JSBridge.class,
                    func, ret.toString());
        } else {
            Log.d("JSBridge.callbackJS", func + " " + "null");

            ExportJavaFunction.CallBackToJS(JSBridge.class,
                    func, null);
        }
    }

    /**
     * Passes ret through as an object without converting it, for example the Integer 1 sent from
     * Ad.playAD.
     */
    public static void callbackJSAny(final String func, final Object ret) {
        Log.d("JSBridge.callbackJSAny", func + " " + ret.toString());

        if(MainActivity.isEmptyString(func)) return;
        ExportJavaFunction.CallBackToJS(JSBridge.class,
                func, ret);
    }
    
    /**
     * "init" hands control to MainActivity.onInitOK and "loaded" starts the QuickSDK login; any
     * other event is only logged.
     */
    public static void onEvent(final String evt) {
        m_Handler.post(new Runnable() {
            public void run() {
            	Log.i("Bridge.onEvent",evt);

            	if(evt.equals("init"))
            	{
                    mMainActivity.onInitOK();
            	}
            	else if(evt.equals("loaded"))
            	{
            		User.getInstance().login(mMainActivity);
            	}
            }
        });
    }

    /**
     * realCmd runs on the caller's thread; cmd() is the entry point that posts it to the main
     * thread, so the exit dialog is built there.
     */
    public static void realCmd(final String cmd) {
        Log.i("Bridge.realCmd",cmd);
        // "KeepScreenOn" and "quit" are accepted but do nothing.
        if(cmd.equals("KeepScreenOn"))
        {
        }
        else if(cmd.equals("quit"))
        {
        }
        else if(cmd.equals("exit")) {
            // When the channel SDK shows its own exit dialog, exit is called directly; otherwise a
            // local confirmation dialog asks first, and only its positive button exits.
            if (QuickSDK.getInstance().isShowExitDialog()) {
                Sdk.getInstance().exit(mMainActivity);
            } else {
                new AlertDialog.Builder(mMainActivity)
                        .setTitle("退出").setMessage("是否退出游戏?")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Sdk.getInstance().exit(mMainActivity);
                            }
                        })
                        .setNegativeButton("取消", null).show();
            }
        }
        else if(cmd.equals("initad")) {
            Ad.initAD(mMainActivity);
        }
    }

    public static void cmd(final String cmd) {
        m_Handler.post(new Runnable() {
            public void run() {
                realCmd(cmd);
            }
        });
    }

    /**
     * Lookup table for JavaScript: "channel" is an int from Extend, "deviceID" is a string,
     * "version", "app", "ad" and "test" are fixed strings, and "age" and "ageInfo" come from
     * MainActivity; unknown keys give "".
     */
    public static Object get(String key) {
        switch(key)
           {

        case "channel":      return get_channel();
        case "deviceID":      return    get_deviceID();
        case "version" :       return "1.0.90";
        case "app" :       return "quick";
        case "ad" :  return "1"; //1:有广告，0：无广告
        case "test": return "0"; //1:测试，0：其他
        case "age": return mMainActivity.getAge();
        case "ageInfo": return mMainActivity.getAgeInfo();

        default:       return "";
           }
    }

    public static int get_channel()
    {
        // mapping from channel
        int ch = Extend.getInstance().getChannelType();
        return ch;
    }

    public static String get_deviceID()
    {
        return Extend.getInstance().getDeviceID(mMainActivity);
    }

    /**
     * index arrives as decimal text, and Integer.parseInt throws NumberFormatException on anything
     * else. The Extend result is returned when the function is supported, otherwise "".
     */
    public static String ecf(String index)
    {
        Log.d("JSBridge.ecf", index);
        int funcIndex = Integer.parseInt(index);
        boolean support = Extend.getInstance().isFunctionSupported(funcIndex);
        if(support)
        {
            Log.d("JSBridge.support", index);
            return Extend.getInstance().callFunction(mMainActivity, funcIndex);
        }

        return "";
    }

    /**
     * Same support check as ecf, but the call also passes param and returns nothing.
     */
    public static void ecf2(String index, String param)
    {
        Log.d("JSBridge.ecf2", index + " " + param);
        int funcIndex = Integer.parseInt(index);
        boolean support = Extend.getInstance().isFunctionSupported(funcIndex);
        if(support)
        {
            Log.d("JSBridge.support", index);
            Extend.getInstance().callFunctionWithParams(mMainActivity, funcIndex, param);
        }
    }

    /**
     * Always returns 1.
     */
    public static int isQuick()
    {
        return 1;
    }
}
