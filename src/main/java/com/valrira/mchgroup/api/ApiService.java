package com.valrira.mchgroup.api;

import com.valrira.mchgroup.baseclass.BaseResponse;
import com.valrira.mchgroup.bean.HostDataBean;
import com.valrira.mchgroup.bean.LastVideoSeeData;
import com.valrira.mchgroup.bean.PersonalBean;
import com.valrira.mchgroup.bean.SubjectData;
import com.valrira.mchgroup.bean.SubmitOrderBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 网络接口
 */
public interface ApiService {
    //首页数据
    @GET("index/host")
    Call<BaseResponse<HostDataBean>> getHostDataInfo(@Query("id") int id);

    //个人信息
    @GET("user/personal")
    Call<BaseResponse<PersonalBean>> getPersonal();

    //上次观看的视频
    @GET("video/last")
    Call<BaseResponse<LastVideoSeeData>> getLastVideoSee();

    //提交订单
    @FormUrlEncoded
    @POST("order/submit")
    Call<BaseResponse<SubmitOrderBean>> postSubmitOrder(@Field("type") String type, @Field("course_id") String courseId, @Field("coupon_id") String couponId);

    //科目的课程数据
    @GET("course/subject")
    Call<BaseResponse<SubjectData>> getSubjectData(@Query("subject") int subject);
}
