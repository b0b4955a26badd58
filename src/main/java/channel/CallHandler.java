/*
 * Reads the method and args from a JSON call, looks the key up by name among the app's string
 * resources, and encodes the answer with the given codec.
 */
package channel;

import android.content.Context;
import android.content.res.Resources;

import app.sound.ComponentWrapper;
import messaging.JsonCodec;

import org.json.JSONObject;

import java.nio.ByteBuffer;

/**
 * Answers the Dart side's localization calls: "Localization.getStringResource" gives the app's
 * string resource of that name, or null when there is none.
 */
public final class CallHandler {
    public final Object owner;
    public final int kind;

    public CallHandler(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    public ByteBuffer onMethodCall(JSONObject call, JsonCodec codec) {
        if (!"Localization.getStringResource".equals(call.optString("method"))) {
            // Any other method name gets a notImplemented error that carries the name.
            return codec.encodeError("notImplemented", call.optString("method"));
        }
        Context context = ComponentWrapper.appContext;
        // When args exists but has no key, optString returns an empty string, which matches no
        // resource, so the reply is null here as well.
        String key = call.optJSONObject("args") == null ? null : call.optJSONObject("args").optString("key");
        // With no application context or no args, the reply is a success carrying null, not an
        // error.
        if (context == null || key == null) {
            return codec.encodeSuccess(null);
        }
        Resources resources = context.getResources();
        // getIdentifier returns 0 when no string resource has that name.
        int id = resources.getIdentifier(key, "string", context.getPackageName());
        return codec.encodeSuccess(id == 0 ? null : resources.getString(id));
    }
}
