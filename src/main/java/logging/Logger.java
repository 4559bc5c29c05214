/*
 * Sends an error-level message to the Android log under the given tag.
 */
package logging;

import android.util.Log;

public final class Logger {

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
