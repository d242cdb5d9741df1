/*
 * Declares the Retrofit endpoints of the backend, each returning an RxJava Observable of
 * CommonResponseBean so that BaseObserver can tell success from error by the response code. Every
 * path is an absolute URL built from BASE_URL, which Retrofit uses as given in place of the base
 * URL the client was built with. Lookups pass @Query parameters, the first login sends form
 * fields, and create or edit calls send @Body beans serialised by the client's converter. Lists
 * come back either wrapped in PagerBean or as a plain List, so a caller must match the exact
 * generic type of the endpoint it uses.
 */
package com.galvedex.examine.net;

import com.galvedex.examine.bean.AddresBean;
import com.galvedex.examine.bean.ApplyBean;
import com.galvedex.examine.bean.ApplySendBean;
import com.galvedex.examine.bean.BusInfoBean;
import com.galvedex.examine.bean.ChangePwdBean;
import com.galvedex.examine.bean.CheckCodeBean;
import com.galvedex.examine.bean.CompanyBean;
import com.galvedex.examine.bean.CompanyTypeBean;
import com.galvedex.examine.bean.CountBean;
import com.galvedex.examine.bean.LogBean;
import com.galvedex.examine.bean.PassBean;
import com.galvedex.examine.bean.UserBean;
import com.galvedex.examine.bean.UserBean2;
import com.galvedex.mylibrary.net.CommonResponseBean;
import com.galvedex.mylibrary.net.PagerBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * Retrofit builds the implementation from these annotations; each call returns a cold Observable,
 * so no request is sent until something subscribes to it.
 */
public interface Api {

    /**
     * Every annotated path below is concatenated onto this constant, so changing it moves all
     * endpoints at once, whatever base URL the Retrofit instance was given.
     */
    public static final String BASE_URL = "https://api.example:8090/";
    /**
     * Full version-check address built from BASE_URL; it is a plain constant and is not bound to
     * any method of this interface.
     */
    public static final String VERSION = BASE_URL + "app/version";

    /**
     * 注册
     */
    @POST(BASE_URL + "user/register")
    Observable<CommonResponseBean> register(@Body BusInfoBean bean);

    /**
     * 获取验证码信息
     */
    @GET(BASE_URL + "app/captchaImage")
    Observable<CommonResponseBean<CheckCodeBean>> captchaImage();

    /**
     * 根据验证码获取短信
     */
    @POST(BASE_URL + "user/getSmsCode")
    Observable<CommonResponseBean> getSmsCode(@Query("phone") String phone);

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST(BASE_URL + "user/login")
    Observable<CommonResponseBean<UserBean>> log(@Field("phone") String phone, @Field("pwd") String pwd);

    /**
     * Second login route: it sends a LogBean as the request body to app/login, whereas log sends
     * phone and pwd as form fields to user/login; both decode the result into a UserBean.
     */
    @POST(BASE_URL + "app/login")
    Observable<CommonResponseBean<UserBean>> log2(@Body LogBean bean);


    //----------------------------------------------

    /**
     * 新增通行证使用流水
     */
    @POST(BASE_URL + "use/of/pass/add")
    Observable<CommonResponseBean> addPass(@Body PassBean bean);


    /**
     * 通行证使用记录查询-按日期
     */
    @GET(BASE_URL + "app/pass/use/detail/list")
    Observable<CommonResponseBean<PagerBean<ApplyBean>>> detailList(@Query("userId") String userId,@Query("chargeType") String chargeType,
                                                                 @Query("useDate") String useDate);

    /**
     * 通行证使用记录查询-按日期-人员列表
     */
    @GET(BASE_URL + "app/pass/use/list")
    Observable<CommonResponseBean<PagerBean<ApplyBean>>>  useList(@Query("useDate") String userDate);

    /**
     * 申请统计
     */
    @GET(BASE_URL + "app/apple/count")
    Observable<CommonResponseBean<CountBean>>  count();

    /**
     * 修改用户信息（手机号）
     */
    @POST(BASE_URL + "user/phone/edit")
    Observable<CommonResponseBean>  phoneEdit(@Query("phone") String phone, @Query("code") String code);

    /**
     * 修改密码
     */
    @PUT(BASE_URL + "app/resetPwd")
    Observable<CommonResponseBean>  changePwd(@Body ChangePwdBean bean);

    /**
     * 添加排除人员
     */
    @POST(BASE_URL + "app/apple/edit")
    Observable<CommonResponseBean>  appleEdit(@Body ApplyBean bean);

    /**
     * 获取申请历史记录
     */
    @GET(BASE_URL + "app/apple/history/list")
    Observable<CommonResponseBean<PagerBean<ApplyBean>>>  historyList();

    /**
     * 通行证使用管理-限制申请可使用人员列表
     */
    @GET(BASE_URL + "app/pass/use/not/list")
    Observable<CommonResponseBean<List<ApplyBean>>> notList();

    /**
     * 排除人员列表
     */
    @GET(BASE_URL + "app/apple/list")
    Observable<CommonResponseBean<PagerBean<ApplyBean>>>  appleList(@Query("status") String status, @Query("startTime") String startTime, @Query("endTime") String endTime);

    /**
     * 申请历史统计
     */
    @GET(BASE_URL + "app/apple/history/count")
    Observable<CommonResponseBean<CountBean>> historyCount();

    /**
     * 通行证使用记录查询-按日期-统计结果-带用户id
     */
    @GET(BASE_URL + "app/pass/use/count")
    Observable<CommonResponseBean<CountBean>> useCount(@Query("userId") String userId, @Query("useDate") String useDate);

    /**
     * 获取用户信息
     */
    @GET(BASE_URL + "app/user")
    Observable<CommonResponseBean<AddresBean>> appUser(@Query("userId") String userId);

    /**
     * 提交申报信息
     */
    @POST(BASE_URL + "apply/send")
    Observable<CommonResponseBean> applySend(@Body ApplySendBean bean);

    /**
     * 通行证使用记录查询
     */
    @POST(BASE_URL + "use/of/pass/list")
    Observable<CommonResponseBean<PagerBean<PassBean>>> passList();

    /**
     * 通行证使用记录合计
     */
    @POST(BASE_URL + "use/of/pass/count")
    Observable<CommonResponseBean<PassBean>> passCount();

    /**
     * 申报记录合计查询
     */
    @POST(BASE_URL + "apply/count")
    Observable<CommonResponseBean<PassBean>> applyCount();

    /**
     * 申报记录列表查询
     */
    @POST(BASE_URL + "apply/list")
    Observable<CommonResponseBean<PagerBean<ApplyBean>>> applyList(@Query("updateStartTime") String updateStartTime,
                                                                   @Query("updateEndTime") String updateEndTime);

    /**
     * 审批单位列表查询
     */
    @POST(BASE_URL + "apply/approval/company/list")
    Observable<CommonResponseBean<List<CompanyBean>>> companyLst();

    /**
     * 类型列表查询
     */
    @POST(BASE_URL + "apply/enterprise/type/list")
    Observable<CommonResponseBean<List<CompanyTypeBean>>> typeLst(@Query("sign") String sign);

    /**
     * Resets a password by sending phone, the new pwd and a code, all as query parameters;
     * changePwd instead sends a ChangePwdBean body with PUT to a different path.
     */
    @POST(BASE_URL + "user/resetPwd")
    Observable<CommonResponseBean> resetPwd(@Query("phone") String phone,@Query("pwd") String pwd,@Query("code") String code);

    /**
     * 获取登录用户信息
     */
    @GET(BASE_URL + "app/getInfo")
    Observable<CommonResponseBean<UserBean2>> getInfo();
}
