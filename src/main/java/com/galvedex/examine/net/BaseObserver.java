/*
 * Adapts a Retrofit response stream to an RxHttpCallBack: it calls onStart on subscribe, onSuccess
 * only for code 200, onCodeError for any other code, and onFailure for a thrown error.
 */
package com.galvedex.examine.net;

import android.content.Context;

import com.galvedex.mylibrary.net.CommonResponseBean;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 网络请求回调的基类
 */

public class BaseObserver<T> implements Observer<CommonResponseBean<T>> {

    private RxHttpCallBack<T> mRxHttpCallBack;
    private Context mContext;
    private Disposable disposable;

    /**
     * 对结果进行封装
     */
    public BaseObserver(Context context, RxHttpCallBack<T> callBack) {
        this.mContext = context;
        this.mRxHttpCallBack = callBack;
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
        mRxHttpCallBack.onStart();
    }

    @Override
    public void onNext(CommonResponseBean<T> tBaseResult) {

        // Only exactly 200 counts as success; any other code, even another 2xx, goes to
        // onCodeError along with the context.
        if (200 == tBaseResult.getCode()) {
            mRxHttpCallBack.onSuccess(tBaseResult);
        } else {
            mRxHttpCallBack.onCodeError(mContext,tBaseResult);
        }
    }

    @Override
    public void onError(Throwable e) {
        mRxHttpCallBack.onFailure(mContext, e);
        // Disposes the subscription after the failure has been reported; the null check covers the
        // case where no subscription was ever stored.
        if ((disposable != null) && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Completion calls no callback, so callers see the end of a request only through onSuccess or
     * onCodeError.
     */
    @Override
    public void onComplete() {

    }
}
