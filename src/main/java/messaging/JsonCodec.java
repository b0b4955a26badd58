package messaging;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * Method calls and their replies as UTF-8 JSON: a call is {"method", "args"}, a success reply
 * [result], an error reply [code, message, details].
 */
public final class JsonCodec {
    public static final JsonCodec INSTANCE = new JsonCodec();

    public JSONObject decodeCall(ByteBuffer message) throws JSONException {
        byte[] bytes = new byte[message.remaining()];
        message.get(bytes);
        return new JSONObject(new String(bytes, StandardCharsets.UTF_8));
    }

    public ByteBuffer encodeSuccess(Object result) {
        return encode(new JSONArray().put(JSONObject.wrap(result)));
    }

    public ByteBuffer encodeError(String code, String message) {
        return encode(new JSONArray().put(code).put(message).put(JSONObject.NULL));
    }

    private static ByteBuffer encode(JSONArray reply) {
        return ByteBuffer.wrap(reply.toString().getBytes(StandardCharsets.UTF_8));
    }
}
