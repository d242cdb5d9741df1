/*
 * Rewrites each HTTP response body into a JSON envelope whose "data" field the rest of the app can
 * rely on. The body is read from a clone of the buffered source, so the original bytes stay
 * unread, and is then parsed. When "data" is empty, it is filled from whichever of "order",
 * "countInfo", "rows" or the "waybillChild"/"tmsBillInfos" pair is present, and later matches
 * overwrite earlier ones. Any parse or handling error falls back to the untouched original body.
 */
package com.galvedex.mylibrary.net;

import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonInterceptor implements Interceptor {

    private static final String TAG = "JsonInterceptor";
    @Override
    public Response intercept(Chain chain) throws IOException {

        Response originalResponse = chain.proceed(chain.request());

        ResponseBody responseBody = originalResponse.body();
        BufferedSource source = responseBody.source();
        // Asks the source to buffer the whole body. Reading a clone of that buffer leaves the
        // original bytes unconsumed, so the unmodified body can still be returned if anything
        // below fails.
        source.request(Long.MAX_VALUE);
        Buffer buffer = source.buffer();
        Buffer clone = buffer.clone();
        String result = clone.readString(Charset.forName("UTF-8"));
        Log.i(TAG, "result-body= " + result);

        try {
            JSONObject jsonObject = new JSONObject(result);
            String dataStr = jsonObject.optString("data");
            int code = jsonObject.optInt("code");
            // When code is -1, the thrown exception goes to the handler below, so the put above is
            // dropped and the original body is what goes back.
            if (-1 == code) {
                jsonObject.put("data", new JSONObject());
                throw new ResultException();
            }
            // Only envelopes whose "data" string is empty or absent are rebuilt; a response that
            // already carries data passes through re-serialized but unchanged.
            if (TextUtils.isEmpty(dataStr)) {
                jsonObject.put("data", new JSONObject());

                JSONObject orderObj = jsonObject.optJSONObject("order");
                if (null != orderObj) {
                    JSONObject loadObj = jsonObject.optJSONObject("load");  // 获取装卸货
                    JSONObject billInfosObj = jsonObject.optJSONObject("billInfos");   // 获取数量
                    JSONArray carsArr = jsonObject.optJSONArray("cars");    // 获取车牌号
                    // Each extra section is optional; a missing one simply adds nothing to the
                    // order object.
                    if (null != loadObj) {
                        orderObj.putOpt("loads", loadObj.optString("loads"));
                    }
                    if (null != billInfosObj) {
                        orderObj.putOpt("num", billInfosObj.optString("num"));
                    }
                    if (null != carsArr && carsArr.length() > 0) {
                        orderObj.putOpt("cars", carsArr);
                    }
                    // The order object, enriched with "loads", "num" and a non-empty "cars" array,
                    // becomes data.
                    jsonObject.put("data", orderObj);
                } else {
                    JSONArray countInfoArray = jsonObject.optJSONArray("countInfo");
                    if (null != countInfoArray) {
                        jsonObject.put("data", countInfoArray);
                    }
                }

                // Checked after order and countInfo, so a "rows" array wins:
                // {"code":0,"rows":[1,2]} ends with data set to [1,2].
                JSONArray rows = jsonObject.optJSONArray("rows");
                if (null != rows) {
                    jsonObject.put("data", rows);
                }

                // 获取分拣运单详细信息
                JSONObject obj = jsonObject.optJSONObject("waybillChild");
                JSONArray infosArr = jsonObject.optJSONArray("tmsBillInfos");
                // Runs last and overrides everything above, and either part alone is enough. A
                // null value put on the next lines leaves that key out of data.
                if (null != obj || null != infosArr && infosArr.length() > 0) {
                    JSONObject data = new JSONObject();
                    data.put("waybillChild", obj);
                    data.put("tmsBillInfos", infosArr);
                    jsonObject.put("data", data);
                }
            }
            String bodyString = jsonObject.toString();
            // The rebuilt body always declares UTF-8 JSON, whatever content type the server sent.
            MediaType contentType = MediaType.parse("application/json; charset=utf-8");
            responseBody = ResponseBody.create(contentType, bodyString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return originalResponse.newBuilder()
                .body(responseBody).build();
    }
}
