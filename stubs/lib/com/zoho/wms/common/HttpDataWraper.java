// Stand-in for the Zoho "wms" push-transport class com.zoho.wms.common.HttpDataWraper; the wms
// library can't be had. The members the tree's GetAppStatus calls: getObject and getString, which
// turn stored settings (a Hashtable) into text and back. Written here over JSON.
package com.zoho.wms.common;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Text form of transport data: a Hashtable becomes a JSON object, a List a JSON array, other
 * values stay as they are. getObject reads such text back into Hashtables, ArrayLists and plain
 * values (nulls are left out, as a Hashtable cannot hold them).
 */
public class HttpDataWraper {

    /** The text form of {@code data}. */
    public static String getString(Object data) {
        try {
            Object json = toJson(data);
            if (json instanceof String) {
                return JSONObject.quote((String) json);
            }
            return String.valueOf(json);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    /** The value whose text form is {@code text}; null for null text. */
    public static Object getObject(String text) {
        if (text == null) {
            return null;
        }
        try {
            return fromJson(new JSONTokener(text).nextValue());
        } catch (JSONException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    private static Object toJson(Object data) throws JSONException {
        if (data instanceof Map) {
            JSONObject object = new JSONObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) data).entrySet()) {
                object.put(String.valueOf(entry.getKey()), toJson(entry.getValue()));
            }
            return object;
        }
        if (data instanceof List) {
            JSONArray array = new JSONArray();
            for (Object item : (List<?>) data) {
                array.put(toJson(item));
            }
            return array;
        }
        return data == null ? JSONObject.NULL : data;
    }

    private static Object fromJson(Object json) throws JSONException {
        if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            Hashtable<String, Object> table = new Hashtable<String, Object>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = fromJson(object.get(key));
                if (value != null) {
                    table.put(key, value);
                }
            }
            return table;
        }
        if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            ArrayList<Object> list = new ArrayList<Object>();
            for (int i = 0; i < array.length(); i++) {
                list.add(fromJson(array.get(i)));
            }
            return list;
        }
        return json == JSONObject.NULL ? null : json;
    }
}
