package com.galvedex.examine.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galvedex.examine.StandIn;
import com.galvedex.mylibrary.net.JsonInterceptor;
import com.galvedex.mylibrary.utils.MD5Utils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetworkLayerTest {

    /** Runs a request through the interceptor to a server that answers with the given body. */
    private static Response through(okhttp3.Interceptor interceptor, String body, Request[] seen) throws Exception {
        // Interceptors run in the order added, so the one under test edits the request before the
        // fake server stores it in seen[0], and the fake reply passes back through it.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .addInterceptor(chain -> {
                    seen[0] = chain.request();
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                            .body(ResponseBody.create(MediaType.parse("application/json"), body)).build();
                }).build();
        // The URL is never contacted, because the last interceptor answers without calling
        // proceed.
        return client.newCall(new Request.Builder().url("http://api.example:8090/app/getInfo").build()).execute();
    }

    @Test
    public void requestsCarryTokenOnceLoggedInAndTheAppHeaders() throws Exception {
        StandIn.start();
        // With no user stored, the envelope carries code 401. StandIn.loggedIn stores a user, and
        // after that the same call gets 200.
        assertEquals(401, DataManager.getInstance().count().blockingFirst().getCode());
        StandIn.loggedIn("13900000002", "pw", "海川运输");
        assertEquals(200, DataManager.getInstance().count().blockingFirst().getCode());

        Request[] seen = new Request[1];
        through(new RequestHeadInterceptor(), "{}", seen);
        assertTrue(seen[0].header("Authorization").startsWith("Bearer "));
        assertEquals("4", seen[0].header("versionCode"));
        assertEquals("1.0.4", seen[0].header("versionValue"));
        assertEquals("ANDROID", seen[0].header("deviceType"));
        assertEquals("en", seen[0].header("language"));
    }

    @Test
    public void jsonInterceptorEnvelopeRules() throws Exception {
        Request[] seen = new Request[1];
        JsonInterceptor json = new JsonInterceptor();
        // Traced rules: a success body with rows and no data gains a copy of rows as data, added
        // last. A code of -1 passes through untouched, and a body that already has data is left as
        // it is.
        assertEquals("{\"code\":200,\"rows\":[1,2],\"data\":[1,2]}", through(json, "{\"code\":200,\"rows\":[1,2]}", seen).body().string());
        assertEquals("{\"code\":-1,\"msg\":\"x\"}", through(json, "{\"code\":-1,\"msg\":\"x\"}", seen).body().string());
        assertEquals("{\"code\":200,\"data\":{\"a\":1}}", through(json, "{\"code\":200,\"data\":{\"a\":1}}", seen).body().string());
    }

    @Test
    public void createJsonUtilsSignsRequests() throws Exception {
        JsonObject json = new Gson().fromJson(CreateJsonUtils.getInstance().getRequest(new String[]{"phone"}, new Object[]{"13900000003"}), JsonObject.class);
        Map<String, Object> signed = new HashMap<>();
        signed.put("phone", "13900000003");
        signed.put("api_key", "YOUR_API_KEY");
        // The expected sign is the MD5 of the JSON of the params plus api_key, built from a
        // HashMap with the same two keys.
        assertEquals(MD5Utils.md5(new Gson().toJson(signed)), json.get("sign").getAsString());
        assertTrue(json.get("time").getAsLong() > 0);

        // Traced: keys b and a are sorted to a, b. The value x y is form-encoded as x+y, and
        // api_key is appended last, giving the string hashed below.
        Map<String, RequestBody> body = CreateJsonUtils.getInstance().createRequestBody(new String[]{"b", "a"}, new Object[]{"2", "x y"});
        Buffer sign = new Buffer();
        body.get("sign").writeTo(sign);
        assertEquals(MD5Utils.md5("a=x+y&b=2&api_key=YOUR_API_KEY"), sign.readUtf8());
    }
}
