/*
 * Builds one Retrofit client over OkHttp and exposes each server call as an RxJava Observable.
 * getInstance creates the single instance on first use, and every other instance method forwards
 * to the generated Api proxy unchanged. Requests are cold: nothing is sent until a caller
 * subscribes, and setThread() supplies the io-to-main threading for that subscription.
 */
package com.galvedex.examine.net;

import com.galvedex.examine.bean.AddresBean;
import com.galvedex.examine.bean.ApplyBean;
import com.galvedex.examine.bean.ApplySendBean;
import com.galvedex.examine.bean.BusInfoBean;
import com.galvedex.examine.bean.ChangePwdBean;
import com.galvedex.examine.bean.CheckCodeBean;
import com.galvedex.examine.bean.CountBean;
import com.galvedex.examine.bean.LogBean;
import com.galvedex.examine.bean.PassBean;
import com.galvedex.examine.bean.UserBean;
import com.galvedex.examine.bean.UserBean2;
import com.galvedex.mylibrary.net.CommonResponseBean;
import com.galvedex.mylibrary.net.JsonInterceptor;
import com.galvedex.mylibrary.net.PagerBean;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求入口: Retrofit 客户端与各接口
 */
public class DataManager {
    /**
     * Set once by getInstance and then reused.
     */
    private static DataManager dataManager;
    /**
     * Retrofit proxy for the Api interface; every public instance method forwards to it.
     */
    private final Api api;

    private DataManager() {
        // OkHttp runs application interceptors in the order they are added, so a request passes
        // RequestHeadInterceptor first and then JsonInterceptor, and the response comes back
        // through them in reverse.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new RequestHeadInterceptor())
                .addInterceptor(new JsonInterceptor())
                .build();
        // Gson maps request and response bodies onto the bean classes by field name, and the
        // RxJava3 adapter makes each Api method return an Observable.
        api = new Retrofit.Builder()
                .baseUrl(Api.BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build()
                .create(Api.class);
    }

    /**
     * The null check is repeated inside the lock so that two threads which both saw null do not
     * each build a client.
     */
    public static DataManager getInstance() {
        if (dataManager == null) {
            synchronized (DataManager.class) {
                if (dataManager == null) {
                    dataManager = new DataManager();
                }
            }
        }
        return dataManager;
    }

    /**
     * 请求在 io 线程, 结果回到主线程
     */
    public static <T> ObservableTransformer<T, T> setThread() {
        // RxJava3CallAdapterFactory.create() runs the call on the subscribing thread, so
        // subscribeOn(io) moves the network work off the main thread, and observeOn(mainThread)
        // delivers results where views can be touched.
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<CommonResponseBean<CheckCodeBean>> captchaImage() {
        return api.captchaImage();
    }

    public Observable<CommonResponseBean<UserBean>> log2(LogBean bean) {
        return api.log2(bean);
    }

    public Observable<CommonResponseBean<UserBean2>> getInfo() {
        return api.getInfo();
    }

    /**
     * Returns a raw CommonResponseBean, so callers get the shared wrapper with no declared payload
     * type.
     */
    public Observable<CommonResponseBean> getSmsCode(String phone) {
        return api.getSmsCode(phone);
    }

    public Observable<CommonResponseBean> register(BusInfoBean bean) {
        return api.register(bean);
    }

    /**
     * status, startTime and endTime are passed through unchanged; nothing here checks or formats
     * them.
     */
    public Observable<CommonResponseBean<PagerBean<ApplyBean>>> appleList(String status, String startTime, String endTime) {
        return api.appleList(status, startTime, endTime);
    }

    public Observable<CommonResponseBean<CountBean>> count() {
        return api.count();
    }

    public Observable<CommonResponseBean<PagerBean<ApplyBean>>> historyList() {
        return api.historyList();
    }

    public Observable<CommonResponseBean<CountBean>> historyCount() {
        return api.historyCount();
    }

    public Observable<CommonResponseBean<AddresBean>> appUser(String userId) {
        return api.appUser(userId);
    }

    public Observable<CommonResponseBean> appleEdit(ApplyBean bean) {
        return api.appleEdit(bean);
    }

    public Observable<CommonResponseBean<PagerBean<ApplyBean>>> useList(String useDate) {
        return api.useList(useDate);
    }

    public Observable<CommonResponseBean<CountBean>> useCount(String userId, String useDate) {
        return api.useCount(userId, useDate);
    }

    public Observable<CommonResponseBean<PagerBean<ApplyBean>>> detailList(String userId, String chargeType, String useDate) {
        return api.detailList(userId, chargeType, useDate);
    }

    public Observable<CommonResponseBean> notList() {
        // The raw cast hands back whatever Observable Api.notList returns as
        // Observable<CommonResponseBean>; its element type is not checked at compile time.
        return (Observable) api.notList();
    }

    public Observable<CommonResponseBean> changePwd(ChangePwdBean bean) {
        return api.changePwd(bean);
    }

    public Observable<CommonResponseBean> phoneEdit(String phone, String code) {
        return api.phoneEdit(phone, code);
    }

    public Observable<CommonResponseBean> addPass(PassBean bean) {
        return api.addPass(bean);
    }

    public Observable<CommonResponseBean> applySend(ApplySendBean bean) {
        return api.applySend(bean);
    }

    public Observable<CommonResponseBean> companyLst() {
        return (Observable) api.companyLst();
    }

    public Observable<CommonResponseBean> typeLst(String sign) {
        return (Observable) api.typeLst(sign);
    }
}
