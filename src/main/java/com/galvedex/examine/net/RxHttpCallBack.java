/*
 * Default callbacks for a request's stages: start and success do nothing unless overridden, a
 * rejected response shows its message as a toast, and a failure shows a fixed toast.
 */
package com.galvedex.examine.net;

import android.app.Activity;
import android.content.Context;

import com.galvedex.mylibrary.net.CommonResponseBean;
import com.galvedex.mylibrary.utils.ToastUtils;

/**
 * 网络请求结果回调, 页面覆写 onSuccess
 */
public class RxHttpCallBack<T> {
    /**
     * Null when built with the no-argument constructor.
     */
    protected Activity activity;

    public RxHttpCallBack() {
    }

    public RxHttpCallBack(Activity activity) {
        this.activity = activity;
    }

    public void onStart() {
    }

    public void onSuccess(CommonResponseBean<T> response) {
    }

    /**
     * 服务端拒绝: 显示其消息
     */
    public void onCodeError(Context context, CommonResponseBean<T> response) {
        ToastUtils.showToast(context, response.getMsg());
    }

    public void onFailure(Context context, Throwable e) {
        ToastUtils.showToast(context, "网络请求失败");
    }
}
