/*
 * Asks a url for the newest app version and offers the update when it is newer than the running
 * app. The request runs on OkHttp's own threads; the answer is handled back on the main thread.
 * The answer is {"code":200,"msg":"..","data":{"versionCode":..,"versionName":"..",
 * "downloadUrl":"..","content":".."}}. A failed request or any other answer shows nothing.
 */
package com.galvedex.mylibrary.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class VersionUtils {

    private static final String TAG = "VersionUtils";
    /**
     * Created lazily by getInstance, so the one OkHttpClient below is reused for every check.
     */
    private static VersionUtils instance;
    /**
     * One client lets all checks share its connection pool and threads.
     */
    private final OkHttpClient client = new OkHttpClient();

    private VersionUtils() {
    }

    /**
     * Double-checked locking: the outer test skips the lock once built, and the inner test stops
     * two threads that both saw null from each building one.
     */
    public static VersionUtils getInstance() {
        if (instance == null) {
            synchronized (VersionUtils.class) {
                if (instance == null) {
                    instance = new VersionUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 检查新版本
     *
     * @param activity     显示弹窗的界面
     * @param url          版本信息地址
     * @param showNoUpdate 已是最新版本时是否提示
     */
    public void checkVersion(Activity activity, String url, boolean showNoUpdate) {
        // A malformed url makes the builder throw IllegalArgumentException on the calling thread
        // before any request goes out.
        Request request = new Request.Builder().url(url).get().build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // A network failure is only logged; even with showNoUpdate set, the user sees
                // nothing.
                Log.e(TAG, "checkVersion failed", e);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                if (!response.isSuccessful()) {
                    // Closing releases the connection, since this path never reads the body.
                    response.close();
                    return;
                }
                // string() reads the whole body and closes it; this runs on an OkHttp worker
                // thread, so no view may be touched here.
                String result = response.body().string();
                JSONObject data;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    data = jsonObject.optJSONObject("data");
                    // optInt gives 0 for a missing code, so an answer with no code is dropped like
                    // any code other than 200.
                    if (jsonObject.optInt("code") != 200 || data == null) {
                        return;
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "checkVersion bad answer: " + result);
                    return;
                }
                // Read on the worker thread into locals the UI lambda captures; a missing
                // versionCode reads as 0 and a missing string as empty.
                int versionCode = data.optInt("versionCode");
                String versionName = data.optString("versionName");
                String downloadUrl = data.optString("downloadUrl");
                String content = data.optString("content");
                // Toasts and dialogs need the main thread, so the result is posted there.
                activity.runOnUiThread(() -> {
                    // The screen may have closed while the request ran.
                    if (activity.isFinishing()) {
                        return;
                    }
                    // Compares integer codes only: 12 against an installed 11 offers the update,
                    // 11 against 11 does not; if the package lookup failed, the installed code is
                    // -1, so any code from 0 up counts as newer.
                    if (versionCode > AppUtils.getAppVersionCode()) {
                        showUpdateDialog(activity, versionName, content, downloadUrl);
                    } else if (showNoUpdate) {
                        // Shown only when the caller asks for it, e.g. on a check the user
                        // started.
                        ToastUtils.showToast(activity, "已是最新版本");
                    }
                });
            }
        });
    }

    private void showUpdateDialog(Activity activity, String versionName, String content, String downloadUrl) {
        // The positive button hands downloadUrl to an ACTION_VIEW intent, so the app that handles
        // the link does the download; the negative button only closes the dialog.
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + versionName)
                .setMessage(content)
                .setPositiveButton("立即更新", (dialog, which) ->
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl))))
                .setNegativeButton("稍后再说", (dialog, which) -> dialog.dismiss())
                .show();
    }
}
