/*
 * Builds signed request payloads. getRequest returns a JSON string holding the given parameters
 * plus api_key, an MD5 sign and a time in milliseconds. createRequestBody returns multipart parts
 * holding the parameters, a sign over the sorted key=value pairs and a time in seconds. Both
 * methods take parallel params and values arrays, and values must be at least as long as params or
 * indexing fails. sign1 supplies the sorted, encoded pair string that createRequestBody hashes.
 */
package com.galvedex.examine.net;

import android.util.Log;

import com.galvedex.mylibrary.net.JsonUtils;
import com.galvedex.mylibrary.utils.MD5Utils;
import com.galvedex.mylibrary.utils.StringUtils;
import com.galvedex.mylibrary.utils.TimeUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateJsonUtils {
    private static final String TAG = "GetJsonUtils";
    public static CreateJsonUtils utils;

    /**
     * Lazily creates a single shared instance on the first call; the instance itself holds no
     * state.
     */
    public static CreateJsonUtils getInstance() {
        if (utils == null) {
            synchronized (CreateJsonUtils.class) {
                if (utils == null) {
                    utils = new CreateJsonUtils();
                }
            }
        }
        return utils;
    }

    public String getRequest(String[] params, Object[] values) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < params.length; i++) {
            // A nested map is copied key by key into a new HashMap, one level deep; lists and all
            // other values are stored as they are.
            if (values[i] instanceof Map) {
                Map<String, Object> maps = new HashMap<>();
                Map<String, Object> value = (Map<String, Object>) values[i];
                List<String> key = getMapKey(value);
                for (int j = 0; j < key.size(); j++) {
                    maps.put(key.get(j), value.get(key.get(j)));
                }
                map.put(params[i], maps);
            } else if (values[i] instanceof List) {
                map.put(params[i], values[i]);
            } else if (values[i] instanceof String) {
                map.put(params[i], values[i].toString());
            } else {
                map.put(params[i], values[i]);
            }
        }

        map.put("api_key", "YOUR_API_KEY");
        // The sign is the MD5 of the map's JSON after api_key has been added but before time, so
        // time is not covered by the sign.
        map.put("sign", MD5Utils.md5(JsonUtils.getInstance().getGson().toJson(map)));
        // Time here is in milliseconds, while createRequestBody sends it in seconds.
        map.put("time", TimeUtil.getNowMills());

        Log.i(TAG, new Gson().toJson(map));
        return new Gson().toJson(map);
    }

    /**
     * Collects the keys as Strings; a map with any key that is not a String throws
     * ClassCastException.
     */
    public List<String> getMapKey(Map hashmp) {
        List<String> list = new ArrayList<>();
        Iterator it = hashmp.keySet().iterator();
        while (it.hasNext()) {
            list.add((String) it.next());
        }
        return list;
    }

    /**
     * Paging parameters, with the page size sent under the key count rather than size.
     */
    public Map<String, Integer> getPagerMap(int page, int size) {
        Map<String, Integer> map = new HashMap<>();
        map.put("page", page);
        map.put("count", size);
        return map;
    }

    /**
     * 图片上传参数
     */
    public Map<String, RequestBody> createRequestBody() {
        String[] params = {};
        Object[] value = {};
        return createRequestBody(params, value);
    }


    /**
     * 图片上传参数
     */
    public Map<String, RequestBody> createRequestBody(String[] params, Object[] values) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        Map<String, Object> objectMap = new HashMap<>();
        for (int i = 0; i < params.length; i++) {
            objectMap.put(params[i], values[i]);
        }
        String md5Sign = "";
        try {
            // Example: for a=1 and b=2, sign1 returns "&a=1&b=2"; appending the key and removing
            // the first "&" gives "a=1&b=2&api_key=…". With no parameters, sign1 returns an empty
            // string and the result starts with "api_key=".
            md5Sign = sign1(objectMap) + "&api_key=YOUR_API_KEY";
            md5Sign = md5Sign.replaceFirst("&", "");
            Log.i(TAG, "createRequestBody: " + sign1(objectMap)
            );
        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        Log.i(TAG, "createRequestBody: " + md5Sign);

        for (String key : objectMap.keySet()) {
            // Each value becomes text through + "", so a null value is sent as the text "null".
            bodyMap.put(key, RequestBody.create(MediaType.parse("multipart/form-data"), objectMap.get(key) + ""));
        }
        Log.i(TAG, "createRequestBody: " + MD5Utils.md5(md5Sign));
        bodyMap.put("sign", RequestBody.create(MediaType.parse("multipart/form-data"), MD5Utils.md5(md5Sign)));
        // Whole seconds; like the other path, this time is added after signing and is not covered
        // by the sign.
        bodyMap.put("time", RequestBody.create(MediaType.parse("multipart/form-data"), TimeUtil.getNowMills() / 1000 + ""));
        return bodyMap;
    }

    /**
     * Round-trips the map through Gson into a JSONObject so that every value can be read back as a
     * string, then passes each value through StringUtils.encode.
     */
    public String sign1(Map params) throws JSONException {
        JSONObject json = new JSONObject(JsonUtils.getInstance().getGson().toJson(params));
        Iterator<String> keys = json.keys();
        List<String> paramStringList = new ArrayList<>();
        while (keys.hasNext()) {
            String key = keys.next().toString();
            String keyString = json.getString(key);
            paramStringList.add(key + "=" + StringUtils.encode(keyString));
        }
        // Sorting the whole "key=value" strings fixes their order regardless of how the map
        // iterates; keys that share a prefix are compared with their "=" included.
        Collections.sort(paramStringList);
        String content = "";
        for (int index = 0; index < paramStringList.size(); index++) {
            // Each pair gets a leading "&", so the result starts with "&" unless it is empty,
            // which is why createRequestBody strips the first one.
            content += "&" + paramStringList.get(index);
        }
        return content;
    }

}
