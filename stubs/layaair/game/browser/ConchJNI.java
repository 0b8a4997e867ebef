// Stand-in for the LayaAir engine (not rebuilt here): logs the script the engine would run in JavaScript.
package layaair.game.browser;

import android.util.Log;

public class ConchJNI {
    public static void RunJS(String script) {
        // Only logs, while LayaAir runs the script.
        Log.i("ConchJNI", "RunJS " + script);
    }
}
