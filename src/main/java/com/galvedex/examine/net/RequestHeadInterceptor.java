/*
 * Adds login and client headers to each outgoing OkHttp request: a Bearer token when a saved user
 * has a non-empty one, then version code, version name, device type and language. It then logs the
 * headers with Authorization removed and passes the rebuilt request on down the chain.
 */
package com.galvedex.examine.net;

import android.text.TextUtils;
import android.util.Log;

import com.galvedex.examine.base.App;
import com.galvedex.examine.utils.SPUtils;
import com.galvedex.mylibrary.utils.AppUtils;
import com.galvedex.mylibrary.utils.BaseUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**添加头
 */
public class RequestHeadInterceptor implements Interceptor {
    private static final String TAG = "RequestHeadInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The builder starts from a copy of the incoming request, so the URL, method and body
        // carry over unchanged.
        Request.Builder builder = chain.request().newBuilder();
        //登录头信息
        if (SPUtils.hasUserInfo(App.getApp()) && !TextUtils.isEmpty(SPUtils.getUserInfo(App.getApp()).getToken())) {
            // The user info is read from storage on every request, so a login or logout takes
            // effect from the next call.
            builder.addHeader("Authorization", "Bearer "+SPUtils.getUserInfo(App.getApp()).getToken());
        }
        // addHeader appends rather than replaces, so a request that already carries one of these
        // names ends up with two values for it.
        builder.addHeader("versionCode", "" + AppUtils.getAppVersionCode())
                .addHeader("versionValue", "" + AppUtils.getAppVersionName())
                .addHeader("deviceType",  "ANDROID")
                .addHeader("language",  "" + BaseUtils.getLanguage(App.getApp()));

        Request request = builder.build();
        // the token is left out of the log
        Log.i(TAG, "intercept: "+request.headers().newBuilder().removeAll("Authorization").build());
        return chain.proceed(request);
    }
}
