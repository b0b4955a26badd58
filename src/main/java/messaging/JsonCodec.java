package messaging;

import maps.MapsCodec;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;

/**
 * Method calls and their replies as UTF-8 JSON: a call is {"method", "args"}, a success reply
 * [result], an error reply [code, message, details].
 */
public final class JsonCodec {
    public static final JsonCodec INSTANCE = new JsonCodec();

    public JSONObject decodeCall(ByteBuffer message) throws JSONException {
        byte[] bytes = new byte[message.remaining()];
        // Consumes the buffer: its position moves to the limit, so it cannot be decoded twice.
        message.get(bytes);
        // Text that is not a JSON object throws JSONException.
        return new JSONObject(new String(bytes, StandardCharsets.UTF_8));
    }

    public ByteBuffer encodeSuccess(Object result) {
        return MapsCodec.INSTANCE.encode(Collections.singletonList(result));
    }

    public ByteBuffer encodeError(String code, String message) {
        // details is always null in the error replies built here.
        return MapsCodec.INSTANCE.encode(Arrays.asList(code, message, null));
    }
}
