/*
 * Converts between messages and UTF-8 JSON bytes with org.json. encode turns TilePoints into
 * objects and Lists into arrays, recursing through list items; decode turns JSON arrays and
 * objects back into Lists and insertion-ordered Maps, also recursively.
 */
package maps;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Encodes the maps messages as UTF-8 JSON: lists as arrays, a tile point as {x, y, zoom}.
 */
public final class MapsCodec {
    public static final MapsCodec INSTANCE = new MapsCodec();

    public ByteBuffer encode(Object message) {
        // The JSON value's text is encoded as UTF-8; a TilePoint becomes an object with keys x, y
        // and zoom.
        byte[] bytes = String.valueOf(toJson(message)).getBytes(StandardCharsets.UTF_8);
        return ByteBuffer.wrap(bytes);
    }

    public Object decode(ByteBuffer message) {
        // A null buffer decodes to null rather than failing.
        if (message == null) {
            return null;
        }
        // Copies only the remaining bytes and moves the buffer's position up to its limit.
        byte[] bytes = new byte[message.remaining()];
        message.get(bytes);
        try {
            return fromJson(new JSONTokener(new String(bytes, StandardCharsets.UTF_8)).nextValue());
        } catch (JSONException e) {
            // Malformed JSON surfaces as an unchecked IllegalArgumentException with the
            // JSONException as its cause.
            throw new IllegalArgumentException("Invalid message", e);
        }
    }

    private static Object toJson(Object value) {
        if (value instanceof TilePoint) {
            TilePoint point = (TilePoint) value;
            Map<String, Object> map = new LinkedHashMap<>();
            map.put("x", point.x);
            map.put("y", point.y);
            map.put("zoom", point.zoom);
            return new JSONObject(map);
        }
        if (value instanceof List) {
            JSONArray array = new JSONArray();
            for (Object item : (List) value) {
                array.put(toJson(item));
            }
            return array;
        }
        // Any other value, such as a string, number or map, is left to JSONObject.wrap.
        return JSONObject.wrap(value);
    }

    private static Object fromJson(Object json) throws JSONException {
        if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(fromJson(array.get(i)));
            }
            return list;
        }
        if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            Map<String, Object> map = new LinkedHashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, fromJson(object.get(key)));
            }
            return map;
        }
        // JSONObject.NULL becomes null; for example, decoding [1,{"a":null}] gives a list of 1 and
        // a map from a to null.
        return json == JSONObject.NULL ? null : json;
    }
}
