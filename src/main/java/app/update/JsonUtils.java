/*
 * Converts a JSONObject into a HashMap recursively. Nested objects become nested maps, arrays
 * become lists of maps, and every other value, including JSONObject.NULL, is stored unchanged.
 */
package app.update;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.log.Logger;
import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONObject;

// json 转换类
public final class JsonUtils {

    /**
     * 将json转成map
     */
    @NotNull
    public static final Map<String, Object> toMap(@NotNull JSONObject json) {
        Map<String, Object> map = new HashMap<>();

        // Any exception ends the walk and is logged, and the map is returned with only the keys
        // read before the failure.
        try {
            Iterator<String> keys = json.keys();

            while(keys.hasNext()) {

                String key = keys.next();
                Object v = json.get(key);
                if (v instanceof JSONArray) {
                    List list = new ArrayList<>();
                    JSONArray array = (JSONArray) v;
                    int length = array.length();
                    for (int i = 0; i < length; i++) {
                        // optJSONObject gives null for an element that is not an object; the
                        // nested call then fails inside its own try and adds an empty map in its
                        // place.
                        JSONObject json2 = array.optJSONObject(i);
                        list.add(toMap(json2));
                    }

                    map.put(key.toString(), list);
                    continue;
                }

                if (v instanceof JSONObject) {
                    map.put(key.toString(), toMap((JSONObject)v));
                } else {

                    map.put(key.toString(), v);

                }
            }

        }catch(Exception e){
            Logger.log("comm", e.getLocalizedMessage());
        }
        return map;
    }
}
