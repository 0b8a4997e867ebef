/*
 * Runs the app outside a device as a Robolectric test that the build can start with -Dcalls. Each
 * non-blank line is trimmed and handed to play, which finds a public JSBridge method by name and
 * argument count, converts the text arguments to the parameter types and calls it statically. It
 * then idles the main looper and prints the result. After the last line the activity goes through
 * pause, stop and destroy.
 */
package demo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The app's start here: Robolectric hosts MainActivity, then each line of the file named by
 * -Dcalls plays one call of the game's JavaScript: a JSBridge static method by name, then its
 * arguments split by spaces (the last argument takes the rest of the line, so JSON stays whole).
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void run() throws Exception {
        // Android log lines print to stdout as they happen, interleaved with the "JS>" lines.
        ShadowLog.stream = System.out;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        String calls = System.getProperty("calls");
        // With no -Dcalls, or an empty one, the run only launches and shuts down the activity.
        if (calls != null && !calls.isEmpty()) {
            for (String line : Files.readAllLines(Paths.get(calls))) {
                if (!line.trim().isEmpty()) {
                    play(line.trim());
                }
            }
        }
        // Shutting down runs the teardown lifecycle too, so its log lines appear in the output.
        controller.pause().stop().destroy();
    }

    private static void play(String line) throws Exception {
        // The limit of 2 splits off the method name; the rest stays whole for argument splitting.
        String[] parts = line.split(" ", 2);
        // getMethods has no fixed order, so with overloads of equal arity the first one found is
        // called.
        for (Method method : JSBridge.class.getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            // The limit is the parameter count. For example, "ecf2 3 p" gives ["3", "p"], and for
            // a one-parameter method "onPay {\"a\": 1}" keeps the JSON whole. A method with no
            // parameters matches only a line with no arguments, since any text gives at least one
            // piece.
            String[] texts = parts.length > 1 ? parts[1].split(" ", types.length) : new String[0];
            // Fewer texts than parameters also means no match, so a short line falls through to
            // "no such JSBridge method".
            if (!method.getName().equals(parts[0]) || texts.length != types.length) {
                continue;
            }
            Object[] args = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                args[i] = convert(types[i], texts[i]);
            }
            Object result = method.invoke(null, args);
            // Runs what the call posted to the main looper, such as callbacks to JS, before the
            // result is printed and the next line plays.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("JS> " + line + " -> " + result);
            return;
        }
        System.out.println("JS> " + line + " -> no such JSBridge method");
    }

    /**
     * Converts to double, int, boolean or JSONArray; any other parameter gets the raw text, which
     * only fits String. parseBoolean gives false for anything but "true" in any case, and parseInt
     * throws on non-numeric text.
     */
    private static Object convert(Class<?> type, String text) throws Exception {
        if (type == double.class) {
            return Double.parseDouble(text);
        } else if (type == int.class) {
            return Integer.parseInt(text);
        } else if (type == boolean.class) {
            return Boolean.parseBoolean(text);
        } else if (type == JSONArray.class) {
            return new JSONArray(text);
        }
        return text;
    }
}
