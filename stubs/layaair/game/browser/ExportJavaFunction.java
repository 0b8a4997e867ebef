// Stand-in for the LayaAir engine (not rebuilt here): logs the callback the engine would hand to JavaScript.
package layaair.game.browser;

import android.util.Log;

public class ExportJavaFunction {
    public static void CallBackToJS(Class<?> cls, String func, Object value) {
        // Only logs, while LayaAir hands value to the JavaScript callback.
        Log.i("ExportJavaFunction", "CallBackToJS " + cls.getSimpleName() + "." + func + " " + value);
    }
}
