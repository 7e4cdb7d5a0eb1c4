/* Stand-in for Firebase Realtime Database's snapshot (see FirebaseDatabase): one node of the JSON tree. */
package com.google.firebase.database;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final Object node;

    DataSnapshot(Object node) {
        this.node = node;
    }

    /** The node at a slash-separated path below this one; a missing node has the value null. */
    public DataSnapshot child(String path) {
        Object current = node;
        // Segments are not checked here; Firebase throws DatabaseException for '.', '#', '$', '['
        // or ']' in a path.
        for (String key : path.split("/")) {
            if (key.isEmpty()) {
                continue;
            }
            current = current instanceof JSONObject ? ((JSONObject) current).opt(key) : null;
        }
        return new DataSnapshot(current);
    }

    /** Booleans, Longs, Doubles and Strings as they are; objects as Maps and arrays as Lists. */
    public Object getValue() {
        return toValue(node);
    }

    private static Object toValue(Object value) {
        if (value == null || value == JSONObject.NULL) {
            return null;
        }
        if (value instanceof Integer) {
            return ((Integer) value).longValue();
        }
        if (value instanceof JSONObject) {
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = ((JSONObject) value).keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, toValue(((JSONObject) value).opt(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) value).length(); i++) {
                list.add(toValue(((JSONArray) value).opt(i)));
            }
            return list;
        }
        return value;
    }
}
