/*
 * Writes each message to the Android debug log under the tag "Sound".
 */
package sound;

import android.util.Log;

public final class SoundLogger {
    public void log(String message) {
        Log.d("Sound", message);
    }
}
